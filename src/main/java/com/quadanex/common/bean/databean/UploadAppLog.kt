package com.quadanex.common.bean.databean

/** App 日志上报。 */
data class UploadAppLog(
    val appVersion: String? = null,
    val mobileModel: String? = null,
    val osVersion: String? = null,
    val tenantId: String? = null,
    val timestamps: Long = 0,
    val logType: String? = null,
    val logUrl: String? = null,
    val userId: String? = null,
    val deviceSn: String? = null,
    val productId: String? = null,
    val mobileBrand: String? = null,
    val zone: String? = null
)
