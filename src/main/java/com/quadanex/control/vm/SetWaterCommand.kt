/*
 * When invoked, logs waterLevel under a water-amount label, then publishes msg to setDeviceTopic
 * over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class SetWaterCommand(
    private val waterLevel: Int,
    private val setDeviceTopic: String?,
    private val msg: String
) : () -> Unit {
    /**
     * waterLevel only feeds the log line; msg must already hold the level, since it is published
     * unchanged.
     */
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置${"水量"} $waterLevel")
        MqttManager.publish(setDeviceTopic!!, msg)
    }
}
