/*
 * Builds JSON property and service requests for the robot and publishes them over MQTT, each
 * inside a job started by requestMqttPublish. Replies arrive in onTransmitMessage, which matches
 * them by topic. A matching reply cancels the stored job and dismisses the loading dialog. A
 * successful property set also triggers a fresh getProperty read. mTaskMsgId links a property-set
 * reply to the latest voice or volume request, so the success tip is true only for that request.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtilsRobot
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import timber.log.Timber

class RobotSettingsVM : BaseViewModel() {

    /**
     * Holds the msgId of the most recent setPropertyVoice or setPropertyAlarm request, and
     * onTransmitMessage compares it with the reply's msgId. It stays empty until one of those
     * requests is sent.
     */
    private var mTaskMsgId = ""

    /**
     * Shared by the two voice setters and read lazily inside their publish blocks, so a later call
     * overwrites it; setSweepType declares its own local topic instead.
     */
    private var deviceTopic: String? = null
    private var setCalibrationJob: Job? = null
    var getDevPropertyJob: Job? = null
    /**
     * When this is null, onTransmitMessage returns early on a property-set reply, so no dialog
     * dismissal, refresh or tip happens.
     */
    var setDevPropertyJob: Job? = null

    val setCalibrationLiveData = MutableLiveData<Boolean>()

    val setPropSuccessTipLiveData = MutableLiveData<Boolean>()

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // Any message that is not an MqttResp makes this cast throw ClassCastException.
        val resp = msg as MqttResp
        when (resp.topic) {
            MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic() -> {
                Timber.i("onTransmitMessage: setDevPropertyReplyTopic属性 $resp")
                if (resp.code == 0) {
                    // cancel() returns Unit, so apply runs only when a job exists. If the job is
                    // null, the elvis operator returns before the tip is posted, for example when
                    // a second reply arrives after the first one cleared the job.
                    setDevPropertyJob?.cancel()?.apply {
                        setDevPropertyJob = null
                        loadingChange.dismissDialog.postValue(true)
                        // Re-reads alarm, volume, sweep_type and work_mode so observers see the
                        // values the device actually applied.
                        getProperty()
                    } ?: return
                    // Example: if the reply msgId equals the id saved by setPropertyAlarm, true is
                    // posted; a reply to setSweepType, which saves no id, posts false.
                    if (mTaskMsgId == resp.msgId) {
                        setPropSuccessTipLiveData.postValue(true)
                    } else {
                        setPropSuccessTipLiveData.postValue(false)
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_calibration") -> {
                // Unlike the property branch, there is no early return here, so a code 0 reply
                // still posts success even when no calibration job is pending.
                setCalibrationJob?.cancel()?.apply {
                    setCalibrationJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
                if (resp.code == 0) {
                    setCalibrationLiveData.postValue(true)
                }
            }
        }
    }

    /**
     * Cancels any earlier read job before starting a new one, so at most one read job is held. It
     * runs without a loading dialog.
     */
    fun getProperty() {
        val topic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val map = hashMapOf<String, Any>()
        map["property"] = getPropertyList()
        val getDevProperty = MqttDevReq("prop.get", params = map)
        val getDevPropertyStr = Gson().toJson(getDevProperty)
        LogUtilsRobot.d("getProP_Topic= $topic，msg=$getDevPropertyStr")
        getDevPropertyJob?.cancel()
        // topic!! throws inside the block if MqttTopicUtil returned no instance.
        getDevPropertyJob = requestMqttPublish(block = {
            MqttManager.publish(topic!!, getDevPropertyStr)
        }, flowInterval = 20, interval = 500L, showLoading = false)
    }

    /**
     * 设置声音开关
     */
    fun setPropertyVoice(alarm: Int) {
        deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val map: HashMap<String, Any> = hashMapOf()
        map["alarm"] = alarm
        // Example: alarm 1 sends volume 10, and any other alarm value sends volume 0.
        map["volume"] = if (alarm == 1) 10 else 0
        val setDevProperty = MqttDevReq("prop.set", params = map)
        mTaskMsgId = setDevProperty.msgId//保存任务id，用于区分是否同一个设置任务
        val setDevPropertyStr = Gson().toJson(setDevProperty)
        Timber.d("setPropertyAlarm_Topic= $deviceTopic，msg=$setDevPropertyStr")
        setDevPropertyJob = requestMqttPublish(
            block = {
                MqttManager.publish(deviceTopic!!, setDevPropertyStr)
            },
            fail = {
                netWorkExceptionLiveData.postValue(true)
            },
            showLoading = true,
        )
    }

    /**
     * 设置设备音量
     */
    fun setPropertyAlarm(volume:Int=10) {
        deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val map: HashMap<String, Any> = hashMapOf()
        map["volume"] = volume
        // Only volume 0 also forces alarm to 0. With the default, setPropertyAlarm() sends just
        // volume 10 and leaves alarm untouched.
        if (volume==0){
            map["alarm"] = 0
        }
        val setDevProperty = MqttDevReq("prop.set", params = map)
        mTaskMsgId = setDevProperty.msgId//保存任务id，用于区分是否同一个设置任务
        val setDevPropertyStr = Gson().toJson(setDevProperty)
        Timber.d("setPropertyAlarm_Topic= $deviceTopic，msg=$setDevPropertyStr")
        setDevPropertyJob = requestMqttPublish(
            block = {
                MqttManager.publish(deviceTopic!!, setDevPropertyStr)
            },
            fail = {
                netWorkExceptionLiveData.postValue(true)
            },
            showLoading = true,
        )
    }

    /**
     * Calls the set_calibration service with empty params; the matching reply branch in
     * onTransmitMessage posts true to setCalibrationLiveData on code 0.
     */
    fun setCalibration() {
        val setCalibrationTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic("set_calibration")
        val params = hashMapOf<String, Any>()
        val manualControl =
            MqttDevReq("service.set_calibration", params = params)
        val requestCalibration = Gson().toJson(manualControl)
        LogUtilsRobot.d("manualControl_Topic= $setCalibrationTopic，msg=$requestCalibration")
        setCalibrationJob = requestMqttPublish(
            block = {
                MqttManager.publish(setCalibrationTopic!!, requestCalibration)
            },
            fail = {
                netWorkExceptionLiveData.postValue(true)
            },
            showLoading = true,
        )
    }

    /**
     * Sends only sweep_type. It does not update mTaskMsgId, so the tip posted for its reply
     * depends on whatever id a voice setter stored earlier.
     */
    fun setSweepType(type: Int) {
        val map = hashMapOf<String, Any>()
        map["sweep_type"] = type
        val deviceTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val setDevProperty =
            MqttDevReq("prop.set", params = map)
        val setDevPropertyStr = Gson().toJson(setDevProperty)
        setDevPropertyJob = requestMqttPublish(
            block = {
                MqttManager.publish(deviceTopic!!, setDevPropertyStr)
            },
            fail = {
                netWorkExceptionLiveData.postValue(true)
            },
            showLoading = true,
        )
    }

    /**
     * Returns a new list on each call; these names make up the property array of the prop.get
     * request sent by getProperty.
     */
    fun getPropertyList(): MutableList<String> {
        return mutableListOf(
            "alarm",
            "volume",
            "sweep_type",
            "work_mode",
        )
    }
}
