/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.sdk.api.IThingMatterDeviceConnectManager: whether Matter
 * devices are online, and their online changes.
 */
package com.calverex.smart.sdk.api;

public interface IThingMatterDeviceConnectManager {
    boolean isOnline(String devId);

    void registerMatterOnlineListener(MatterOnlineListener listener);

    void unregisterMatterOnlineListener(MatterOnlineListener listener);
}
