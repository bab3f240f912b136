/*
 * When invoked, posts a log line for setting custom information, then publishes the prepared msg
 * to deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class SetPreferenceCommand(
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置 定制信息")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
