/*
 * Fetches upload credentials on the Default dispatcher, then uploads the log zip to AWS or OSS
 * depending on the server index.
 */
package com.quadanex.common.app.model

import com.quadanex.common.utils.CacheUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.network.AppException
import timber.log.Timber

class UpLoadAppLogFileWork(private val vm: FileManagerVM) {
    suspend operator fun invoke() {
        val apiResponse = withContext(Dispatchers.Default) {
            UpLoadAppLogAccessUrlRspResult(vm).invoke()
        }
        // A failed credential response stops here as an AppException carrying the server's code
        // and message.
        if (!apiResponse.isSucces()) {
            throw AppException(errorCode = apiResponse.code, errorMsg = apiResponse.msg)
        }
        Timber.d("upLoadAppLog   开始上传")
        val serverIndex = CacheUtil.getServerIndex()
        // This uses the same index rule as the credential request.
        if (serverIndex != 0 && serverIndex != 3) {
            vm.uploadToAWS(apiResponse.result, vm.zipPath)
        } else {
            vm.uploadFileToOSS(apiResponse.result, vm.zipPath)
        }
    }
}
