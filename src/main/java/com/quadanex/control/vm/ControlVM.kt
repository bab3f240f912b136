/*
 * Sends commands to a cleaning robot over MQTT and matches the robot's replies back to the
 * requests that caused them. It also makes two HTTP calls, one for firmware OTA info and one to
 * rename a device. Each command method builds a HashMap payload and wraps it in an MqttDevReq
 * whose method is "service.<name>", "prop.set" or "prop.get". It serializes the request with Gson
 * and starts a publish through requestMqttPublish, storing the returned Job in a field.
 * onTransmitMessage switches on the reply topic. On code 0 it cancels the stored Job, dismisses
 * the loading dialog and sometimes chains a follow-up request. mTaskMsgId ties a sent request to
 * its reply, and getPropertyCount is shared by the two property-polling loops.
 */
package com.quadanex.control.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quadanex.common.app.model.CommonApiService
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.databean.RoomBindDevice
import com.quadanex.common.bean.mqtt.DevUploadProperties
import com.quadanex.common.bean.mqtt.GetPreferenceResp
import com.quadanex.common.bean.mqtt.MqttDataUtils
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.mqtt.client.MqttMessageParser
import com.quadanex.common.utils.LogUtilsRobot
import com.mivevo.bean.CustomBean
import com.mivevo.bean.RobotPoseInfo
import com.mivevo.common.RobotMapApi

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.requestMqttPublishLoop
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.state.ResultState

import timber.log.Timber

/**
 * Inherits from FileManagerVM, which supplies downloadFromCloudStore, netWorkExceptionLiveData,
 * loadingChange and the onTransmitMessage hook used below.
 */
class ControlVM : FileManagerVM() {
    /**
     * Resolved once per ViewModel from the HttpClient singleton and used by the two HTTP requests
     * in this class.
     */
    private val apiService: CommonApiService = HttpClient.INSTANCE.getApi(CommonApiService::class.java)

    //固件更新数据
    val otaFirmwareInfoLiveData = MutableLiveData<ResultState<FirmwareOtaInfo>>()
    /**
     * The response arrives asynchronously as a ResultState posted into otaFirmwareInfoLiveData, so
     * observers must watch that LiveData rather than a return value.
     */
    fun getFirmwareOtaInfo(firmwareOtaResp: FirmwareOtaReq) {
        request({ apiService.getFirmwareOtaInfo(firmwareOtaResp) }, otaFirmwareInfoLiveData, false)
    }

    /**
     * Filled only by the get_preference reply branch, either with the parsed response or with an
     * empty fallback when parsing throws.
     */
    val getPreferenceLiveData = MutableLiveData<GetPreferenceResp>()

    /**
     * The Job fields hold the in-flight publish for a command. A non-null value means no success
     * reply has been handled yet, and onTransmitMessage nulls each one after cancelling it, so a
     * duplicate reply finds null and does nothing.
     */
    var getPreferenceJob: Job? = null
    var setPreferenceTypeJob: Job? = null
    var setPreferenceJob: Job? = null
    var getPropertyJob: Job? = null
    private var mqttJob: Job? = null
    private var startExploreJob: Job? = null


    /**
     * Set to true by a matching property or preference-type reply, and to false by the second
     * lambda in setNormalCleanData.
     */
    val setCleanDataReplyLiveData = MutableLiveData<Boolean>()

    var getGridMapJob: Job? = null  //云端拉地图
    var getMapByTypeJob: Job? = null
    /**
     * Holds the last successfully parsed upload_by_maptype reply.
     */
    var mapInfo: MapInfoResp? = null

    private var getPropertyMqttJob: Job? = null
    var getPropertyMqttJobFirst: Job? = null
    /**
     * Counts passes of both property loops. The loops read it before incrementing, so the 31st
     * pass after a reset is the first to see 30.
     */
    var getPropertyCount = 0

    /**
     * Holds the msgId of the latest setNormalCleanData, setPreferenceType or setPreference
     * request. Each call overwrites it, so only the most recent of these can be matched by a
     * reply.
     */
    private var mTaskMsgId: String = ""

    /**
     * The reply is handled in onTransmitMessage, which stores mapInfo and starts a download. The
     * !! inside the publish lambda throws if MqttTopicUtil.getInstance() returned null; the same
     * holds for every publish in this class.
     */
    fun getMapByType(mapType: Int, isShowDialog: Boolean = false) {
        LogUtilsRobot.d("拉地图  " + mapType)
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("upload_by_maptype")
        val map = HashMap<String, Any?>()
        map["map_type"] = mapType
        val mqttDevReq = MqttDevReq("service.upload_by_maptype", data = map)
        val msg = Gson().toJson(mqttDevReq)
        getMapByTypeJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { },
            isShowDialog = isShowDialog
        )
    }

    fun loopGetGridMapJob() {
        // When the device's privacy setting has map_uploads equal to 1, no download loop is
        // started at all.
        if (IotBase.currentDevProperties.privacy?.map_uploads == 1) {
            return
        }

        // Cancels any running loop first so repeated calls never leave two download loops alive.
        // exitGridMap stops it the same way.
        getGridMapJob?.cancel()
        getGridMapJob = null
        // Calls downloadFromCloudStore(1) through requestMqttPublishLoop with Int.MAX_VALUE as the
        // loop count and 5000 as the time argument.
        getGridMapJob =
            requestMqttPublishLoop(
                { downloadFromCloudStore(1) },
                Int.MAX_VALUE,
                5000
            )
    }


    /**
     * Publishes to the clean-path event topic rather than the device service topic.
     */
    fun getMapCurrentPath(mapType: Int) {
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getCleanPathEventTopic("get_cur_path")
        val map = HashMap<String, Any?>()
        // The single mapType argument is sent as both start_point and end_point; for example,
        // mapType 3 yields start_point 3 and end_point 3.
        map["start_point"] = mapType
        map["end_point"] = mapType
        val mqttDevReq = MqttDevReq("service.get_cur_path", data = map)
        val msg = Gson().toJson(mqttDevReq)

        // This method, getCurrentRobotPoint and getCurrentChargePoint all store their Job in
        // getMapByTypeJob, replacing the reference from getMapByType. The upload_by_maptype reply
        // therefore cancels whichever of these ran last.
        getMapByTypeJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = false
        )
    }

    /**
     * Sends an empty data map; only the method name selects the request.
     */
    fun getCurrentRobotPoint(){
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("cur_robot_point")
        val map = HashMap<String, Any?>()
        val mqttDevReq = MqttDevReq("service.cur_robot_point", data = map)
        val msg = Gson().toJson(mqttDevReq)

        getMapByTypeJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = false
        )
    }

    val getCurrentPosLiveData = MutableLiveData<List<RobotPoseInfo>>()


    fun getCurrentChargePoint(){
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("cur_charge_point")
        val map = HashMap<String, Any?>()
        val mqttDevReq = MqttDevReq("service.cur_charge_point", data = map)
        val msg = Gson().toJson(mqttDevReq)

        getMapByTypeJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = false
        )
    }

    // 服务
    var deviceCleanJob: Job? = null
    /**
     * cleanType serves as both the topic suffix and the method suffix. For example, "start_clean"
     * becomes "service.start_clean", and its reply is handled in the shared clean-reply branch of
     * onTransmitMessage.
     */
    fun deviceClean(cleanType: String) {
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic(cleanType)
        val map = HashMap<String, Any?>()
        val mqttDevReq = MqttDevReq("service.$cleanType", data = map)
        val msg = Gson().toJson(mqttDevReq)
        // deviceClean, setRoomClean, startPointClean, setPointClean and setZoneClean all share
        // deviceCleanJob, so a newer command replaces the older Job reference before its reply
        // arrives.
        deviceCleanJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    /**
     * room_ids carries the list exactly as passed, so an empty list is sent as an empty JSON
     * array.
     */
    fun setRoomClean(cleanType: Int, ctrlValue: Int, roomIs: List<Int>) {
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_room_clean")
        val map = HashMap<String, Any?>()
        map["ctrl_value"] = ctrlValue
        map["clean_type"] = cleanType
        map["room_ids"] = roomIs
        val mqttDevReq = MqttDevReq("service.set_room_clean", data = map)
        val msg = Gson().toJson(mqttDevReq)

        deviceCleanJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }
    // 启动 指哪扫哪
    fun startPointClean(ctrlType: Int, points: List<Float>) {
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("start_point_clean")
        val map = HashMap<String, Any?>()
        map["ctrl_value"] = ctrlType
        // The flat Float list is serialized by Gson as a JSON number array under target_point, in
        // the order given.
        map.put("target_point",points)
        val mqttDevReq = MqttDevReq("service.start_point_clean", data = map)
        val msg = Gson().toJson(mqttDevReq)

        deviceCleanJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }
    // 设置 指哪扫哪
    fun setPointClean(ctrlType: Int) {
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_point_clean")
        val map = HashMap<String, Any?>()
        map["ctrl_value"] = ctrlType
        val mqttDevReq = MqttDevReq("service.set_point_clean", data = map)
        val msg = Gson().toJson(mqttDevReq)

        deviceCleanJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    // 设置 划区
    var setZonePointsJob: Job? = null
    /**
     * The success reply to this request automatically triggers setZoneClean(1) in
     * onTransmitMessage, so callers need not start the zone clean themselves.
     */
    fun setZonePoints(points: List<Float>) {
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_zone_points")
        val map = HashMap<String, Any?>()
        map["zone_points"] = points
        val mqttDevReq = MqttDevReq("service.set_zone_points", data = map)
        val msg = Gson().toJson(mqttDevReq)

        setZonePointsJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    // 设置 划区清扫
    var setZoneCleanJob: Job? = null
    /**
     * Stores its Job in deviceCleanJob rather than setZoneCleanJob, so the set_zone_clean reply is
     * cancelled by the shared clean-reply branch.
     */
    fun setZoneClean(ctrlType: Int) {
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_zone_clean")
        val map = HashMap<String, Any?>()
        map["ctrl_value"] = ctrlType
        val mqttDevReq = MqttDevReq("service.set_zone_clean", data = map)
        val msg = Gson().toJson(mqttDevReq)

        deviceCleanJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    var setDevPropertyJob: Job? = null
    /**
     * All prop.set writes go to the same property topic and share setDevPropertyJob, so one
     * property reply cancels whichever write was started last.
     */
    fun setSweepType(type: Int, isShowDialog: Boolean = false) {
        val map = HashMap<String, Any?>()
        map["sweep_type"] = type
        val operationInfoTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val mqttDevReq = MqttDevReq("prop.set", data = map)
        val msg = Gson().toJson(mqttDevReq)

        setDevPropertyJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = isShowDialog
        )
    }

    private var startStationActionJob: Job? = null
    /**
     * The reply is handled in the start_station_act branch, which only cancels the Job and
     * dismisses the dialog.
     */
    fun startStationAction(action: Int, value: Int) {
        val operationInfoTopic =
            MqttTopicUtil.getInstance()?.getDevServiceTopic("start_station_act")
        val map = HashMap<String, Any?>()
        map["station_act"] = action
        map["ctrl_value"] = value
        val mqttDevReq =
            MqttDevReq("service.start_station_act", data = map)
        val msg = Gson().toJson(mqttDevReq)
        LogUtilsRobot.d("startStationAction_Topic= $operationInfoTopic，msg=$msg")

        startStationActionJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    /**
     * Always sends ctrl_value 1. The Job is kept in mqttJob, which no reply branch in this class
     * cancels.
     */
    fun buildMap() {
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("build_map")
        val map = HashMap<String, Any?>()
        map["ctrl_value"] = 1
        val mqttDevReq =
            MqttDevReq("service.build_map", data = map)
        val msg = Gson().toJson(mqttDevReq)
        LogUtilsRobot.d("buildMap_Topic= $operationInfoTopic，msg=$msg")

        mqttJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    /**
     * Always sends ctrl_value 1. The start_explore reply cancels startExploreJob and dismisses the
     * dialog.
     */
    fun startExplore() {
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("start_explore")
        val map = HashMap<String, Any?>()
        map["ctrl_value"] = 1
        val mqttDevReq =
            MqttDevReq("service.start_explore", data = map)
        val msg = Gson().toJson(mqttDevReq)
        LogUtilsRobot.d("startExplore_Topic= $operationInfoTopic，msg=$msg")

        startExploreJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }


    /**
     * Writes only the mode property; the property reply does not set setCleanDataReplyLiveData
     * because the payload lacks water, wind and repeat_state.
     */
    fun setSweepMode(mode: Int) {
        val map = HashMap<String, Any?>()
        map["mode"] = mode
        val operationInfoTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val mqttDevReq = MqttDevReq("prop.set", data = map)
        val msg = Gson().toJson(mqttDevReq)

        setDevPropertyJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    /**
     * Writes wind alone through prop.set, sharing setDevPropertyJob with the other property
     * writers.
     */
    fun setWind(windLevel: Int) {
        val map = HashMap<String, Any?>()
        map["wind"] = windLevel
        val operationInfoTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val mqttDevReq = MqttDevReq("prop.set", data = map)
        val msg = Gson().toJson(mqttDevReq)

        setDevPropertyJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    /**
     * Writes water alone; like setWind, it cannot trigger setCleanDataReplyLiveData because the
     * other two keys are missing.
     */
    fun setWater(waterLevel: Int) {
        val map = HashMap<String, Any?>()
        map["water"] = waterLevel
        val operationInfoTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val mqttDevReq = MqttDevReq("prop.set", data = map)
        val msg = Gson().toJson(mqttDevReq)

        setDevPropertyJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    val modifyDevNameLiveData = MutableLiveData<ResultState<Boolean>>()
    /**
     * Sends name, mac and sn with deviceId as the id through the HTTP API and reports the outcome
     * as a ResultState in modifyDevNameLiveData.
     */
    fun modifyDevNameConfigNetWork(name: String, mac: String, sn: String, deviceId: String) {
        request({
            apiService.modifyDevicename(
                RoomBindDevice(
                    id = deviceId,
                    deviceName = name,
                    mac = mac,
                    sn = sn
                )
            )
        }, modifyDevNameLiveData, true)
    }

    // 设置 普通清扫的 风量 水量  等
    fun setNormalCleanData(windLevel: Int, waterLevel: Int, repeat: Int) {
        // This is the only writer in the class that sends wind, water and repeat_state together.
        // The property-reply branch relies on those three keys to recognise the reply.
        val map = HashMap<String, Any?>()
        map["wind"] = windLevel
        map["water"] = waterLevel
        map["repeat_state"] = repeat

        val operationInfoTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val mqttDevReq =
            MqttDevReq("prop.set", data = map)
        val msg = Gson().toJson(mqttDevReq)

        setDevPropertyJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            {
                // A failed publish reports false on setCleanDataReplyLiveData before raising the
                // general network exception.
                setCleanDataReplyLiveData.postValue(false)
                netWorkExceptionLiveData.postValue(true)
            },
            isShowDialog = true
        )

        // The id is recorded after the publish has been started. The reply branch compares it with
        // msg.msgId before posting true.
        mTaskMsgId = mqttDevReq.msgId
    }

    // 设置 普通清扫的 拖地 路线
    fun setMoppingRoute(mop: Int) {
        val map = HashMap<String, Any?>()
        map["mop_route"] = mop
        val operationInfoTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val mqttDevReq = MqttDevReq("prop.set", data = map)
        val msg = Gson().toJson(mqttDevReq)

        setDevPropertyJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    // 设置  语言
    fun setMapLanguage() {
        // The value comes from IotBase.getCurrentLanguage() at call time. The second lambda is
        // empty, so a failed publish here posts no network exception.
        val map = HashMap<String, Any?>()
        map["language"] = IotBase.getCurrentLanguage()

        val operationInfoTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val mqttDevReq = MqttDevReq("prop.set", data = map)
        val msg = Gson().toJson(mqttDevReq)

        setDevPropertyJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { },
            isShowDialog = true
        )
    }

    fun getPreference(isShowDialog: Boolean = false) {
        // A current_map_id of 0 sends nothing, so no preference request ever goes out for map id
        // 0.
        if (IotBase.currentDevProperties.current_map_id == 0) {
            return
        }
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("get_preference")
        val map = HashMap<String, Any?>()
        map["map_id"] = IotBase.currentDevProperties.current_map_id
        val mqttDevReq = MqttDevReq("service.get_preference", data = map)
        val msg = Gson().toJson(mqttDevReq)

        // Cancelling first keeps at most one get_preference request pending. The reply branch
        // clears it and posts to getPreferenceLiveData.
        getPreferenceJob?.cancel()
        getPreferenceJob = null
        // num = 3 and delayTime = 2000 are passed here, unlike most commands, which use the
        // defaults.
        getPreferenceJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { },
            num = 3,
            delayTime = 2000,
            isShowDialog = isShowDialog,
        )
    }

    /**
     * 安装服务数据
     */
    fun installCustomData(dataRoom: List<List<Any>>, robotMapApi: RobotMapApi)
    : MutableList<CustomBean> {
        // Merges the stored per-room settings in dataRoom with the rooms of the current map from
        // robotMapApi.cleanPlanInfo. Each dataRoom row must have at least nine entries. Numeric
        // entries must be Double, as Gson produces for JSON numbers in a List<Any>, and entry 1
        // must be a String or null. Otherwise an index or cast exception is thrown.
        LogUtilsRobot.d("定制信息 " + dataRoom)


        val customBeanList = mutableListOf<CustomBean>()
        //示例值为：第一位：房间id  第二位：房间名称 第三位：材质id 第四位：模式  第五位：风量 第六位：水量 第七位：拖地 第八位：长毛模式 第九位：对勾状态
        val cleanPlanInfo = robotMapApi.cleanPlanInfo
        val cleanRoomList = cleanPlanInfo?.cleanRoomList//房间列表
        LogUtilsRobot.d("定制信息2222 " + cleanRoomList.toJson())
        // There are four cases: rows but no map rooms, rows and map rooms of different counts,
        // equal counts, and no rows at all.
        if (dataRoom.isNotEmpty()) {
            if (cleanRoomList.isNullOrEmpty() || dataRoom.size != cleanRoomList.size) {
                if (cleanRoomList.isNullOrEmpty()) {
                    // With no map rooms, one bean is built per row, using the row's own values as
                    // they are.
                    dataRoom.forEach { data ->
                        val customBean = CustomBean()
                        customBean.roomId = (data[0] as Double).toInt()
                        customBean.roomName = data[1] as String?
                        customBean.materialId = (data[2] as Double).toInt()
                        customBean.mode = (data[3] as Double).toInt()
                        customBean.wind = (data[4] as Double).toInt()
                        customBean.water = (data[5] as Double).toInt()
                        customBean.repeat = (data[6] as Double).toInt()
                        customBean.carpet = (data[7] as Double).toInt()
                        customBean.check = (data[8] as Double).toInt()
                        if (customBean.roomName.isNullOrEmpty()) {
                            cleanRoomList?.forEach { room ->
                                if (room.roomId.toInt() == customBean.roomId) {
                                    customBean.roomName = room.cleanName
                                }
                            }
                        }
                        customBeanList.add(customBean)
                    }
                } else {
                    // When both lists are non-empty but their sizes differ, the map's room list
                    // decides which rooms appear. Each room starts with defaults of mode 1, wind
                    // 2, water 2 and repeat 0, and materialId, carpet and check are left at
                    // CustomBean's defaults.
                    cleanRoomList.forEach { room ->
                        val customBean = CustomBean()
                        customBean.roomId = room.roomId.toInt()
                        customBean.roomName = room.cleanName
                        customBean.mode = 1
                        customBean.wind = 2
                        customBean.water = 2
                        customBean.repeat = 0
                        customBeanList.add(customBean)
                    }
                    // Example: map rooms 10, 11 and 12 with rows for 10 and 13 give three beans.
                    // Room 10 takes row 10's values, rooms 11 and 12 keep the defaults, and row 13
                    // is dropped.
                    customBeanList.forEach {
                        val customize = it
                        // 取第一条匹配该房间的定制数据
                        for (data in dataRoom) {
                            if (customize.roomId == (data[0] as Double).toInt()) {
                                // The row's name replaces the map's room name even when the row's
                                // name is null.
                                customize.roomName = data[1] as String?
                                customize.materialId = (data[2] as Double).toInt()
                                customize.mode = (data[3] as Double).toInt()
                                customize.wind = (data[4] as Double).toInt()
                                customize.water = (data[5] as Double).toInt()
                                customize.repeat = (data[6] as Double).toInt()
                                customize.carpet = (data[7] as Double).toInt()
                                customize.check = (data[8] as Double).toInt()
                                break
                            }
                        }
                    }
                }
            } else {
                // When the counts match, the rows are trusted one-to-one and the bean order
                // follows dataRoom, not the map.
                dataRoom.forEach { data ->
                    val customBean = CustomBean()
                    customBean.roomId = (data[0] as Double).toInt()
                    customBean.roomName = data[1] as String?
                    customBean.materialId = (data[2] as Double).toInt()
                    customBean.mode = (data[3] as Double).toInt()
                    customBean.wind = (data[4] as Double).toInt()
                    customBean.water = (data[5] as Double).toInt()
                    customBean.repeat = (data[6] as Double).toInt()
                    customBean.carpet = (data[7] as Double).toInt()
                    customBean.check = (data[8] as Double).toInt()
                    // A missing name is filled from the map room with the same id.
                    if (customBean.roomName.isNullOrEmpty() && !cleanRoomList.isNullOrEmpty()) {
                        cleanRoomList.forEach { room ->
                            if (room.roomId.toInt() == customBean.roomId) {
                                customBean.roomName = room.cleanName
                                // return@forEach only ends the current lambda call, so the scan
                                // continues, and a later map room with the same id would overwrite
                                // the name again.
                                return@forEach
                            }
                        }
                    }
                    customBeanList.add(customBean)
                }
            }
        } else {
            // With no rows, defaults are built from the map rooms. These defaults use wind 1 and
            // water 1, unlike the 2 and 2 used in the size-mismatch case. A null room list yields
            // an empty result.
            cleanRoomList?.forEach { room ->
                val customBean = CustomBean()
                customBean.roomId = room.roomId.toInt()
                customBean.roomName = room.cleanName
                customBean.mode = 1
                customBean.wind = 1
                customBean.water = 1
                customBean.repeat = 0
                customBeanList.add(customBean)
            }
        }
        return customBeanList
    }

    //设置房间定制信息
    fun setPreferenceType(preferType: Int) {
        //设置定制数据
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_preference_type")
        val map = HashMap<String, Any?>()
        map["prefer_type"] = preferType
        val mqttDevReq = MqttDevReq("service.set_preference_type", data = map)
        // The msgId is recorded before publishing. The set_preference_type reply posts true to
        // setCleanDataReplyLiveData when its msgId matches.
        mTaskMsgId = mqttDevReq.msgId
        val msg = Gson().toJson(mqttDevReq)

        // The success reply cancels this Job and calls getPreference() without a dialog. Unlike
        // most branches, it does not post dismissDialog itself.
        setPreferenceTypeJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            num = 1, delayTime = 2000,
            isShowDialog = true
        )
    }

    //设置房间定制信息
    fun setPreference(roomPreference: List<List<Any>>) {
        //设置房间定制信息
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_preference")
        // Sends the room preference rows for the map that is current at call time. If
        // current_map_id is 0, the value 0 is sent as is.
        val map = HashMap<String, Any?>()
        map["map_id"] = IotBase.currentDevProperties.current_map_id     //当前地图id
        map["prefer_type"] = 1                                          //房间定制数据固定为1
        map["room_preference"] = roomPreference                         //房间定制数据

        val mqttDevReq = MqttDevReq("service.set_preference", data = map)
        val msg = Gson().toJson(mqttDevReq)

        setPreferenceJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )

        // The id is recorded, but the set_preference reply branch does not compare msgId, so this
        // only overwrites the id that setNormalCleanData or setPreferenceType stored.
        mTaskMsgId = mqttDevReq.msgId
    }

    //删除房间定制
    fun setPreferenceErase(roomId: Int) {
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("erase_preference")
        val map = HashMap<String, Any?>()
        map["map_id"] = IotBase.currentDevProperties.current_map_id     //当前地图id
        map["prefer_type"] = 1                                          //房间定制数据固定为1
        // Any non-zero roomId is sent as a one-element list, so 5 becomes [5], and roomId 0 sends
        // an empty erase_ids array.
        map["erase_ids"] = if (roomId != 0) {
            mutableListOf(roomId)                                   //删除房间id
        } else {
            mutableListOf<Int>()
        }

        val mqttDevReq = MqttDevReq("service.erase_preference", data = map)
        val msg = Gson().toJson(mqttDevReq)

        // Shares setPreferenceJob with setPreference, so either reply cancels it and reloads
        // preferences with a dialog.
        setPreferenceJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    /**
     * One-shot prop.get whose property names come from MqttDataUtils.getDevUploadProPList rather
     * than from getPropertyList. The shared clean-reply branch calls it after a successful clean
     * command.
     */
    fun getProperty() {
        val map = HashMap<String, Any?>()

        val devUploadProperties = DevUploadProperties()

        val property = MqttDataUtils.getDevUploadProPList(devUploadProperties)

        map["property"] = property
        val operationInfoTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val mqttDevReq =
            MqttDevReq("prop.get", data = map)
        val msg = Gson().toJson(mqttDevReq)

        // The previous request is cancelled first so rapid calls, for example from several clean
        // replies, keep only the newest pending.
        getPropertyJob?.cancel()
        getPropertyJob = null
        getPropertyJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            isShowDialog = false
        )
    }

    /**
     * Long-running poll with loopSize Int.MAX_VALUE and time 6000. Any running instance is
     * cancelled first so only one exists.
     */
    fun loopGetProperty() {
        getPropertyMqttJob?.cancel()
        getPropertyMqttJob = null
        getPropertyMqttJob = requestMqttPublishLoop({
            val params = HashMap<String, Any?>()

            params["property"] = getPropertyList()

            val propertyTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
            val mqttDevReq =
                MqttDevReq("prop.get", data = params)
            val msg = Gson().toJson(mqttDevReq)

            //修改日志
            MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 获取属性")
            MqttManager.publish(propertyTopic!!, msg)


            // The check runs before the increment. Starting from 0, the passes see 0 through 29
            // and do nothing, and the 31st pass sees 30 and marks the device status and fault as
            // -1.
            if (getPropertyCount >= 30) {
                IotBase.currentDevProperties?.status = -1
                IotBase.currentDevProperties?.fault = -1
                MqttMessageParser.eventViewModel.devPropertyEvent.postValue(IotBase.currentDevProperties)
            }

            // This loop never resets the counter, so once it reaches 30, every later pass posts
            // the -1 state again.
            getPropertyCount++

        }, loopSize = Int.MAX_VALUE, time = 6000)
    }

    /**
     * A single prop.get with the same payload as the loops, published directly. It creates no Job,
     * so there is no dialog, no cancellation and no failure callback.
     */
    fun getDevProperty() {
        val params = HashMap<String, Any?>()
        params["property"] = getPropertyList()
        val propertyTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
        val mqttDevReq =
            MqttDevReq("prop.get", data = params)
        val msg = Gson().toJson(mqttDevReq)

        //修改日志
        MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 获取属性")
        MqttManager.publish(propertyTopic!!, msg)
    }

    /**
     * Fast start-up poll with loopSize 40 and time 1000. It shares getPropertyCount with
     * loopGetProperty, so the count it starts from decides how soon the threshold is reached.
     */
    fun loopGetPropertyFirst() {
        getPropertyMqttJobFirst?.cancel()
        getPropertyMqttJobFirst = null
        getPropertyMqttJobFirst = requestMqttPublishLoop({
            val params = HashMap<String, Any?>()
            params["property"] = getPropertyList()
            val propertyTopic = MqttTopicUtil.getInstance()?.getDevPropertyTopic()
            val mqttDevReq =
                MqttDevReq("prop.get", data = params)
            val msg = Gson().toJson(mqttDevReq)

            //修改日志
            MqttMessageParser.eventViewModel.logEvent.postValue("发布--> 获取属性")
            MqttManager.publish(propertyTopic!!, msg)

            // At the 30 threshold it reports status and fault as -1 once, resets the counter to 0
            // and hands polling over to loopGetProperty. With a counter starting at 0, this
            // happens on the 31st pass, inside the 40-pass limit.
            if (getPropertyCount >= 30) {
                IotBase.currentDevProperties?.status = -1
                IotBase.currentDevProperties?.fault = -1
                getPropertyCount = 0
                MqttMessageParser.eventViewModel.devPropertyEvent.postValue(IotBase.currentDevProperties)
                // The null check makes the hand-over happen only while this loop's own Job
                // reference is still set.
                if (getPropertyMqttJobFirst != null) {
                    getPropertyMqttJobFirst?.cancel()
                    getPropertyMqttJobFirst = null
                    loopGetProperty()
                }
            }
            getPropertyCount++

        }, loopSize = 40, time = 1000)
    }

    /**
     * Returns a fresh list of the property names requested by getDevProperty and both polling
     * loops.
     */
    fun getPropertyList(): List<String> {
        return mutableListOf(
            "status",
            "firmware_code",
            "firmware",
            "fault",
            "mode",
            "wind",
            "water",
            "repeat_state",
            "charge_state",
            "quantity",
            "work_mode",
            "sweep_type",
            "build_map",
            "cleaning_area",
            "cleaning_time",
            "current_map_id",
            "custom_type",
            "privacy",
            "alarm",
            "volume",
            "tank_state",
            "cloth_state",
            "mop_route",
            "map_num",
            "language",
            "voice_type",
            "dust_action",
        )
    }

    /**
     * Stops the download loop that loopGetGridMapJob started. Calling it when no loop is running
     * has no effect.
     */
    fun exitGridMap() {
        getGridMapJob?.cancel()
        getGridMapJob = null
    }

    /**
     * Sends only repeat_state, so the reply does not set setCleanDataReplyLiveData.
     */
    fun setPropertyRepeat(repeat: Int) {
        val operationInfoTopic = MqttTopicUtil.getInstance()?.setDevPropertyTopic()
        val map = HashMap<String, Any?>()
        map["repeat_state"] = repeat

        val mqttDevReq =
            MqttDevReq("prop.set", data = map)
        val msg = Gson().toJson(mqttDevReq)
        LogUtilsRobot.d("setPropertyRepeat_Topic= $operationInfoTopic，msg=$msg")

        setDevPropertyJob = requestMqttPublish(
            { MqttManager.publish(operationInfoTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            isShowDialog = true
        )
    }

    /**
     * Routes each incoming MQTT reply by topic after the parent class has handled it. Topics that
     * no branch matches are ignored.
     */
    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // The cast throws ClassCastException if a message of another type is passed in.
        msg as MqttResp
        LogUtilsRobot.d("---- Vm收到推送数据了" + msg.topic)
        // Branch topics are rebuilt from MqttTopicUtil on every message and compared as strings,
        // and the first matching branch wins. Every branch does its work only when msg.code is 0.
        when (msg.topic) {
            //属性信息回报
            MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic() -> {
                // Any successful property reply cancels the latest prop.set Job, whichever writer
                // started it.
                if (msg.code == 0) {
                    if (setDevPropertyJob != null) {
                        setDevPropertyJob?.cancel()
                        setDevPropertyJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }


                    // Recognition uses substring checks on the reply data's JSON text, so water,
                    // wind and repeat_state may appear anywhere in it. The msgId must also equal
                    // mTaskMsgId, which in practice means the last setNormalCleanData or
                    // setPreferenceType request.
                    val devProperties = msg.data
                    if (devProperties.toJson().contains("water") && devProperties.toJson()
                            .contains("wind") && devProperties.toJson()
                            .contains("repeat_state")
                    ) {
                        if (mTaskMsgId == msg.msgId) {
                            setCleanDataReplyLiveData.postValue(true)
                        }
                    }
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("upload_by_maptype") -> {
                if (msg.code == 0) {
                    // The data is round-tripped through JSON into MapInfoResp and kept in mapInfo.
                    val mapInfoResp = Gson().fromJson(msg.data.toJson(), MapInfoResp::class.java)
                    mapInfo = mapInfoResp
                    // mapType 0 downloads with 1 and any other mapType with 2; for example,
                    // mapType 3 gives 2.
                    downloadFromCloudStore(if (mapInfoResp!!.mapType == 0) 1 else 2)
                    Timber.d("收到回复  upload_by_maptype  $mapInfo")
                    // The Job is cleared after the download has been started, so a duplicate reply
                    // still triggers another download but does not dismiss the dialog twice.
                    if (getMapByTypeJob != null) {
                        getMapByTypeJob?.cancel()
                        getMapByTypeJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }
            // Clears the Job started by startExplore.
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_explore") -> {
                if (msg.code == 0) {
                    if (startExploreJob != null) {
                        startExploreJob?.cancel()
                        startExploreJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            // One branch serves every command sent through deviceCleanJob, including the service
            // names deviceClean is given, such as start_clean or start_recharge.
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_clean"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("pause_clean"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_recharge"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("stop_recharge"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_point_clean"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_point_clean"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_room_clean"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_zone_clean") -> {
                if (msg.code == 0) {
                    // Only the first success reply for a pending command refreshes properties,
                    // because the Job is nulled here.
                    if (deviceCleanJob != null) {
                        deviceCleanJob?.cancel()
                        deviceCleanJob = null
                        loadingChange.dismissDialog.postValue(true)
                        // Requests a fresh property snapshot so the UI reflects the new cleaning
                        // state.
                        getProperty()
                    }
                }
            }
            //获取定制信息  回报
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("get_preference") -> {
                // The Job is cleared and the dialog dismissed before parsing, so a parse failure
                // still ends the pending request.
                LogUtilsRobot.d("获取定制  定制信息   get_preference $msg")
                if (msg.code == 0) {
                    try {
                        getPreferenceJob?.cancel()
                        getPreferenceJob = null
                        loadingChange.dismissDialog.postValue(true)

                        val preferenceResp =
                            Gson().fromJson(msg.data.toJson(), GetPreferenceResp::class.java)

                        getPreferenceLiveData.postValue(preferenceResp)

                    } catch (e: Exception) {
                        // A malformed reply is turned into an empty GetPreferenceResp with 0 in
                        // its second field, so observers always receive a value.
                        LogUtilsRobot.d("获取定制  定制信息异常 $e ")
                        val room_preference = mutableListOf<List<Int>>()
                        val property = mutableListOf<List<Any>>()
                        getPreferenceLiveData.postValue(
                            GetPreferenceResp(
                                room_preference,
                                0,
                                property
                            )
                        )
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_preference_type") -> {
                // As with the other replies, only a reply with msg.code 0 cancels the request and
                // re-reads preferences.
                if (msg.code == 0) {
                    if (setPreferenceTypeJob != null) {
                        setPreferenceTypeJob?.cancel()
                        setPreferenceTypeJob = null

                        // Reloads preferences without a dialog. getPreference does nothing while
                        // current_map_id is 0.
                        getPreference()
                    }

                    // The msgId match is checked even when the Job was already cleared by an
                    // earlier reply.
                    if (mTaskMsgId == msg.msgId) {
                        setCleanDataReplyLiveData.postValue(true)
                    }
                }
            }

            // Both the set and erase replies reload preferences with a dialog, but only while
            // setPreferenceJob is still pending.
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_preference"),
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("erase_preference") -> {
                if (msg.code == 0) {
                    if (setPreferenceJob != null) {
                        setPreferenceJob?.cancel()
                        setPreferenceJob = null
                        loadingChange.dismissDialog.postValue(true)
                        getPreference(true)
                    }
                }
            }

            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_zone_points") -> {
                if (msg.code == 0) {
                    // Requiring the pending Job prevents a duplicate reply from starting the zone
                    // clean twice.
                    if (setZonePointsJob != null) {
                        setZonePointsJob?.cancel()
                        setZonePointsJob = null
                        loadingChange.dismissDialog.postValue(true)
                        LogUtilsRobot.d("划区 设置成功")

                        // Chains the clean command after a successful zone upload. Its own reply
                        // is then handled by the shared clean-reply branch through deviceCleanJob.
                        setZoneClean(1) //直接开始清扫
                    }
                }
            }

            // Clears the Job started by startStationAction.
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_station_act") -> {
                if (msg.code == 0) {
                    if (startStationActionJob != null) {
                        startStationActionJob?.cancel()
                        startStationActionJob = null
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            // Publishes for this topic are matched here but cause no action in this class.
            MqttTopicUtil.getInstance()?.getCleanPathEventTopic("cur_path") -> {
            }

        }


    }

}
