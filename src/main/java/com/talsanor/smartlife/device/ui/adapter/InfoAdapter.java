/*
 * Contract with two hooks: updateInfo gets a data type and a Bluetooth device, and destroy ends
 * its use.
 */
package com.talsanor.smartlife.device.ui.adapter;

import com.talsanor.smartlife.device.bean.BtDeviceBean;

public abstract class InfoAdapter {
    public abstract void updateInfo(int dataType, BtDeviceBean device);

    public abstract void destroy();
}
