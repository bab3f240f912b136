/*
 * Runs requestSdkToken on the IO dispatcher with its arguments unchanged, suspending the caller
 * until the token request and its follow-up call return.
 */
package com.quadanex.common.device

import com.quadanex.common.app.model.CommonApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun sdkTokenOnIo(
    uid: String,
    commonService: CommonApiService,
    type: Int,
    sn: String,
    deviceName: String,
    controlType: Int
) {
    withContext(Dispatchers.IO) {
        requestSdkToken(uid, commonService, type, sn, deviceName, controlType)
    }
}
