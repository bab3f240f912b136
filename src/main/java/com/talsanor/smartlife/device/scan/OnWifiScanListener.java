/*
 * Callbacks WifiScanManager fires when discovery starts and stops, and for each batch of found
 * devices with its discovery type.
 */
package com.talsanor.smartlife.device.scan;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;

import java.util.List;

public interface OnWifiScanListener {


    /**
     * 启动搜索
     */
    void onWifiScanStart();

    /**
     * 获取到设备
     */
    void onWifiScan(List<DeviceInfo> deviceInfo, DiscoveryType discoveryType);

    /**
     * 停止搜索
     */
    void onWifiScanStop();
}
