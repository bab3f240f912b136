/*
 * Stand-in for JetpackMvvm's NetworkUtil (me.hgj.jetpackmvvm.network): network state and the current
 * Wi-Fi SSID from the Android services.
 */
package me.hgj.jetpackmvvm.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import me.hgj.jetpackmvvm.base.appContext

object NetworkUtil {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true ||
            cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /** SSID of the Wi-Fi the phone is on, without quotes ("" when unknown). */
    @JvmStatic
    @JvmOverloads
    fun getCurrentSsid(context: Context = appContext): String {
        val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION")
        val ssid = wm.connectionInfo?.ssid ?: return ""
        return if (ssid == WifiManager.UNKNOWN_SSID) "" else ssid.removePrefix("\"").removeSuffix("\"")
    }
}
