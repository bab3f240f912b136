/*
 * Device bean for one scan hit, adding signal strength, advertised name and Wi-Fi SDK device info.
 */
package com.talsanor.smartlife.device.scan;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.talsanor.smartlife.device.bean.DeviceBean;

public class ScanResult extends DeviceBean {
    public int rss;
    public String scanName;
    public DeviceInfo deviceInfo;

    public String getRss() {
        return rss + "dBm";
    }

    public boolean DEBUG() {
        return false;
    }

    @Override
    public int compareTo(DeviceBean mDevice) {
        // Sorts by descending rss, so -40 comes before -70.
        return Integer.compare(((ScanResult) mDevice).rss, rss);
    }
}
