/*
 * Zero-argument callback that hands its constructor topic and message to MqttManager.publish
 * whenever it is invoked.
 */
package com.quadanex.settings.vm

import com.quadanex.common.network.mqtt.client.MqttManager

/**
 * Publishes [msg] to [deviceTopic].
 */
internal class GetOrderPublish(
    private val deviceTopic: String,
    private val msg: String,
) : () -> Unit {
    override fun invoke() {
        MqttManager.publish(deviceTopic, msg)
    }
}
