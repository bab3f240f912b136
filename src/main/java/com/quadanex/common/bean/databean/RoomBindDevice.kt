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
) {
    /** 配网页改名时的叫法。 */
    constructor(id: String?, deviceName: String?, mac: String?, sn: String?, byName: Unit = Unit) :
            this(deviceId = id, deviceSn = sn, name = deviceName, deviceMac = mac)
}
