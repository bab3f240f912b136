/*
 * Groups an access-point SSID and a device name with a DeviceInfo from the device center API.
 */
package com.talsanor.smartlife.robot.bean;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

public class DeviceScanModel {

    public String apSsid;
    public String deviceName;
    public DeviceInfo deviceInfo;
}
