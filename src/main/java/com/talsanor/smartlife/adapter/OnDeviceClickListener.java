/*
 * Callback for device rows, reporting a connect action and an item tap, each with the DeviceBean
 * concerned.
 */
package com.talsanor.smartlife.adapter;

import com.talsanor.smartlife.device.bean.DeviceBean;

public interface OnDeviceClickListener {
    void onConnectClick(DeviceBean deviceBean);

    void onItemClick(DeviceBean deviceBean);
}
