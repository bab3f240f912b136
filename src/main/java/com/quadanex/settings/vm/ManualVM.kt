/*
 * Builds JSON MQTT requests for the device and sends them through requestMqttPublish. The jobs
 * returned for the property query, the property set and the room-clean request are kept in fields.
 * Replies come back through onTransmitMessage, which matches the reply topic. On code 0 it cancels
 * and clears the pending set or room-clean job, then starts a fresh property query. manualControl
 * keeps no job, so nothing here cancels its publishing.
 */
package com.quadanex.settings.vm

import com.google.gson.Gson
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser
import com.quadanex.common.utils.LogUtilsRobot
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestMqttPublish

class ManualVM : BaseViewModel() {

    /**
     * Kept so that the next getProperty call can cancel the earlier query; replies never clear it.
     */
    var getDevPropertyJob: Job? = null
    /**
     * Set by setSweepType; a success reply cancels it and sets it back to null.
     */
    var setDevPropertyJob: Job? = null
    /**
     * Set by setRoomClean; a success reply on the set_room_clean reply topic cancels it and sets
     * it back to null.
     */
    var setRoomCleanJob: Job? = null


    /**
     * 查询属性
     */
    fun getProperty() {
        val topic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val params = HashMap<String, List<String>>()
        // The property names to query come from a default DevUploadProperties instance.
        params["property"] = MqttDataUtils.getDevUploadProPList(DevUploadProperties())
        val gson = Gson()
        val msg = gson.toJson(MqttDevReq(method = "prop.get", params = params))
        LogUtilsRobot.d("getProP_Topic= ${topic}，msg=${msg}")
        // Cancelling before reassigning means the old job is not left running once the field no
        // longer points to it.
        getDevPropertyJob?.run {
            cancel()
            getDevPropertyJob = null
        }
        getDevPropertyJob = requestMqttPublish(
            block = {
                MqttManager.publish(topic!!, msg)
            },
            isShowDialog = false,
            timeout = 20,
            interval = 3000
        )
    }

    /**
     * 手动控制
     */
    fun manualControl(timeoutLimit: Int, cleanType: Int, isShow: Boolean = false) {
        // The caller's cleanType is sent as the "direction" parameter.
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_direction")
        val params = HashMap<String, Any>()
        params["direction"] = cleanType
        val gson = Gson()
        val msg = gson.toJson(MqttDevReq(method = "service.set_direction", params = params))
        LogUtilsRobot.d("manualControl_Topic= ${topic}，msg=${msg}")
        // The returned job is discarded, so only the caller's timeout and the 300 interval govern
        // this request.
        requestMqttPublish(
            block = {
                MqttManager.publish(topic!!, msg)
            },
            isShowDialog = isShow,
            timeout = timeoutLimit,
            interval = 300
        )
    }

    /**
     * 设置房间清扫
     */
    fun setRoomClean(cleanType: Int, ctrlValue: Int, roomIs: List<Int>) {
        val topic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_room_clean")
        val params = HashMap<String, Any>()
        params["ctrl_value"] = ctrlValue
        params["clean_type"] = cleanType
        params["room_ids"] = roomIs
        val gson = Gson()
        val msg = gson.toJson(MqttDevReq(method = "service.set_room_clean", params = params))
        // Kept so the matching reply can cancel it; on failure, failBlock posts true to
        // netWorkExceptionLiveData.
        setRoomCleanJob = requestMqttPublish(
            block = {
                MqttManager.publish(topic!!, msg)
            },
            isShowDialog = true,
            failBlock = {
                netWorkExceptionLiveData.postValue(true)
            }
        )
    }


    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        (msg as MqttResp).run {
            when (topic) {
                // Each branch builds the reply topic at match time; a null MqttTopicUtil instance
                // makes the branch value null.
                MqttTopicUtil.getInstance()?.getDevServiceReplyTopic(
                    "set_room_clean"
                ) -> {
                    if (code == 0) {
                        // getProperty runs inside the run block, so it fires only while a job is
                        // still pending; a duplicate success reply arriving after the field is
                        // cleared triggers no second query.
                        setRoomCleanJob?.run {
                            cancel()
                            setRoomCleanJob = null
                            getProperty()
                        }
                    }
                }
                MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic() -> {
                    if (code == 0) {
                        setDevPropertyJob?.run {
                            cancel()
                            setDevPropertyJob = null
                            getProperty()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 设置清扫方式
     */
    fun setSweepType(type: Int, isShowDialog: Boolean = true) {
        val params = HashMap<String, Int>()
        params["sweep_type"] = type
        val topic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val msg = Gson().toJson(MqttDevReq(method = "prop.set", params = params))
        // The log event is posted inside the block, immediately before each publish.
        setDevPropertyJob = requestMqttPublish(
            block = {
                MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 设置清扫方式 SweepType：$type")
                MqttManager.publish(topic!!, msg)
            },
            isShowDialog = isShowDialog,
            failBlock = {
                netWorkExceptionLiveData.postValue(true)
            }
        )
    }

}
