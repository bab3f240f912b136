/*
 * Wraps a prepared wind-level message as a no-argument function that posts a log event naming the
 * level and then publishes the message.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class SetWindPublish(
    private val windLevel: Int,
    private val setDeviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        send()
    }

    fun send() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置风力 $windLevel")
        // The topic is nullable in the constructor but asserted here, so callers must supply one.
        MqttManager.publish(setDeviceTopic!!, msg)
    }
}
