/*
 * Fetches the robot's cleaning records in two ways: an HTTP query covering the past month, and an
 * MQTT event request. getCleanRecordList builds a query for the current device and user and posts
 * the result state to getCleanRecordLiveData. getCleanRecord publishes an event.clean_record.post
 * request with empty params, passing retryCount 5 and timeMillis 2000. It keeps at most one such
 * publish job by cancelling the previous one first.
 */
package com.quadanex.settings.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quadanex.common.app.model.FileManagerVM
import com.quadanex.common.bean.mqtt.MqttDevReq
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.http.HttpClient
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.settings.bean.RecordResp
import com.quadanex.settings.model.ApiService

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestMqttPublish
import me.hgj.jetpackmvvm.state.ResultState

class CleanRecordVM : FileManagerVM() {
    private var mqttJob: Job? = null
    private val apiService = HttpClient.INSTANCE.getApi(ApiService::class.java)
    val getCleanRecordLiveData = MutableLiveData<ResultState<RecordResp>>()
    fun getCleanRecordList() {
        val map = HashMap<String, Any?>()
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val today = Calendar.getInstance()
        today.time = Date()
        // Calendar clamps the day when the earlier month is shorter, so the 31st becomes the 30th
        // when stepping back into a 30-day month.
        today.add(Calendar.MONTH, -1)
        val lastMonth = today.time
        val beginTime = df.format(lastMonth)
        val endTime = df.format(Date())
        map["beginTime"] = beginTime
        // Only page 1, holding at most 100 records, is requested for the month-long window.
        map["current"] = 1
        map["endTime"] = endTime
        map["identifier"] = "clean_record"
        map["size"] = 100
        // The map allows nulls, so with no current robot the sn entry is sent as null.
        map["sn"] = IotBase.getCurrentRobotInfo()?.deviceSn
        // A missing user sends an empty userId rather than leaving the key out.
        val userId = CacheUtil.getUser()?.userId ?: ""
        map["userId"] = userId
        LogUtilsRobot.d("清扫记录 ${map}")
        request({ apiService.getCleanRecord(map) }, getCleanRecordLiveData, true)
    }
    fun getCleanRecord() {
        val cleanRecordEventTopic = MqttTopicUtil.instance?.getCleanRecordEventTopic("clean_record")
        val data = HashMap<String, Any>()
        val getCleanRecord = Gson().toJson(MqttDevReq(method = "event.clean_record.post", params = data))
        LogUtilsRobot.d("getCleanRecord_Topic= $cleanRecordEventTopic，msg=$getCleanRecord")
        exitMqttJob()
        mqttJob = requestMqttPublish({
            MqttManager.publish(cleanRecordEventTopic!!, getCleanRecord)
        }, {
            netWorkExceptionLiveData.postValue(true)
        }, retryCount = 5, timeMillis = 2000L, isShowDialog = true)

    }
    private fun exitMqttJob(){
        mqttJob?.let {
            it.cancel()
        }
        // Clearing the field after cancelling means a later call never cancels a job that has
        // already finished.
        mqttJob = null
    }

}
