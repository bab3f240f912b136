package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName
import com.quadanex.common.device.IotBase

/**des 请求设备
 * {
 *   "method":"progress.get",
 *   "platform":"iOS",
 *   "msgId":"09d120cc934711eb848c6c4b90836b3d",
 *   "tenantId":"test",
 *   "uid":"...",
 *   "version":"1.0",
 *   "params":{                         //具体参见事件详细说明
 *       "modelName":"quadanex1"
 *   } or ""
 * }
 */
data class MqttDevReq<T>(
        //命令对应的操作
        @SerializedName("method")
        val method: String,
        @SerializedName("platform")
        val platform: String = "android",
        @SerializedName("msgId")
        val msgId: String = System.currentTimeMillis().toString(),
        @SerializedName("tenantId")
        val tenantId: String = IotBase.tenantId,
        @SerializedName("version")
        val version: String = "1.0",
        @SerializedName("uid")
        val uid: String = IotBase.userId,
        //命令参数
        @SerializedName("params")
        val params: T? = null,
) {
        /** 调用处对命令与参数的其它叫法：cmd/method 为命令，data/body/para 为参数。 */
        constructor(cmd: String? = null, data: T? = null, method: String? = null, body: T? = null, para: T? = null) :
                this(method = cmd ?: method ?: "", params = data ?: body ?: para)
}
