/*
 * Publishes a prepared message to the given MQTT topic when invoked, and a null topic throws
 * NullPointerException.
 */
package com.quadanex.common.app.model

import com.quadanex.common.network.mqtt.client.MqttManager

class GetMapByIdPublish(private val cleanTopic: String?, private val msg: String) : () -> Unit {
    override fun invoke() {
        MqttManager.publish(cleanTopic!!, msg)
    }
}
