/*
 * When invoked, logs ctrlType for a point-clean request, then publishes msg to deviceTopic over
 * MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class SetPointCleanCommand(
    private val ctrlType: Int,
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    /**
     * ctrlType only appears in the log text; msg must already hold the control value the device
     * needs.
     */
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 指哪清扫 $ctrlType")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
