package com.quadanex.common.bean

/** 尝试升级结果。 */
data class UpgradeResp(
    val upgrade: Boolean = false,
    val versionName: String? = null
)
