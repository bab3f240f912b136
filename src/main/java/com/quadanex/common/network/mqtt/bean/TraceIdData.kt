package com.quadanex.common.network.mqtt.bean

/** 已发送消息的 traceId 与发送时间。 */
data class TraceIdData(
    val traceId: String,
    val time: Long
)
