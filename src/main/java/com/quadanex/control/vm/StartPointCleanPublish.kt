/*
 * Wraps a prepared point-clean message as a no-argument function that logs ctrlType and then
 * publishes the message to deviceTopic.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

/**
 * Start Point Clean
 */
class StartPointCleanPublish(
    private val ctrlType: Int,
    private val deviceTopic: String?,
    private val msg: String
) : Function0<Unit> {
    /**
     * Implementing Function0 lets an instance be passed wherever a () -> Unit block is expected.
     */
    override fun invoke() {
        send()
    }

    fun send() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 指哪清扫 $ctrlType")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
