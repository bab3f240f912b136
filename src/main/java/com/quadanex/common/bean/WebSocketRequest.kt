package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/** 经 WebSocket 发给服务器的请求：method 为 HTTP 方法，service 为服务路径，body 为请求体。 */
data class WebSocketRequest<T>(
    @SerializedName("method")
    val method: String,
    @SerializedName("service")
    val service: String,
    @SerializedName("body")
    val body: T? = null
)
