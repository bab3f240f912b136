/*
 * Parses a boolean data point. Commands are a one-entry JSON object, and display text is looked up
 * in the displays map under keys built from the schema code and the on/off state.
 */
package dp.parser

import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IBoolDp
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean
import org.json.JSONObject

class BoolDpParser(dpId: String,
                   value: Boolean,
                   displayTitle: String,
                   showType: String,
                   schema: SchemaBean,
                   standardSchema: FunctionSchemaBean?,
                   private val displays: Map<String, String>
) : BaseDpParser<Boolean>(dpId, value, displayTitle, "bool", showType, schema, standardSchema),
    IBoolDp {

    /**
     * 生成下发指令
     *
     * @param status 要下发的值
     * @return command
     */
    override fun getCommands(status: Boolean): String {
        // For dpId "1" and status true this yields {"1":true}.
        val json = JSONObject()
        val on: Boolean = status
        json.put(getDpId(), on)
        return json.toString()
    }

    /**
     * 获取当前开关值对应的显示文案
     */
    override fun getDisplayStatus(): String {
        val key = buildStatusKey("dp_")
        val status = displays[key]
        return status ?: ""
    }

    override fun getDisplayMessageForStatus(value: Boolean): String {
        // Builds the quick-op key for the given value rather than the stored one, and returns the
        // key itself when no text exists, unlike the other lookups, which return an empty string.
        val key = "quickop_dp_${getSchema().code}_${if (value) "on" else "off"}".lowercase()
        val status = displays[key]
        return status ?: key
    }

    override fun getDisplayStatusForQuickOp(): String {
        val key = buildStatusKey("quickop_dp_")
        val status = displays[key]
        return status ?: ""
    }

    /**
     * 构建获取多语言字符串的key
     * @param prefix key前缀
     * @return key
     */
    fun buildStatusKey(prefix: String): String {
        // For prefix "dp_", schema code "Switch_Led" and a true value the key is
        // "dp_switch_led_on"; the whole key, prefix included, is lowercased.
        val b: Boolean = getValue()
        return "${prefix}${getSchema().code}_${if (b) "on" else "off"}".lowercase()
    }
}
