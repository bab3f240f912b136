/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.WiFiScanResult: one Wi-Fi network a
 * device sees.
 */
package com.calverex.smart.sdk.bean;

public class WiFiScanResult {
    public final int security;
    public final String ssid;
    public final String bssid;
    public final int channel;
    public final int wiFiBand;
    public final int rssi;

    public WiFiScanResult(int security, String ssid, String bssid, int channel, int wiFiBand, int rssi) {
        this.security = security;
        this.ssid = ssid;
        this.bssid = bssid;
        this.channel = channel;
        this.wiFiBand = wiFiBand;
        this.rssi = rssi;
    }
}
