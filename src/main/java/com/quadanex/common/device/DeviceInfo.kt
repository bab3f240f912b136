/*
 * Holds a device's identity, version and connection state in a Serializable data class whose
 * defaults let it be built with no arguments. Its nested RobotVersion maps a version payload with
 * Gson field names and carries the device's DeviceInfoData settings.
 */
package com.quadanex.common.device

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeviceInfo(
    var deviceId: String = "",
    var deviceSn: String = "",
    var nikeName: String = "TALSANOR EVE CC",
    /**mac地址 */
    var deviceMac: String = "",
    /**版本号*/
    var versions: String? = "",
    var versionCode: Int = 0,
    var versionname: String? = "",
    var productId: String = "",
    var modeType: String = "",
    val roomId: String = "",
    var owner: String = "",
    var isConnected: Boolean = false
) : Serializable{
    /**当前版本*/
    data class RobotVersion(
        @SerializedName("packageType")
        val packageType: String,
        /**当前版本号*/
        @SerializedName("version")
        val version: Int,
        /**当前版本名称*/
        @SerializedName("versionName")
        val versionName: String,
        val data: DeviceInfoData
    )
}
