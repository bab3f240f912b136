/*
 * Zero-argument function object that forwards the topic and message fixed at construction to
 * MqttManager.publish on each call.
 */
package com.quadanex.settings.vm

import com.quadanex.common.network.mqtt.client.MqttManager

/**
 * Publishes [msg] to [cleanTopic].
 */
internal class StartStationActionPublish(
    private val cleanTopic: String,
    private val msg: String,
) : () -> Unit {
    override fun invoke() {
        MqttManager.publish(cleanTopic, msg)
    }
}
