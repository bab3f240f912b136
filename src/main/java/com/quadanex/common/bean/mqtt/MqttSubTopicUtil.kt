/*
 * Builds MQTT topic strings from a product id and serial numbers held in a process-wide singleton.
 * A setter must run first: the list overload feeds only subDevTopic, and the single-serial
 * overload is the default for the other builders. Builders read the fields at call time, so unset
 * fields leave blank segments, as in /mqtt//.
 */
package com.quadanex.common.bean.mqtt

import android.util.Log
import me.hgj.jetpackmvvm.ext.util.toJson

class MqttSubTopicUtil {

    companion object {
        private var mInstance: MqttSubTopicUtil? = null

        /**
         * Returns the same non-null singleton. It is renamed on the JVM because the getter of
         * instance already compiles to getInstance().
         */
        @JvmName("getInstanceOrNull")
        fun getInstance(): MqttSubTopicUtil? = instance
        /**
         * The synchronized getter means concurrent first calls still create only one instance.
         */
        @JvmStatic
        @get:Synchronized
        val instance: MqttSubTopicUtil
            get() {
                if (mInstance == null) {

                    mInstance = MqttSubTopicUtil()
                }
                return mInstance!!
            }
    }

    private var sn = ""
    private var productId = ""
    private var snList: List<String>? = null

    /**
     * Replaces productId and the serial list only; the single serial keeps its old value.
     */
    fun setDeviceProductIdAndSn(productId: String, snList: List<String>?) {

        this.productId = productId
        this.snList = snList

    }

    /**
     * Leaves snList as it was, so subDevTopic keeps using the list from the other overload.
     */
    fun setDeviceProductIdAndSn(productId: String, sn: String) {

        Log.i("info", "productId11" + "==" + productId)
        Log.i("info", "productId110" + "==" + sn)
        this.productId = productId
        this.sn = sn

    }

    /**
     * Clears productId and sn but not snList, so subDevTopic still yields topics, now with an
     * empty product segment.
     */
    fun setDevProductIdAndSnNull() {
        Log.i("info", "productId111" + "==" + productId)
        Log.i("info", "productId112" + "==" + sn)
        this.productId = ""
        this.sn = ""

    }

    /**
     * Returns two topics per serial, in list order. For example, snList [a, b] with product p
     * gives /mqtt/p/a/thing/event/property/post, then /mqtt/p/a/thing/service/property/get_reply,
     * then the same pair for b. A null or empty list gives an empty list.
     */
    fun subDevTopic(): ArrayList<String> {
        val list = ArrayList<String>()

        Log.i("info", "productId112sn" + "==" + list.toJson())
        snList?.let {
            if (it.isNotEmpty()) {
                it.forEach { f ->
                    val mqttSubTopicProp = "/mqtt/$productId/$f/thing/event/property/post"
                    val mqttSubTopicGetProp = "/mqtt/$productId/$f/thing/service/property/get_reply"
                    list.add(mqttSubTopicProp)
                    list.add(mqttSubTopicGetProp)
                }
            }
        }
        return list
    }

    //获取设备属性 ros
    fun getDevPropertyTopic(sn: String = this.sn) = "/mqtt/$productId/$sn/thing/service/property/get"

    //获取设备属性回复 ros
    fun getDevPropertyReplyTopic(sn: String) = "/mqtt/$productId/$sn/thing/service/property/get_reply"

    //设备属性上报
    fun getDevPropertyPostTopic(sn: String) = "/mqtt/$productId/$sn/thing/event/property/post"

    //修改设备属性 ros
    fun setDevPropertyTopic() = "/mqtt/$productId/$sn/thing/service/property/set"

    //修改设备属性回复处理 ros
    fun setDevPropertyReplyTopic() = "/mqtt/$productId/$sn/thing/service/property/set_reply"

    //设备请求服务 ros
    fun getDevServiceTopic(identifier: String) = "/mqtt/$productId/$sn/thing/service_invoke/$identifier"

    //设备请求服务回复处理 ros
    fun getDevServiceReplyTopic(identifier: String) = "/mqtt/$productId/$sn/thing/service_invoke_reply/$identifier"

    //设备上报清扫记录 ros
    fun getCleanRecordEventTopic(identifier: String) = "/mqtt/$productId/$sn/thing/event/$identifier/post"

    //设备上报扫路径 ros
    fun getCleanPathEventTopic(identifier: String) = "/mqtt/$productId/$sn/thing/event/$identifier/post"

    //ota升级信息订阅
    fun subDevOtaTopic(): ArrayList<String> {
        // Builds the upgrade, progress and inform topics for the single serial. They equal what
        // getDevOtaTopic, getDevOtaProgressTopic and getDevOtaVersionsTopic return.
        val list = ArrayList<String>()
        val mqttSubTopicOta = "/ota/device/upgrade/$productId/$sn"
        val mqttSubTopicProgress = "/ota/device/progress/$productId/$sn"
        val mqttSubTopicInform = "/ota/device/inform/$productId/$sn"
        list.add(mqttSubTopicOta)
        list.add(mqttSubTopicProgress)
        list.add(mqttSubTopicInform)

        return list
    }

    //设备订阅升级信息
    fun getDevOtaTopic() = "/ota/device/upgrade/$productId/$sn"

    //版本进度反馈
    fun getDevOtaProgressTopic() = "/ota/device/progress/$productId/$sn"

    //上报版本信息
    fun getDevOtaVersionsTopic() = "/ota/device/inform/$productId/$sn"

    //请求升级信息
    fun getDevOtaInfo(identifier: String) = "/mqtt/$productId/$sn/ota/service/$identifier"


}
