package com.quadanex.common.network.uitls

import android.content.Context
import android.net.wifi.WifiManager
import me.hgj.jetpackmvvm.base.appContext

/** Wi-Fi 开关与已保存网络（配网结束后回到原来的网络）。 */
object WifiUtils {
    private val wifiManager: WifiManager
        get() = appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setWifiEnabled(enabled: Boolean): Boolean = wifiManager.setWifiEnabled(enabled)

    /** 当前连接的网络 id，未连接为 -1。 */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetWorkId(): Int = wifiManager.connectionInfo?.networkId ?: -1

    @JvmStatic
    @Suppress("DEPRECATION")
    fun enableNetworkId(netWorkId: Int): Boolean = wifiManager.enableNetwork(netWorkId, true)
}
