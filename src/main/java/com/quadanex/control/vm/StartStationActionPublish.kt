/*
 * Wraps a prepared station-action message as a no-argument function whose invoke publishes it to
 * cleanTopic, which must be non-null, without logging.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager

class StartStationActionPublish(
    private val cleanTopic: String?,
    private val msg: String
) : Function0<Unit> {
    override fun invoke() {
        send()
    }

    fun send() {
        MqttManager.publish(cleanTopic!!, msg)
    }
}
