package com.quadanex.common.bean

/** 选中的设备（sn 与名称）。 */
data class SelectDevice(
    val sn: String? = null,
    val name: String? = null
)
