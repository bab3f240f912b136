/*
 * Sends room-editing requests (arrange, split, rename) to the device over MQTT and handles the
 * device's map-info reply. Each request builds a params map, wraps it in MqttDevReq, serializes it
 * with Gson, cancels any earlier publish job, then publishes through requestMqttPublish with a
 * loading indicator and a network-failure callback. onTransmitMessage accepts only successful
 * upload_by_mapid replies; a reply that is not older than the stored timestamp updates timeStamp
 * and mMapId, and a cloud-store download starts only if getMapByIdJob is set. All three request
 * methods share deviceTopic and mqttJob, so only the latest request's job stays alive.
 */
package com.quadanex.maps.vm

import com.google.gson.Gson
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtilsRobot
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.util.toJson
import timber.log.Timber

class AreaVM : FileManagerVM() {
    /**
     * Publish job of the latest room request; each new request cancels and replaces it.
     */
    var mqttJob: Job? = null
    var deviceTopic: String? = null
    var mMapId = 0
    /**
     * Newest map timestamp accepted so far; replies carrying an older timestamp are ignored.
     */
    var timeStamp = 0
    var getPropertyMqttJob: Job? = null
    /**
     * Cancels the pending publish and drops the reference, so a previous request cannot keep
     * running beside a new one.
     */
    fun exitMqttJob() {
        mqttJob?.cancel()
        mqttJob = null
    }

    fun arrangeRoom(mapId: Int, roomIds:List<Int>) {
        deviceTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("arrange_room")
        val map = HashMap<String, Any?>()
        map["map_id"] = mapId
        map["room_ids"] = roomIds
        // The current device language goes with arrange and split requests.
        map["lang"] = IotBase.getCurrentLanguage()
        val payloadReq = MqttDevReq("service.arrange_room", params = map)
        val msg = Gson().toJson(payloadReq)
        LogUtilsRobot.d("arrangeRoom_Topic= ${deviceTopic}，msg=$msg")
        // Cancelling before assigning ensures the old job is stopped before its reference is
        // overwritten.
        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, {
            // On publish failure, observers of netWorkExceptionLiveData are told to show a network
            // error.
            netWorkExceptionLiveData.postValue(true)
        }, autoLoading = true)
    }

    fun splitRoom(mapId: Int, roomId: Int, splitPoints: List<Float>) {
        deviceTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("split_room")
        val map = HashMap<String, Any?>()
        map["map_id"] = mapId
        map["room_id"] = roomId
        map["split_points"] = splitPoints
        map["lang"] = IotBase.getCurrentLanguage()
        val payloadReq = MqttDevReq("service.split_room", params = map)
        val msg = Gson().toJson(payloadReq)
        LogUtilsRobot.d("splitRoom_Topic= ${deviceTopic}，msg=$msg")
        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }, autoLoading = true)
    }

    fun renameRoom(mapId: Int, roomId: Int, roomName: String) {
        deviceTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("rename_room")
        val map = HashMap<String, Any?>()
        map["map_id"] = mapId
        map["room_id"] = roomId
        map["room_name"] = roomName
        val payloadReq = MqttDevReq("service.rename_room", params = map)
        val msg = Gson().toJson(payloadReq)
        LogUtilsRobot.d("renameRoom_Topic= ${deviceTopic}，msg=$msg")
        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }, autoLoading = true)
    }


    //收到自定义消息
    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // Assumes every transmitted message is an MqttResp; any other type throws
        // ClassCastException.
        val mqttResp = msg as MqttResp
        val topic = mqttResp.topic
        if (topic == MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("upload_by_mapid")
            && mqttResp.code == 0
        ) {
            // The data is converted back to JSON and then parsed as MapInfoResp.
            val mapInfoResp = Gson().fromJson(mqttResp.data.toJson(), MapInfoResp::class.java)
            // Example: with timeStamp 100, a reply stamped 90 is ignored, while one stamped 100 or
            // 120 is accepted.
            if (timeStamp > mapInfoResp.timestamp) {
                Timber.e("UPLOAD_BY_MAP_TYPE 全局时间戳大于 本地的")
            } else {
                Timber.e("UPLOAD_BY_MAP_TYPE 全局时间戳大于 本地的1")
                timeStamp = mapInfoResp.timestamp
                mMapId = mapInfoResp.mapId
                // The block runs only while getMapByIdJob is non-null, meaning a map fetch is
                // awaited.
                getMapByIdJob?.run {
                    Timber.e("UPLOAD_BY_MAP_TYPE 全局时间戳大于 本地的2")
                    // For 330LC1, the download is sent with a 200 ms timeout and 2 retries; on
                    // timeout the loading dialog is dismissed and getMapByIdJob is cancelled and
                    // cleared.
                    if (IotBase.getProjectName() == "330LC1") (
                            requestMqttPublish(
                                requestCmd = {
                                    downloadFromCloudStore(if (mapInfoResp.mapType == 0) 1 else 2)
                                },
                                requestTimeOut = 200L,
                                retryCount = 2,
                                autoLoading = false,
                                requestFailed = { message ->
                                    netWorkExceptionLiveData.postValue(true)

                                },
                                requestTimeoutCallback = {
                                    loadingChange.dismissDialog.postValue(true)
                                    getMapByIdJob?.cancel()
                                    getMapByIdJob = null
                                }
                            )
                            ) else {
                        // mapType 0 requests download type 1, and any other mapType requests type
                        // 2.
                        downloadFromCloudStore(if (mapInfoResp.mapType == 0) 1 else 2)
                        // Clearing the job stops later replies from downloading again until a new
                        // fetch sets getMapByIdJob.
                        getMapByIdJob?.cancel()
                        getMapByIdJob = null
                    }

                }

            }
        }
    }

}
