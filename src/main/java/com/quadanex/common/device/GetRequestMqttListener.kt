/*
 * Bridges one MQTT session for a single device command to IotBase listener callbacks. The type
 * value picks the path: 4 reports through the clean listener, 5 through the back-charge listener,
 * and any other value through sub-device property handling. The command is sent only after a 200
 * subscribe, and replies are matched by topic in onMassageArrive. Clean and charge replies then
 * unsubscribe every topic in IotBase.mTopicList.
 */
package com.quadanex.common.device

import android.util.Log

import com.google.gson.Gson
import com.quadanex.common.bean.mqtt.DevPropertiesDefault
import com.quadanex.common.bean.mqtt.MqttResp
import com.quadanex.common.bean.mqtt.MqttSubTopicUtil
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.network.mqtt.client.MqttManager

import me.hgj.jetpackmvvm.ext.util.toJson

class GetRequestMqttListener(
    private val type: Int,
    private val sn: String,
    private val controlType: Int
) :
    MqttManager.MqttStateListener {
    /**
     * Any code other than 200 counts as a failure and reports 204 to the listener picked by type;
     * for example, type 5 calls deviceBackCharge(204, "").
     */
    override fun onConnect(code: Int, data: String) {
        if (code != 200) {

            when (type) {
                4 -> {
                    IotBase.mDeviceCleanListener?.deviceClean(204, "")
                }
                5 -> {
                    IotBase.mDeviceBackChargeListener?.deviceBackCharge(204, "")
                }
                else -> {
                    IotBase.mSubDevPropListener?.subDeviceProp(204, "")
                }
            }
        }
    }

    /**
     * Other subscribe codes send nothing and notify no listener.
     */
    override fun onSubscribe(code: Int, data: String) {
        if (code == 200) {
            IotBase.sendMqttMsg(type, sn, controlType) // 发送mqtt消息
        }
    }

    /**
     * Branches are tried in order. A clean reply counts only for type 4 and a recharge reply only
     * for type 5. Otherwise, a topic containing a property reply or post path goes to the
     * sub-device fan-out.
     */
    override fun onMassageArrive(topic: String, data: String) {
        val mqttRes = Gson().fromJson(data, MqttResp::class.java)
        Log.i("info", "subDevicePropJson10==  $topic, ${mqttRes.data.toJson()}")

        // 清扫mqtt数据返回
        if (MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("set_room_clean") == topic && type == 4) {
            // 清扫
            if (mqttRes.code == 0) {
                // A nonzero reply code is reported as 204.
                IotBase.mDeviceCleanListener?.deviceClean(200, "")
            } else {
                IotBase.mDeviceCleanListener?.deviceClean(204, "")
            }
            MqttTopicUtil.getInstance()?.setDeviceProductIdAndSn("1559102631358074880", sn)
            MqttManager.unsubscribe(IotBase.mTopicList!!.toTypedArray())

        } else if (type == 5 && (MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("start_recharge") == topic
                    || MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("stop_recharge") == topic)
        ) {
            // 表示充电

            val status: String = if (controlType == 1) {

                "start_recharge"

            } else {

                "stop_recharge"

            }

            // 充电
            if (MqttTopicUtil.getInstance()?.getDevServiceReplyTopic(status) == topic) {
                // Only the reply for the action chosen by controlType reports 200. A reply to the
                // other recharge action still unsubscribes below without calling the listener.
                IotBase.mDeviceBackChargeListener?.deviceBackCharge(200, "")
            }
            MqttManager.unsubscribe(IotBase.mTopicList!!.toTypedArray())

            // 表示获取mqtt数据
        } else if (topic.contains("service/property/get_reply") || topic.contains("event/property/post")
        ) {
            // 解析json数据

            // 调用所有sub设备上报接口
            if (IotBase.mSunSnList != null && IotBase.mSunSnList!!.isNotEmpty()) {

                // The key check is a substring search over this JSON text, so {"quantity":80}
                // passes, and so would a value containing one of the words.
                val params = mqttRes.params.toJson()

                IotBase.mSunSnList!!.forEach { _sn ->
                    if (MqttSubTopicUtil.getInstance()?.getDevPropertyPostTopic(_sn) == topic) {
                        val devProperty = Gson().fromJson(mqttRes.params.toJson(), DevPropertiesDefault::class.java)
                        if (params.contains("charge_state") || params.contains("work_mode")
                            || params.contains("status") || params.contains("quantity")
                            || params.contains("fault")
                        ) {
                            IotBase.subMqttData(_sn, devProperty)
                        }
                    } else if (MqttSubTopicUtil.getInstance()?.getDevPropertyReplyTopic(_sn) == topic) {
                        // Property get replies carry their values in data, not params, and are
                        // forwarded without a key check.
                        Log.i("info", "subDevicePropJson12==${mqttRes.data.toJson()}")
                        val devicePropertyDefault = Gson().fromJson(mqttRes.data.toJson(), DevPropertiesDefault::class.java)
                        IotBase.subMqttData(_sn, devicePropertyDefault)
                    }
                }
            }
        }
    }


}
