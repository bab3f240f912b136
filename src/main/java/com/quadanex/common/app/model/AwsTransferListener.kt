/*
 * Logs when an S3 TransferUtility transfer completes or fails. Other state changes and progress
 * updates are ignored.
 */
package com.quadanex.common.app.model

import android.util.Log

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

class AwsTransferListener:TransferListener{
    override fun onStateChanged(id: Int, state: TransferState) {
        if (state == TransferState.COMPLETED) {
            Log.d("AwsSDK", "downloadFromAWS: 下载完成了")
        }
    }

    override fun onProgressChanged(
        id: Int,
        bytesCurrent: Long,
        bytesTotal: Long
    ) {

    }

    override fun onError(id: Int, ex: Exception?) {

        // The exception is not included in the log, so the cause of the failure is lost.
        Log.d("AwsSDK", "downloadFromAWS: 下载出错")
    }
}
