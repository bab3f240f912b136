package com.quadanex.common.bean

/** 设备列表查询结果。 */
data class DeviceInfoResp(
    val records: List<DeviceInfoThird>? = null,
    val total: Int = 0
)
