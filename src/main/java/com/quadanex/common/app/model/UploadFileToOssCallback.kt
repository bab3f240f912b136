/*
 * Receives the OSS upload outcome and reports it through the view model. HTTP 200 yields a public
 * object URL, and anything else raises the failure flag. postValue lets these callbacks run on any
 * thread.
 */
package com.quadanex.common.app.model

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.quadanex.common.bean.GetOSSAccessUrlResp

class UploadFileToOssCallback(private val resp: GetOSSAccessUrlResp, private val vm: FileManagerVM) :
    OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // A request the SDK reports as successful but with a status other than 200 is still
        // treated as a failure.
        if (result?.statusCode == 200) {
            val objectKey: String? = request?.objectKey
            //拼接文件路径， bucketName就是OSS空间名称
            val url = "https://${request?.bucketName}.${resp.host}/$objectKey"
            Log.d("OSS-Android-SDK", "UploadSuccess --> $url")
            vm.getUrlAfterUploadOSSLiveData.postValue(url)
        } else {
            vm.getUrlAfterUploadFailLiveData.postValue(true)
            Log.e("OSS-Android-SDK", "onSuccess: result?.statusCode  ${result?.statusCode}  ")
        }
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientExcepion: ClientException?,
        serviceException: ServiceException?
    ) {
        // The failure is flagged before logging, and either exception may be null, so the logs can
        // show null fields.
        vm.getUrlAfterUploadFailLiveData.postValue(true)
        clientExcepion?.printStackTrace()
        Log.e("OSS-Android-SDK", "uploadFile：" + serviceException?.errorCode)
        Log.e("OSS-Android-SDK", "RequestId：" + serviceException?.requestId)
        Log.e("OSS-Android-SDK", "HostId：" + serviceException?.hostId)
        Log.e("OSS-Android-SDK", "RawMessage：" + serviceException?.rawMessage)
    }
}
