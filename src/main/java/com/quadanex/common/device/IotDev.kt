package com.quadanex.common.device

import android.content.Context
import android.net.wifi.WifiManager
import me.hgj.jetpackmvvm.base.appContext

/**
 * 设备热点：手机连上设备热点后，设备就是 DHCP 网关。
 * getDeviceIPAndPort 返回 "host"（String）与 "port"（Int）。type 0 为配网端口。
 */
object IotDev {
    const val CONFIG_PORT = 8266

    @JvmStatic
    fun getDeviceIPAndPort(type: Int): Map<String, Any> {
        val wifi = appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val gw = wifi.dhcpInfo?.gateway ?: 0
        // DhcpInfo 的地址是小端 int
        val host = "${gw and 0xFF}.${gw shr 8 and 0xFF}.${gw shr 16 and 0xFF}.${gw shr 24 and 0xFF}"
        // 配网端口可由 JVM 设置 rm62.configPort 指定
        val port = Integer.getInteger("rm62.configPort", CONFIG_PORT)
        return mapOf("host" to host, "port" to if (type == 0) port else port + type)
    }
}
