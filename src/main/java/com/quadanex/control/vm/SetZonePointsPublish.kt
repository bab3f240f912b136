/*
 * Wraps a prepared zone-box message as a no-argument function that logs how many point values it
 * carries and then publishes the message.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

class SetZonePointsPublish(
    private val points: List<Float>, private val deviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        send()
    }

    fun send() {
        // Only the size of points is logged. The coordinates themselves travel inside msg.
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置 划区框 ${points.size}")
        MqttManager.publish(deviceTopic!!, msg)
    }

}
