package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/** 设备改名 / 解绑请求。 */
data class RoomBindDevice(
    @SerializedName("deviceId")
    val deviceId: String? = "",
    @SerializedName("sn")
    val deviceSn: String? = "",
    @SerializedName("nickname")
    val name: String? = "",
    @SerializedName("mac")
    val deviceMac: String? = ""
)
