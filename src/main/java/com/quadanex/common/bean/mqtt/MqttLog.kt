package com.quadanex.common.bean.mqtt

/** MQTT 收发日志：主题与内容。 */
data class MqttLog(
    val topic: String,
    val payload: String
)
