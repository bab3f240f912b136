package com.quadanex.common.bean

/** 扫地机信息（sn、名称、在线状态）。 */
data class SweeperInfo(
    val sn: String? = null,
    val name: String? = null,
    val online: Boolean = false
)
