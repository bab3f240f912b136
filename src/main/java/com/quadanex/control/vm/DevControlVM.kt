/*
 * Sends device commands over MQTT and ends the loading state when the device replies. Each request
 * method serialises an MqttDevReq with Gson, cancels any job still held in mqttJob, and then
 * starts a new publish through requestMqttPublish with a loading dialog shown. onTransmitMessage
 * handles incoming messages. On a reply topic it dismisses the dialog and cancels the job, so at
 * most one request job is tracked at a time.
 */
package com.quadanex.control.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtilsRobot

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.state.ResultState

class DevControlVM : BaseViewModel() {
    private var cleanTopic: String? = null
    /**
     * The one outstanding publish job. Each request cancels it before storing its own, and a
     * matching reply cancels it as well.
     */
    private var mqttJob: Job? = null

    val shareDevToOtherLiveData = MutableLiveData<ResultState<Any>>()


    /**
     * Invokes the device service for [cleanType] and publishes it over MQTT.
     */
    fun deviceClean(cleanType: String) {
        cleanTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic(cleanType)
        val pMap = HashMap<String, Any>()
        pMap["property"] = MqttDataUtils.getDevUploadProPList(
            DevUploadProperties()
        )
        // For cleanType "start" the method becomes "service.start". The property field carries the
        // list built from a default DevUploadProperties.
        val msg = Gson().toJson(
            MqttDevReq(
                method = "service.$cleanType",
                property = pMap
            )
        )
        LogUtilsRobot.d("startClean_Topic= $cleanTopic，msg=$msg")

        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(cleanTopic!!, msg)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }


    fun setWind(windLevel: Int) {
        val setDevicePropertyTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val msg = Gson().toJson(
            MqttDevReq(
                method = "prop.set",
                property = DevProperties(fan_setting = windLevel)
            )
        )

        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(setDevicePropertyTopic!!, msg)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }


    /**
     * heardMap is sent unchanged as the property field. No failure callback is passed here, so a
     * failed get does not post to netWorkExceptionLiveData.
     */
    fun getProP(heardMap: HashMap<String, Any>) {
        val topic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val msg = Gson().toJson(
            MqttDevReq(
                method = "prop.get",
                property = heardMap
            )
        )
        LogUtilsRobot.d("getProP_Topic= $topic，msg=$msg")
        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(topic!!, msg)
        }, isShowDialog = true)
    }


    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // Every message that reaches here must be an MqttResp, or the cast throws.
        val mqttRes = msg as MqttResp
        mqttRes.topic?.split("/")

        // Matching is by substring, so any topic that contains one of these reply paths ends the
        // wait for the current request.
        if (mqttRes.topic?.contains("thing/service_invoke_reply") == true
            || mqttRes.topic?.contains("property/set_reply") == true
            || mqttRes.topic?.contains("service/property/get_reply") == true
        ) {
            loadingChange.dismissDialog.postValue(true)
            exitMqttJob()
        }
    }


    private fun exitMqttJob() {
        mqttJob?.cancel()
        mqttJob = null
    }
}
