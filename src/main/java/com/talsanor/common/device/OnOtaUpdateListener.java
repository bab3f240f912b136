/*
 * Callback that passes OTA information as a Bluetooth device bean.
 */
package com.talsanor.common.device;

import com.talsanor.common.device.bluetooth.BtDeviceBean;

public interface OnOtaUpdateListener {
    void onOTAInfo(BtDeviceBean device);
}
