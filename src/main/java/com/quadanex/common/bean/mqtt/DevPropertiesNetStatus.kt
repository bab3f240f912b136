/*
 * Carries a device's network details (signal strength as text, packet loss, latency, IP and MAC),
 * filled by Gson from the keys in @SerializedName.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class DevPropertiesNetStatus(
    @SerializedName("rssi")
    var rssi: String = "",//网络信号强度
    @SerializedName("loss")
    var loss: Int = 0,//丢包率
    @SerializedName("ping")
    var ping: Int = 0,//网络延迟
    @SerializedName("ip")
    var ip: String = "",//当前IP地址
    @SerializedName("mac")
    var mac: String = ""//MAC地址
)
