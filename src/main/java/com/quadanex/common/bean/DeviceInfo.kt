/*
 * Parcelable device identity whose Gson key "sn" is stored in deviceSn and read back through sn.
 * The secondary constructor takes sn first, and its trailing Unit parameter keeps its signature
 * apart from the primary constructor.
 */
package com.quadanex.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** 设备标识（删除、查询设备时上送；配网页之间传递）。 */
@Parcelize
data class DeviceInfo(
    @SerializedName("deviceId")
    val deviceId: String? = "",
    @SerializedName("sn")
    val deviceSn: String? = "",
    @SerializedName("mac")
    val mac: String? = "",
    @SerializedName("productId")
    val productId: String? = ""
) : Parcelable {
    val sn: String? get() = deviceSn

    /** 配网页以 sn 为名传入。 */
    constructor(sn: String?, deviceId: String?, mac: String?, productId: String?, byName: Unit = Unit) :
            this(deviceId = deviceId, deviceSn = sn, mac = mac, productId = productId)
}
