/*
 * Stand-in for the Aliyun thing-model device manager (com.aliyun.alink.linksdk.tmp.api.DeviceManager):
 * the devices this phone holds a local access token for, and the token cache.
 */
package com.aliyun.alink.linksdk.tmp.api;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private final List<Object> localAuthedDevices = new ArrayList<>();

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clearAccessTokenCache() {
        localAuthedDevices.clear();
    }

    public synchronized List<Object> getLocalAuthedDeviceDataList() {
        return new ArrayList<>(localAuthedDevices);
    }
}
