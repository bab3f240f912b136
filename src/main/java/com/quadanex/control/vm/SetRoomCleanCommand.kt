/*
 * When invoked, logs the room-clean request, then publishes msg to deviceTopic over MQTT.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class SetRoomCleanCommand(
    private val cleanType: Int,
    private val ctrlValue: Int,
    private val roomIds: List<Int>,
    private val deviceTopic: String?,
    private val msg: String
) : () -> Unit {
    /**
     * cleanType, ctrlValue and roomIds only build the log text, so changing them alters the log
     * but not the published msg.
     */
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 选房间清扫 cleanType: $cleanType ,value: $ctrlValue , roomIds: $roomIds")
        MqttManager.publish(deviceTopic!!, msg)
    }
}
