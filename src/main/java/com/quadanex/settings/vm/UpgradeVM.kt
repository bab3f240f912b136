/*
 * Handles firmware upgrades and device settings by publishing JSON MqttDevReq messages to device
 * topics over MQTT and by calling the HTTP API for OTA and product data. Each MQTT request stores
 * its Job in a field, and onTransmitMessage matches the reply topic to that field, cancels the Job
 * and dismisses the loading dialog. Some replies start the next request: a successful property set
 * triggers getProperty, and the OTA set reply triggers getDevOtaProgress. The two polling loops
 * share one Job field and one counter, so starting either loop stops the other. HTTP results go to
 * the two LiveData fields.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.DevUploadProperties330
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser
import com.quadanex.common.utils.LogUtilsRobot
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.requestMqttPublishLoop
import me.hgj.jetpackmvvm.state.ResultState
import timber.log.Timber

class UpgradeVM: BaseViewModel(){

    /**
     * The API proxy is fetched once from the shared HttpClient and reused by both HTTP calls.
     */
    private val apiService: CommonApiService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)

    /**
     * Filled by the request helper with ResultState values rather than set directly in this class.
     */
    val otaFirmwareInfoLiveData = MutableLiveData<ResultState<FirmwareOtaInfo>>()

    val getProductInfoLiveData = MutableLiveData<ResultState<ProductInfo>>()

    /**
     * Each Job field is paired with one reply-topic branch in onTransmitMessage, which cancels it
     * and clears it to null.
     */
    private var getDevPropertyJob: Job? = null
    private var setDevPropertyJob: Job? = null
    private var notifyDevOtaJob: Job? = null

    private var devOtaProgressJob: Job? = null
    /**
     * Holds the msgId of the last setAutoUpgrade request, so that only the reply to that request
     * posts set-success.
     */
    private var mTaskMsgId = ""

    /**
     * 轮询(获取机器信息)
     */
    private var getPropertyMqttJob: Job? = null
    /**
     * Shared by both polling loops and never reset when a reply arrives; starting either loop
     * resets it to 0.
     */
    var getPropertyCount = 0

    /**
     * Sends the nested payload privacy -> auto_upgrade = auto with method prop.set.
     */
    fun setAutoUpgrade(auto: Int) {
        val data = hashMapOf<String, Any>()
        data["auto_upgrade"] = auto
        val para = hashMapOf<String, Any>()
        para["privacy"] = data
        val mqttDevReq = MqttDevReq(method = "prop.set", para = para)
        val setProPJsonStr = Gson().toJson(mqttDevReq)

        // Because of the !! inside the publish block, a null topic fails when the block runs, not
        // here.
        val setProPTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        // Saved before publishing so that the reply can be matched in onTransmitMessage.
        mTaskMsgId =  mqttDevReq.msgId
        LogUtilsRobot.d("setAutoUpgrade_Topic= $setProPTopic，msg=$setProPJsonStr")
        setDevPropertyJob = requestMqttPublish(
            { MqttManager.publish(setProPTopic!!, setProPJsonStr) },
            netWorkExceptionBlock = {
                getNetWorkExceptionLiveData().postValue(true)
            },
            isSetSuccess = true)
    }

    /**
     * Asks for the property list built from DevUploadProperties; unlike the set calls, it passes
     * no network-exception block.
     */
    fun getProperty() {
        val proPTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        //构造消息
        val para = hashMapOf<String, Any>()
        para["property"] = MqttDataUtils.getDevUploadProPList(DevUploadProperties())

        val mqttDevReq = MqttDevReq(method = "prop.get", para = para)
        val reportJsonStr = Gson().toJson(mqttDevReq)
        Timber.d("getProP_Topic= $proPTopic，msg=$reportJsonStr")
        getDevPropertyJob = requestMqttPublish(
            { MqttManager.publish(proPTopic!!, reportJsonStr) },
            isSetSuccess = false)
    }

    /**
     * 机器状态获取
     */
    fun loopGetProperty() {
            getPropertyMqttJob?.cancel()
            getPropertyMqttJob = null
            getPropertyCount = 0
            // Each iteration builds a fresh prop.get message and topic instead of reusing one
            // captured string.
            getPropertyMqttJob = requestMqttPublishLoop({
                //重新给topic  和msg赋值
                //构造消息
                val para = hashMapOf<String, Any>()
                para["property"] = MqttDataUtils.getDevUploadProPList(DevUploadProperties())
                val willPropertyTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
                val willMqttDevReq = MqttDevReq(method = "prop.get", para = para)
                val jsonStr = Gson().toJson(willMqttDevReq)
                MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 获取属性$getPropertyCount")
                MqttManager.publish(willPropertyTopic!!, jsonStr)
                // Trace: the count starts at 0, and publishes happen at counts 0 through 80. At 80
                // the loop cancels and posts a network exception, then the following increment
                // leaves the count at 1, not 0.
                if (getPropertyCount >= 80) {
                    getPropertyCount = 0
                    getPropertyMqttJob?.cancel();
                    getPropertyMqttJob = null
                    getNetWorkExceptionLiveData().postValue(true)
                }
                getPropertyCount++
            }, 1000, 6000)
    }

    /**
     * 通知设备ota
     */
    fun notifyDevOTA(mFirmwareOtaInfo: FirmwareOtaInfo) {
        // The device answers on the matching upgrade/set_reply topic, which onTransmitMessage
        // handles.
        val notifyDevOtaTopic = MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/set")

        //构造消息
        val para = hashMapOf<String, Any>()
        // Null fields become empty strings and versionCode is sent as a string. feature and
        // silence become booleans that are true only for 1, so null or 2 gives false.
        para["productModelCode"] = mFirmwareOtaInfo.productModelCode ?: ""
        para["packageSize"] = mFirmwareOtaInfo.packageSize ?: ""
        para["packageType"] = mFirmwareOtaInfo.packageType ?: ""
        para["versionName"] = mFirmwareOtaInfo.versionName ?: ""
        para["versionCode"] = (mFirmwareOtaInfo.versionCode ?: 0).toString()
        para["packageUrl"] = mFirmwareOtaInfo.packageUrl ?: ""
        para["md5"] = mFirmwareOtaInfo.md5 ?: ""
        para["signed"] = (mFirmwareOtaInfo.feature ?: 0) == 1
        para["silence"] = (mFirmwareOtaInfo.silence ?: 0) == 1

        val mqttDevReq = MqttDevReq(method = "ota.upgrade.set", para = para)
        val setProPJsonStr = Gson().toJson(mqttDevReq)
        LogUtilsRobot.d("notifyDevOTA_Topic= $notifyDevOtaTopic，msg=$setProPJsonStr")

        // Cancels any pending notify request first, so at most one notify Job is tracked.
        exitMqttJob(notifyDevOtaJob)
        notifyDevOtaJob = requestMqttPublish(
            { MqttManager.publish(notifyDevOtaTopic!!, setProPJsonStr) },
                netWorkExceptionBlock = {
                    getNetWorkExceptionLiveData().postValue(true)
                },
            isSetSuccess = true)
    }

    /**
     * 查询设备固件ota升级进度
     */
    fun getDevOtaProgress() {
        // The reply comes on upgrade/get_reply; the request carries an empty para map.
        val proPTopic = MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/get")
        //构造消息
        val para = hashMapOf<String, Any>()
        val mqttDevReq = MqttDevReq(method = "ota.progress.get", para = para)
        val reportJsonStr = Gson().toJson(mqttDevReq)
        LogUtilsRobot.d("getDevOtaProgress_Topic= $proPTopic，msg=$reportJsonStr")
        exitMqttJob(devOtaProgressJob)
        devOtaProgressJob = requestMqttPublish(
            { MqttManager.publish(proPTopic!!, reportJsonStr) },
            { },
            isSetSuccess = false)
    }

    /**
     * 获取设备的最新固件ota信息
     */
    fun getFirmwareOtaInfo(firmwareOtaResp: FirmwareOtaReq) {
        // The outcome is posted to otaFirmwareInfoLiveData, not returned.
        request({ apiService.getFirmwareOtaInfo(firmwareOtaResp) }, otaFirmwareInfoLiveData, true)
    }

    /**
     * 获取产品信息
     */
    fun getProductInfo(productIds: String) {
        // The outcome is posted to getProductInfoLiveData.
        request({ apiService.getProductInfo(productIds) }, getProductInfoLiveData, true)
    }

    /**
     * 轮询(获取机器信息)标准版
     */
    fun loopGetProperty330() {
        // Uses the same Job field and counter as loopGetProperty, so calling this stops that loop;
        // the property list comes from DevUploadProperties330 and the timing arguments differ.
        getPropertyMqttJob?.cancel()
        getPropertyMqttJob = null
        getPropertyCount = 0
        getPropertyMqttJob = requestMqttPublishLoop({
            //重新给topic  和msg赋值
            //构造消息
            val para = hashMapOf<String, Any>()
            para["property"] = MqttDataUtils.getDevUploadProPList(DevUploadProperties330())
            val willPropertyTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
            val willMqttDevReq = MqttDevReq(method = "prop.get", para = para)
            val jsonStr = Gson().toJson(willMqttDevReq)
            MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 获取属性$getPropertyCount")
            MqttManager.publish(willPropertyTopic!!, jsonStr)
            if (getPropertyCount >= 80) {
                getPropertyCount = 0
                getPropertyMqttJob?.cancel()
                getPropertyMqttJob = null
                getNetWorkExceptionLiveData().postValue(true)
            }
            getPropertyCount++
        }, 100, 3000)
    }

    /**
     * Only cancels the Job; callers overwrite the field with the new Job right after.
     */
    private fun exitMqttJob(job: Job?) {
        job?.cancel()
    }

    /**
     * msg is cast to MqttResp without a check, so any other type throws here. A reply with a null
     * topic is ignored.
     */
    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        val mqttResp = msg as MqttResp
        val respTopic: String = mqttResp.topic ?: return
        when (respTopic) {
            // If getInstance returns null, the branch value is null and never equals the non-null
            // respTopic.
            MqttTopicUtil.getInstance()?.getDevPropertyReplyTopic() -> {
                //获取属性
                if (mqttResp.code == 0) {
                    // apply runs only while a request is pending, so a duplicate reply after the
                    // Job is cleared does nothing.
                    getDevPropertyJob?.apply {
                        this.cancel()
                        getDevPropertyJob = null
                        getLoadingChange().dismissDialog.postValue(true)
                    }
                }
            }
            MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic() -> {
                //设置属性
                if(mqttResp.code == 0){
                    setDevPropertyJob?.apply {
                        this.cancel()
                        setDevPropertyJob = null
                        getLoadingChange().dismissDialog.postValue(true)
                        // Set-success is posted only when the reply's msgId equals the one saved
                        // by setAutoUpgrade.
                        if(mTaskMsgId == mqttResp.msgId) {
                            getSetSuccessLiveData().postValue(true)
                        }
                        // Re-reads the device properties after a successful set.
                        getProperty()
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/get_reply") -> {
                //查询设备固件ota升级进度
                if (mqttResp.code == 0) {
                    devOtaProgressJob?.apply {
                        this.cancel()
                        devOtaProgressJob = null
                        getLoadingChange().dismissDialog.postValue(true)
                    }
                }
            }
            // Unlike the other branches, this one does not check code, so any reply on this topic
            // moves on to the progress query.
            MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/set_reply") -> {
                //通知设备ota
                LogUtilsRobot.d("升级指令发送成功")
                notifyDevOtaJob?.apply {
                    this.cancel()
                    notifyDevOtaJob = null
                    // Chains the OTA flow: once the upgrade command is acknowledged, a progress
                    // query is sent.
                    getDevOtaProgress()
                }
            }
        }
    }

}
