package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

/** 热点配网时发给设备的 Wi-Fi 与服务器信息（加密后发送）。 */
data class WifiDataBean(
    @SerializedName("connectPwd")
    val connectPwd: String?,
    @SerializedName("dev_api")
    val dev_api: String,
    @SerializedName("mqtt")
    val mqtt: String,
    @SerializedName("mqttPort")
    val mqttPort: Int,
    @SerializedName("bindDeviceKey")
    val bindDeviceKey: String?,
    @SerializedName("ssid")
    val ssid: String?,
    @SerializedName("user_id")
    val user_id: String,
    @SerializedName("zone")
    val zone: String
)
