/*
 * Sends plan (order) and map commands to a device over MQTT and turns the device's replies into
 * state for the settings screens. Each send method builds a MqttDevReq, serialises it with Gson,
 * publishes it to a device service topic and keeps the returned Job. onTransmitMessage matches
 * each reply topic and acts only while the matching Job is still set, then clears it. Successful
 * add and delete replies chain into getOrder, whose parsed reply is posted to getOrderLiveData.
 * Map replies are filtered by timestamp before a cloud download starts, and getPlanAWSAccessUrl
 * caches an access URL in IotBase.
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
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.bean.OrderData330
import com.quadanex.settings.bean.PlanResp

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.ext.util.toJson

import timber.log.Timber

class PlanVM : FileManagerVM() {

    /**
     * Each of these Jobs is non-null only while its request waits for a reply; onTransmitMessage
     * ignores replies whose Job is null, so late or duplicate replies do nothing.
     */
    private var getOrderJob: Job? = null
    private var addPlanJob: Job? = null
    private var delPlanJob: Job? = null
    /**
     * Shared by addPlan and delPlan and overwritten on each call.
     */
    private var deviceTopic: String? = null
    /**
     * Newest map timestamp accepted so far; map replies older than it are dropped. It starts at 0,
     * so the first reply is always taken.
     */
    var timeStamp = 0
    var getOrderLiveData = MutableLiveData<PlanResp>()

    /**
     * 0 means a successful add refreshes the plan list; 1 means it only dismisses the dialog, and
     * a failed add refreshes instead. It is reset to 0 after every reply or error.
     */
    private var mSetOrderType = 0

    fun getPlanAWSAccessUrl(dir: String, serviceType: Int) {
        Timber.d("getPlanAWSAccessUrl .......")
        // Skips the request while the cached URL is still fresh, for example requestTime 10000,
        // expire 60000 and now 50000 gives 40000 < 60000, so nothing is sent.
        if (IotBase.getPlanAccessUrl != null && System.currentTimeMillis() - IotBase.getPlanAccessUrl!!.requestTime < IotBase.getPlanAccessUrl!!.expire) return
        val getAWSAccessUrlReq = GetOSSAccessUrlReq(dir, IotBase.zone, serviceType, IotBase.tenantId)
        request({
            commonService.getAWSAccessUrl(getAWSAccessUrlReq)
        }, {
            // Stamps the local receive time so the freshness check above can measure the URL's
            // age.
            it.requestTime = System.currentTimeMillis()
            IotBase.getPlanAccessUrl = it
        }, {
            // On failure, the failure is logged; a later call requests the URL again.
            Timber.d("getPlanAWSAccessUrl failed")
        })
    }

    /**
     * The dialog flag is false when called after an add or delete, so a refresh shows no second
     * dialog.
     */
    fun getOrder(isShowDialog:Boolean=true) {
        val topic = MqttTopicUtil.instance?.getDevServiceTopic("get_order")
        val data = HashMap<String, Any>()
        val mqttParam = MqttDevReq("service.get_order", params = data)
        val msg = Gson().toJson(mqttParam)
        LogUtilsRobot.d("getOrder_Topic= $topic，msg=$msg")
        getOrderJob =
            requestMqttPublish({ MqttManager.publish(topic!!, msg) },
                onError = {
                    netWorkExceptionLiveData.postValue(true)
                },
                isShowDialog = isShowDialog
            )
    }


    fun addPlan(planBean: OrderData,type:Int=0) {
        // Saved so the add_order reply and the error handler know which follow-up to run.
        mSetOrderType = type;
        deviceTopic = MqttTopicUtil.instance?.getDevServiceTopic("add_order")
        val msg = Gson().toJson(MqttDevReq("service.add_order", params = planBean))
        LogUtilsRobot.d("addPlan_Topic= $deviceTopic，msg=$msg")
        addPlanJob =
            requestMqttPublish({ MqttManager.publish(deviceTopic!!, msg) }, onError = {
                netWorkExceptionLiveData.postValue(true)
                if(mSetOrderType==1){
                    this.getOrder(false)
                }
                mSetOrderType = 0;
            }, isShowDialog = true)
    }

    /**
     * Shares addPlanJob and the add_order reply path with addPlan but leaves mSetOrderType
     * unchanged, so the reply follows whatever type is current, normally 0.
     */
    fun addPlan330(planBean: OrderData330) {
        val topic = MqttTopicUtil.instance?.getDevServiceTopic("add_order")
        val data = HashMap<String, Any?>()
        val msg = Gson().toJson(MqttDevReq("service.add_order", params = planBean))
        LogUtilsRobot.d("addPlan330_Topic= $topic，msg=$msg")
        addPlanJob =
            requestMqttPublish({ MqttManager.publish(topic!!, msg) }, onError = {
                netWorkExceptionLiveData.postValue(true)
            }, isShowDialog = true)
    }


    fun delPlan(orderId: Int) {
        deviceTopic = MqttTopicUtil.instance?.getDevServiceTopic("del_order")
        val data = HashMap<String, Any?>()
        // These four project names take the id under "order_id"; all others use "id".
        if (IotBase.projectName == "330A" || IotBase.projectName == "330G" || IotBase.projectName == "3i.330A" || IotBase.projectName == "3i.330G") {
            data["order_id"] = orderId
        } else {
            data["id"] = orderId
        }
        val msg = Gson().toJson(MqttDevReq("service.del_order", params = data))
        LogUtilsRobot.d("delPlan_Topic= $deviceTopic，msg=$msg")
        delPlanJob = requestMqttPublish({ MqttManager.publish(deviceTopic!!, msg) }, onError = {
            netWorkExceptionLiveData.postValue(true)
        }, isShowDialog = true)
    }

    fun getMapByType(mapType: Int) {
        val topic = MqttTopicUtil.instance?.getDevServiceTopic("upload_by_maptype")
        val data = HashMap<String, Any>()
        data["map_type"] = mapType
        val msg = Gson().toJson(MqttDevReq("service.upload_by_maptype", params = data))
        // Cancels any earlier map request so only the newest one is tracked and answered.
        if (getMapByIdJob != null) {
            getMapByIdJob?.cancel()
            getMapByIdJob = null
        }
        getMapByIdJob =
            requestMqttPublish({ MqttManager.publish(topic!!, msg) }, onError = {
                netWorkExceptionLiveData.postValue(true)
            }, retryCount = 3, requestTimeout = 2000, isShowDialog = true)
    }

    override fun onTransmitMessage(msg: Any) {
        super.onTransmitMessage(msg)
        // The cast throws if a message of another type arrives.
        msg as MqttResp
        LogUtilsRobot.d("vm界面 $msg")
        when {
            // Replies to both map requests are handled alike.
            msg.topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("upload_by_mapid") || msg.topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("upload_by_maptype") -> {
                if (msg.code == 0) {
                    val mapAfterBean =
                        Gson().fromJson(msg.data.toJson(), MapInfoResp::class.java)
                    Timber.d("收到回复  upload_by_maptype  $mapAfterBean")
                    // Example: with timeStamp 120, a reply stamped 90 returns here, while one
                    // stamped 150 is kept and raises timeStamp to 150.
                    if (timeStamp <= (mapAfterBean?.timestamp ?: 0)) {
                        timeStamp = mapAfterBean!!.timestamp
                    } else {
                        return
                    }
                    if (getMapByIdJob != null) {
                        // When renewmap is not 0 the Job is kept, so further map replies are still
                        // processed.
                        if (mapAfterBean?.renewmap == 0) {
                            getMapByIdJob?.cancel()
                            getMapByIdJob = null
                        }
                        // Map type 0 downloads with argument 1; every other type uses 2.
                        downloadFromCloudStore(if (mapAfterBean?.mapType == 0) 1 else 2)
                        loadingChange.dismissDialog.postValue(true)
                    }
                }
            }

            msg.topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("get_order") -> {
                if (msg.code == 0 && getOrderJob != null) {
                    getOrderJob?.cancel()
                    getOrderJob = null
                    val planResp = Gson().fromJson(msg.data.toJson(), PlanResp::class.java)
                    // Only an empty list dismisses the dialog here.
                    if (planResp.orderDataLite.total == 0) {
                        loadingChange.dismissDialog.postValue(true)
                    }
                    getOrderLiveData.postValue(planResp)
                }
            }

            msg.topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("add_order") -> {
                if (msg.code == 0 && addPlanJob != null) {
                    addPlanJob?.cancel()
                    addPlanJob = null
                    // Type 0 refreshes the list through getOrder(false); type 1 just closes the
                    // dialog.
                    if (mSetOrderType == 0) {
                        this.getOrder(false);
                    }else{
                        loadingChange.dismissDialog.postValue(true)
                    }
                    mSetOrderType = 0;
                }
            }

            msg.topic == MqttTopicUtil.instance?.getDevServiceReplyTopic("del_order") -> {
                if (msg.code == 0 && delPlanJob != null) {
                    delPlanJob?.cancel()
                    delPlanJob = null
                    // Reloads the plans so the observer of getOrderLiveData sees the deletion.
                    this.getOrder(false)
                }
            }


        }
    }

}
