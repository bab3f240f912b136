/*
 * Requests an auth token with a client-credentials grant using the app key, secret and user id,
 * stores it in the cached user, then moves on to IotBase.getRequest. A zero code with an empty
 * token counts as failure 202. Nonzero codes give 203 on timeout and 202 otherwise.
 */
package com.quadanex.common.device

import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.network.ErrorCode
import com.quadanex.common.utils.CacheUtil

/**
 * The parameter order differs from requestDominList: here type comes before sn.
 */
internal suspend fun requestSdkToken(
    uid: String,
    commonService: CommonApiService,
    type: Int,
    sn: String,
    deviceName: String,
    controlType: Int
) {
    val authTokenMap: HashMap<String, Any> = HashMap()
    authTokenMap["grant_type"] = "client_credentials"
    authTokenMap["client_id"] = IotBase.appKey
    authTokenMap["client_secret"] = IotBase.appSecret
    authTokenMap["openUserId"] = uid
    val getAuthToken: ApiResponse<String> = commonService.getAuthToken(authTokenMap)
    // 判断是否获取到鉴权
    if (getAuthToken.code == 0) {
        if (getAuthToken.result.isNotEmpty()) {
            // With no cached user, a fresh UserInfo is created, so only auth is set on it.
            val userInfo = CacheUtil.getUser() ?: UserInfo()
            userInfo.auth = getAuthToken.result
            CacheUtil.setUser(userInfo)

            IotBase.getRequest(type, commonService, sn, deviceName, controlType) // 获取mqtt请求

        } else {
            IotBase.returnErrorListener(type, 202)

        }

    } else {
        if (getAuthToken.code == ErrorCode.REQUEST_TIMEOUT) {
            IotBase.returnErrorListener(type, 203)

        } else {
            IotBase.returnErrorListener(type, 202)

        }
    }
}
