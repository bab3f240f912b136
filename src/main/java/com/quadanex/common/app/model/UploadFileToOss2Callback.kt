/*
 * Handles the result of an OSS file upload. On success it builds the file's public URL from the
 * request's bucket, the response host and the object key, and passes that URL to
 * vm.uploadAppRunLog only when the status code is 200. Both the success and failure paths hide the
 * loading dialog.
 */
package com.quadanex.common.app.model

import android.util.Log

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.quadanex.common.bean.GetOSSAccessUrlResp

/** OSS上传文件结果回调 */
class UploadFileToOss2Callback(private val resp: GetOSSAccessUrlResp,private val vm: FileManagerVM):OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        val filePath = StringBuilder()
        filePath.append("https://" + request?.bucketName + "." + resp.host + "/").append(request?.objectKey)
        if (result!=null && result.statusCode == 200) {
            Log.d("OSS-Android-SDK", "UploadSuccess --> $filePath")
            vm.uploadAppRunLog(filePath.toString())
        } else {
            Log.e(
                "OSS-Android-SDK",
                "onSuccess: result?.statusCode  " + result?.statusCode + "  " + ""
            )
        }
        // This runs after both branches, so the dialog closes even when the status is not 200.
        vm.loadingChange.dismissDialog.postValue(true)
    }

    override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
        // postValue is used because LiveData allows it from any thread.
        vm.loadingChange.dismissDialog.postValue(true)
        clientExcepion?.printStackTrace()
        Log.e("OSS-Android-SDK", "uploadFile：" + serviceException?.errorCode)
        Log.e("OSS-Android-SDK", "RawMessage：" + serviceException?.rawMessage)
    }

}
