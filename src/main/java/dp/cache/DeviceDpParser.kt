/*
 * Turns a product's schema, shortcut settings and current DP values into parser objects for one
 * device or group. applyProduct is the entry point. It rebuilds the switch group through
 * buildSwitchDp and refills three lists: allItems gets one entry per schema, and buildDpList fills
 * the other two with typed parsers for the ids the shortcut marks for display or quick operation.
 * findFunctionSchema links each DP id to its standard function schema when a product config is
 * given. The lists are cleared and refilled in place, so the getters always expose the latest
 * contents.
 */
package dp.cache

import com.alibaba.fastjson.JSONArray
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.dp.parser.api.IDeviceDpParser
import com.calverex.smart.dp.parser.api.IDpParser
import com.calverex.smart.dp.parser.api.ISwitch
import com.calverex.smart.dp.parser.bean.SchemaExt
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.sdk.bean.ProductStandardConfig
import com.calverex.smart.sdk.bean.ShortCutBean
import dp.parser.BaseDpParser
import dp.parser.BoolDpParser
import dp.parser.EnumDp
import dp.parser.LightDpParser
import dp.parser.StringDpParser
import dp.parser.UnsupportedDpParser
import dp.parser.ValueDp
import dp.switches.SimpleSwitchDp
import dp.switches.SwitchDpGroup
import dp.switches.WriteSwitchDp
import java.util.Collections

class DeviceDpParser : IDeviceDpParser {

    companion object {
        // DP 前缀
        const val DP_PREFIX = "dp_"

        // 单位后缀
        const val UNIT_SUFFIX = "_unit"

        // 快捷操作 DP 前缀
        const val QUICKOP_DP_PREFIX = "quickop_dp_"

        // 输入类型：百分比
        const val INPUT_TYPE_PERCENT = "percent"

        // 输入类型：普通
        const val INPUT_TYPE_PLAIN = "plain"
    }

    var flag = false

    fun toggleFlag(): Boolean {
        flag = !flag
        return flag
    }

    /** 开关类DP */
    private var switchDp: ISwitch? = null

    /** 所有 DP 列表 */
    val allItems by lazy { arrayListOf<UnsupportedDpParser>() }

    /** 显示用的 DP 列表 */
    val displayItems by lazy { arrayListOf<BaseDpParser<Any>>() }

    /** 可操作的 DP 列表 */
    val operableItems by lazy { arrayListOf<BaseDpParser<Any>>() }

    /**
     * Returns a read-only view over the live list, not a copy, and the other two list getters do
     * the same. The view reflects later applyProduct refills, and mutating calls on it throw
     * UnsupportedOperationException even though the type says MutableList.
     */
    override fun getAllDp(): MutableList<IDpParser<Any>> {
        return Collections.unmodifiableList(allItems) as MutableList<IDpParser<Any>>
    }

    override fun getDisplayDp(): MutableList<IDpParser<Any>> {
        return Collections.unmodifiableList(displayItems) as MutableList<IDpParser<Any>>
    }

    override fun getOperableDp(): MutableList<IDpParser<Any>> {
        return Collections.unmodifiableList(operableItems) as MutableList<IDpParser<Any>>
    }

    /**
     * Null until applyProduct builds a group, and null again whenever none of the shortcut's
     * switch ids has a value in dps.
     */
    override fun getSwitchDp(): ISwitch? = switchDp

    /**
     * 从 ProductStandardConfig 中根据 DP ID 查找对应的 FunctionSchemaBean。
     *
     * @param productConfig 产品标准配置
     * @param dpId DP ID 字符串
     * @return 匹配的 FunctionSchemaBean，未匹配到则返回 null
     */
    fun findFunctionSchema(productConfig: ProductStandardConfig, dpId: String): ProductStandardConfig.FunctionSchemaBean? {
        // dpId must parse as an Int: "20" matches a function whose relationDpIdMaps holds the
        // value 20. A non-numeric id throws inside the try and yields null. The first matching
        // function wins.
        try {
            return productConfig.functionSchemaList?.firstOrNull { functionBean ->
                functionBean.relationDpIdMaps?.containsValue(dpId.toInt()) == true
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun applyProduct(productBean: ProductBean?,
                     dps: Map<String, Any>,
                     dpNames: Map<String, String>?,
                     productConfig: ProductStandardConfig?) {
        // Without a shortcut or schema info the method returns before touching anything, so
        // switchDp and the three lists keep the results of the previous call.
        val shortcut = productBean?.shortcut ?: return
        val schemaInfo = productBean.schemaInfo ?: return
        val schemaMap = schemaInfo.schemaMap

        // 计算 switchDp
        switchDp = buildSwitchDp(shortcut, schemaMap, dps)

        // 所有 DP
        allItems.clear()
        // Every schema entry gets a parser here, even when dps has no value for it; in that case
        // the parser receives null.
        allItems.addAll(
            schemaInfo.schemaMap.map { (key, value) ->
                UnsupportedDpParser(key, dps[key], value,productConfig = productConfig?.let { findFunctionSchema(it, key) })
            }
        )

        // 解析 schemaExt
        val schemaExtMap = JSONArray
            .parseArray(schemaInfo.schemaExt, SchemaExt::class.java)
            ?.associateBy { it.id.toString() }

        // 显示用 DP 列表
        displayItems.clear()
        // The display and operable lists share the schema, ext and name inputs and differ only in
        // the id list: displayDps versus quickOpDps.
        displayItems.addAll(
            buildDpList(schemaMap, schemaExtMap, dps, shortcut.displayMsgs, shortcut.displayDps, dpNames, productConfig)
        )

        // 可操作 DP 列表
        operableItems.clear()
        operableItems.addAll(
            buildDpList(schemaMap, schemaExtMap, dps, shortcut.displayMsgs, shortcut.quickOpDps, dpNames, productConfig)
        )
    }

    /**
     * 构建 DP 列表
     *
     * @param schemaMap       DP schema 映射
     * @param schemaExtMap    DP 扩展信息映射
     * @param dps             DP 数据映射
     * @param displayMsgs     显示消息映射
     * @param dpIds           要构建的 DP ID 列表
     * @param dpNames         自定义名称映射
     * @param productConfig   产品标准配置，可能为 null
     * @return 构建的 DP 解析器列表
     */
    fun buildDpList(
        schemaMap: Map<String, SchemaBean>,
        schemaExtMap: Map<String, SchemaExt>?,
        dps: Map<String, Any>,
        displayMsgs: Map<String, String>,
        dpIds: List<String>?,
        dpNames: Map<String, String>?,
        productConfig: ProductStandardConfig?
    ): List<BaseDpParser<Any>> {
        val result = mutableListOf<BaseDpParser<Any>>()

        // A null or empty id list yields an empty list.
        if (dpIds.isNullOrEmpty()) {
            return result
        }

        // The output keeps the order of dpIds, and a repeated id produces a repeated parser.
        for (id in dpIds) {
            val schema = schemaMap[id]
            val value = dps[id]

            // Ids with no schema or no current value are skipped silently.
            if (schema == null || value == null) continue

            // 获取显示名称
            val nameIndex = "$QUICKOP_DP_PREFIX${schema.code}".lowercase()
            // The lookup key is the lowercased "quickop_dp_" plus the schema code, so code
            // "Switch_1" gives "quickop_dp_switch_1". A key present in dpNames wins even if its
            // value is empty; then the key itself becomes the name and displayMsgs is not
            // consulted.
            val displayName = if (dpNames?.containsKey(nameIndex) == true) {
                dpNames[nameIndex]?.takeIf { it.isNotEmpty() } ?: nameIndex
            } else {
                displayMsgs[nameIndex]?.takeIf { it.isNotEmpty() } ?: nameIndex
            }

            // 获取输入类型
            val inputType = schemaExtMap?.get(id)?.inputType ?: INPUT_TYPE_PLAIN

            // 获取 FunctionSchemaBean
            val functionSchemaBean = productConfig?.let { findFunctionSchema(it, id) }

            // 根据 schemaType 创建对应的解析器
            runCatching {
                // Unknown schema types are ignored. A value whose runtime type does not match its
                // schema type is dropped, for example a "value" DP holding a Long or Double
                // instead of an Int. An exception from a constructor is printed and only that id
                // is lost, while the loop continues.
                when (schema.schemaType) {
                    "bool" -> {
                        if (value is Boolean) {
                            result.add(BoolDpParser(id, value, displayName, inputType, schema, productConfig = functionSchemaBean, displayMsgs = displayMsgs))
                        }
                    }
                    "enum" -> {
                        if (value is String) {
                            result.add(EnumDp(id, value, displayName, inputType, schema, productConfig = functionSchemaBean, displayMsgs = displayMsgs))
                        }
                    }
                    "value" -> {
                        if (value is Int) {
                            result.add(ValueDp(id, value, displayName, inputType, schema, productConfig = functionSchemaBean, displayMsgs = displayMsgs))
                        }
                    }
                    "string" -> {
                        if (value is String) {
                            // The standard code from the function schema takes precedence over the
                            // schema code; without a function schema the DP is a plain string DP.
                            // Only "colour_data_v2" sets the v2 flag.
                            when(val standardCode = functionSchemaBean?.let { it.standardCode ?: schema.code }) {
                                "colour_data","colour_data_v2" -> result.add(LightDpParser(id, value, displayName, inputType, schema, functionSchemaBean!!,standardCode == "colour_data_v2"))
                                else -> result.add(StringDpParser(id, value, displayName, inputType, schema, productConfig = functionSchemaBean))
                            }
                        }
                    }
                }
            }.onFailure { it.printStackTrace() }
        }

        return result
    }

    fun buildSwitchDp(
        shortCutBean: ShortCutBean,
        schemaMap: Map<String, SchemaBean>,
        dps: Map<String, Any>
    ): SwitchDpGroup? {
        // A non-empty switchDps list takes precedence. Otherwise a positive switchDp is used, so
        // switchDp 1 gives ["1"]. Zero or below means there are no switch ids.
        val switchDpIds = when {
            !shortCutBean.switchDps.isNullOrEmpty() -> shortCutBean.switchDps.map { it.toString() }
            shortCutBean.switchDp > 0 -> listOf(shortCutBean.switchDp.toString())
            else -> emptyList()
        }

        val switchSchemaMap = schemaMap.filterKeys { it in switchDpIds }

        // A single "wr" schema among the switch ids makes the whole group writable.
        val isSwitchWritable = switchSchemaMap.any { it.value.mode == "wr" }

        val switchDpMap = dps.filterKeys { it in switchDpIds }

        // Only switch ids that currently have values go into the group, and the result is null
        // when none do.
        return if (switchDpMap.isNotEmpty()) {
            if (isSwitchWritable) {
                WriteSwitchDp(this,switchDpMap)
            } else {
                SimpleSwitchDp(switchDpMap)
            }
        } else null
    }
}
