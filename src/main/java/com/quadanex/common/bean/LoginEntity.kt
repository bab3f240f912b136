package com.quadanex.common.bean

/** 登录结果。 */
data class LoginEntity(
    val userId: String? = null,
    val auth: String? = null
)
