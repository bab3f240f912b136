/*
 * Wraps a data point so that only its id, schema, standard schema and value can be read. Every
 * other IDpParser method, including getCommands and both display-status methods, throws
 * UnsupportedOperationException, so callers must not ask it for titles, icons or commands.
 */
package dp.parser

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IDpParser
import com.calverex.smart.dp.parser.bean.NoValue
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean

/**
 * Implements IDpParser directly rather than extending BaseDpParser, so it has no title, type or
 * show-type values to return.
 */
class UnsupportedDpParser(private val dpId: String,
                          private val value: Any?,
                          private val schema: SchemaBean,
                          private val standardSchema: FunctionSchemaBean?
) : IDpParser<Any> {

    override fun getDpId(): String {
        return dpId
    }

    override fun getDisplayTitle(): String? {
        throw UnsupportedOperationException("not supported")
    }

    override fun getType(): String? {
        throw UnsupportedOperationException("not supported")
    }

    override fun getDpShowType(): String? {
        throw UnsupportedOperationException("not supported")
    }

    override fun getSchema(): SchemaBean {
        return schema
    }

    override fun getStandardSchema(): FunctionSchemaBean? {
        return standardSchema
    }

    override fun getValue(): Any {
        // A null value is replaced by a new NoValue on each call, which keeps the non-null Any
        // return type.
        if (value == null) {
            return NoValue()
        }
        return value
    }

    override fun getIconFont(): String? {
        throw UnsupportedOperationException("not supported")
    }

    override fun getCommands(status: Any): String? {
        throw UnsupportedOperationException("not supported")
    }

    override fun getDisplayStatus(): String? {
        throw UnsupportedOperationException("not supported")
    }

    override fun getDisplayStatusForQuickOp(): String? {
        throw UnsupportedOperationException("not supported")
    }
}
