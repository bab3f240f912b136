/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.sdk.api.IThingMatterDeviceCacheManager: the Matter devices
 * by id.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

public interface IThingMatterDeviceCacheManager {
    ThingMatterDeviceBean getMatterDeviceBean(String devId);
}
