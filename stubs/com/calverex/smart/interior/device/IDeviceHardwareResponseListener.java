/*
 * Stand-in for the vendor IoT SDK's listener com.calverex.smart.interior.device.IDeviceHardwareResponseListener: a
 * LAN frame answered by a device.
 */
package com.calverex.smart.interior.device;

public interface IDeviceHardwareResponseListener {
    void onResponse(String devId, int dataId, boolean success, byte[] bytes);
}
