package com.quadanex.common.network.websockt

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import me.hgj.jetpackmvvm.network.NetworkUtil
import me.hgj.jetpackmvvm.network.manager.NetState

/** API 24 以下的网络变化广播，转给 WebSocketManager。 */
class NetworkStateReceive : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WebSocketManager.netWorkChange(NetState(NetworkUtil.isNetworkAvailable(context)))
    }
}
