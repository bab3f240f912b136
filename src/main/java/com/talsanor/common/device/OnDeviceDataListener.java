/*
 * Callbacks for a device's state change and for its typed data.
 */
package com.talsanor.common.device;

public interface OnDeviceDataListener {
    void onDeviceStateChange(DeviceBean device);

    void onDeviceData(int dataType, DeviceBean device);

}
