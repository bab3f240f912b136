package com.quadanex.common.bean

/** IoT 升级请求。 */
data class TryUpgradeReq(
    val sn: String? = null,
    val productId: String? = null,
    val versionCode: String? = null
)
