/*
 * When invoked, posts a log line for requesting custom content, then publishes the prepared msg to
 * deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class GetPreferenceCommand(
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 获取定制内容")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
