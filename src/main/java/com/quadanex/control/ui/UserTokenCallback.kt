/*
 * After a user token arrives, saves a non-empty token as the cached user's auth, requests the
 * device list and then makes sure MQTT is ready. A cached mqToken is used to connect or to set
 * topics; with none, a new MQTT token is fetched.
 */
package com.quadanex.control.ui

import com.quadanex.common.bean.UserInfo
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.CacheUtil

//获取用户token 成功回调
class UserTokenCallback(private val owner: ControlMainActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        // An empty token is not saved, but the device list request below still runs with whatever
        // auth is already cached.
        if (it.isNotEmpty() && it.isNotEmpty()) {
            val user: UserInfo = CacheUtil.getUser() ?: UserInfo()
            user.auth = it
            CacheUtil.setUser(user)
        }

        owner.mViewModel.getAllListDeviceByUserId()

        val user = CacheUtil.getUser()
        // A null cached user counts as having no mqToken, so it falls through to getMqttToken.
        if (!user?.mqToken.isNullOrEmpty()) {
            if (!MqttManager.isAlreadyConnected()) {
                user?.let {
                    MqttManager.mqttConnet(it.mqToken, it.userId, it.userId)
                }
            } else {
                owner.setMqttTopic()
            }
        } else {
            owner.mViewModel.getMqttToken()
        }
    }
}
