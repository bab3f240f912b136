/*
 * Maps a version payload with Gson, holding the package type, version number, version name and the
 * nested DeviceInfoData, field for field like DeviceInfo.RobotVersion.
 */
package com.quadanex.common.device

import com.google.gson.annotations.SerializedName

data class DeviceInfoVersion(
    @SerializedName("packageType")
    val packageType: String,
    @SerializedName("version")
    val version: Int,
    @SerializedName("versionName")
    val versionName: String,
    val data: DeviceInfoData
)
