/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.android.common.utils.WiFiUtil: the Wi-Fi the phone is on.
 */
package com.calverex.smart.android.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WiFiUtil {
    private WiFiUtil() {
    }

    /** The SSID without quotes, or "" when not on Wi-Fi. */
    public static String getCurrentSSID(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return "";
        }
        return ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
    }
}
