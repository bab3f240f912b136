/*
 * Manages cloud file transfer and a few server lookups for a view model, switching between Alibaba
 * OSS and AWS S3 by CacheUtil.serverIndex or by a response's urlType. A caller first asks the
 * server for a GetOSSAccessUrlResp holding bucket, host, dir and credentials, then passes that
 * response to an upload or download method. Results reach the UI only through the MutableLiveData
 * fields: downloaded bytes, upload URLs, failure flags and ResultState-wrapped server replies. Map
 * downloads keep one cached access response per map type in IotBase and re-request it once its
 * expire window has passed. The most recent OSS task and S3 transfer observer are held in fields
 * so exitTask can stop them.
 */
package com.quadanex.common.app.model

import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.google.gson.Gson
import com.quadanex.common.IotApp
import com.quadanex.common.bean.AliLoginCodeResp
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.DeviceInfoThird
import com.quadanex.common.bean.DomainsReq
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.bean.GetOSSAccessUrlResp
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.databean.UploadAppLog
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttToken
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.AesUtil
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.DateUtils
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FileU
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.common.utils.UploadFileUtils

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter
import java.net.URL
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.ext.util.getVersionName
import me.hgj.jetpackmvvm.state.ResultState

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Every transfer and server call is started from a public method here and reports back through
 * LiveData. Callbacks from the OSS SDK, TransferUtility and OkHttp run off the main thread, which
 * is why results are delivered with postValue.
 */
open class FileManagerVM : BaseViewModel() {
    /**
     * One service proxy per view model instance, shared by every server request below.
     */
    val commonService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)

    /**
     * 刷新地图，或者重启刷新地图
     */
    var getMapByIdJob: Job? = null
    /**
     * Asks the device over MQTT to upload the map with this id. The reply arrives through the MQTT
     * layer, not through this method.
     */
    fun getMapById(mapId: Int, isShowDialog: Boolean = true) {
        val devServiceTopic = MqttTopicUtil.instance?.getDevServiceTopic("upload_by_mapid")
        val paramsMap = HashMap<String, Any>()
        paramsMap["map_id"] = mapId
        val mqttDevReq = MqttDevReq("service.upload_by_mapid", params = paramsMap)
        val jsonMessage = Gson().toJson(mqttDevReq)
        LogUtilsRobot.d("getMapList_Topic= $devServiceTopic，msg=$jsonMessage")
        // Cancelling the previous job first leaves at most one upload_by_mapid publish in flight,
        // so quick repeated refreshes do not pile up retries.
        getMapByIdJob?.cancel()
        getMapByIdJob = null
        // The publish is retried up to 3 times with a 3000 timeout. The `!!` throws if
        // MqttTopicUtil has no instance or no topic. When the publish fails, the error lambda
        // posts true to the network-exception LiveData.
        getMapByIdJob = requestMqttPublish({ MqttManager.publish(devServiceTopic!!, jsonMessage) },
            { getNetWorkExceptionLiveData().postValue(true) }, retrySize = 3, timeout = 3000, isShowDialog = isShowDialog
        )
    }

    /**
     * Works like getCloudStorageAccessUrl, but the reply goes to the separate log LiveData fields,
     * so a log upload does not trigger observers that are waiting for a map access URL.
     */
    fun getCloudStorageAccessUrlLog(dir: String?, serviceType: Int) {
        LogUtilsRobot.d("获取云存储路径 getCloudStorageAccessUrl  ${IotBase.zone}")
        when (CacheUtil.serverIndex) {
            // Server indices 0 and 3 use Alibaba OSS, and every other index uses AWS. The same
            // split appears in each backend switch below.
            0, 3 -> getOSSAccessUrlLog(dir, serviceType)
            else -> getAWSAccessUrlLog(dir, serviceType)
        }
    }

    /**
     * 获取云存储上传下载路径
     */
    fun getCloudStorageAccessUrl(dir: String?, serviceType: Int) {
        LogUtilsRobot.d("获取云存储路径 getCloudStorageAccessUrl  ${IotBase.zone}")
        when (CacheUtil.serverIndex) {
            0, 3 -> getOSSAccessUrl(dir, serviceType)
            else -> getAWSAccessUrl(dir, serviceType)
        }
    }

    /**
     * 上传云存储 resp数据
     */
    fun uploadToCloudStorage(resp: GetOSSAccessUrlResp, key: String, path: String?) {
        LogUtilsRobot.d("上传云存储 uploadToCloudStorage  ${IotBase.zone}")
        when (CacheUtil.serverIndex) {
            // The upload goes under resp.dir through the OSS SDK for indices 0 to 4, and the key
            // argument is not passed on. For any other serverIndex this method does nothing.
            0, 1, 2, 3, 4 -> uploadFileToOSS(resp, resp.dir, path)
        }
    }

    /**
     * 下载  --->资源
     */
    fun downLoadFromCloudStorage(resp: GetOSSAccessUrlResp, key: String, is330: Boolean = false) {
        Timber.d("downLoadFromCloudStorage zone ：${IotBase.zone}")
        // The backend is chosen from serverIndex only when the response gives no urlType. When
        // urlType is present, it decides the backend and is330 is ignored.
        if (TextUtils.isEmpty(resp.urlType)) {
            when (CacheUtil.serverIndex) {
                0, 3 -> {
                    // The 330G variants post the bytes as downloaded. The plain variants decrypt
                    // them first with the current robot's key.
                    if (is330) {
                        downloadFromOSS330G(resp, key)
                    } else {
                        downloadFromOSS(resp, key)
                    }
                }
                else -> {
                    if (is330) {
                        downloadFromAWS330G(resp, key)
                    } else {
                        // Downloads resp.dir, not the key argument, and decrypts the result.
                        downloadFromAWS(resp)
                    }
                }
            }
        } else {
            // Only the exact value "s3" selects AWS. Any other non-empty urlType falls to OSS.
            if (resp.urlType == "s3") {
                downloadFromAWS(resp)
            } else {
                downloadFromOSS(resp, key)
            }
        }
    }

    /**
     * 下载  --->资源
     */
    fun downLoadFromCloudStorageRecord(resp: GetOSSAccessUrlResp, key: String, is330: Boolean = false) {
        Timber.d("downLoadFromCloudStorage zone ：${IotBase.zone}")
        // Same dispatch as downLoadFromCloudStorage, except on the AWS side: is330 selects
        // downloadFromAWS330GRecord, which always reads through cdnDomain.
        if (TextUtils.isEmpty(resp.urlType)) {
            when (CacheUtil.serverIndex) {
                0, 3 -> {
                    if (is330) {
                        downloadFromOSS330G(resp, key)
                    } else {
                        downloadFromOSS(resp, key)
                    }
                }
                else -> {
                    if (is330) {
                        downloadFromAWS330GRecord(resp)
                    } else {
                        downloadFromAWS(resp, key)
                    }
                }
            }
        } else {
            if (resp.urlType == "s3") {
                downloadFromAWS(resp, key)
            } else {
                downloadFromOSS(resp, key)
            }
        }
    }

    /**
     * 阿里云提供的获取 OSSToken 信息
     */
    fun getOSSAccessUrl(dir: String?, serviceType: Int) {
        LogUtilsRobot.d("拉地图数据 getOSSAccessUrl $dir  , serviceType :  $serviceType")
        // This request falls back to "CHN" when no country code is cached, while the other
        // access-URL requests fall back to IotBase.zone.
        val getOSSAccessUrlReq = GetOSSAccessUrlReq(
            dir, CacheUtil.getCurrentCountryCode()
                ?: "CHN", serviceType, tenantId = IotBase.tenantId
        )
        // getAWSAccessUrl posts to this same LiveData, so observers receive an access response
        // without being told which backend issued it.
        request({ commonService.getOSSAccessUrl(getOSSAccessUrlReq) }, getOSSAccessUrlLiveData)
    }

    fun getOSSAccessUrlLog(dir: String?, serviceType: Int) {
        LogUtilsRobot.d("拉地图数据 getOSSAccessUrl $dir  , serviceType :  $serviceType")
        val getOSSAccessUrlReq = GetOSSAccessUrlReq(
            dir, CacheUtil.getCurrentCountryCode() ?: IotBase.zone, serviceType, tenantId = IotBase.tenantId
        )
        // Uses the same OSS endpoint as getOSSAccessUrl, but posts to the log-only LiveData.
        request({ commonService.getOSSAccessUrl(getOSSAccessUrlReq) }, getOSSAccessUrlLogLiveData)
    }

    /**
     * 获取 AWS 访问地址信息
     */
    fun getAWSAccessUrlLog(dir: String?, serviceType: Int) {
        LogUtilsRobot.d("getAWSAccessUrl.......")
        val getOSSAccessUrlReq = GetOSSAccessUrlReq(
            dir, CacheUtil.getCurrentCountryCode() ?: IotBase.zone, serviceType, tenantId = IotBase.tenantId
        )
        // The AWS log path posts to its own LiveData, separate from the OSS log path.
        request({ commonService.getAWSAccessUrl(getOSSAccessUrlReq) }, getAwsAccessUrlLogLiveData)
    }

    /**
     * 获取 AWS 访问地址信息
     */
    fun getAWSAccessUrl(dir: String?, serviceType: Int) {
        LogUtilsRobot.d("getAWSAccessUrl.......")
        val getOSSAccessUrlReq = GetOSSAccessUrlReq(
            dir, CacheUtil.getCurrentCountryCode() ?: IotBase.zone, serviceType, tenantId = IotBase.tenantId
        )
        // Shares getOSSAccessUrlLiveData with the OSS request, so a single observer serves both
        // backends.
        request({ commonService.getAWSAccessUrl(getOSSAccessUrlReq) }, getOSSAccessUrlLiveData)
    }

    /**
     * OSS 提供的方式 上传文件
     */
    fun uploadFileToOSS(resp: GetOSSAccessUrlResp, key: String, path: String?) {
        // The OSS client is built from the credentials in resp on every call, with no reuse
        // between uploads.
        val initializeOSSClient = UploadFileUtils.initializeOSSClient(resp)
        val put = PutObjectRequest(resp.bucket, key, path)
        // Progress is only logged. No LiveData reports upload progress.
        put.progressCallback = OSSProgressCallback { request, currentSize, totalSize ->
            Log.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
        }
        // Storing the task replaces any earlier OSS task, so exitTask can cancel only the most
        // recent one.
        ossTask = initializeOSSClient.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // The public URL is built from bucket, host and dir. For example, bucket b, host h
                // and dir d give the host b.h with path d.
                getUrlAfterUploadOSSLiveData.postValue("https://${resp.bucket}.${resp.host}/${resp.dir}")
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                clientExcepion?.printStackTrace()
                // Only the client exception is printed. Any failure, client or service, posts true
                // to the fail LiveData.
                getUrlAfterUploadFailLiveData.postValue(true)
            }
        })
    }

    /**
     * 下载 地图文件和视频文件
     */
    fun downloadFromOSS(resp: GetOSSAccessUrlResp, key: String) {
        // Downloads object key from resp.bucket using a client built from resp's credentials.
        val initializeOSSClient = UploadFileUtils.initializeOSSClient(resp)
        val get = GetObjectRequest(resp.bucket, key)
        Log.d("OSS-Android-SDK", "downloadFromOSS  request : $resp")
        get.setProgressListener(OSSProgressCallback<GetObjectRequest> { request, currentSize, totalSize ->
            OSSLog.logDebug("getobj_progress: $currentSize  total_size: $totalSize", false)
        })
        ossTask = initializeOSSClient.asyncGetObject(get, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
                val objectContent: InputStream = result.objectContent
                Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS  request?.objectKey: ${request?.getObjectKey()}")
                Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS   : ${result.objectContent}")
                // Keys that contain this fixed fragment and end in _3 are decrypted and posted as
                // a String instead of bytes, and the method returns early.
                if (request?.getObjectKey()?.contains("/01-01-2022/map/temp/0046690461") == true) {
                    if (request.getObjectKey()?.endsWith("_3") == true) {
                        val inputStreamToByte = FileU.getInputStreamToByte(objectContent)
                        val deviceSn = IotBase.currentRobotInfo.deviceSn
                        val productId = IotBase.currentRobotInfo.productId
                        val md5Key = AesUtil.getMd5Key(deviceSn, productId, IotBase.currentRobotInfo.deviceMac)
                        // The decryption key comes from the current robot's serial, product id and
                        // MAC, so the device selected in IotBase must match the one whose file is
                        // being fetched.
                        val byteArrayNew = AesUtil.decryptMap(inputStreamToByte, md5Key)
                        Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS${String(byteArrayNew)}")
                        downloadForStringLiveData.postValue(String(byteArrayNew))
                        // Returning here stops the byte-array and memory-map posts below for the
                        // _3 object.
                        return
                    }
                }
                // Every other object is read fully into memory, decrypted with the same
                // robot-derived key and posted as bytes.
                val byteArray = FileU.getInputStreamToByte(objectContent)
                //解密
                val byteArrayNew = AesUtil.decryptMap(
                    byteArray, AesUtil.getMd5Key(
                        IotBase.currentRobotInfo.deviceSn, IotBase.currentRobotInfo.productId,
                        IotBase.currentRobotInfo.deviceMac
                    )
                )
                Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS   ${byteArray.size} ,byteArrayNew ${byteArrayNew.size}")

                // postValue may be called from any thread, so this coroutine only adds a hop. The
                // byte post can therefore land after the memory-map flag below.
                GlobalScope.launch {
                    downloadForByteArrayLiveData.postValue(byteArrayNew)
                }
                // For keys with the fixed fragment ending in _2, getMemoryMapLiveData is also set
                // to true after the bytes are queued.
                if (request?.getObjectKey()?.contains("/01-01-2022/map/temp/0046690461") == true) {
                    if (request.getObjectKey()?.endsWith("_2") == true) {
                        getMemoryMapLiveData.postValue(true)
                    }
                }
            }

            // Failures are only logged, and no LiveData is posted, so observers of a download get
            // no signal when it fails.
            override fun onFailure(
                request: GetObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                clientExcepion?.printStackTrace()
                Log.e("ErrorCode", "${serviceException?.errorCode}")
                Log.e("RequestId", "${serviceException?.requestId}")
                Log.e("HostId", "${serviceException?.hostId}")
                Log.e("RawMessage", "${serviceException?.rawMessage}")
            }
        })

    }

    /**
     * 下载 地图文件和视频文件
     */
    fun downloadFromOSS330G(resp: GetOSSAccessUrlResp, key: String) {
        // Like downloadFromOSS, but with no key-based branches and no decryption: the raw bytes
        // are posted.
        val initializeOSSClient = UploadFileUtils.initializeOSSClient(resp)
        val get = GetObjectRequest(resp.bucket, key)
        get.setProgressListener(OSSProgressCallback<GetObjectRequest> { request, currentSize, totalSize ->
            OSSLog.logDebug("getobj_progress: $currentSize  total_size: $totalSize", false)
        })
        ossTask = initializeOSSClient.asyncGetObject(get, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
                val objectContent: InputStream = result.objectContent
                Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS  request?.objectKey: ${request?.getObjectKey()}")
                val byteArray = FileU.getInputStreamToByte(objectContent)
                Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS： ${byteArray.size}")
                // Observers of downloadForByteArrayLiveData receive raw bytes here and decrypted
                // bytes from the non-330G paths, so the caller must know which path it started.
                downloadForByteArrayLiveData.postValue(byteArray)
            }

            override fun onFailure(
                request: GetObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                clientExcepion?.printStackTrace()
                Log.e("ErrorCode", "${serviceException?.errorCode}")
                Log.e("RequestId", "${serviceException?.requestId}")
                Log.e("HostId", "${serviceException?.hostId}")
                Log.e("RawMessage", "${serviceException?.rawMessage}")
            }
        })

    }

    //将inputStream转换为String类型
    @Throws(IOException::class)
    open fun parserInputStream(inputStream: InputStream): String {
        // Uses the platform default charset.
        val isr = InputStreamReader(inputStream)
        val br = BufferedReader(isr)
        val writer = StringWriter()
        var line: String?
        while (br.readLine().also { line = it } != null) {
            writer.write(line)
        }
        // Closing the reader also closes the given input stream, so the caller must not read it
        // afterwards.
        br.close()
        writer.close()
        return writer.toString()
    }


    /**
     * AWS S3 方式上传文件
     */
    @Throws(JSONException::class)
    fun uploadToAWS1(resp: GetOSSAccessUrlResp, key: String, path: String?) {
        Log.d("AwsSDK", "uploadToAWS: ")
        // Builds the AWSConfiguration JSON as {"S3TransferUtility":{"Region": resp.host}}, with
        // the response's host used as the region.
        val json = JSONObject()
        val jsonTransferUtility = JSONObject()
        jsonTransferUtility.put("Region", resp.host)
        json.putOpt("S3TransferUtility", jsonTransferUtility)
        // Static credentials: accessid is used as the key id and signature as the secret key, with
        // no session token.
        val credentials: AWSCredentials = object : AWSCredentials {
            override fun getAWSAccessKeyId() = resp.accessid
            override fun getAWSSecretKey() = resp.signature
        }
        // Creates the network-loss handler that TransferUtility relies on to pause and resume
        // transfers when connectivity changes.
        TransferNetworkLossHandler.getInstance(IotApp.appContext)
        val file = File(path)
        val s3Client = AmazonS3Client(credentials)
        // This blocking putObject runs on the calling thread before the transfer is queued. If it
        // throws, the error is logged and the transfer below is still queued.
        try {
            s3Client.putObject(com.amazonaws.services.s3.model.PutObjectRequest("", resp.dir, file))
        } catch (e: Exception) {
            Log.e("AwsSDK", "uploadToAWS putObject: $e")
        }
        val awsConfiguration = AWSConfiguration(json)
        val transferUtility = TransferUtility.builder()
            .context(IotApp.appContext)
            .s3Client(s3Client)
            .awsConfiguration(awsConfiguration)
            .build()
        Log.d("AwsSDK", "uploadToAWS: $awsConfiguration")
        Log.d("AwsSDK", "uploadToAWS: $path")
        // Queues an upload of the file under key with a public-read ACL. The returned observer
        // replaces any earlier one held for exitTask.
        observerTask = transferUtility.upload(key, file, CannedAccessControlList.PublicRead)
        observerTask?.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState?) {
                // Only the COMPLETED state posts a result: the object URL for resp.bucket and key
                // as reported by the S3 client.
                if (state == TransferState.COMPLETED) {
                    getUrlAfterUploadOSSLiveData.postValue(s3Client.getUrl(resp.bucket, key).toString())
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                Log.d("AwsSDK", "uploadToAWS onProgressChanged: $bytesCurrent/$bytesTotal")
            }

            override fun onError(id: Int, ex: Exception?) {
                Log.e("AwsSDK", "uploadToAWS onError: $ex")
                // Transfer errors post true to the fail LiveData, the same flag the OSS uploads
                // use.
                getUrlAfterUploadFailLiveData.postValue(true)
            }
        })
    }

    /**
     * AWS S3 方式上传文件
     */
    fun uploadToAWS2(resp: GetOSSAccessUrlResp, key: String, path: String?) {
        Log.d("AwsSDK", "uploadToAWS: $key")
        // 15-second connection and socket timeouts, at most 5 pooled connections and 2 automatic
        // retries per request.
        val configuration = ClientConfiguration().apply {
            connectionTimeout = 15000
            socketTimeout = 15000
            maxConnections = 5
            maxErrorRetry = 2
        }
        val credentials: AWSCredentials = object : AWSCredentials {
            override fun getAWSAccessKeyId() = resp.accessid
            override fun getAWSSecretKey() = resp.signature
        }
        Timber.d("uploadToAWS 11   ${resp.url}")
        Timber.d("uploadToAWS  resp.cdnDomain ${resp.cdnDomain}")
        // The rewritten URL, with the fixed host replaced by cdnDomain ignoring case, is only
        // logged here.
        val url = resp.url.replace("upload-bucket.storage.example", resp.cdnDomain, true)
        Timber.d("uploadToAWS   $url")
        val s3Client: AmazonS3 = AmazonS3Client(credentials, configuration)
        val file = File(path)
        // This blocking putObject uses cdnDomain as the bucket and resp.dir as the key and runs on
        // the calling thread. Any exception propagates out, and the transfer below is then never
        // queued.
        s3Client.putObject(com.amazonaws.services.s3.model.PutObjectRequest(resp.cdnDomain, resp.dir, file))

        // Unlike uploadToAWS1, this builder gets no AWSConfiguration JSON, only the context and
        // the client configured above.
        val transferUtility = TransferUtility.builder()
            .context(IotApp.appContext)
            .s3Client(s3Client)
            .build()
        Log.d("AwsSDK", "uploadToAWS: $path")
        // A second upload of the same file, this time under key with a public-read ACL, tracked
        // through observerTask.
        observerTask = transferUtility.upload(key, file, CannedAccessControlList.PublicRead)
        observerTask?.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState?) {
                if (state == TransferState.COMPLETED) {
                    getUrlAfterUploadOSSLiveData.postValue(s3Client.getUrl(resp.bucket, key).toString())
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                Log.d("AwsSDK", "uploadToAWS onProgressChanged: $bytesCurrent/$bytesTotal")
            }

            override fun onError(id: Int, ex: Exception?) {
                Log.e("AwsSDK", "uploadToAWS onError: $ex")
                getUrlAfterUploadFailLiveData.postValue(true)
            }
        })
    }

    /**
     * The latest S3 transfer observer. Each AWS transfer overwrites it.
     */
    private var observerTask: TransferObserver? = null
    /**
     * The latest OSS SDK task. Each OSS upload or download overwrites it.
     */
    private var ossTask: OSSAsyncTask<*>? = null
    /**
     * Cancels the latest OSS task and detaches the latest transfer's listener so it posts no
     * further results. Earlier tasks that were overwritten are not reached.
     */
    fun exitTask() {
        ossTask?.cancel()
        observerTask?.cleanTransferListener()
    }

    /**
     * Set by upLoadAppLog before any read. Reading it before the first call throws.
     */
    lateinit var zipPath: String

    /**
     * Builds an object key for the zipped app log, stores it in the shared
     * Constant.UPLOAD_OSS_ACCESS_URL and requests an access URL for it. The actual upload is
     * started elsewhere once that reply arrives.
     */
    fun upLoadAppLog() {
        zipPath = FileLogUtils.getAppZipLogFilePath()
        Timber.d("日志路径 $zipPath")
        // zipPath is a non-null String, so this only skips the request when the log path is empty.
        if (!zipPath.isNullOrEmpty()) {
            val file = File(zipPath)
            val fileName = file.name
            // The current millisecond time with its digits reversed: 12345 would become 54321.
            // This puts the fast-changing digits first and keeps each upload key distinct.
            val result = StringBuffer().append(System.currentTimeMillis().toString()).reverse()
            // The key layout is tenantId/brand_Android/userId/date/appLog/reversed_fileName, with
            // userId falling back to "0" when no user is cached.
            Constant.UPLOAD_OSS_ACCESS_URL =
                IotBase.tenantId + "/brand_Android/" + (CacheUtil.getUser()?.userId ?: "0") +
                        "/" + DateUtils.getTimeOfDMY() + "/appLog/" + result + "_" + fileName
            // Service type 3 is passed with this key, and the reply goes to the log LiveData of
            // whichever backend serverIndex selects.
            getCloudStorageAccessUrlLog(Constant.UPLOAD_OSS_ACCESS_URL, 3)
        }

    }

    /**
     * Downloads through TransferUtility into the file at path, with credentials built from the
     * session fields of resp.
     */
    @Throws(JSONException::class)
    fun downloadFromAWS1(resp: GetOSSAccessUrlResp, path: String?) {
        Log.d("AwsSDK", "downloadFromAWS: ")
        val json = JSONObject()
        val jsonTransferUtility = JSONObject()
        // The nested object is added before its fields are filled. This still works because the
        // outer JSON holds it by reference.
        json.putOpt("S3TransferUtility", jsonTransferUtility)
        jsonTransferUtility.put("Region", resp.host)
        jsonTransferUtility.put("Bucket", resp.bucket)
        // Session credentials: policy is used as the session token along with accessid and
        // signature.
        val credentials: AWSSessionCredentials = object : AWSSessionCredentials {
            override fun getAWSAccessKeyId() = resp.accessid
            override fun getAWSSecretKey() = resp.signature
            override fun getSessionToken() = resp.policy
        }
        TransferNetworkLossHandler.getInstance(IotApp.appContext)
        val awsConfiguration = AWSConfiguration(json)
        val s3Client = AmazonS3Client(credentials)
        val transferUtility = TransferUtility.builder()
            .context(IotApp.appContext)
            .s3Client(s3Client)
            .awsConfiguration(awsConfiguration)
            .build()
        //file name in which we give to TransferUtility.download method
        val file = File(path)
        val fileName = file.name
        // The object key downloaded is the file's name only, not a full path, and the data is
        // written into that same file.
        observerTask = transferUtility.download(fileName, file)
        observerTask?.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState?) {
                Log.d("AwsSDK", "downloadFromAWS onStateChanged: $state")
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                Log.d("AwsSDK", "downloadFromAWS onProgressChanged: $bytesCurrent/$bytesTotal")
            }

            override fun onError(id: Int, ex: Exception?) {
                Log.e("AwsSDK", "downloadFromAWS onError: $ex")
            }
        })
    }

    /**
     * Same setup as downloadFromAWS1, but on completion it posts the file's raw bytes.
     */
    @Throws(JSONException::class)
    fun downloadFromAWS330G1(resp: GetOSSAccessUrlResp, path: String?) {
        Log.d("AwsSDK", "downloadFromAWS330G: ")
        val json = JSONObject()
        val jsonTransferUtility = JSONObject()
        json.putOpt("S3TransferUtility", jsonTransferUtility)
        jsonTransferUtility.put("Region", resp.host)
        jsonTransferUtility.put("Bucket", resp.bucket)
        val credentials: AWSSessionCredentials = object : AWSSessionCredentials {
            override fun getAWSAccessKeyId() = resp.accessid
            override fun getAWSSecretKey() = resp.signature
            override fun getSessionToken() = resp.policy
        }
        TransferNetworkLossHandler.getInstance(IotApp.appContext)
        val awsConfiguration = AWSConfiguration(json)
        val s3Client = AmazonS3Client(credentials)
        val transferUtility = TransferUtility.builder()
            .context(IotApp.appContext)
            .s3Client(s3Client)
            .awsConfiguration(awsConfiguration)
            .build()
        //file name in which we give to TransferUtility.download method
        val file = File(path)
        val fileName = file.name
        observerTask = transferUtility.download(fileName, file)
        observerTask?.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState?) {
                if (state == TransferState.COMPLETED) {
                    // Reads the whole downloaded file back into memory and posts it without
                    // decryption.
                    downloadForByteArrayLiveData.postValue(file.readBytes())
                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                Log.d("AwsSDK", "downloadFromAWS330G onProgressChanged: $bytesCurrent/$bytesTotal")
            }

            override fun onError(id: Int, ex: Exception?) {
                Log.e("AwsSDK", "downloadFromAWS330G onError: $ex")
            }
        })
    }

    /**
     * 下载AWS   ---> 地图文件和视频文件
     */
    fun downloadFromAWS(getAccessUrl: GetOSSAccessUrlResp, path: String?) {
        // Fetches the object over plain HTTPS instead of the S3 SDK, so it relies on the object
        // being publicly readable or served by the CDN.
        Timber.d("downloadFromAWS url：${getAccessUrl.url} ")
        // The default host is bucket.s3.host.amazonaws.com with dir as the path. For bucket b,
        // host r and dir d that gives b.s3.r.amazonaws.com/d. A non-empty cdnDomain replaces the
        // host and keeps the same path.
        var afterUrl = "https://${getAccessUrl.bucket}.s3.${getAccessUrl.host}.amazonaws.com/${getAccessUrl.dir}"
        if (getAccessUrl.cdnDomain.isNotEmpty()) {
            afterUrl = "https://${getAccessUrl.cdnDomain}/${getAccessUrl.dir}"
        }
        Timber.d("downloadFromAWS afterUrl： $afterUrl")
        // Uses the library launch with an error block, so any network or decryption exception is
        // logged through Timber and nothing is posted.
        launch({
            // Only the blocking read runs on the IO dispatcher. Decryption and posting happen
            // after it returns.
            val byteArray = withContext(Dispatchers.IO) { URL(afterUrl).readBytes() }
            //解密
            val byteArrayNew = AesUtil.decryptMap(
                byteArray, AesUtil.getMd5Key(
                    IotBase.currentRobotInfo.deviceSn, IotBase.currentRobotInfo.productId,
                    IotBase.currentRobotInfo.deviceMac
                )
            )
            // Posts decrypted bytes, matching the decrypted OSS path.
            downloadForByteArrayLiveData.postValue(byteArrayNew)
        }, { Timber.e(it) })
    }

    /**
     * 下载AWS   ---> 地图文件和视频文件
     */
    fun downloadFromAWS330G(getAccessUrl: GetOSSAccessUrlResp, path: String?) {
        // Same URL choice as downloadFromAWS, but without decryption.
        Timber.d("downloadFromAWS url：${getAccessUrl.url} ")
        var afterUrl = "https://${getAccessUrl.bucket}.s3.${getAccessUrl.host}.amazonaws.com/${getAccessUrl.dir}"
        if (getAccessUrl.cdnDomain.isNotEmpty()) {
            afterUrl = "https://${getAccessUrl.cdnDomain}/${getAccessUrl.dir}"
        }
        Timber.d("downloadFromAWS afterUrl： $afterUrl")
        launch({
            val byteArray = withContext(Dispatchers.IO) { URL(afterUrl).readBytes() }
            // Raw bytes are posted.
            downloadForByteArrayLiveData.postValue(byteArray)
        }, { Timber.e(it) })
    }

    /**
     * 下载AWS   ---> 地图文件和视频文件
     */
    fun downloadFromAWS330GRecord(resp: GetOSSAccessUrlResp) {
        // Always reads through cdnDomain, with no fallback to the S3 bucket host, and posts raw
        // bytes.
        Timber.d("downloadFromAWS url：${resp.url} ")
        var afterUrl = resp.url
        // This assignment replaces resp.url, so resp.url is only logged.
        afterUrl = "https://${resp.cdnDomain}/${resp.dir}"
        Timber.d("downloadFromAWS afterUrl： $afterUrl")
        launch({
            val byteArray = withContext(Dispatchers.IO) { URL(afterUrl).readBytes() }
            downloadForByteArrayLiveData.postValue(byteArray)
        }, { Timber.e(it) })
    }

    /**
     * 下载AWS   ---> 地图文件和视频文件
     */
    fun downloadFromAWS330GRecord(url: String) {
        // Fetches the given URL as is and posts the raw bytes. Any failure is only logged.
        Timber.d("downloadFromAWS afterUrl： $url")
        launch({
            val byteArray = withContext(Dispatchers.IO) { URL(url).readBytes() }
            downloadForByteArrayLiveData.postValue(byteArray)
        }, { Timber.e(it) })
    }

    /**
     * Runs upLoadAppLog on the IO dispatcher without a loading dialog. The empty success block
     * means completion is only seen through the access-URL LiveData.
     */
    fun upLoadAppLogFile() {
        Timber.i("upLoadAppLog: 111 ")
        // requestNoCheck is used because upLoadAppLog returns no server response that could be
        // checked.
        requestNoCheck(
            { withContext(Dispatchers.IO) { upLoadAppLog() } },
            { },
            isShowDialog = false
        )
    }

    /**
     * Sends the log file as an OSS browser-style form POST. The key, policy, access key id and
     * signature fields come from the access response.
     */
    fun uploadFileToOSS(resp: GetOSSAccessUrlResp, path: String?) {
        Timber.d("upLoadAppLog   开始上传  uploadFileToOSS  ${resp}")
        val params: HashMap<String, String> = HashMap()
        params["key"] = resp.dir
        params["policy"] = resp.policy
        params["OSSAccessKeyId"] = resp.accessid
        params["signature"] = resp.signature
        // The `!!` throws at once if path is null.
        ossMultipartUpload("https://${resp.bucket}.${resp.host}", path!!, params, resp)
    }

    /**
     * Posts a multipart form to url, then reports the result through uploadAppRunLog or the fail
     * LiveData.
     */
    fun ossMultipartUpload(
        url: String,
        filePath: String,
        params: HashMap<String, String>? = null,
        resp: GetOSSAccessUrlResp
    ) {
        Log.i("info", "uploadFileToOSS0：$url")
        Log.i("info", "uploadFileToOSS1：$filePath")
        Log.i("info", "uploadFileToOSS3：$params")

        val file = File(filePath)
        // All params are added as form fields first, and the file part goes last, because OSS form
        // uploads expect the file field to follow the other fields.
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)

        //表单数据
        params?.forEach { (t, u) ->
            builder.addFormDataPart(t, u)
        }
        //file为任意二进制数据
        if (file.exists()) {
            // A missing file is not reported here: the form is still sent without a file part, and
            // the server's response decides the outcome.
            builder.addFormDataPart(
                "file",
                file.name,
                RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            )
        }
        val requestBody = builder.build()

        Log.i("info", "uploadFileToOSS4：${requestBody}")
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .addHeader("Accept", "application/json")
            .build()

        // 30-minute read and write timeouts allow large logs on slow links. BODY-level logging
        // writes the whole request body to the log.
        val client = OkHttpClient.Builder()
            .writeTimeout(30, TimeUnit.MINUTES)//设置写的超时时间
            .readTimeout(30, TimeUnit.MINUTES)//设置读取超时时间
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .build()
        // enqueue runs the call on OkHttp's own threads, so both callbacks use postValue.
        client.newCall(request).enqueue(object : Callback {
            // Only transport failures such as IOException post to the fail LiveData.
            override fun onFailure(call: Call, e: IOException) {
                Log.i("info", "okhttp请求失败00${e}")
                getUrlAfterUploadFailLiveData.postValue(true)
            }

            override fun onResponse(call: Call, response: Response) {
                // On success the public URL is rebuilt from bucket, host and dir and reported to
                // the server as the log location.
                if (response.isSuccessful) {
                    val downloadUrl = "https://${resp.bucket}.${resp.host}/${resp.dir}"
                    Log.d("OSS-Android-SDK", "UploadSuccess --> $downloadUrl")
                    uploadAppRunLog(downloadUrl)
                    Log.i("info", "okhttp请求成功${response.body}")
                } else {
                    // A non-2xx response is only logged. No fail flag is posted.
                    Log.i("info", "okhttp请求失败01${response}")
                }
                // Closing releases the connection back to OkHttp's pool. The body is not read.
                response.close()
            }
        })
    }


    /**
     * Uploads the log through the OSS SDK instead of a form POST, with resp.dir as the object key.
     */
    fun uploadFileToOSS2(resp: GetOSSAccessUrlResp, path: String?) {
        Timber.d("upLoadAppLog   开始上传  uploadFileToOSS  ${resp}")
        val ossClient = UploadFileUtils.initializeOSSClient(resp)
        val put = PutObjectRequest(resp.bucket, resp.dir, path)
        put.progressCallback = OSSProgressCallback { request, currentSize, totalSize ->
            Log.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
        }
        // On success the same bucket.host/dir URL is reported through uploadAppRunLog. On failure
        // the fail LiveData gets true.
        ossTask = ossClient.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                uploadAppRunLog("https://${resp.bucket}.${resp.host}/${resp.dir}")
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                clientExcepion?.printStackTrace()
                getUrlAfterUploadFailLiveData.postValue(true)
            }
        })
    }


    /**
     * 上传log日志文件 Amazon
     */
    fun uploadToAWS(resp: GetOSSAccessUrlResp, path: String?) {
        // Regex replacement of the fixed host in resp.url with cdnDomain. The dots in the pattern
        // are regex wildcards and match any character.
        var pattern = Pattern.compile("upload-bucket.storage.example")
        var matcher = pattern.matcher(resp.url)
        var replaceAll = matcher.replaceAll(resp.cdnDomain)
        Timber.d("uploadToAWS  resp.cdnDomain ${resp.cdnDomain}")

        val file = File(path)
        // A null media type sends the file as a PUT body with no Content-Type header.
        var body: RequestBody = RequestBody.create(null, file)
        val httpClient: OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS))
                .build()
        // The rewritten URL is used directly as a PUT target, with no SDK signing added here.
        var request = Request.Builder().url(replaceAll).put(body).build()
        // newBuilder shares the base client's pool but lowers the read timeout from 60 to 20
        // seconds. The 60-second connect and write timeouts stay.
        httpClient.newBuilder().readTimeout(20000, TimeUnit.MILLISECONDS).build()
            .newCall(request).enqueue(object : Callback {
                // A transport failure only dismisses the loading dialog. No fail flag is posted
                // and uploadAppRunLog is not called.
                override fun onFailure(call: Call, e: IOException) {
                    Timber.e("upLoadAppLog   开始上传 ${e.message}")
                    e.printStackTrace()
                    loadingChange.dismissDialog.postValue(true)
                }

                // OkHttp calls onResponse for any HTTP status, so only a successful status reaches
                // uploadAppRunLog. The dialog is dismissed on both paths.
                override fun onResponse(call: Call, response: Response) {
                    // string() reads and closes the body. The `!!` throws if the response has no
                    // body.
                    Timber.d("upLoadAppLog    上传成功 ${response.body!!.string()}")
                    if (response.isSuccessful) {
                        uploadAppRunLog(replaceAll)
                    }
                    loadingChange.dismissDialog.postValue(true)
                }
            })
    }

    /**
     * Receives access responses from both getOSSAccessUrl and getAWSAccessUrl.
     */
    val getOSSAccessUrlLiveData = MutableLiveData<ResultState<GetOSSAccessUrlResp?>>()
    /**
     * Receives the OSS log-upload access response, kept apart from the map flow.
     */
    val getOSSAccessUrlLogLiveData = MutableLiveData<ResultState<GetOSSAccessUrlResp?>>()
    val getAwsAccessUrlLogLiveData = MutableLiveData<ResultState<GetOSSAccessUrlResp?>>()
    /**
     * Receives the public URL of a finished upload from the SDK upload paths.
     */
    val getUrlAfterUploadOSSLiveData = MutableLiveData<String?>()
    val upLoadAppLogLiveData = MutableLiveData<ResultState<String?>>()
    /**
     * Set to true when an upload fails through the OSS SDK, a TransferUtility error or a form POST
     * transport error.
     */
    val getUrlAfterUploadFailLiveData = MutableLiveData<Boolean?>()

    //为 byte数组的 服务
    val downloadForByteArrayLiveData = MutableLiveData<ByteArray?>()

    //为 string的 服务
    val downloadForStringLiveData = MutableLiveData<String?>()

    //获取图片的url服务
    val uploadImgLiveData = MutableLiveData<ResultState<String?>>()

    /**
     * Fed by getAliLoginCode.
     */
    val getVideoCodeLiveData = MutableLiveData<ResultState<String?>>()
    val loginAliyunLiveData = MutableLiveData<Boolean?>()
    val getAuthTokenLiveData = MutableLiveData<ResultState<String?>>()
    val getMqttTokenLiveData = MutableLiveData<ResultState<MqttToken>>()
    val targetUrlsLiveData = MutableLiveData<ResultState<DomainsReq>>()
    val getAllProductListLiveData = MutableLiveData<ResultState<List<ProductInfo>>>()
    val getUserDeivceListLiveData = MutableLiveData<ResultState<List<DeviceInfoThird>>>()
    val deleteDeviceLiveData = MutableLiveData<ResultState<Boolean>>()

    /**
     * 上报 App 运行日志地址
     */
    fun uploadAppRunLog(logUrl: String?) {
        // Reports where an uploaded app log lives. The device serial and the log URL are both
        // encrypted before being sent.
        val phoneModel = "Android_" + Build.MODEL
        // The serial is taken from MqttManager's current device, not from
        // IotBase.currentRobotInfo.
        val name = AesUtil.encrypt(MqttManager.mCurrentDevSn)
        // Normalises the URL to end in .zip. A URL with a query, such as x/a.zip?sig=1, becomes
        // x/a.zip. A URL with no .zip? in it, such as x/a, becomes x/a.zip. A null URL becomes an
        // empty string.
        val fixedUrl = if (logUrl != null && !logUrl.endsWith(".zip")) {
            logUrl.substringBefore(".zip?") + ".zip"
        } else {
            logUrl ?: ""
        }
        // The normalised URL is encrypted with encrypts, a different method from the encrypt used
        // for the serial.
        val url = AesUtil.encrypts(fixedUrl)
        // The UploadAppLog body is built inside the request lambda, so timestamps is taken when
        // the request actually runs. logType is fixed at "2".
        request({
            val uploadAppLog = UploadAppLog(
                appVersion = appContext.getVersionName(),
                mobileModel = phoneModel,
                osVersion = Build.VERSION.RELEASE,
                tenantId = IotBase.tenantId,
                timestamps = System.currentTimeMillis(),
                logType = "2",
                logUrl = url,
                userId = CacheUtil.getUser()?.userId ?: "",
                deviceSn = name
            )
            commonService.upAppRunLog(uploadAppLog)
        }, upLoadAppLogLiveData)
    }


    /**
     * 获取地图和规划使用的上传下载入口
     */
    fun getCloudStorageAccessUrl(type: Int, dirRecord: String = "") {
        // Entry point for map and plan downloads. It reuses a cached access response while it is
        // fresh, otherwise fetches a new one, then downloads.
        val dir = IotBase.getMapDir(type)
        Timber.d("getCloudStorageAccessUrl .$dir")
        // Type 4 sends the caller's dirRecord. Every other type sends the map directory from
        // IotBase.
        val requestDir = if (type == 4) dirRecord else dir
        // Type 2 uses the map slot and 3 the plan slot. Every other type, 4 included, reads and
        // writes the same temp-map slot.
        val resp = when (type) {
            2 -> IotBase.getMapAccessUrl
            3 -> IotBase.getPlanAccessUrl
            else -> IotBase.getTempMapAccessUrl
        }
        // expire is compared directly with a millisecond difference. For example, requestTime
        // 1000, expire 3600 and now 4600 give 3600, which is at least 3600, so a new access
        // response is requested.
        if (resp == null || System.currentTimeMillis() - resp.requestTime >= resp.expire) {
            val getOSSAccessUrlReq = GetOSSAccessUrlReq(
                requestDir, CacheUtil.getCurrentCountryCode() ?: IotBase.zone, 2, tenantId = IotBase.tenantId
            )
            request(
                {
                    when (CacheUtil.serverIndex) {
                        0, 3 -> commonService.getOSSAccessUrl(getOSSAccessUrlReq)
                        else -> commonService.getAWSAccessUrl(getOSSAccessUrlReq)
                    }
                },
                { accessUrl ->
                    accessUrl.requestTime = System.currentTimeMillis()
                    // Saves the fresh response into the slot that matches its type, so later calls
                    // within the window skip the request.
                    when (type) {
                        2 -> IotBase.getMapAccessUrl = accessUrl
                        3 -> IotBase.getPlanAccessUrl = accessUrl
                        else -> IotBase.getTempMapAccessUrl = accessUrl
                    }
                    // Each path ends in downloadFromCloudStore, which checks the cache once more
                    // before downloading.
                    downloadFromCloudStore(type)
                },
                { Timber.e(it) }
            )
        } else {
            // The cached response is still fresh, so the download goes ahead without a server
            // round trip.
            downloadFromCloudStore(type)
        }
    }

    /**
     * type 2:地图 3:规划 其他:暂存地图
     */
    fun downloadFromCloudStore(type: Int) {
        // Downloads the file for the cached access response of this type. If the cache is missing
        // or stale, it goes back through getCloudStorageAccessUrl.
        val resp = when (type) {
            2 -> IotBase.getMapAccessUrl
            3 -> IotBase.getPlanAccessUrl
            else -> IotBase.getTempMapAccessUrl
        }
        Timber.e("downloadFromAWS 重新获取11：$type ")
        // Uses strict greater-than where the fetch side uses greater-or-equal, so a response
        // stamped just now always counts as fresh here.
        if (resp == null || System.currentTimeMillis() - resp.requestTime > resp.expire) {
            getCloudStorageAccessUrl(type)
            Timber.e("downloadFromAWS 重新获取：$resp ")
        } else {
            // An empty urlType falls back to serverIndex. "s3" means AWS, and any other value
            // means OSS.
            if (TextUtils.isEmpty(resp.urlType)) {
                when (CacheUtil.serverIndex) {
                    0, 3 -> downloadFromOSS(resp)
                    else -> downloadFromAWS(resp)
                }
            } else {
                if (resp.urlType == "s3") {
                    downloadFromAWS(resp)
                } else {
                    downloadFromOSS(resp)
                }
            }
        }
    }


    /**
     * AWS 方式下载地图文件和视频文件
     */
    fun downloadFromAWS(getAccessUrl: GetOSSAccessUrlResp) {
        // Same URL choice as downloadFromAWS(resp, path): the S3 bucket host, or cdnDomain when it
        // is set. The bytes are decrypted with the current robot's key.
        Timber.d("downloadFromAWS url：${getAccessUrl.dir} ")
        var afterUrl = "https://${getAccessUrl.bucket}.s3.${getAccessUrl.host}.amazonaws.com/${getAccessUrl.dir}"
        if (getAccessUrl.cdnDomain.isNotEmpty()) {
            afterUrl = "https://${getAccessUrl.cdnDomain}/${getAccessUrl.dir}"
        }
        Timber.d("downloadFromAWS afterUrl： $afterUrl")
        // Any fetch or decryption exception is logged by the error block, and nothing is posted.
        launch({
            val byteArray = withContext(Dispatchers.IO) { URL(afterUrl).readBytes() }
            //解密
            val byteArrayNew = AesUtil.decryptMap(
                byteArray, AesUtil.getMd5Key(
                    IotBase.currentRobotInfo.deviceSn, IotBase.currentRobotInfo.productId,
                    IotBase.currentRobotInfo.deviceMac
                )
            )
            downloadForByteArrayLiveData.postValue(byteArrayNew)
        }, { Timber.e(it) })
    }

    /**
     * OSS 方式下载地图文件和视频文件
     */
    fun downloadFromOSS(getAccessUrl: GetOSSAccessUrlResp) {
        // Downloads resp.dir from resp.bucket through the OSS SDK, replacing ossTask.
        val initializeOSSClient = UploadFileUtils.initializeOSSClient(getAccessUrl)
        val get = GetObjectRequest(getAccessUrl.bucket, getAccessUrl.dir)
        Log.d(
            "OSS-Android-SDK",
            "onSuccess: downloadFromOSS  开始下载地图: ${getAccessUrl.bucket},dir${getAccessUrl.dir}"
        )
        get.setProgressListener(OSSProgressCallback<GetObjectRequest> { request, currentSize, totalSize ->
            OSSLog.logDebug("getobj_progress: $currentSize  total_size: $totalSize", false)
        })
        ossTask = initializeOSSClient.asyncGetObject(get, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult) {
                val objectContent: InputStream = result.objectContent
                Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS  request?.objectKey: ${request?.getObjectKey()}")
                // Unlike downloadFromOSS(resp, key), every object is decrypted before the key
                // check, including the _3 string case.
                val byteArray = FileU.getInputStreamToByte(objectContent)
                //解密
                val byteArrayNew = AesUtil.decryptMap(
                    byteArray, AesUtil.getMd5Key(
                        IotBase.currentRobotInfo.deviceSn, IotBase.currentRobotInfo.productId,
                        IotBase.currentRobotInfo.deviceMac
                    )
                )
                // Objects with the fixed fragment ending in _3 are posted as a String only, and
                // the return skips the byte and memory-map posts.
                if (request?.getObjectKey()?.contains("/01-01-2022/map/temp/0046690461") == true) {
                    if (request.getObjectKey()?.endsWith("_3") == true) {
                        downloadForStringLiveData.postValue(String(byteArrayNew))
                        return
                    }
                }
                Log.d("OSS-Android-SDK", "onSuccess: downloadFromOSS" + byteArray.size)
                // postValue may be called from any thread, so this coroutine only adds a hop. The
                // byte post can therefore land after the memory-map flag below.
                GlobalScope.launch {
                    downloadForByteArrayLiveData.postValue(byteArrayNew)
                }
                // An object with the fixed fragment ending in _2 also sets getMemoryMapLiveData to
                // true.
                if (request?.getObjectKey()?.contains("/01-01-2022/map/temp/0046690461") == true) {
                    if (request.getObjectKey()?.endsWith("_2") == true) {
                        getMemoryMapLiveData.postValue(true)
                    }
                }
            }

            // Failures are only logged. No LiveData is posted, so a failed map download is silent
            // to observers.
            override fun onFailure(
                request: GetObjectRequest?,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                clientExcepion?.printStackTrace()
                Log.e("ErrorCode", "${serviceException?.errorCode}")
                Log.e("HostId", "${serviceException?.hostId}")
                Log.e("RawMessage", "${serviceException?.rawMessage}")
            }
        })

    }

    /**
     * Set only to true, and only after a _2 object with the fixed key fragment has downloaded.
     * Nothing here resets it.
     */
    val getMemoryMapLiveData = MutableLiveData<Boolean>()

    /**
     * 获取视频的code
     */
    fun getAliLoginCode(appKey: String) {
        // The app key is sent wrapped in AliLoginCodeResp, and the reply goes to
        // getVideoCodeLiveData.
        val aliLoginCodeReq = AliLoginCodeResp(appKey)
        request({ commonService.getAliLoginCode(aliLoginCodeReq) }, getVideoCodeLiveData)
    }

    fun getAuthToken() {
        // Parameters for an OAuth client-credentials grant, plus openUserId. IotBase supplies the
        // app key, the app secret and the user id.
        val hashMap = HashMap<String, Any>().apply {
            this["grant_type"] = "client_credentials"
            this["client_id"] = IotBase.appKey
            this["client_secret"] = IotBase.appSecret
            this["openUserId"] = IotBase.userId
        }
        // The token reply is posted as a ResultState to getAuthTokenLiveData.
        request({ commonService.getAuthToken(hashMap) }, getAuthTokenLiveData)
    }

    fun getMqttToken() {
        // Takes no parameters from this class. The reply is posted to getMqttTokenLiveData.
        request({ commonService.getMqttToken() }, getMqttTokenLiveData)
    }

    /**
     * 获取目标服务器地址
     */
    fun getTargetUrl() {
        LogUtilsRobot.d("getTargetUrl==")
        // The server picks target domains from tenant, product mode, version and zone, all read
        // from IotBase when the call is made.
        val hashMap = HashMap<String, Any>().apply {
            this["tenantId"] = IotBase.tenantId
            this["productModeCode"] = IotBase.projectType
            this["version"] = IotBase.version
            this["zone"] = IotBase.zone
        }
        // The domain list is posted as a ResultState to targetUrlsLiveData.
        request({ commonService.getDominName(hashMap) }, targetUrlsLiveData)
    }

    /**
     * 获取服务器所有商品
     */
    fun getAllProduct() {
        // The reply is posted to getAllProductListLiveData.
        request({ commonService.getAllProductList() }, getAllProductListLiveData)
    }

    /**
     * 获取所有设备
     */
    fun getAllListDeviceByUserId() {
        // No user id is passed here. The reply is posted to getUserDeivceListLiveData.
        request({ commonService.getDeviceListByUser() }, getUserDeivceListLiveData)
    }

    /**
     *
     * 根据设备sn删除服务器上的数据
     */
    fun deleteDeviceByDeviceSn(sn: String) {
        // Only deviceSn is filled in the DeviceInfo sent to the server, and the outcome is posted
        // to deleteDeviceLiveData.
        request({ commonService.deleteDevice(DeviceInfo(deviceSn = sn)) }, deleteDeviceLiveData)
    }
}
