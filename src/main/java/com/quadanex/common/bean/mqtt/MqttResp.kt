package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**des
 * {
 *     "msgId": "1631416593197",
 *     "code": 200,
 *     "data": "json"
 * }
 */
data class MqttResp(
        //消息唯一标识
        @SerializedName("msgId")
        val msgId: String,
        //状态码
        @SerializedName("code")
        val code: Int,
        @SerializedName("topic")
        var topic: String? = null,
        @SerializedName("data")
        var data: Any? = null,
        @SerializedName("params")
        val params: Any? = null,
)
