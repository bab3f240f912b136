/*
 * When invoked, logs the mop value, then publishes msg over MQTT to setDeviceTopic.
 */
package com.quadanex.control.vm

import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser

internal class SetMoppingRouteCommand(
    private val mop: Int,
    private val setDeviceTopic: String?,
    private val msg: String
) : () -> Unit {
    /**
     * mop only feeds the log line; msg is published as given, and a null setDeviceTopic throws
     * NullPointerException after logging.
     */
    override fun invoke() {
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置 拖地 类型 $mop")
        MqttManager.publish(setDeviceTopic!!, msg)
    }
}
