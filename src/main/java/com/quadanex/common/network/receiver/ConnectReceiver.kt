/*
 * On each broadcast it receives, checks whether a network is available and posts the normal or
 * disconnected constant to EventViewModel.updateNetWorkState.
 */
package com.quadanex.common.network.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quadanex.common.IotApp
import com.quadanex.common.app.event.EventViewModel
import com.quadanex.common.utils.Constant
import me.hgj.jetpackmvvm.network.NetworkUtil

/**
 * 网络变化广播：把网络断开 / 恢复通知到 EventViewModel.updateNetWorkState。
 */
class ConnectReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The view model comes from the application's provider, so every observer shares this
        // instance.
        val eventViewModel = IotApp.instance.getAppViewModelProvider()[EventViewModel::class.java]
        // postValue works from any thread; if several arrive before delivery, observers see only
        // the latest.
        eventViewModel.updateNetWorkState.postValue(
            if (NetworkUtil.isNetworkAvailable(context)) Constant.NETWORK_NORMAL else Constant.NETWORK_DISCOUNT
        )
    }
}
