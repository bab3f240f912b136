/* Stand-in for the Aliyun device-center device description (com.aliyun.alink.business.devicecenter.api.add.DeviceInfo). */
package com.aliyun.alink.business.devicecenter.api.add;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {
    public String productKey;
    public String deviceName;
    public String mac;
    public String linkType;
    public String token;
    public Map<String, Object> extraDeviceInfo = new HashMap<>();

    public Object getExtraDeviceInfo(String key) {
        return extraDeviceInfo.get(key);
    }
}
