package com.quadanex.common.network.websockt

import android.os.Handler
import android.os.Looper
import com.quadanex.common.bean.WebSocketRequest

/**
 * 连接打开后定时发送心跳：应用心跳与设备心跳各一个，关闭连接时停止。
 */
object HeartBeatManager {
    private const val PERIOD = 30 * 1000L
    private val handler = Handler(Looper.getMainLooper())

    private val heartBeat = object : Runnable {
        override fun run() {
            WebSocketManager.send(WebSocketRequest<Any>(method = "GET", service = "sweeper-app-user/heartbeat"))
            handler.postDelayed(this, PERIOD)
        }
    }

    private val deviceHeartBeat = object : Runnable {
        override fun run() {
            WebSocketManager.send(WebSocketRequest<Any>(method = "GET", service = "sweeper-robot-center/app/heartbeat"))
            handler.postDelayed(this, PERIOD)
        }
    }

    fun startHeartBeat() {
        handler.removeCallbacks(heartBeat)
        handler.postDelayed(heartBeat, PERIOD)
    }

    fun stopHeartBeat() = handler.removeCallbacks(heartBeat)

    fun startDeviceHeartBeat() {
        handler.removeCallbacks(deviceHeartBeat)
        handler.postDelayed(deviceHeartBeat, PERIOD)
    }

    fun stopDeviceHeartBeat() = handler.removeCallbacks(deviceHeartBeat)
}
