/*
 * Parses a string data point that holds light color data in one of two encodings, chosen by
 * newColorData. getColorCurrent decodes the stored string to HSV through ColorConverter,
 * getLightColorDesc turns its hue into a localized color name, and getStringColorHSV encodes a
 * picked color back in the matching encoding. getCommands either wraps the value in a single dp
 * entry or spreads it over related data points through the function schema's strategy.
 */
package dp.parser

import android.content.Context
import android.graphics.Color
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.bean.StringSchemaBean
import com.calverex.smart.dp.parser.R
import com.calverex.smart.dp.parser.api.ILightDp
import com.calverex.smart.sdk.bean.ProductStandardConfig.FunctionSchemaBean
import color.ColorConverter
import org.json.JSONObject

class LightDpParser(dpId: String, value: String, displayTitle: String,
                    showType: String, schema: SchemaBean,
                    private val funcSchema: FunctionSchemaBean,
                    private val newColorData: Boolean) :
        BaseDpParser<String>(dpId, value, displayTitle, "string", showType, schema, funcSchema), ILightDp {

    /**
     * Reads maxlen from the schema's JSON property; a null parse result or a null maxlen gives 0.
     */
    private val maxLength = JSON.parseObject(schema.property, StringSchemaBean::class.java)?.maxlen ?: 0

    override fun isNewColorData(): Boolean {
        return newColorData
    }

    override fun getColorCurrent(): FloatArray {
        // Fallback returned when the stored string is too short to decode: hue 0, with the other
        // two components at 1000.
        var color = floatArrayOf(0f, 1000f, 1000f)
        val value = getValue()
        return if (isNewColorData()) {
            //新协议色彩
            if (value.isNotEmpty() && value.length >= 12) {
                color = ColorConverter.newColorDataToHsv(value)
            }
            color
        } else {
            //旧协议色彩
            if (value.isNotEmpty() && value.length >= 14) {
                color = ColorConverter.oldColorDataToHsv(value)
            }
            color
        }
    }

    override fun getColorMax(): IntArray {
        return if (isNewColorData()) intArrayOf(1000, 1000)
        else intArrayOf(255, 255)
    }

    override fun getColorMin(): IntArray {
        return if (isNewColorData()) intArrayOf(0, 10)
        else intArrayOf(0, 0x1b)
    }

    override fun getLightColorDesc(context: Context): String {
        val hsbH = getColorCurrent()[0]

        // Hue is sorted into 30-wide bands starting at 15. A hue of 200, for example, falls in
        // 195..225 and gives indigo, while anything below 15 or from 345 up, including the
        // fallback hue 0, gives red.
        val id = when {
            hsbH >= 15 && hsbH < 45 -> R.string.thing_dp_control_color_orange
            hsbH >= 45 && hsbH < 75 -> R.string.thing_dp_control_color_yellow
            hsbH >= 75 && hsbH < 105 -> R.string.thing_dp_control_color_yellow_green
            hsbH >= 105 && hsbH < 135 -> R.string.thing_dp_control_color_green
            hsbH >= 135 && hsbH < 165 -> R.string.thing_dp_control_color_cyan_green
            hsbH >= 165 && hsbH < 195 -> R.string.thing_dp_control_color_cyan
            hsbH >= 195 && hsbH < 225 -> R.string.thing_dp_control_color_indigo
            hsbH >= 225 && hsbH < 255 -> R.string.thing_dp_control_color_blue
            hsbH >= 255 && hsbH < 285 -> R.string.thing_dp_control_color_purple
            hsbH >= 285 && hsbH < 315 -> R.string.thing_dp_control_color_magenta
            hsbH >= 315 && hsbH < 345 -> R.string.thing_dp_control_color_purple_red
            else -> R.string.thing_dp_control_color_red
        }
        return context.getString(id)

    }

    override fun getLightColorRange(): IntArray {
        // Holds one entry for each integer hue from 0 through 360 at full saturation and
        // brightness, each converted by Color.HSVToColor to a packed color int.
        val rs = IntArray(361)
        val hsv = floatArrayOf(0f, 1f, 1f)
        for (i in rs.indices) {
            hsv[0] = i.toFloat()
            rs[i] = Color.HSVToColor(hsv)
        }
        return rs
    }

    override fun getStringColorHSV(hsvPoint: FloatArray, hsvValue: IntArray): String {
        return if (isNewColorData()) {
            ColorConverter.hsvToString(hsvValue)
            //新产品设备
        } else {
            //旧产品设备
            ColorConverter.hsvToRGBHSV(hsvPoint, hsvValue)
        }
    }

    /**
     * 生成下发指令
     *
     * @param status 要下发的值
     * @return command
     */
    override fun getCommands(status: String): String {
        //组合指令
        if (!funcSchema.strategyValue.isNullOrEmpty()) {
            val returnData = JSONObject()

            // Every "$" in the strategy template is replaced by the raw status, so the result must
            // parse as JSON or the JSONObject constructor throws; template {"a":"$"} with status
            // "ff" gives {"a":"ff"}.
            val expressionStr = funcSchema.strategyValue!!.replace("$", status)
            val jsonObject = JSONObject(expressionStr)
            val relations = funcSchema.relationDpIdMaps

            // Each template key is renamed to its mapped dp id, so with "a" mapped to 24 the
            // output is {"24":"ff"}; keys missing from the template or mapped to null are left
            // out.
            relations.forEach { (key, value) ->
                val getV = jsonObject.opt(key)
                if (value != null && getV != null) {
                    returnData.putOpt(value.toString(), getV)
                }
            }
            return returnData.toString()
        }
        // 单条指令
        val json = JSONObject()
        json.put(getDpId(), status)
        return json.toString()

    }

    override fun getDisplayStatus(): String {
        return ""
    }

    override fun getDisplayStatusForQuickOp(): String {
        return ""
    }
}
