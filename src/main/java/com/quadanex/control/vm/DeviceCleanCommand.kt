/*
 * When invoked, logs the clean request with cleanType, then publishes msg to deviceTopic over
 * MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class DeviceCleanCommand(
    private val cleanType: String,
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    /**
     * cleanType only labels the log line; the published payload is msg alone, so it must already
     * carry the clean type.
     */
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置 清扫 $cleanType")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
