/*
 * Holds Wi-Fi credentials, HTTP and MQTT server hosts and ports, a key, a user id and a district
 * as one Gson-serialized object. Its fields are private, so they are reached only through
 * serialization, equals and toString.
 */
package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName
import com.quadanex.common.utils.CacheUtil

/**
 * Omitting uid reads the cached user's id, and the !! throws NullPointerException if no user is
 * cached.
 */
data class BleDataBean(
    @SerializedName("pwd")
    private var pwd: String,
    @SerializedName("http_host")
    private var http_host: String = "",
    @SerializedName("http_port")
    private var http_port: Int? = null,
    @SerializedName("mqtt_host")
    private var mqtt_host: String = "",
    @SerializedName("mqtt_port")
    private var mqtt_port: Int = 0,
    @SerializedName("key")
    private val key: String,
    @SerializedName("ssid")
    private var ssid: String,
    @SerializedName("uid")
    private val uid: String = CacheUtil.getUser()?.userId!!,
    @SerializedName("district")
    private var district: String = "",
) {
}
