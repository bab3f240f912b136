/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.home.sdk.bean;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

public class HomeBean {
    private final long homeId;
    private final List<DeviceBean> deviceList;
    private final List<DeviceBean> sharedDeviceList;

    public HomeBean(long homeId, List<DeviceBean> deviceList, List<DeviceBean> sharedDeviceList) {
        this.homeId = homeId;
        this.deviceList = deviceList;
        this.sharedDeviceList = sharedDeviceList;
    }

    public long getHomeId() {
        return homeId;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public List<DeviceBean> getSharedDeviceList() {
        return sharedDeviceList;
    }
}
