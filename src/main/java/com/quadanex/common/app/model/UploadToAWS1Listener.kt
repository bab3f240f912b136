/*
 * Listens to an AWS S3 transfer. Only when the state becomes COMPLETED does it look up the
 * object's URL through s3Client, using resp.bucket and key. It then posts that URL to
 * vm.getUrlAfterUploadOSSLiveData. Progress updates and errors produce no output, so observers
 * receive a value only after a successful upload.
 */
package com.quadanex.common.app.model

import android.util.Log

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.services.s3.AmazonS3Client
import com.quadanex.common.bean.GetOSSAccessUrlResp

/** 上传文件到AWS文件状态回听器 */
class UploadToAWS1Listener(private val s3Client: AmazonS3Client, private val resp: GetOSSAccessUrlResp, private val key: String, private val vm: FileManagerVM) :
    TransferListener {
    override fun onStateChanged(id: Int, transferState: TransferState) {
        if (transferState == TransferState.COMPLETED) {
            Log.d("AwsSDK", "uploadToAWS: 上传成功")
            val url = s3Client.getResourceUrl(resp.bucket, key)
            Log.d("AwsSDK", "uploadToAWS: 上传成功$url")
            // postValue lets this update the LiveData from whatever thread delivers the transfer
            // callback.
            vm.getUrlAfterUploadOSSLiveData.postValue(url)
        }
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

    }

    override fun onError(id: Int, ex: Exception?) {

    }

}
