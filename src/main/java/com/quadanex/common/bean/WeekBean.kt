package com.quadanex.common.bean

/** 一周中的一天（预约重复）。 */
data class WeekBean(
    var name: String = "",
    var isSelect: Boolean = false
)
