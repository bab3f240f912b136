/*
 * Stand-in for the vendor IoT SDK's device list cache (what IThingDevicePlugin.getDevListCacheManager() gives).
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface IThingDevListCacheManager {
    DeviceBean getDev(String devId);

    List<DeviceBean> getDevList();

    DeviceRespBean getDevRespBean(String devId);

    List<DeviceRespBean> getDevRespBeanList();
}
