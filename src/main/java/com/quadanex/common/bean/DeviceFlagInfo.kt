package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/** 设备经蓝牙回传的标识（解密后的 JSON）。 */
data class DeviceFlagInfo(
    @SerializedName("sn")
    val sn: String? = null,
    @SerializedName("mac")
    val mac: String? = null,
    @SerializedName("productId")
    val productId: String? = null
)
