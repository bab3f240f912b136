/*
 * Holds a topic and message; when invoked, it posts a charging-dock position log line, then
 * publishes msg over MQTT to deviceTopic.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class CurrentChargePointCommand(
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 充电座位置点")
        // deviceTopic must be non-null here; a null topic throws NullPointerException after the
        // log line is already posted.
        MqttManager.publish(deviceTopic!!, msg)
    }
}
