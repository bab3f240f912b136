/*
 * Mutable holder for one MQTT message: text or raw bytes, plus QoS and retain flag.
 */
package com.quadanex.common.network.mqtt.bean

/** MQTT 消息（文本内容与发送参数）。 */
class MQTTMessage {
    var message: String? = null
    var payload: ByteArray? = null
    var qos: Int = 0
    var isRetained: Boolean = false
}
