/*
 * When invoked, logs the sweep mode value, then publishes msg to setDeviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class SetSweepModeCommand(
    private val mode: Int,
    private val setDeviceTopic: String?,
    private val msg: String
) : () -> Unit {
    /**
     * mode only appears in the log line; msg is sent exactly as passed, and a null setDeviceTopic
     * throws after logging.
     */
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置${"SweepMode"} : $mode")
        MqttManager.publish(setDeviceTopic!!, msg)
    }
}
