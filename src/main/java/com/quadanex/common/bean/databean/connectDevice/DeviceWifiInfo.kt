package com.quadanex.common.bean.databean.connectDevice

import com.google.gson.annotations.SerializedName

/** 设备热点配网时经 socket 回传的标识（解密后的 JSON）。 */
data class DeviceWifiInfo(
    @SerializedName("sn")
    val sn: String? = null,
    @SerializedName("mac")
    val mac: String? = null,
    @SerializedName("productId")
    val productId: String? = null
)
