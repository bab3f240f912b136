/*
 * Parses a plain string data point whose commands are built in the same two ways as in
 * LightDpParser: as a single dp entry, or as a strategy template spread over related dp ids. Both
 * display-status methods return an empty string.
 */
package dp.parser

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IStringDp
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean
import org.json.JSONObject

class StringDpParser(dpId: String,
                     value: String,
                     displayTitle: String,
                     showType: String,
                     schema: SchemaBean,
                     standardSchema: FunctionSchemaBean?
) : BaseDpParser<String>(dpId, value, displayTitle, "string", showType, schema, standardSchema),
    IStringDp {

    /**
     * Kept so getCommands can read the standard schema, because the base class holds its own copy
     * privately.
     */
    private val standardSchema2 = standardSchema

    override fun getCommands(status: String): String {
        // A null standard schema and a null or empty strategy both take the single-entry path,
        // giving {"<dpId>":"<status>"}.
        if (standardSchema2?.strategyValue.isNullOrEmpty()) {
            val json = JSONObject()
            json.put(getDpId(), status)
            return json.toString()
        } else {
            val returnData = JSONObject()

            val expressionStr = standardSchema2?.strategyValue!!.replace("$", status)
            val jsonObject = JSONObject(expressionStr)
            val relations = standardSchema2!!.relationDpIdMaps

            relations.forEach { (key, value) ->
                val getV = jsonObject.opt(key)
                if (value != null && getV != null) {
                    returnData.putOpt(value.toString(), getV)
                }
            }
            return returnData.toString()
        }
    }

    override fun getDisplayStatus(): String {
        return ""
    }

    override fun getDisplayStatusForQuickOp(): String {
        return ""
    }
}
