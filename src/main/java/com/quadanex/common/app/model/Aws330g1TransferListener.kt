/*
 * Listens to an AWS TransferUtility transfer and, once it reaches COMPLETED, reads the whole local
 * file into memory and posts the bytes to the view model's downloadForByteArrayLiveData.
 */
package com.quadanex.common.app.model

import android.util.Log
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.quadanex.common.utils.FileU
import java.io.File

class Aws330g1TransferListener(private val file: File, private val vm: FileManagerVM) : TransferListener {
    override fun onStateChanged(id: Int, state: TransferState) {
        if (state == TransferState.COMPLETED) {
            Log.d("AwsSDK", "downloadFromAWS: 下载完成了")
            val byteArray = FileU.getInputStreamToByte(file.inputStream())
            Log.d("AwsSDK", "onSuccess: downloadFromOSS： ${byteArray.size}")
            vm.downloadForByteArrayLiveData.postValue(byteArray)
        }
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

    }


    /**
     * Failures are only logged, so observers of downloadForByteArrayLiveData get no value when a
     * transfer errors.
     */
    override fun onError(id: Int, ex: Exception?) {
        Log.e("AwsSDK", "downloadFromAWS: 下载出错$ex")
    }

}
