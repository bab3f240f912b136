package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/** 设备上报（属性、升级、路径）：method、msgId、params，topic 由解析方填入。 */
data class MqttDevProUpload(
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("msgId")
    val msgId: String? = null,
    @SerializedName("params")
    val params: Any? = null,
    var topic: String? = null
)
