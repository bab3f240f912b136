package com.quadanex.common.bean.databean

/** App 日志上报（运行日志、配网错误日志）。 */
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
    val zone: String? = null,
    val content: String? = null,
    val userName: String? = null
) {
    /** 配网页的叫法：version_code 为日志地址，type 为日志类型。 */
    constructor(
        app_version_id: String?, content: String?, device_type: String?, device_sn: String? = null,
        system_version: String?, tenant_id: String?, timestamp: Long, type: String?, version_code: String?,
        user_id: String?, user_name: String?, zone: String?
    ) : this(
        appVersion = app_version_id, mobileModel = device_type, osVersion = system_version, tenantId = tenant_id,
        timestamps = timestamp, logType = type, logUrl = version_code, userId = user_id, deviceSn = device_sn,
        zone = zone, content = content, userName = user_name
    )
}
