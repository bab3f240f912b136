/*
 * Callbacks WifiScanManager invokes on scan start, for each discovered device batch with its
 * discovery type, and on stop.
 */
package com.talsanor.alisdk;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;

import java.util.List;

public interface OnWifiScanListener {

     void onWifiScanStart();

    void onWifiScan(List<DeviceInfo> list, DiscoveryType type);

    void onWifiScanStop();
}
