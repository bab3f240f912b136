/*
 * Builds the MQTT topic strings for one device from a productId and sn held in a single shared
 * instance. Callers set the pair with setDeviceProductIdAndSn before asking for topics; topics
 * built before that, or after setDevProductIdAndSnNull, have empty segments in place of both ids.
 * subDevTopic returns the list of topics to subscribe to and checks MqttManager.mTopics to avoid
 * adding the property-post topic twice. The other methods return one topic each for property get
 * and set, service invoke, events and OTA, all using the same stored pair.
 */
package com.quadanex.common.bean.mqtt

import android.util.Log
import com.quadanex.common.network.mqtt.client.MqttManager

class MqttTopicUtil {

    /**
     * Every topic builder except the three-argument getDevServiceTopic reads these two fields, and
     * only the two setters below change them.
     */
    private var sn: String = ""
    private var productId: String = ""
    companion object {
        private var mInstance: MqttTopicUtil? = null
        /**
         * JvmName gives this function a JVM name different from the getInstance accessor generated
         * for the instance property, so the two do not clash; it returns that same non-null
         * singleton.
         */
        @JvmName("getInstanceOrNull")
        fun getInstance(): MqttTopicUtil? = instance
        @JvmStatic
        val instance: MqttTopicUtil
            /**
             * Synchronized makes the null check and the creation one step, so concurrent first
             * calls get the same object.
             */
            @Synchronized
            get() {
                if (mInstance == null) {
                    mInstance = MqttTopicUtil()
                }
                return mInstance!!
            }
    }
    fun setDeviceProductIdAndSn(productId: String, sn: String) {
        Log.i("info","productId11==$productId")
        Log.i("info","productId110==$sn")
        this.productId = productId
        this.sn = sn
    }
    fun setDevProductIdAndSnNull(){
        Log.i("info","productId111==$productId")
        Log.i("info","productId112==$sn")
        // Clearing both fields means later topics carry empty ids until the setter is called
        // again.
        this.productId = ""
        this.sn = ""
    }



    /**
     * 消息下发专用主题
     * 扫地属性上报 属性设置回复 属性获取回复
     * 服务调用应答 地图路径上报
     * ota 升级相关主题
     **/
    fun subDevTopic(): ArrayList<String> {
        var list = ArrayList<String>()
        val topic1 = "/mqtt/$productId/$sn/thing/event/property/post"
        // 属性设置回复
        val topic2 = "/mqtt/$productId/$sn/thing/service/property/set_reply"
        // 属性获取回复
        val topic3 = "/mqtt/$productId/$sn/thing/service/property/get_reply"
        // 服务调用回复
        val topic4 = "/mqtt/$productId/$sn/thing/service_invoke_reply/#"
        // 路径上报
        val topic5 = "/mqtt/$productId/$sn/thing/event/cur_path/post"

        //ota升级相关属性设置回复
        val topic6 = "/mqtt/$productId/$sn/ota/service/upgrade/set_reply"
        //ota升级相关事件上报
        val topic7 = "/mqtt/$productId/$sn/ota/service/upgrade/post"
        // 获取ota升级属性的get_reply回调
        val topic8 = "/mqtt/$productId/$sn/ota/service/upgrade/get_reply"
        // ota版本信息上报
        val topic9 = "/mqtt/$productId/$sn/ota/service/version/post"

        // Topic1 is skipped only when mTopics exists and already contains it; the other eight are
        // always added, so the list holds eight or nine topics.
        if (MqttManager.mTopics != null) {
            if (!MqttManager.mTopics!!.contains(topic1)) {
                list.add(topic1)
            }
        } else {
            list.add(topic1)
        }
        list.add(topic2)
        list.add(topic3)
        list.add(topic4)
        list.add(topic5)

        list.add(topic6)
        list.add(topic7)
        list.add(topic8)
        list.add(topic9)
        return list
    }

    fun getDevPropertyTopic(): String {
        return "/mqtt/$productId/$sn/thing/service/property/get"
    }

    fun getDevPropertyReplyTopic(): String {
        return "/mqtt/$productId/$sn/thing/service/property/get_reply"
    }

    fun setDevPropertyTopic(): String {
        return "/mqtt/$productId/$sn/thing/service/property/set"
    }

    fun setDevPropertyReplyTopic(): String {
        return "/mqtt/$productId/$sn/thing/service/property/set_reply"
    }

    /**
     * With productId "p1", sn "s9" and cmd "clean", this gives
     * "/mqtt/p1/s9/thing/service_invoke/clean".
     */
    fun getDevServiceTopic(cmd: String): String {
        return "/mqtt/${productId}/${sn}/thing/service_invoke/$cmd"
    }

    /**
     * This overload ignores the stored fields and uses only its arguments.
     */
    fun getDevServiceTopic(productId: String, sn: String, identifier: String): String {
        return "/mqtt/$productId/$sn/thing/service_invoke/$identifier"
    }
    fun getDevServiceReplyTopic(cmd: String): String {
        return "/mqtt/${productId}/${sn}/thing/service_invoke_reply/${cmd}"
    }

    /**
     * 获取主题
     **/
    fun getCleanRecordEventTopic(identifier: String): String {
        return "/mqtt/${productId}/${sn}/thing/event/$identifier/post"
    }

    /**
     * It builds exactly the same string as getCleanRecordEventTopic for the same identifier.
     */
    fun getCleanPathEventTopic(identifier: String): String {
        return "/mqtt/${productId}/${sn}/thing/event/$identifier/post"
    }

    /**
     * OTA topics put the fixed path first and productId and sn last, unlike the /mqtt topics
     * above.
     */
    fun subDevOtaTopic(): ArrayList<String> {
        var list = ArrayList<String>()
        val topic1 = "/ota/device/upgrade/$productId/$sn"
        val topic2 = "/ota/device/progress/$productId/$sn"
        val topic3 = "/ota/device/inform/$productId/$sn"
        list.add(topic1)
        list.add(topic2)
        list.add(topic3)

        return list
    }
    fun getDevOtaTopic(): String {
        return "/ota/device/upgrade/$productId/$sn"
    }
    fun getDevOtaProgressTopic(): String {
        return "/ota/device/progress/$productId/$sn"
    }
    fun getDevOtaVersionsTopic(): String {
        return "/ota/device/inform/$productId/$sn"
    }

    /**
     * The identifier is appended after ota/service, so "upgrade/post" gives the topic7 form used
     * in subDevTopic.
     */
    fun getDevOtaInfo(identifier:String): String {
        return "/mqtt/$productId/$sn/ota/service/$identifier"
    }


}
