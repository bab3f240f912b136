package com.quadanex.common.bean

/** IoT 升级结果。 */
data class TryUpgradeResp(
    val upgrade: Boolean = false,
    val versionName: String? = null
)
