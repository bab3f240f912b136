package com.quadanex.common.bean

/** 尝试升级请求。 */
data class UpgradeReq(
    val sn: String? = null,
    val productId: String? = null,
    val versionCode: String? = null
)
