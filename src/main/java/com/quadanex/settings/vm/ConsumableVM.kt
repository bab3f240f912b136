/*
 * Resets consumable wear counters on the device over MQTT and turns the reported counters into
 * remaining time and percentages for display. Both reset paths publish a request and keep its job
 * in resetConsumableJob. onTransmitMessage waits for a successful reply on a matching reply topic,
 * clears that job and requests all properties again with getProperty. After three seconds it
 * dismisses the loading dialog and posts true to resetConsumableLiveData. In the property-based
 * methods, type codes 1 to 4 select main_brush, side_brush, hypa and mop_life, read from
 * IotBase.currentDevProperties, which must already hold non-null values.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser
import com.quadanex.common.utils.LogUtilsRobot

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.requestMqttPublish

import timber.log.Timber

class ConsumableVM : BaseViewModel() {

    //用于复位的耗材 消息
    private var resetConsumableJob: Job? = null
    /**
     * Only ever posted true, once a reset reply has been handled and the follow-up property
     * request has had three seconds.
     */
    val resetConsumableLiveData = MutableLiveData<Boolean>()
    fun resetConsumable(type: Int) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("reset_consumable")
        val params = HashMap<String, Any>()
        params["consumable"] = type
        val msg = Gson().toJson(MqttDevReq("service.reset_consumable", params = params))
        LogUtilsRobot.d(
            "resetConsumable_Topic= $topic，msg=${
                msg
            }"
        )
        // Cancelling the earlier publish job means only the latest reset request is tracked at any
        // time.
        resetConsumableJob?.cancel()
        resetConsumableJob = requestMqttPublish(
            { MqttManager.publish(topic!!, msg) },
            {
            // A publish failure is reported through netWorkExceptionLiveData, and
            // resetConsumableLiveData is left untouched.
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    //复位属性
    fun resetConsumableProperty(mode: Int) {
        val params = HashMap<String, Any>()
        // A mode outside 1 to 4 matches no branch, so prop.set is sent with an empty params map.
        when (mode) {
            4 -> {
                params["mop_life"] = 0
            }

            1 -> {
                params["main_brush"] = 0
            }

            2 -> {
                params["side_brush"] = 0
            }

            3 -> {
                params["hypa"] = 0
            }
        }
        val topic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val msg = Gson().toJson(MqttDevReq("prop.set", params = params))
        // Storing this job lets onTransmitMessage treat the prop.set reply as a reset reply as
        // well.
        resetConsumableJob = requestMqttPublish({
            MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置ConsumableProperty : $mode")
            MqttManager.publish(topic!!, msg)
        },
            {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    //根据属性计算剩余时间
    fun getRemainingTime(type: Int, totalTime: Int): Int {
        // totalTime * 60 puts the total in the property counter's unit. Example: totalTime 150
        // with main_brush 1000 gives 9000 - 1000 = 8000. Results at or below zero clamp to 0, and
        // the division by 60 truncates 8000 to 133.
        var minutes = when (type) {
            4 -> (totalTime * 60) - IotBase.currentDevProperties.mop_life!!
            1 -> (totalTime * 60) - IotBase.currentDevProperties.main_brush!!
            2 -> (totalTime * 60) - IotBase.currentDevProperties.side_brush!!
            3 -> (totalTime * 60) - IotBase.currentDevProperties.hypa!!
            else -> 0
        }
        if (minutes <= 0) minutes = 0
        Timber.i("getRemainingTime: $minutes")
        return (minutes / 60.0).toInt()
    }

    //根据属性计算剩余时间
    fun getRemainingMinutes(type: Int, totalTime: Int): Int {
        // This is the same subtraction as getRemainingTime, but the clamped value is returned
        // without dividing by 60. Unknown types give 0.
        val minutes = when (type) {
            4 -> (totalTime * 60) - IotBase.currentDevProperties.mop_life!!
            1 -> (totalTime * 60) - IotBase.currentDevProperties.main_brush!!
            2 -> (totalTime * 60) - IotBase.currentDevProperties.side_brush!!
            3 -> (totalTime * 60) - IotBase.currentDevProperties.hypa!!
            else -> 0
        }
        return if (minutes > 0) { minutes } else { 0 }
    }

    fun getPercent(totalTime: Int, type: Int): Int {
        // Example: totalTime 150 with 4500 remaining gives 4500 / 9000 * 100 = 50. The float
        // result is truncated, not rounded.
        return ((getRemainingMinutes(type, totalTime).toFloat() / (totalTime * 60.0)) * 100).toInt()
    }

    fun getPercent2(totalTime: Int, type: Int): Int {
        // Returns the raw property value for types 1 to 4 and 100 for any other type.
        var percent = 100
        when (type) {
            4 -> {
                percent = IotBase.currentDevProperties.mop_life!!
            }

            1 -> {
                percent = IotBase.currentDevProperties.main_brush!!
            }

            2 -> {
                percent = IotBase.currentDevProperties.side_brush!!
            }

            3 -> {
                percent = IotBase.currentDevProperties.hypa!!
            }
        }
        return percent
    }

    fun getProperty() {
        val params = HashMap<String, Any>()
        // Asks for the property list that MqttDataUtils derives from a default
        // DevUploadProperties.
        val propertyList = MqttDataUtils.getDevUploadProPList(DevUploadProperties())
        params.put("property", propertyList)
        val topic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val msg = Gson().toJson(
            MqttDevReq(
                "prop.get",
                params = params
            )
        )
        // No job is stored and no failure callback is given, so this publish leaves reset tracking
        // alone and shows no dialog.
        requestMqttPublish({ MqttManager.publish(topic!!, msg) }, isShowDialog = false)
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // Every message arriving here must be an MqttResp, because the cast throws otherwise.
        val mqttMsg = msg as MqttResp
        // Replies on either reset reply topic count only with code 0. A failed reply leaves the
        // job tracked.
        if ((mqttMsg.topic == MqttTopicUtil.getInstance()
                ?.getDevServiceReplyTopic("reset_consumable") || mqttMsg.topic == MqttTopicUtil.getInstance()
                ?.setDevPropertyReplyTopic()) && mqttMsg.code == 0
        ) {
            // A reset reply (the reset_consumable service's or the prop.set reply of
            // resetConsumableProperty) is handled only while a reset publish is still tracked.
            // Clearing the job makes any duplicate reply a no-op.
            resetConsumableJob?.let {
                resetConsumableJob?.cancel()
                resetConsumableJob = null
                // The delay gives the getProperty request time to be answered before observers are
                // told. Errors in this block go to the empty handler.
                launch({
                    getProperty()
                    delay(3000)
                    loadingChange.dismissDialog.postValue(true)
                    resetConsumableLiveData.postValue(true)
                }, {
                })
            }
        }
    }
}
