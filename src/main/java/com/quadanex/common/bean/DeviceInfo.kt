package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/** 设备标识（删除、查询设备时上送）。 */
data class DeviceInfo(
    @SerializedName("deviceId")
    val deviceId: String? = "",
    @SerializedName("sn")
    val deviceSn: String? = "",
    @SerializedName("mac")
    val mac: String? = "",
    @SerializedName("productId")
    val productId: String? = ""
) {
    val sn: String? get() = deviceSn
}
