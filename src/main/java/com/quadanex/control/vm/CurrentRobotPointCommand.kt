/*
 * Holds a topic and message; when invoked, it posts a robot position log line, then publishes msg
 * unchanged to deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class CurrentRobotPointCommand(
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 机器人位置点")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
