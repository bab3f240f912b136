/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.BaseDiscoveryInfo: what mDNS and BLE
 * finds have in common (the device's uuid info and its PASE result).
 */
package com.calverex.smart.sdk.bean;

public class BaseDiscoveryInfo {
    public UuidInfo uuidInfo;
    /** The PASE session made with the device, once there is one. */
    public EstablishResult establishResult;
}
