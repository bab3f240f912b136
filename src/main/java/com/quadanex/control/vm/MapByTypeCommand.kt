/*
 * When invoked, logs the requested mapType, then publishes msg to deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class MapByTypeCommand(
    private val mapType: Int,
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    /**
     * mapType appears only in the log text; msg is sent as given and is never rebuilt from
     * mapType.
     */
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 获取地图 $mapType")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
