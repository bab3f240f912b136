/*
 * Fetches the file at afterUrl with a Retrofit DownLoadService, decrypts it and publishes the
 * result to vm. The decryption key comes from the current robot's serial number, product id and
 * MAC. A new OkHttp client is built on every run, with 30-second timeouts and header-level
 * logging. The URL decides where the decrypted bytes go. One temp map path ending in "_3" becomes
 * a String. The same path ending in "_2" also raises the memory-map flag before the bytes are
 * published. Every other URL goes straight to the byte-array LiveData.
 */
package com.quadanex.common.app.model

import android.util.Log

import com.quadanex.common.device.IotBase
import com.quadanex.common.download.DownLoadService
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.FileU

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

class AwsMapFetch(private val afterUrl: Ref.ObjectRef<String>, private val vm: FileManagerVM) {
    suspend fun run() {
        val downLoadService = Retrofit.Builder()
            .baseUrl("https://www.baidu.com")
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                    .build()
            )
            .build()
            .create(DownLoadService::class.java)
        //http 范围下载 bytes=0-
        //bytes=200-1000, 只下载200-1000之间的字节范围。
        //bytes=200-, 表示从第二百字节处到文档结尾的数据。
        // 如果文件的大小小于 bytes 中指定的大小，则会直接忽略该指定
        val downloadFile =
            downLoadService.downloadFile("bytes=${0}-", afterUrl.element!!)
        // In Retrofit, body() is null for an unsuccessful response, so a failed fetch posts
        // nothing and raises no error here.
        val responseBody = downloadFile.body()
        if (responseBody != null) {
            // The whole response is read into memory before decryption.
            val byteArray = FileU.getInputStreamToByte(responseBody.byteStream())
            // IotBase.currentRobotInfo must already be set, because the key is built from its
            // fields at this point.
            val md5Key = AesUtil.getMd5Key(IotBase.currentRobotInfo.deviceSn,IotBase.currentRobotInfo.productId,IotBase.currentRobotInfo.deviceMac)
            val byteArrayNew = AesUtil.decryptMap(
                byteArray, md5Key
            )
            Log.i(
                "AwsSDK",
                "onSuccess: downloadFromAWS： 地图下载成功 byteArrayNew ${byteArrayNew.size},解压前大小：${byteArray.size}"
            )
            // The checks run in order, and the path test is repeated in each branch. A "_3" URL
            // never reaches the "_2" branch or the default branch.
            if (afterUrl.element!!.contains("/01-01-2022/map/temp/0046690461") && afterUrl.element!!.endsWith(
                    "_3"
                )
            ) {
                // The decrypted bytes are turned into a String with the platform default charset.
                vm.downloadForStringLiveData.postValue(String(byteArrayNew))
            }else if (afterUrl.element!!.contains("/01-01-2022/map/temp/0046690461") && afterUrl.element!!.endsWith(
                    "_2"
                )
            ) {
                vm.getMemoryMapLiveData.postValue(true)
                // The flag uses postValue, but the bytes are set through a launched main-thread
                // coroutine. Both are delivered after run has returned.
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        vm.downloadForByteArrayLiveData.value=byteArrayNew
                    }
                }
            } else {
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        vm.downloadForByteArrayLiveData.value=byteArrayNew
                    }
                }
            }
        }

    }
}
