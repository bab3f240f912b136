/*
 * Callback for device updates: onDeviceData delivers a code with a DeviceBean, and
 * onDeviceStateChange delivers only the bean.
 */
package com.talsanor.smartlife.device;

import com.talsanor.smartlife.device.bean.DeviceBean;

/**
 * 设备数据监听
 */
public interface OnDeviceDataListener {

    void onDeviceData(int code, DeviceBean data);

    void onDeviceStateChange(DeviceBean bean);
}
