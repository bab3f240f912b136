/*
 * When invoked, publishes msg to deviceTopic over MQTT without posting any log line first.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager

internal class SetPropertyRepeatCommand(
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    /**
     * A null deviceTopic throws NullPointerException here before anything is published.
     */
    override fun invoke() {
        MqttManager.publish(deviceTopic!!, msg)
    }
}
