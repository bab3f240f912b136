package com.quadanex.common.bean

/** 设备消息列表项：isHeader 为 true 时是分组标题。 */
data class DevMsgDeatailBean(
    val isHeader: Boolean,
    val data: DevMsgData
)
