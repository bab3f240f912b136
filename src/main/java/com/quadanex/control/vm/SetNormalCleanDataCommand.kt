/*
 * When invoked, logs waterLevel under a three-in-one setting label, then publishes msg to
 * setDeviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class SetNormalCleanDataCommand(
    private val waterLevel: Int,
    private val setDeviceTopic: String?,
    private val msg: String
) : () -> Unit {
    /**
     * waterLevel is used only for logging; the payload sent is msg exactly as it was passed in.
     */
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置三合一 $waterLevel")
        MqttManager.publish(setDeviceTopic!!, msg)
    }
}
