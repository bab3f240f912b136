/*
 * Stand-in for the vendor IoT SDK's listener com.calverex.smart.sdk.api.MatterOnlineListener: a Matter device going
 * online or offline.
 */
package com.calverex.smart.sdk.api;

public interface MatterOnlineListener {
    void onChange(String devId, boolean online);
}
