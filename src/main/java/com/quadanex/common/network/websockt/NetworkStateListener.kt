package com.quadanex.common.network.websockt

import android.net.ConnectivityManager
import android.net.Network
import me.hgj.jetpackmvvm.network.manager.NetState

/** 默认网络可用 / 丢失时通知 WebSocketManager。 */
class NetworkStateListener : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        WebSocketManager.netWorkChange(NetState(true))
    }

    override fun onLost(network: Network) {
        WebSocketManager.netWorkChange(NetState(false))
    }
}
