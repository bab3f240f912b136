/*
 * Sends a cleaning robot's settings commands and carries their results to the UI through LiveData.
 * It uses two channels: HTTP calls through apiService, whose results `request` posts to LiveData,
 * and MQTT messages published to property or service topics through requestMqttPublish. The Job
 * that requestMqttPublish returns is kept in a field for that command. Replies arrive in
 * onTransmitMessage, which matches the reply topic, cancels and usually clears the stored Job,
 * dismisses the loading dialog and posts the outcome. In several branches a reply is ignored when
 * its Job field is already null. Successful property writes trigger a one-shot property read, and
 * a successful voice download request starts a 5 s polling loop that runs until
 * exitVoiceDownLoadLoop.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.FaqResult
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.databean.ShareBindDevice
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LanguageHelper
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.settings.bean.FaqDetailResp
import com.quadanex.settings.bean.PlanResp
import com.quadanex.settings.model.ApiService

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.requestMqttPublishLoop
import me.hgj.jetpackmvvm.ext.download.DownloadResultState
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.state.ResultState

import timber.log.Timber

class SettingsVM : FileManagerVM() {

    /**
     * Holds the msgId of the last request sent by setSweepType or setQuietTime. onTransmitMessage
     * compares reply msgIds against it, and the other setters never change it.
     */
    private var mTaskMsgId: String = ""

    /**
     * Each Job field below holds the publish started by one command, so that the matching branch
     * of onTransmitMessage can cancel it when the device replies. The public ones can also be
     * cancelled from outside this class.
     */
    var getOrderJob: Job? = null

    private var setCalibrationJob: Job? = null

    var startStationActionJob: Job? = null

    private var getVocieStateJob: Job? = null

    private var downVocieJob: Job? = null

    private var getVoiceDownLoadStateJob: Job? = null

    var setRoomCleanJob: Job? = null

    var setZoneCleanJob: Job? = null

    var deviceCleanJob: Job? = null

    private var startExploreJob: Job? = null

    private var buildMapJob: Job? = null

    private var findDeviceJob: Job? = null

    private var resetFactoryJob: Job? = null

    private var resetMapJob: Job? = null

    /**
     * Every prop.set method shares this field, so only the newest write is cancelled on reply.
     * Starting a write replaces the reference without cancelling an earlier job.
     */
    var setDevPropertyJob: Job? = null

    var getDevPropertyJob: Job? = null

    var setQuietTimeJob: Job? = null

    /**
     * API proxy obtained from HttpClient.INSTANCE when the view model is created; every HTTP call
     * in this class goes through it.
     */
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    /**
     * 修改设备名称结果
     */
    val modifyDevNameLiveData = MutableLiveData<ResultState<Boolean>>()

    /**
     * Receives true only when a find_device reply has code 0. A failure shows a toast instead of
     * posting false.
     */
    val findDeviceLiveData = MutableLiveData<Boolean>()

    /**
     * Receives the reset_factory reply code. It is posted only inside the code-0 check, so the
     * value observed is always 0.
     */
    val resetFactoryJobLiveData = MutableLiveData<Int>()
    /**
     * 删除共享设备
     */
    fun userShareUnbindDevice(deviceId: String, roomId: String) {
        // The result goes to deleteDeviceLiveData, which is declared outside this class, so
        // observers must watch that field rather than a SettingsVM-specific one.
        request({ apiService.userShareUnbindDevice(ShareBindDevice(deviceId, roomId)) },
            deleteDeviceLiveData,
            true)
    }
    /**
     * 修改设备名称
     */
    fun modifyDevName(name: String, deviceId: String?) {
        // Serial number and MAC come from IotBase.currentRobotInfo, so both are null when no
        // current robot is set. modifyDevNameConfigNetWork takes them as arguments instead.
        request({
            apiService.modifyDevicename(RoomBindDevice(
                deviceId = deviceId,
                name = name,
                deviceSn = IotBase.currentRobotInfo?.deviceSn,
                deviceMac = IotBase.currentRobotInfo?.deviceMac,
            ))
        }, modifyDevNameLiveData, true)
    }
    /**
     * 修改设备名称
     */
    fun modifyDevNameConfigNetWork(name: String, mac: String, sn: String, deviceId: String) {
        // Posts to the same modifyDevNameLiveData as modifyDevName, so an observer cannot tell
        // which of the two produced a result.
        request({
            apiService.modifyDevicename(RoomBindDevice(
                deviceId = deviceId,
                name = name,
                deviceSn = sn,
                deviceMac = mac,
            ))
        }, modifyDevNameLiveData, true)
    }

    /**
     * 获取机器属性
     */
    fun getProperty() {
        // The topic is null when MqttTopicUtil has no instance. The !! in the publish block then
        // throws when that block runs, not at this line.
        val getProP_Topic: String? = MqttTopicUtil.instance?.getDevPropertyTopic()
        // The body asks for the property list that getDevUploadProPList builds from a default
        // DevUploadProperties, under the key property.
        val request = MqttDevReq("prop.get", body = HashMap<String, Any>().apply {
            put("property", MqttDataUtils.getDevUploadProPList(DevUploadProperties()))
        })
        val msg = Gson().toJson(request)
        LogUtilsRobot.d("getProP_Topic= ${getProP_Topic}，msg=$msg")

        // Cancelling before reassigning means repeated getProperty calls leave only the newest
        // poll running.
        getDevPropertyJob?.cancel()
        getDevPropertyJob = null
        // onTransmitMessage never cancels getDevPropertyJob, so this job's life depends on the
        // timeouts 20 and sendFrequency 500 passed here, or on the next getProperty call.
        getDevPropertyJob = requestMqttPublish({
            MqttManager.publish(getProP_Topic!!, msg)
        }, timeouts = 20, sendFrequency = 500, isShowDialog = false)
    }
    /**
     * 获取机器属性
     */
    fun getPropertyOneTime() {
        // Sends the same prop.get as getProperty but only once, with no Job, dialog or failure
        // callback. onTransmitMessage calls it after a confirmed property write or quiet-time
        // change to read the values back.
        val getProP_Topic: String? = MqttTopicUtil.instance?.getDevPropertyTopic()
        val request = MqttDevReq("prop.get", body = HashMap<String, Any>().apply {
            put("property", MqttDataUtils.getDevUploadProPList(DevUploadProperties()))
        })
        val msg = Gson().toJson(request)
        MqttManager.publish(getProP_Topic!!, msg)
    }

    /**
     * setQuietTime sets this to false. It returns to true in three cases: the failure callback of
     * that request, 3000 ms after a successful reply, or at once if the reply finds no
     * setQuietTimeJob.
     */
    var isUpdateProp = true
    /**
     * Records the request msgId, so a code-0 property reply carrying that msgId also posts
     * setSuccessLiveData.
     */
    fun setSweepType(type: Int) {
        val request = MqttDevReq("prop.set", body = HashMap<String, Any>().apply {
            put("sweep_type", type)
        })
        val sweepType_Topic: String? = MqttTopicUtil.instance?.setDevPropertyTopic()
        val msg = Gson().toJson(request)
        mTaskMsgId = request.msgId
        // A reply-less outcome is reported through netWorkExceptionLiveData from the noDataFailure
        // callback, the same pattern every setter below follows.
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(sweepType_Topic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    /**
     * Shared topic for the prop.set setters. The publish lambdas read this field when they run,
     * not when they are built. Every writer stores setDevPropertyTopic(), so the value read is the
     * same.
     */
    private var deviceTopic: String? = null

    /**
     * 设置机器警告属性
     */
    fun setPropertyAlarm(alarm: Int, volume: Int = 10) {
        deviceTopic = MqttTopicUtil.instance?.setDevPropertyTopic()

        // volume defaults to 10 and travels in the same prop.set as alarm. Every alarm change
        // therefore also writes a volume, 10 unless the caller passes one.
        val map = HashMap<String, Any>().apply {
            put("alarm", alarm)
            put("volume", volume)
        }
        val request = MqttDevReq("prop.set", body = map)
        val gson = Gson()
        val msg = gson.toJson(request)
        Timber.d("setPropertyAlarm_Topic= ${deviceTopic}，msg=$msg")
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }
    /**
     * 设置重复状态
     */
    fun setPropertyRepeat(repeat: Int) {
        deviceTopic = MqttTopicUtil.instance?.setDevPropertyTopic()

        val map = HashMap<String, Any>().apply {
            put("repeat_state", repeat)
        }
        val request = MqttDevReq("prop.set", body = map)
        val gson = Gson()
        val msg = gson.toJson(request)
        LogUtilsRobot.d("setPropertyRepeat_Topic= ${deviceTopic}，msg=$msg")

        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }
    /**
     * 设置地毯功能
     */
    fun setCarpetTurbo(value: Int) {
        val setCarpetTurbo_Topic: String? = MqttTopicUtil.instance?.setDevPropertyTopic()
        val body = HashMap<String, Any>().apply {
            put("carpet_turbo", value)
        }
        // carpet_turbo is nested under a privacy key; for example, value 1 gives the body
        // {privacy: {carpet_turbo: 1}}. setPropertyCarpetTurbo sends the identical body but keeps
        // its topic in deviceTopic.
        val request = MqttDevReq("prop.set", body = HashMap<String, Any>().apply {
            put("privacy", body)
        })
        val msg = Gson().toJson(request)
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(setCarpetTurbo_Topic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }
    /**
     * 设置电解
     */
    fun setPropertyElectrolysis(electrolysis: Int) {
        deviceTopic = MqttTopicUtil.instance?.setDevPropertyTopic()

        val map = HashMap<String, Any>().apply {
            put("electrolysis", electrolysis)
        }
        val request = MqttDevReq("prop.set", body = map)
        val gson = Gson()
        val msg = gson.toJson(request)
        LogUtilsRobot.d("setPropertyElectrolysis_Topic= ${deviceTopic}，msg=$msg")

        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }
    /**
     * 设置/取消 断点清扫
     */
    fun setPropertyBrokenClean(repeat: Int) {
        deviceTopic = MqttTopicUtil.instance?.setDevPropertyTopic()

        val map = HashMap<String, Any>().apply {
            // The parameter named repeat is sent as broken_clean; it is unrelated to
            // setPropertyRepeat's repeat_state key.
            put("broken_clean", repeat)
        }
        val request = MqttDevReq("prop.set", body = map)
        val gson = Gson()
        val msg = gson.toJson(request)
        LogUtilsRobot.d("setPropertyBrokenClean_Topic= ${deviceTopic}，msg=$msg")

        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }
    /**
     * 设置地毯功能
     */
    fun setPropertyCarpetTurbo(carpetTurbo: Int) {
        deviceTopic = MqttTopicUtil.instance?.setDevPropertyTopic()

        val body = HashMap<String, Any>().apply {
            put("carpet_turbo", carpetTurbo)
        }
        // Same nested privacy body as setCarpetTurbo; the two methods differ only in where the
        // topic is held.
        val map = HashMap<String, Any>().apply {
            put("privacy", body)
        }
        val request = MqttDevReq("prop.set", body = map)
        val gson = Gson()
        val msg = gson.toJson(request)
        LogUtilsRobot.d("setPropertyCarpetTurbo_Topic= ${deviceTopic}，msg=$msg")

        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    fun setPropertyTimeZone(time_zone: Int) {
        deviceTopic = MqttTopicUtil.instance?.setDevPropertyTopic()

        val map = HashMap<String, Any>().apply {
            // time_zone is sent as the Int given, with no conversion or range check here.
            put("time_zone", time_zone)
        }
        val request = MqttDevReq("prop.set", body = map)
        val gson = Gson()
        val msg = gson.toJson(request)
        LogUtilsRobot.d("setPropertyTimeZone_Topic= ${deviceTopic}，msg=$msg")
        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    /**
     * timeoutLimit 最大控制时间
     * cleanType 方向控制值
     */
    fun manualControl(
        timeoutLimit: Int,
        cleanType: Int,
        isShow: Boolean = false,
    ) {
        var manualControl_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("set_direction")
        // cleanType is sent under the direction key; the request has no ctrl_value.
        val request = MqttDevReq("service.set_direction", body = HashMap<String, Any>().apply {
            put("direction", cleanType)
        })
        val msg = Gson().toJson(request)
        LogUtilsRobot.d("manualControl_Topic= ${manualControl_Topic}，msg=$msg")
        // The returned Job is not stored, and onTransmitMessage has no set_direction branch, so
        // nothing in this class cancels it. timeoutLimit becomes the publish timeouts, with
        // sendFrequency 300.
        requestMqttPublish({
            MqttManager.publish(manualControl_Topic!!, msg)
        }, timeouts = timeoutLimit, sendFrequency = 300, isShowDialog = isShow)
    }

    /**
     * Receives true when a code-0 quiet-time reply carries mTaskMsgId, and false when its msgId
     * differs. Nothing is posted for a nonzero code.
     */
    var setQuiteResultLiveData = MutableLiveData<Boolean>()

    fun setQuietTime(isOpen: Int, quietBeginTime: Int, quietEndTime: Int) {
        // isUpdateProp stays false while the quiet-time command is outstanding. The set_quiet_time
        // branch of onTransmitMessage decides when it returns to true.
        isUpdateProp = false
        val setQuiteTime_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("set_quiet_time")
        val request = MqttDevReq("service.set_quiet_time", body = HashMap<String, Any>().apply {
            put("is_open", isOpen)
            put("quiet_begin_time", quietBeginTime)
            put("quiet_end_time", quietEndTime)
        })
        // Recorded so the reply can be matched. If setSweepType runs before the reply arrives, it
        // overwrites this value and the reply then posts false.
        mTaskMsgId = request.msgId
        val msg = Gson().toJson(request)
        LogUtilsRobot.d("setQuietTime_Topic= ${setQuiteTime_Topic}，msg=$msg")
        setQuietTimeJob = requestMqttPublish({ MqttManager.publish(setQuiteTime_Topic!!, msg) }, noDataFailure = {
            isUpdateProp = true
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    fun findDevice() {
        val findDevice_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("find_device")
        val request = MqttDevReq("service.find_device", body = HashMap<String, Any>())
        val msg = Gson().toJson(request)
        LogUtilsRobot.d("findDevice_Topic= ${findDevice_Topic}，msg=$msg")

        findDeviceJob = requestMqttPublish({
            MqttManager.publish(findDevice_Topic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    /**
     * Sent with an empty body; the reply is reported through resetFactoryJobLiveData, and only for
     * code 0.
     */
    fun resetFactory() {
        val resetFactoryTopic = MqttTopicUtil.instance?.getDevServiceTopic("reset_factory")
        val msg = Gson().toJson(MqttDevReq("service.reset_factory", body = HashMap<String, Any>()))
        resetFactoryJob = requestMqttPublish({
            MqttManager.publish(resetFactoryTopic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    fun resetMap() {
        val resetMap_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("reset_map")
        val request = MqttDevReq("service.reset_map", body = HashMap<String, Any>())
        val msg = Gson().toJson(request)
        LogUtilsRobot.d("findDevice_Topic= ${resetMap_Topic}，msg=$msg")
        resetMapJob = requestMqttPublish({
            MqttManager.publish(resetMap_Topic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    fun buildMap(ctrlValue: Int) {
        val buildMap_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("build_map")
        // ctrl_value is forwarded unchanged. Only a code-0 reply cancels buildMapJob and dismisses
        // the dialog.
        val request = MqttDevReq("service.build_map", body = HashMap<String, Any>().apply {
            put("ctrl_value", ctrlValue)
        })
        val msg = Gson().toJson(request)
        LogUtilsRobot.d("setCurrentMap_Topic= ${buildMap_Topic}，msg=$msg")
        buildMapJob = requestMqttPublish({
            MqttManager.publish(buildMap_Topic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    fun startExplore() {
        val startExplore_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("start_explore")
        // Always sends ctrl_value 1. This method has no parameter for any other value.
        val request = MqttDevReq("service.start_explore", body = HashMap<String, Any>().apply {
            put("ctrl_value", 1)
        })
        val msg = Gson().toJson(request)
        LogUtilsRobot.d("startExplore_Topic= ${startExplore_Topic}，msg=$msg")
        startExploreJob = requestMqttPublish({
            MqttManager.publish(startExplore_Topic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    fun setCalibration() {
        val setCalibration_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("set_calibration")
        val request = MqttDevReq("service.set_calibration", body = HashMap<String, Any>())
        val msg = Gson().toJson(request)
        LogUtilsRobot.d("manualControl_Topic= ${setCalibration_Topic}，msg=$msg")
        // The calibration outcome reaches setCalibrationLiveData only if this job is still stored
        // when the reply comes.
        setCalibrationJob = requestMqttPublish({
            MqttManager.publish(setCalibration_Topic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    /**
     * 设置自动升级
     */
    fun setAutoUpgrade(auto: Int) {
        // Follows the same prop.set pattern as the other setters; a code-0 reply also triggers the
        // one-shot property read.
        deviceTopic = MqttTopicUtil.instance?.setDevPropertyTopic()

        val map = HashMap<String, Any>().apply {
            put("auto_upgrade", auto)
        }
        val request = MqttDevReq("prop.set", body = map)
        val gson = Gson()
        val msg = gson.toJson(request)
        LogUtilsRobot.d("setPropertyRepeat_Topic= ${deviceTopic}，msg=$msg")

        setDevPropertyJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    /**
     * 房间清洁
     */
    fun setRoomClean(cleanType: Int, ctrlValue: Int, roomIs: List<Int>) {
        val setRoomClean_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("set_room_clean")
        val body = HashMap<String, Any>().apply {
            put("ctrl_value", ctrlValue)
            put("clean_type", cleanType)
            put("room_ids", roomIs)
        }
        // Copies body into a fresh map, so the payload equals body. For example, cleanType 1,
        // ctrlValue 1 and roomIs [3, 5] give {ctrl_value: 1, clean_type: 1, room_ids: [3, 5]}.
        val request = MqttDevReq("service.set_room_clean", body = HashMap<String, Any>().apply {
            putAll(body)
        })
        val msg = Gson().toJson(request)
        setRoomCleanJob = requestMqttPublish({
            MqttManager.publish(setRoomClean_Topic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    /**
     * 区域清洁
     */
    fun setZoneClean(ctrlType: Int) {
        val setZoneClean_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("set_zone_clean")
        val request = MqttDevReq("service.set_zone_clean", body = HashMap<String, Any>().apply {
            put("ctrl_value", ctrlType)
        })
        val msg = Gson().toJson(request)
        setZoneCleanJob = requestMqttPublish({
            MqttManager.publish(setZoneClean_Topic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    /**
     * Stores its job in deviceCleanJob, which the set_point_clean reply branch cancels.
     */
    fun setPointClean(ctrlType: Int) {
        val setPointClean_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("set_point_clean")
        val request = MqttDevReq("service.set_point_clean", body = HashMap<String, Any>().apply {
            put("ctrl_value", ctrlType)
        })
        val msg = Gson().toJson(request)
        deviceCleanJob = requestMqttPublish({
            MqttManager.publish(setPointClean_Topic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    /**
     * 获取说明书
     */
    val getManualBookContentLiveData = MutableLiveData<ResultState<String>>()
    fun getManualBookContent() {
        // Values may be null: productId is null when no current robot is set. The map is passed to
        // getManualBookContent as built.
        val heardMap = HashMap<String, Any?>().apply {
            put("lang", LanguageHelper.getCurrentLanguage(appContext))
            put("productId", IotBase.currentRobotInfo?.productId)
            put("tenantId", IotBase.tenantId)
        }
        // Passes false as request's third argument, where getFaqTypeList passes true for a lookup
        // built from the same three values.
        request({ apiService.getManualBookContent(heardMap) }, getManualBookContentLiveData, false)
    }

    var pdfDownloadLiveData = MutableLiveData<DownloadResultState>()//下载过程的状态
    fun downloadPdf(pdfUrl:String){
        // The error lambda is empty, so a thrown exception produces nothing from this method.
        // Progress and outcome reach the UI only through what downloadPdfTask posts to
        // pdfDownloadLiveData.
        launch(task = {
            downloadPdfTask(pdfUrl, this, pdfDownloadLiveData)
        }, error = {
        })
    }

    val getFaqListLiveData = MutableLiveData<ResultState<FaqResult>>()
    fun getFaqTypeList() {
        val heardMap = HashMap<String, Any?>().apply {
            put("lang", LanguageHelper.getCurrentLanguage(appContext))
            put("productId", IotBase.currentRobotInfo?.productId)
            put("tenantId", IotBase.tenantId)
        }
        request({ apiService.getFaqTypeList(heardMap) }, getFaqListLiveData, true)
    }

    val getFaqDataLiveData = MutableLiveData<ResultState<FaqDetailResp>>()

    val setCalibrationLiveData = MutableLiveData<Boolean>()

    fun startStationAction(action:Int, value:Int) {
        val startStationAct = MqttTopicUtil.instance?.getDevServiceTopic("start_station_act")
        // action is sent as station_act and value as ctrl_value. A code-0 reply cancels
        // startStationActionJob and dismisses the dialog.
        val request = MqttDevReq("service.start_station_act", body = HashMap<String, Any>().apply {
            put("station_act", action)
            put("ctrl_value", value)
        })
        val bodyList = Gson().toJson(request)
        LogUtilsRobot.d("startStationAction_Topic= ${startStationAct}，msg=$bodyList")
        startStationActionJob = requestMqttPublish({
            MqttManager.publish(startStationAct!!, bodyList)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    var getOrderLiveData = MutableLiveData<PlanResp>()
    fun getOrder() {
        val getOrder_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("get_order")
        val request = MqttDevReq("service.get_order", body = HashMap<String, Any>())
        val msg = Gson().toJson(request)
        LogUtilsRobot.d("getOrder_Topic= ${getOrder_Topic}，msg=$msg")
        // Runs without a dialog and with an empty failure callback, so an unanswered request shows
        // no error. The parsed orders arrive through getOrderLiveData.
        getOrderJob = requestMqttPublish({
            MqttManager.publish(getOrder_Topic!!, msg)
        }, noDataFailure = {
        }, isShowDialog = false)
    }

    /**
     * Dispatches every incoming reply. Each branch compares the topic with a reply topic rebuilt
     * from MqttTopicUtil on each call, and only the first match runs.
     */
    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // The cast throws ClassCastException for any message that is not an MqttResp, after super
        // has already handled it.
        val resp = msg as MqttResp
        val topic = resp.topic
        // When MqttTopicUtil.instance is null, every reply topic here is null, so no branch
        // matches a non-null topic.
        if (topic == MqttTopicUtil.instance?.setDevPropertyReplyTopic()) {
            Timber.i("onTransmitMessage: setDevPropertyReplyTopic属性 $resp")
            if (resp.code == 0) {
                // Runs only while setDevPropertyJob is non-null. The reference is not cleared
                // after cancel, so a later code-0 property reply runs this block again.
                setDevPropertyJob?.apply {
                    cancel()
                    loadingChange.dismissDialog.postValue(true)
                    getPropertyOneTime()
                    // Matches when the reply's msgId equals the last one recorded by setSweepType
                    // or setQuietTime. A write from setPropertyAlarm, for example, posts
                    // setSuccessLiveData only if its msgId happens to equal that value.
                    if (mTaskMsgId == resp.msgId) {
                        setSuccessLiveData.postValue(true)
                    }
                }
            }
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("set_quiet_time")) {
            // A nonzero code does nothing here. The job keeps its reference, and isUpdateProp
            // stays false unless the job's noDataFailure callback runs.
            if (resp.code == 0) {
                if (mTaskMsgId == resp.msgId) {
                    setQuiteResultLiveData.postValue(true)
                } else {
                    setQuiteResultLiveData.postValue(false)
                }
                // setQuietTimeJob is not cleared after cancel, so a repeated reply sends another
                // prop.get and schedules another delayed reset.
                setQuietTimeJob?.apply {
                    cancel()
                    getPropertyOneTime()
                    launch(task = {
                        delay(3000)
                        isUpdateProp = true
                    }, error = {
                    })
                } ?: kotlin.run {
                    isUpdateProp = true
                }
            }
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("find_device")) {
            if (resp.code == 0) {
                findDeviceLiveData.postValue(true)
            } else {
                // A failed find_device shows a toast instead of posting to
                // netWorkExceptionLiveData. In both cases the job is cleared and the dialog
                // dismissed.
                val networkException = appContext.getString(R.string.network_exception)
                ToastUtils.show(networkException)
            }
            findDeviceJob?.apply {
                cancel()
            }
            findDeviceJob = null
            loadingChange.dismissDialog.postValue(true)
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("reset_map")) {
            // A failure is reported even when resetMapJob is null, but the dialog is dismissed
            // only if the job is still stored.
            if (resp.code != 0) {
                netWorkExceptionLiveData.postValue(true)
            }
            resetMapJob?.apply {
                cancel()
                resetMapJob = null
                loadingChange.dismissDialog.postValue(true)
            }
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("build_map")) {
            // A nonzero code changes nothing in this branch; buildMapJob stays stored.
            if (resp.code == 0) {
                buildMapJob?.apply {
                    cancel()
                    buildMapJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("start_explore")) {
            // Handles every reply code the same way; the outcome is not posted to any LiveData.
            startExploreJob?.apply {
                cancel()
                startExploreJob = null
                loadingChange.dismissDialog.postValue(true)
            }
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("set_calibration")) {
            // setCalibrationLiveData gets true for code 0 and false otherwise, but only while the
            // job is still stored.
            setCalibrationJob?.apply {
                cancel()
                setCalibrationJob = null
                loadingChange.dismissDialog.postValue(true)
                setCalibrationLiveData.postValue(resp.code == 0)
            }
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("get_order")) {
            if (resp.code == 0) {
                getOrderJob?.apply {
                    cancel()
                    getOrderJob = null
                    // resp.data is turned into JSON and parsed back to build a PlanResp.
                    val order = Gson().fromJson(resp.data.toJson(), PlanResp::class.java)
                    // With no orders (total 0) the dialog is dismissed here. For a non-zero total,
                    // for example 3, the order is posted but this method does not dismiss the
                    // dialog.
                    if (order.orderDataLite.total == 0) {
                        loadingChange.dismissDialog.postValue(true)
                    }
                    getOrderLiveData.postValue(order)
                }
            }
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("download_voice_type")) {
            if (resp.code == 0) {
                // A successful download request starts polling get_voice_download every 5000 ms,
                // and startVoiceDownLiveData receives 1. Nothing is posted on failure, though the
                // job is still cleared.
                loopGetVoiceState()
                startVoiceDownLiveData.postValue(1)
            }
            downVocieJob?.apply {
                cancel()
            }
            downVocieJob = null
            loadingChange.dismissDialog.postValue(true)
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("get_voice_download")) {
            if (resp.code == 0) {
                // Posts the reply data as a JSON string, not a parsed object; observers must parse
                // it themselves.
                getVoiceDownLiveData.postValue(resp.data.toJson())
            }
            getVocieStateJob?.apply {
                cancel()
            }
            getVocieStateJob = null
            loadingChange.dismissDialog.postValue(true)
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("set_room_clean")) { //房间清扫
            // As in the zone-clean and point-clean branches, a nonzero code is ignored and the job
            // stays stored.
            if (resp.code == 0) {
                setRoomCleanJob?.apply {
                    cancel()
                    setRoomCleanJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("set_zone_clean")) {
            if (resp.code == 0) {
                setZoneCleanJob?.apply {
                    cancel()
                    setZoneCleanJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("set_point_clean")) {
            if (resp.code == 0) {
                deviceCleanJob?.apply {
                    cancel()
                    deviceCleanJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("reset_factory")) {
            // This branch clears the job, dismisses the loading dialog and posts the reply code.
            if (resp.code == 0) {
                // A nonzero reset_factory code skips all of this: the job stays stored and nothing
                // is posted.
                resetFactoryJob?.apply {
                    cancel()
                }
                resetFactoryJob = null
                loadingChange.dismissDialog.postValue(true)
                resetFactoryJobLiveData.postValue(resp.code)
            }
        } else if (topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("start_station_act")) {
            if (resp.code == 0) {
                startStationActionJob?.apply {
                    cancel()
                    startStationActionJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
        }
    }

    /**
     * Restarts rather than stacks, since any running loop is cancelled first. With loopCount
     * Int.MAX_VALUE and delayTime 5000 ms, 2,147,483,647 rounds would span about 340 years. In
     * practice, within this class only exitVoiceDownLoadLoop or another call here stops it.
     */
    fun loopGetVoiceState(){
        getVoiceDownLoadStateJob?.let {
            it.cancel()
            getVoiceDownLoadStateJob = null
        }
        getVoiceDownLoadStateJob = requestMqttPublishLoop(task = {
            getVoiceDownloadState()
        }, loopCount = Int.MAX_VALUE, delayTime = 5000)
    }
    val startVoiceDownLiveData = MutableLiveData<Int>()
    /**
     * On a code-0 reply, onTransmitMessage starts loopGetVoiceState and posts 1 to
     * startVoiceDownLiveData.
     */
    fun downloadVoice(type: Int, file_url:String,file_md5:String,file_name:String) {
        val startExplore_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("download_voice_type")
        val request = MqttDevReq("service.download_voice_type", body = HashMap<String, Any>().apply {
            put("type", type)
            put("file_url", file_url)
            put("file_md5", file_md5)
            put("file_name", file_name)
        })
        val msg = Gson().toJson(request)
        LogUtilsRobot.d("startExplore_Topic= ${startExplore_Topic}，msg=$msg")
        downVocieJob = requestMqttPublish({
            MqttManager.publish(startExplore_Topic!!, msg)
        }, noDataFailure = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    /**
     * Called on every loop round. Each call overwrites getVocieStateJob without cancelling the
     * previous job, and the empty failure callback with no dialog keeps polling silent.
     */
    fun getVoiceDownloadState(getVoiceType: Int = 0) {
        val startExplore_Topic: String? = MqttTopicUtil.instance?.getDevServiceTopic("get_voice_download")
        val request = MqttDevReq("service.get_voice_download", body = HashMap<String, Any>())
        val msg = Gson().toJson(request)
        LogUtilsRobot.d("startExplore_Topic= ${startExplore_Topic}，msg=$msg")
        getVocieStateJob = requestMqttPublish({
            MqttManager.publish(startExplore_Topic!!, msg)
        }, noDataFailure = {
        }, isShowDialog = false)
    }
    val getVoiceDownLiveData = MutableLiveData<String>()
    /**
     * Stops only the polling loop. A get_voice_download publish already started keeps its
     * getVocieStateJob, which is not cancelled here.
     */
    fun exitVoiceDownLoadLoop(){
        getVoiceDownLoadStateJob?.let {
            it.cancel()
        }
        getVoiceDownLoadStateJob = null
    }
}
