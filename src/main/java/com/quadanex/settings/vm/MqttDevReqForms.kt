package com.quadanex.settings.vm

import com.quadanex.common.bean.mqtt.MqttDevReq

/**
 * The two forms SettingsVM and UpgradeVM write their device requests in: the params under the
 * name body or para.
 */
fun <T> MqttDevReq(method: String, body: T?): MqttDevReq<T> = MqttDevReq(method = method, params = body)

fun MqttDevReq(method: String, para: HashMap<String, Any>): MqttDevReq<HashMap<String, Any>> =
    MqttDevReq(method = method, params = para)
