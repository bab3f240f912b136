/*
 * Runs on the IO dispatcher: a nonzero type goes straight to IotBase.getRequest; type 0 fetches
 * the user's device list and routes by response code, with 0 going to dealListData, 608 or 609 to
 * a new SDK token request, and any other code to the error listener.
 */
package com.quadanex.common.device

import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.network.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun isNeedGetDomin(
    type: Int,
    commonService: CommonApiService,
    uid: String,
    sn: String,
    name: String,
    controlType: Int
) = withContext(Dispatchers.IO) {
    if (type != 0) {
        IotBase.getRequest(type, commonService, sn, name, controlType)
        return@withContext
    }
    val response = commonService.getDeviceListByUser()
    if (response.code == 0) {
        IotBase.dealListData(response)
    } else if (response.code == ErrorCode.FORBID_URI||response.code == ErrorCode.NO_AUTH) {
        // 608/609: token no longer accepted, fetch a new one
        IotBase.getSdkToken(uid, commonService, sn, type, name)
    } else if(response.code == ErrorCode.REQUEST_TIMEOUT){
        // A timeout (1006) reports 203; every other unmatched code reports 202.
        IotBase.returnErrorListener(type, 203)
    } else {
        IotBase.returnErrorListener(type, 202)
    }
}
