/*
 * When invoked, posts a log line for clearing custom content, then publishes the prepared msg to
 * deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class SetPreferenceEraseCommand(
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 清除定制内容")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
