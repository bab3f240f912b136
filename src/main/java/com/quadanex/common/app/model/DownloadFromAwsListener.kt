/*
 * Receives DownLoadManager callbacks for the download started by AwsDownloadTask and logs each
 * one. On success it reads the saved file into memory and decrypts it with the key built from the
 * current robot's serial number, product id and MAC. It then sets the result on vm's byte-array
 * LiveData on the main thread. Errors and pauses are only logged, so vm receives nothing when a
 * download fails or stops.
 */
package com.quadanex.common.app.model

import android.util.Log

import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.FileU

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.ext.download.OnDownLoadListener

import timber.log.Timber

class DownloadFromAwsListener(private val vm:FileManagerVM):OnDownLoadListener{
    override fun onDownLoadPrepare(key: String) {
        Timber.d("downloadFromAWS准备下载onDownLoadPrepare $key")
    }

    /**
     * Nothing is sent to vm here, so observers get no signal that the download failed.
     */
    override fun onDownLoadError(key: String, throwable: Throwable) {
        Timber.d("downloadFromAWS下载出错了 $key  $throwable")
    }

    override fun onDownLoadSuccess(key: String, path: String, size: Long) {
        Timber.d("downloadFromAWS下载成功 $key  $path   $size")
        // path is the local file the manager wrote, and its full contents are loaded into memory
        // at once.
        val file = File(path)
        val byteArray = FileU.getInputStreamToByte(FileInputStream(file))
        // The key depends on IotBase.currentRobotInfo when the download finishes, not when it
        // started.
        val md5Key = AesUtil.getMd5Key(IotBase.currentRobotInfo.deviceSn,IotBase.currentRobotInfo.productId,IotBase.currentRobotInfo.deviceMac)
        val byteArrayNew = AesUtil.decryptMap(
            byteArray, md5Key
        )
        Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS" +
                "   ${byteArray.size} " +
                ",byteArrayNew ${byteArrayNew.size}")

        // The launch returns at once, and the value is set later on the main thread, where
        // LiveData.value may be assigned.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                vm.downloadForByteArrayLiveData.value=byteArrayNew
            }
        }
    }

    override fun onDownLoadPause(key: String) {
        Timber.d("downloadFromAWS下载暂停 $key  ")
    }

    override fun onUpdate(
        key: String,
        progress: Int,
        read: Long,
        count: Long,
        done: Boolean
    ) {
        // Progress is only logged and is not passed on to vm.
        Timber.d("downloadFromAWS下载中  onUpdate $key  , progress: $progress ,read: $read   ，$count")
    }
}
