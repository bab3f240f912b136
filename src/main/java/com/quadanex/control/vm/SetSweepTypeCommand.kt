/*
 * When invoked, logs the sweep type, then publishes msg to setDeviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class SetSweepTypeCommand(
    private val type: Int,
    private val setDeviceTopic: String?,
    private val msg: String
) : () -> Unit {
    /**
     * type is used only for the log text; the payload is msg unchanged, and a null setDeviceTopic
     * throws after logging.
     */
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置${"清扫方式"} SweepType：$type")
        MqttManager.publish(setDeviceTopic!!, msg)
    }
}
