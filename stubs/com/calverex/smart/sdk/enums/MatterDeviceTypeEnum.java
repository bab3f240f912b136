/*
 * Stand-in for the vendor IoT SDK's enum com.calverex.smart.sdk.enums.MatterDeviceTypeEnum: a Matter device's
 * network kind, as the Network Commissioning feature map tells it.
 */
package com.calverex.smart.sdk.enums;

public enum MatterDeviceTypeEnum {
    UN_KNOW, WIFI, THREAD, ON_NETWORK;

    /** Feature map bits: 0 Wi-Fi, 1 Thread, 2 Ethernet. */
    public static MatterDeviceTypeEnum to(int featureMap) {
        if ((featureMap & 0x1) != 0) return WIFI;
        if ((featureMap & 0x2) != 0) return THREAD;
        if ((featureMap & 0x4) != 0) return ON_NETWORK;
        return UN_KNOW;
    }
}
