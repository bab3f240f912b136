/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.sdk.bean.push;

public class PushStatusBean {
    private final String deviceId;
    private final String isPushEnable;

    public PushStatusBean(String deviceId, boolean enable) {
        this.deviceId = deviceId;
        this.isPushEnable = enable ? "1" : "0";
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getIsPushEnable() {
        return isPushEnable;
    }
}
