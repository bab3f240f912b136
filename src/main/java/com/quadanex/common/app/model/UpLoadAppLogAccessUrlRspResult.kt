/*
 * Builds an upload path for the zipped app log and asks the common service for upload credentials,
 * choosing the AWS or OSS endpoint by the cached server index. It also stores the zip path on the
 * view model, where UpLoadAppLogFileWork reads it later.
 */
package com.quadanex.common.app.model

import android.text.TextUtils
import com.quadanex.common.IotApp
import com.quadanex.common.app.model.base.ApiResponse
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.DateUtils
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.control.R
import java.io.File
import timber.log.Timber

class UpLoadAppLogAccessUrlRspResult(private val vm: FileManagerVM) {
    suspend operator fun invoke() : ApiResponse<GetOSSAccessUrlResp> {
        vm.zipPath = FileLogUtils.getAppZipLogFilePath()
        Timber.d("upLoadAppLog 日志路径 ${vm.zipPath}")
        // Without a zip path, the request targets only the per-user folder.
        var dir = "${IotBase.tenantId}/${IotApp.appContext.getString(R.string.app_name)} Android/${CacheUtil.getUser()?.userId?:"0"}/"
        if (!TextUtils.isEmpty(vm.zipPath)) {
            val file = File(vm.zipPath)
            val name = file.name
            // The reversed millisecond timestamp prefixes the file name, so repeated uploads of
            // the same zip get distinct keys.
            val reversedId = System.currentTimeMillis().toString().reversed()
            dir = "${IotBase.tenantId}/${IotApp.appContext.getString(R.string.app_name)} Android/${CacheUtil.getUser()?.userId?:"0"}/${DateUtils.getTimeOfDMY()}/appLog/${reversedId}_${name}"
        }
        Timber.d("upLoadAppLog dir $dir")
        val serverIndex = CacheUtil.getServerIndex()
        // Index 0 or 3 uses OSS and any other index uses AWS, which matches the branch in
        // UpLoadAppLogFileWork.
        return if (serverIndex != 0 && serverIndex != 3) {
            vm.commonService.getAWSAccessUrl(GetOSSAccessUrlReq(dir, CacheUtil.getCurrentCountryCode()?: IotBase.zone,3,IotBase.tenantId))
        } else {
            vm.commonService.getOSSAccessUrl(GetOSSAccessUrlReq(dir, CacheUtil.getCurrentCountryCode()?:IotBase.zone,3,IotBase.tenantId))
        }
    }
}
