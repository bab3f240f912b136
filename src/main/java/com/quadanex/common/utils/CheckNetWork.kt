package com.quadanex.common.utils

import android.content.Context
import me.hgj.jetpackmvvm.network.NetworkUtil

/** 手机当前是否有可用网络。 */
object CheckNetWork {
    @JvmStatic
    fun isNetwork(context: Context): Boolean = NetworkUtil.isNetworkAvailable(context)
}
