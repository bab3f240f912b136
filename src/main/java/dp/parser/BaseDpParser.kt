/*
 * Holds a data point's id, current value, title, type, show type and schemas as fixed constructor
 * values and returns them unchanged through the IDpParser getters, so subclasses only add command
 * building and display text. Each subclass chooses the type string; BoolDpParser, for example,
 * passes "bool".
 */
package dp.parser

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IDpParser
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean

abstract class BaseDpParser<T>(private val dpId: String,
                               private val value: T,
                               private val displayTitle: String,
                               private val type: String,
                               private val showType: String,
                               private val schema: SchemaBean,
                               private val standardSchema: FunctionSchemaBean?
) : IDpParser<T> {

    override fun getDpId(): String {
        return dpId
    }

    override fun getDisplayTitle(): String {
        return displayTitle
    }

    override fun getType(): String {
        return type
    }

    override fun getDpShowType(): String {
        return showType
    }

    override fun getSchema(): SchemaBean {
        return schema
    }

    override fun getStandardSchema(): FunctionSchemaBean? {
        return standardSchema
    }

    override fun getValue(): T {
        return value
    }

    /**
     * The icon comes from the schema's iconname rather than from a separate constructor value, so
     * it can be null.
     */
    override fun getIconFont(): String? {
        return schema.iconname
    }
}
