package com.quadanex.common.bean

/** 设备消息内容：标题与时间。 */
data class DevMsgData(
    val title: String,
    val time: String = ""
)
