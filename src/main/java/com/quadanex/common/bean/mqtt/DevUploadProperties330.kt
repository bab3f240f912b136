package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * 标准版升级页轮询的属性：只取固件与能否升级要看的状态、电量。
 * 字段名即 prop.get 请求的属性名（MqttDataUtils.getDevUploadProPList）。
 */
data class DevUploadProperties330(
    @SerializedName("firmware")
    val firmware: String? = null,
    @SerializedName("firmware_code")
    val firmware_code: String? = null,
    @SerializedName("base_upgrade")
    val base_upgrade: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("quantity")
    val quantity: Int? = null
)
