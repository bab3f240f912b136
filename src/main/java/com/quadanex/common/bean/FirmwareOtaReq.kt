package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/** 查询固件升级包：当前版本号、包类型、产品、型号、sn。 */
data class FirmwareOtaReq(
    @SerializedName("versionCode")
    val versionCode: String?,
    @SerializedName("packageType")
    val packageType: String?,
    @SerializedName("productId")
    val productId: String?,
    @SerializedName("productModeCode")
    val productModeCode: String?,
    @SerializedName("sn")
    val sn: String?
)
