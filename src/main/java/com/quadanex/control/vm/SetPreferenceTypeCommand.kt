/*
 * When invoked, logs preferType for a custom-mode switch, then publishes msg to deviceTopic over
 * MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class SetPreferenceTypeCommand(
    private val preferType: Int,
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    /**
     * preferType only labels the log line; msg is published unchanged, so it must already encode
     * the chosen type.
     */
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 切换定制 $preferType")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
