/*
 * Static wrappers over the Wi-Fi system service, each fetched from the application context. Every
 * method tolerates a null WifiManager: the status check then reports false, enabling does nothing,
 * the scan list is empty and the connection info is null.
 */
package com.talsanor.common.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class WifiUtil {
    public static boolean wifiStatus(Context context) {
        Context appContext = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    public static void openWifi(Context context) {
        Context appContext = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        // Asks to enable Wi-Fi only when it is off; the boolean result of setWifiEnabled is
        // ignored.
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    public static List<ScanResult> scanResult(Context context) {
        List<ScanResult> scanResults = new ArrayList<>();
        Context appContext = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            List<ScanResult> results = wifiManager.getScanResults();
            // A null or empty scan gives a new empty list rather than the service's result.
            if (results == null || results.isEmpty()) {
                return scanResults;
            }
            // Drops entries whose SSID repeats an earlier one, so several access points with the
            // same network name appear once.
            return Stream.of(results).distinctBy(value -> value.SSID).toList();
        }
        return scanResults;
    }

    public static WifiInfo getConnectWifi(Context context) {
        Context appContext = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.getConnectionInfo();
        }
        return null;
    }
}
