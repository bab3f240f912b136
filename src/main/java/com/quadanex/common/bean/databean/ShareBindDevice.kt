package com.quadanex.common.bean.databean

import com.google.gson.annotations.SerializedName

/** 解绑共享给自己的设备。 */
data class ShareBindDevice(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("roomId")
    val roomId: String
)
