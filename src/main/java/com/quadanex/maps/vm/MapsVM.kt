/*
 * Sends map-management service requests to a device over MQTT and reacts to the device's replies.
 * Each request method builds an MqttDevReq from a method name and a params map, serialises it with
 * Gson, and passes a publish lambda to requestMqttPublish. The Job that comes back is kept in
 * mqttJob or startExploreJob. onTransmitMessage takes MqttResp replies, matches each reply topic
 * to a service name, then clears the matching Job and dismisses the loading dialog. Most requests
 * share mqttJob, so starting one of them cancels the Job of the one before it.
 */
package com.quadanex.maps.vm

import com.google.gson.Gson
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtilsRobot
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.util.toJson
import timber.log.Timber

class MapsVM : FileManagerVM() {
    /**
     * Shared by getMapList, renameMap, buildMap, setCurrentMap and deleteMap, so at most one of
     * them is tracked at a time. The build_map reply branch dismisses the dialog only while this
     * is non-null.
     */
    private var mqttJob: Job? = null
    /**
     * Kept apart from mqttJob so that the other requests, which call exitMqttJob, do not cancel an
     * explore request that is still pending.
     */
    private var startExploreJob: Job? = null

    fun getMapList() {
        // If getInstance() returns null, apiTopic is null and the apiTopic!! inside the publish
        // lambda throws NullPointerException when that lambda runs.
        val apiTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("get_map_list")
        // An empty params map serialises as an empty JSON object, so the request carries only the
        // method name.
        val value: HashMap<String, Any> = hashMapOf()
        val msg = Gson().toJson(
            MqttDevReq(
                method = "service.get_map_list", params = value
            )
        )

        LogUtilsRobot.d("getMapList_Topic= $apiTopic，msg=$msg")

        // Cancels the earlier tracked request before replacing it, so only the latest of the
        // shared requests is tracked.
        exitMqttJob()
        mqttJob = requestMqttPublish({ MqttManager.publish(apiTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) }, returnLoading = true)
    }

    fun renameMap(mapId: Int, mapName: String) {
        val apiTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("rename_map")
        val value: HashMap<String, Any> = hashMapOf("map_id" to mapId, "map_name" to mapName)
        val msg = Gson().toJson(
            MqttDevReq(
                method = "service.rename_map", params = value
            )
        )

        LogUtilsRobot.d("renameMap_Topic= $apiTopic，msg=$msg")

        exitMqttJob()
        mqttJob = requestMqttPublish({ MqttManager.publish(apiTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) }, returnLoading = true)
    }

    fun buildMap() {
        val apiTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("build_map")
        val value: HashMap<String, Any> = hashMapOf("ctrl_value" to 1)
        val msg = Gson().toJson(
            MqttDevReq(
                method = "service.build_map", params = value
            )
        )

        LogUtilsRobot.d("setCurrentMap_Topic= $apiTopic，msg=$msg")
        exitMqttJob()
        mqttJob = requestMqttPublish({ MqttManager.publish(apiTopic!!, msg) }, { netWorkExceptionLiveData.postValue(true) }, returnLoading = true)
    }

    fun startExplore() {
        val apiTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("start_explore")
        val value: HashMap<String, Any> = hashMapOf("ctrl_value" to 1)
        val msg = Gson().toJson(
            MqttDevReq(
                method = "service.start_explore", params = value
            )
        )
        LogUtilsRobot.d("startExplore_Topic= $apiTopic，msg=$msg")
        // This neither cancels an earlier startExploreJob nor touches mqttJob. The Job is cleared
        // only by a success reply on the start_explore reply topic.
        startExploreJob = requestMqttPublish({
            MqttManager.publish(apiTopic!!, msg)
        }, { netWorkExceptionLiveData.postValue(true) }, returnLoading = true)
    }

    fun setCurrentMap(mapId: Int) {
        val apiTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_cur_map")
        val value: HashMap<String, Any> = hashMapOf("map_id" to mapId)
        val msg = Gson().toJson(
            MqttDevReq(
                method = "service.set_cur_map", params = value
            )
        )

        Timber.d("setCurrentMap_Topic= $apiTopic，msg=$msg")
        exitMqttJob()
        mqttJob = requestMqttPublish(
            { MqttManager.publish(apiTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) }, returnLoading = true
        )
    }

    fun deleteMap(mapId: Int) {
        val apiTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("del_map")
        val value: HashMap<String, Any> = hashMapOf("map_id" to mapId)
        val msg = Gson().toJson(
            MqttDevReq(
                method = "service.del_map", params = value
            )
        )
        Timber.d("deleteMap_Topic= $apiTopic，msg=$msg")
        exitMqttJob()
        mqttJob = requestMqttPublish(
            { MqttManager.publish(apiTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) }, returnLoading = true
        )
    }

    fun setRoomClean(cleanType: Int, ctrlValue: Int, roomIs: List<Int>) {
        val apiTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_room_clean")
        // room_ids is passed as the List itself, so Gson writes it as a JSON array: listOf(2, 5)
        // becomes [2,5].
        val value = hashMapOf<String, Any>("ctrl_value" to ctrlValue, "clean_type" to cleanType, "room_ids" to roomIs)
        val msg = Gson().toJson(MqttDevReq(method = "service.set_room_clean", params = value))
        // The returned Job is not kept, so neither exitMqttJob nor onTransmitMessage can cancel
        // it.
        requestMqttPublish({ MqttManager.publish(apiTopic!!, msg) }, { netWorkExceptionLiveData.postValue(true) }, returnLoading = true)
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)

        // msg must be an MqttResp, or the cast throws ClassCastException. Each branch compares the
        // topic with a reply topic built from the same service name the request used.
        when ((msg as MqttResp).topic) {
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("build_map") -> {
                // A non-zero code leaves the Job and the dialog as they are. The null check drops
                // a reply that arrives after the Job has already been cleared.
                if (msg.code == 0 && mqttJob != null) {
                    exitMqttJob()
                    loadingChange.dismissDialog.postValue(true)
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_explore") -> {
                if (msg.code == 0 && startExploreJob != null) {
                    startExploreJob?.cancel()
                    startExploreJob = null
                    loadingChange.dismissDialog.postValue(true)
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("upload_by_mapid") -> {
                if (msg.code == 0 && getMapByIdJob != null) {
                    loadingChange.dismissDialog.postValue(true)
                    // msg.data is turned back into JSON text and then parsed as MapInfoResp.
                    val mapData = Gson().fromJson(msg.data.toJson(), MapInfoResp::class.java)
                    Timber.d("renewmap  ${mapData.renewmap}")

                    // renewmap 0 stops tracking. Any other value keeps getMapByIdJob set, so later
                    // replies on this topic are also handled and downloaded.
                    if (mapData.renewmap == 0) {
                        getMapByIdJob?.cancel()
                        getMapByIdJob = null
                    }
                    // mapType 0 selects 1 and every other value selects 2; for example, mapType 3
                    // gives 2.
                    downloadFromCloudStore(if (mapData.mapType == 0) 1 else 2)
                }
            }
            else -> {
                // Reached for every other topic, such as the get_map_list, rename_map, set_cur_map
                // and del_map replies, whatever the reply code is.
                exitMqttJob()
                loadingChange.dismissDialog.postValue(true)
            }
        }
    }

    /**
     * Leaves the loading dialog alone; callers that need it closed post dismissDialog themselves.
     */
    private fun exitMqttJob() {
        mqttJob?.cancel()
        mqttJob = null
    }
}
