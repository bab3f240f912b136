/*
 * Wraps a prepared zone-clean message as a no-argument function that logs ctrlType and then
 * publishes the message to deviceTopic.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class SetZoneCleanPublish(
    private val ctrlType: Int, private val deviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        send()
    }

    fun send() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置划区 清扫 $ctrlType")
        // deviceTopic must be non-null by the time send runs, or the assertion throws.
        MqttManager.publish(deviceTopic!!, msg)
    }
}
