package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * WebSocket 消息的公共部分：service 为某个请求的响应，tag 为服务器主动推送。
 */
data class BaseWebSocketResponse(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("msg")
    val msg: String? = null,
    @SerializedName("service")
    val service: String? = null,
    @SerializedName("tag")
    val tag: String? = null
)
