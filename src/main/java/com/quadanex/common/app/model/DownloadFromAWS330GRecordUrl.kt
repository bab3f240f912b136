/*
 * Fetches url with DownLoadManager into the base path plus "/map/history" under the name "record",
 * then posts the file's bytes to FileManagerVM's downloadForByteArrayLiveData once the manager
 * reports success. Preparation, progress, pause and errors are only logged through Timber, so a
 * caller sees nothing on the LiveData if the download fails.
 */
package com.quadanex.common.app.model

import android.util.Log
import com.quadanex.common.utils.FileU
import java.io.File
import me.hgj.jetpackmvvm.ext.download.FileTool
import me.hgj.jetpackmvvm.ext.download.OnDownLoadListener
import timber.log.Timber
import me.hgj.jetpackmvvm.ext.download.DownLoadManager

internal suspend fun downloadFromAWS330GRecordUrl(url: String, vm: FileManagerVM) {
    // Both this and downloadFromAWS330GRecord pass the same directory and file name, so their
    // downloads target one local file.
    DownLoadManager.downLoad(
        "Aws下载",
        url,
        FileTool.getBasePath() + "/map/history",
        "record",
        true,
        object : OnDownLoadListener {
            /**
             * 准备
             */
            override fun onDownLoadPrepare(key: String) {
                Timber.d("downloadFromAWS准备下载onDownLoadPrepare $key")
            }

            /**
             * 下载失败
             */
            override fun onDownLoadError(key: String, throwable: Throwable) {
                Timber.d("downloadFromAWS下载出错了 $key  $throwable")
            }

            /**
             * 下载成功
             */
            override fun onDownLoadSuccess(key: String, path: String, size: Long) {
                Timber.d("downloadFromAWS下载成功 $key  $path   $size")
                Log.d("AwsSDK", "downloadFromAWS: 下载完成了")
                // The path comes from the success callback, and its whole contents are read into a
                // single array before posting.
                val byteArray = FileU.getInputStreamToByte(File(path).inputStream())
                Log.d("AwsSDK", "onSuccess: downloadFromAWS： ${byteArray.size}")
                vm.downloadForByteArrayLiveData.postValue(
                    byteArray
                )
            }

            /**
             * 下载暂停
             */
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
                Timber.d("downloadFromAWS下载中  onUpdate $key  , progress: $progress ,read: $read   ，$count")
            }
        })
}
