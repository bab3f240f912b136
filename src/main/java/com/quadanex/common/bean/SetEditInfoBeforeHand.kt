package com.quadanex.common.bean

/** 进入编辑前需要先设置的信息（类型与内容）。 */
data class SetEditInfoBeforeHand(
    val type: Int = 0,
    val info: String? = null
)
