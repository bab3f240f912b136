package com.quadanex.common.network.websockt

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit

/** 打开 WebSocket；所有连接共用一个 OkHttpClient。 */
class WebSocketClient private constructor() {
    companion object {
        val INSTANCE: WebSocketClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WebSocketClient() }
    }

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(0, TimeUnit.SECONDS).build()
    }

    fun getWebSocketClient(url: String, listener: WebSocketListener): WebSocket =
        client.newWebSocket(Request.Builder().url(url).build(), listener)
}
