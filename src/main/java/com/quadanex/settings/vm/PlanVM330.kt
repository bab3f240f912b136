/*
 * Sends plan (order) and map commands to the device over MQTT and handles the device's replies.
 * Each request method builds a MqttDevReq JSON payload, publishes it to a device service topic
 * through requestMqttPublish and keeps the returned Job. onTransmitMessage matches incoming
 * replies by reply topic and acts only while the matching Job is still set, then usually cancels
 * and clears it. Successful add and delete replies call getOrder again, and its reply is parsed
 * and posted to getOrderLiveData. getPlanAWSAccessUrl separately caches a storage access url in
 * IotBase.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.GetOSSAccessUrlReq
import com.quadanex.common.bean.MapInfoResp
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.settings.bean.Order330
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.bean.OrderData330
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.util.toJson
import timber.log.Timber

class PlanVM330 : FileManagerVM() {

    /**
     * Receives the Order330 parsed from a successful get_order reply; it is set with postValue
     * from onTransmitMessage, so observers get it on the main thread.
     */
    var getOrderLiveData: MutableLiveData<Order330> = MutableLiveData()

    /**
     * Each job field marks a request still waiting for its reply; onTransmitMessage ignores a
     * reply whose job is null and clears the job after handling it.
     */
    private var getOrderJob: Job? = null
    private var addPlanJob: Job? = null
    private var delPlanJob: Job? = null
    var getMapByTypeJob: Job? = null

    /**
     * Shared by addPlan and delPlan, which each overwrite it before publishing.
     */
    private var deviceTopic: String? = null
    /**
     * Newest upload_by_maptype timestamp accepted so far; with 120 stored, a reply stamped 100 is
     * dropped but one stamped 120 is accepted again.
     */
    var timeStamp = 0

    fun getPlanAWSAccessUrl(dir: String, serviceType: Int) {
        Timber.d("getPlanAWSAccessUrl .......")
        // Reuse the cached access url while it has not expired
        IotBase.getPlanAccessUrl?.apply {
            // Example: requestTime 1000 and now 5000 give an age of 4000; with expire 10000 the
            // method returns without a request.
            if (System.currentTimeMillis() - requestTime < expire) {
                return
            }
        }
        val req = GetOSSAccessUrlReq(
            dir = dir,
            zone = IotBase.zone,
            serviceType = serviceType,
            tenantId = IotBase.tenantId
        )
        request({ commonService.getAWSAccessUrl(req) }, {
            // Stamps the response with the local receive time so the age check above measures from
            // this moment.
            it.requestTime = System.currentTimeMillis()
            IotBase.getPlanAccessUrl = it
        }, {
            // On failure nothing is cached, so the next call requests the url again
            Timber.d("getPlanAWSAccessUrl failed: $it")
        })
    }


    fun getOrder() {
        val topic = MqttTopicUtil.instance?.getDevServiceTopic(cmd = "get_order")
        val hashMap = HashMap<String, Any>()
        val msg = Gson().toJson(MqttDevReq(cmd = "service.get_order", data = hashMap))
        LogUtilsRobot.d("getOrder_Topic= $topic，msg=$msg")
        getOrderJob = requestMqttPublish({
            // The !! needs MqttTopicUtil.instance to be set; a null topic throws here.
            MqttManager.publish(topic!!, msg)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }
            , loadingFlag = true)
    }

    fun addPlan(planBean: OrderData) {
        deviceTopic = MqttTopicUtil.instance?.getDevServiceTopic(cmd = "add_order")
        val msg = Gson().toJson(MqttDevReq(cmd = "service.add_order", data = planBean))
        LogUtilsRobot.d("addPlan_Topic= $deviceTopic，msg=$msg")
        addPlanJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }
            , loadingFlag = true)
    }

    fun addPlan330(planBean: OrderData330) {
        val topic = MqttTopicUtil.instance?.getDevServiceTopic(cmd = "add_order")
        val hashMap = HashMap<String, Any>()
        val msg = Gson().toJson(MqttDevReq(cmd = "service.add_order", data = planBean))
        LogUtilsRobot.d("addPlan330_Topic= $topic，msg=$msg")
        addPlanJob = requestMqttPublish({
            MqttManager.publish(topic!!, msg)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }
            , loadingFlag = true)
    }

    fun delPlan(orderId: Int) {
        deviceTopic = MqttTopicUtil.instance?.getDevServiceTopic(cmd = "del_order")
        val hashMap = HashMap<String, Any>()
        // 330 models expect "order_id", others "id"
        when (IotBase.projectName) {
            "330A", "330G", "3i.330A", "3i.330G" -> {
                // Example: projectName "3i.330A" with orderId 7 sends data {"order_id":7}; any
                // other name sends {"id":7}.
                hashMap["order_id"] = orderId
            }
            else -> {
                hashMap["id"] = orderId
            }
        }
        val msg = Gson().toJson(MqttDevReq(cmd = "service.del_order", data = hashMap))
        LogUtilsRobot.d("delPlan_Topic= $deviceTopic，msg=$msg")
        delPlanJob = requestMqttPublish({
            MqttManager.publish(deviceTopic!!, msg)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }
            , loadingFlag = true)
    }

    fun getMapByType(mapType: Int) {
        val topic =
            MqttTopicUtil.instance?.getDevServiceTopic(cmd = "upload_by_maptype")
        val hashMap = HashMap<String, Any>()
        hashMap["map_type"] = mapType
        val payLoad = Gson().toJson(
            MqttDevReq(
                cmd = "service.upload_by_maptype",
                data = hashMap
            )
        )
        // Cancels any pending map request first, so only one map request is pending at a time.
        if (getMapByTypeJob != null) {
            getMapByTypeJob?.cancel()
            getMapByTypeJob = null
        }
        // Passes a retry count of 3 and a delay of 2000 to requestMqttPublish; the reply handler
        // can cancel this job once a reply with renewmap 0 arrives.
        getMapByTypeJob = requestMqttPublish(
            {
                MqttManager.publish(topic!!, payLoad)
            },
            {
                netWorkExceptionLiveData.postValue(true)
            },
            retry = 3,
            delayMills = 2000,
            loadingFlag = true
        )
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // The cast throws ClassCastException for any message that is not an MqttResp.
        msg as MqttResp
        LogUtilsRobot.d("vm界面 $msg")
        val topic = msg.topic
        val json = Gson()
        when (topic) {
            MqttTopicUtil.instance?.getDevServiceReplyTopic(cmd = "upload_by_maptype") -> {
                // Only replies with code 0 are handled; any other code leaves the matching job
                // set.
                if (msg.code == 0) {
                    val any = msg.data
                    val data = json.fromJson<MapInfoResp>(any.toJson(), MapInfoResp::class.java)
                    Timber.d("收到回复  upload_by_maptype  $data")
                    // Only map type 3 replies no older than the last accepted timestamp pass; a
                    // missing timestamp counts as 0.
                    if (data.mapType == 3 && timeStamp <= (data?.timestamp ?: 0)) {
                        timeStamp = data?.timestamp ?: 0
                        if (getMapByTypeJob != null) {
                            // A nonzero renewmap keeps the job set, so later replies to this
                            // request still pass the job check and trigger more downloads.
                            if (data != null && data.renewmap == 0) {
                                getMapByTypeJob?.cancel()
                                getMapByTypeJob = null
                            }
                            // mapType is already 3 in this branch, so the argument is always 2.
                            downloadFromCloudStore(if (data != null && data.mapType == 0) 1 else 2)
                            loadingChange.dismissDialog.postValue(true)
                        }
                    }
                }
            }
            MqttTopicUtil.instance?.getDevServiceReplyTopic(cmd = "get_order") -> {
                if (msg.code == 0) {
                    // A reply arriving while no get_order request is pending is ignored, so a
                    // duplicate reply is posted only once.
                    if (getOrderJob != null) {
                        getOrderJob?.cancel()
                        getOrderJob = null
                        val data = json.fromJson(msg.data.toJson(), Order330::class.java)
                        loadingChange.dismissDialog.postValue(true)
                        getOrderLiveData.postValue(data)
                    }
                }
            }
            MqttTopicUtil.instance?.getDevServiceReplyTopic(cmd = "add_order") -> {
                if (msg.code == 0) {
                    if (addPlanJob != null) {
                        addPlanJob?.cancel()
                        addPlanJob = null
                        // Refreshes the plan list after a successful add; the new get_order reply
                        // then updates getOrderLiveData.
                        getOrder()
                    }
                }
            }
            MqttTopicUtil.instance?.getDevServiceReplyTopic(cmd = "del_order") -> {
                if (msg.code == 0) {
                    if (delPlanJob != null) {
                        delPlanJob?.cancel()
                        delPlanJob = null
                        // Refreshes the plan list after a successful delete, as in the add_order
                        // branch.
                        getOrder()
                    }
                }
            }
        }
    }
}
