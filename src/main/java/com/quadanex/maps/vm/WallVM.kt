/*
 * Sends virtual-wall and map-by-type requests to a device over MQTT and handles their replies.
 * getMapByType and setVirtualWall each serialise an MqttDevReq with Gson and keep the Job returned
 * by requestMqttPublish. onTransmitMessage matches the reply topic and checks the code and the
 * stored Job. It then clears the Job and updates the dialog, setVirtualWallLiveData or the
 * downloaded map. timeStamp persists across replies, so a map older than one already accepted is
 * not downloaded.
 */
package com.quadanex.maps.vm

import androidx.lifecycle.MutableLiveData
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

class WallVM : FileManagerVM() {

    private var mqttJob: Job? = null
    private var setVirtualWallJob: Job? = null
    private var getPropertyMqttJob: Job? = null
    /**
     * Public, so callers can read or cancel it. While it is null, upload_by_maptype replies are
     * ignored.
     */
    var getMapByTypeJob: Job? = null

    /**
     * Set by each getMapByType call and read by its publish lambda at the time the lambda runs.
     */
    private var deviceTopic: String? = null
    /**
     * The highest map timestamp accepted so far. It starts at 0, so the first reply with a
     * non-negative timestamp passes.
     */
    var timeStamp = 0

    //下发虚拟墙成功通知
    val setVirtualWallLiveData: MutableLiveData<Boolean> = MutableLiveData()

    //通过业务指令获取地图
    fun getMapByType(mapType: Int, isShowDialog: Boolean = false) {
        deviceTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("upload_by_maptype")
        val value: HashMap<String, Any> = hashMapOf("map_type" to mapType)
        val msg = Gson().toJson(MqttDevReq(method = "service.upload_by_maptype", params = value))
        Timber.d("getMapById_Topic= $deviceTopic，msg=$msg")

        // Cancels an earlier job before replacing it. The request is retried 3
        // times, 3000 apart.
        getMapByTypeJob?.cancel()
        getMapByTypeJob = requestMqttPublish(
            { MqttManager.publish(deviceTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) },
            retryCount = 3, retryDelay = 3000,
            returnLoading = isShowDialog,
        )
    }

    //下发虚拟墙
    fun setVirtualWall(walls: List<Any>) {
        val apiTopic = MqttTopicUtil.getInstance()?.getDevServiceTopic("set_virtual_wall")
        // The walls list goes under virwall as given, and Gson serialises its elements by their
        // runtime type.
        val value: HashMap<String, Any> = hashMapOf("virwall" to walls)
        val msg = Gson().toJson(
            MqttDevReq(
                method = "service.set_virtual_wall", params = value
            )
        )

        LogUtilsRobot.d("setVirtualWall_Topic= $apiTopic，msg=$msg")

        // Posts a dismiss and clears mqttJob before the new request. Here setVirtualWallJob is
        // overwritten, not cancelled.
        exitMqttJob()
        setVirtualWallJob = requestMqttPublish({ MqttManager.publish(apiTopic!!, msg) },
            { netWorkExceptionLiveData.postValue(true) }, returnLoading = true)
    }


    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)

        when ((msg as MqttResp).topic) {
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_virtual_wall") -> { //下发虚拟墙
                // A success reply clears the Job first, so a repeated success reply does not post
                // setVirtualWallLiveData twice.
                if (msg.code == 0 && setVirtualWallJob != null) {
                    setVirtualWallJob?.cancel()
                    setVirtualWallJob = null
                    loadingChange.dismissDialog.postValue(true)
                    setVirtualWallLiveData.postValue(true)
                }
            }
            MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("upload_by_maptype") -> { //通过类型获取地图
                if (msg.code == 0 && getMapByTypeJob != null) {
                    val mapData = Gson().fromJson(msg.data.toJson(), MapInfoResp::class.java)

                    // Replies with a timestamp lower than the last accepted one are dropped, and
                    // an equal one passes: with timeStamp 100, a reply at 100 is accepted and one
                    // at 90 is not.
                    if (timeStamp <= mapData.timestamp) {
                        timeStamp = mapData.timestamp
                        Timber.d("renewmap  ${mapData.renewmap}")

                        if (getMapByTypeJob != null) {
                            // renewmap 0 ends tracking, so later replies are ignored. Any other
                            // value keeps the Job, so further map updates still pass the check
                            // above.
                            if (mapData.renewmap == 0) {
                                getMapByTypeJob?.cancel()
                                getMapByTypeJob = null
                            }

                            // Only for this project name is the download wrapped in
                            // requestMqttPublish with retryCount 2, retryDelay 200 and the dialog
                            // dismissal as the second lambda. Otherwise the download runs once and
                            // the dialog is dismissed right away.
                            if (IotBase.projectName == "330LC1") {
                                requestMqttPublish(
                                    { downloadFromCloudStore(if (mapData.mapType == 0) 1 else 2) },
                                    { loadingChange.dismissDialog.postValue(true) },
                                    { netWorkExceptionLiveData.postValue(true) },
                                    retryCount = 2, retryDelay = 200,
                                    returnLoading = false
                                )
                            } else {
                                // mapType 0 selects 1; any other value selects 2.
                                downloadFromCloudStore(if (mapData.mapType == 0) 1 else 2)
                                loadingChange.dismissDialog.postValue(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Public, and it posts dismissDialog every time, even when mqttJob is already null.
     */
    fun exitMqttJob() {
        loadingChange.dismissDialog.postValue(true)
        mqttJob?.cancel()
        mqttJob = null
    }
}
