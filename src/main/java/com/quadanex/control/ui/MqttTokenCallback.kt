/*
 * Stores a newly fetched MQTT token: the mqttAuth value is decrypted into the cached user, or into
 * a blank UserInfo if none is cached, and saved back.
 */
package com.quadanex.control.ui

import com.quadanex.common.bean.UserInfo
import com.quadanex.common.bean.mqtt.MqttToken
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil

//获取mqtt Token回调
class MqttTokenCallback(private val owner: ControlMainActivity) : (MqttToken) -> Unit {
    override fun invoke(mqttToken: MqttToken) {
        val user: UserInfo = CacheUtil.getUser() ?: UserInfo()
        user.mqToken = AesUtil.decryptMqtt(mqttToken.mqttAuth)
        CacheUtil.setUser(user)
        // Connects with the new token, passing userId twice, unless already connected; in that
        // case only the topics are set up.
        if (!MqttManager.isAlreadyConnected()) {
            MqttManager.mqttConnet(user.mqToken, user.userId, user.userId)
        } else {
            owner.setMqttTopic()
        }
    }
}
