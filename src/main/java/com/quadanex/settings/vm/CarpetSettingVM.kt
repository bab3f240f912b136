/*
 * Sends carpet settings to the device over MQTT and re-reads its properties once a set is
 * acknowledged. Each setter puts one key under a privacy map in a prop.set request, cancels any
 * pending set job, and publishes with a loading dialog, reporting publish failures through
 * netWorkExceptionLiveData. Replies arrive in onTransmitMessage. A successful get reply cancels
 * the get job and dismisses the dialog. A successful set reply does the same for the set job and
 * then calls getProperty to refresh. A non-null job field therefore marks a request that is still
 * waiting for its reply.
 */
package com.quadanex.settings.vm

import com.google.gson.Gson
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestMqttPublish

import timber.log.Timber

class CarpetSettingVM : BaseViewModel() {
    /**
     * Shared by all three setters, so a new setting cancels a set that has not yet been confirmed.
     */
    private var setDevPropertyJob: Job? = null

    var getDevPropertyJob: Job? = null

    fun setCarpetTurbo(value: Int) {
        val setDevPropertyTopic = MqttTopicUtil.instance?.setDevPropertyTopic()
        val data: MutableMap<String, Any> = HashMap()
        val deviceFn: MutableMap<String, Any> = HashMap()
        // The value sits one level down, under the privacy key of the params map.
        deviceFn["carpet_turbo"] = value
        data["privacy"] = deviceFn
        val msg = MqttDevReq(method = "prop.set", params = data)
        val setDevPropertyMsg = Gson().toJson(msg)
        exitMqttJob(setDevPropertyJob)
        setDevPropertyJob = requestMqttPublish({
            // The topic is force-unwrapped, so a null MqttTopicUtil instance throws inside the
            // publish block.
            MqttManager.publish(setDevPropertyTopic!!, setDevPropertyMsg)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    fun setCarpetAvoid(value: Int) {
        val setDevPropertyTopic = MqttTopicUtil.instance?.setDevPropertyTopic()
        val data: MutableMap<String, Any> = HashMap()
        val deviceFn: MutableMap<String, Any> = HashMap()
        deviceFn["carpet_avoid"] = value
        data["privacy"] = deviceFn
        val msg = MqttDevReq(method = "prop.set", params = data)
        val setDevPropertyMsg = Gson().toJson(msg)
        exitMqttJob(setDevPropertyJob)
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(setDevPropertyTopic!!, setDevPropertyMsg)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    fun setCarpetShow(value: Int) {
        val setDevPropertyTopic = MqttTopicUtil.instance?.setDevPropertyTopic()
        val data = HashMap<String, Any>()
        val deviceFn = HashMap<String, Any>()
        deviceFn["carpet_show"] = value
        data["privacy"] = deviceFn
        val msg = MqttDevReq(method = "prop.set", params = data)
        val setDevPropertyMsg = Gson().toJson(msg)
        exitMqttJob(setDevPropertyJob)
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(setDevPropertyTopic!!, setDevPropertyMsg)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    fun getProperty() {
        val devPropertyTopic = MqttTopicUtil.instance?.getDevPropertyTopic()
        // The requested property names come from a default DevUploadProperties via MqttDataUtils.
        val getPropertyLst = MqttDataUtils.getDevUploadProPList(DevUploadProperties())
        val getProperty: MutableMap<String, Any> = HashMap()
        getProperty["property"] = getPropertyLst
        val getPropertyMsg = Gson().toJson(MqttDevReq(method = "prop.get", params = getProperty))
        Timber.d("getProP_Topic= $devPropertyTopic，msg=$getPropertyMsg")
        // No error callback is passed, so failures of this publish do not reach
        // netWorkExceptionLiveData.
        getDevPropertyJob = requestMqttPublish({
            MqttManager.publish(devPropertyTopic!!, getPropertyMsg)
        }, isShowDialog = false)
    }

    private fun exitMqttJob(job: Job?){
        job?.cancel()
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // A message that is not an MqttResp throws ClassCastException here.
        msg as MqttResp
        val topic = msg.topic
        if (topic == MqttTopicUtil.instance?.getDevPropertyReplyTopic()) {
            if (msg.code == 0) {
                if (getDevPropertyJob != null) {
                    getDevPropertyJob?.cancel()
                    getDevPropertyJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else if (topic == MqttTopicUtil.instance?.setDevPropertyReplyTopic()) {
            if (msg.code == 0) {
                // The null check makes a repeated reply, arriving after the job was cleared,
                // dismiss nothing and trigger no second refresh.
                if (setDevPropertyJob != null) {
                    setDevPropertyJob?.cancel()
                    setDevPropertyJob = null
                    loadingChange.dismissDialog.postValue(true)
                    // This refresh is published without a dialog, and its own reply is handled by
                    // the get branch above.
                    getProperty()
                }
            }
        }
    }

}
