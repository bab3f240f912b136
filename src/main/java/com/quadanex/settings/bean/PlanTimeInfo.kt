package com.quadanex.settings.bean

/**
 * 重复日期选择项
 */
data class PlanTimeInfo(
    var time: String? = null,
    var isChecked: Boolean = false,
)
