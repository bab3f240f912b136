/*
 * Stand-in for the vendor IoT SDK's service com.calverex.smart.sdk.api.IThingMatterDevicePlugin: the Matter
 * plugin's entry points.
 */
package com.calverex.smart.sdk.api;

import android.app.Application;

import com.calverex.sdk.matter.DeviceControllerInitCallback;
import com.calverex.sdk.matter.activator.IMatterActivator;
import com.calverex.sdk.matter.activator.IMatterDiscoveryActivator;
import com.calverex.sdk.matter.api.IMatterModel;

public interface IThingMatterDevicePlugin {
    void init(Application context);

    void setDeviceControllerInitCallback(DeviceControllerInitCallback callback);

    IMatterDiscoveryActivator getDiscoveryActivatorInstance();

    IThingMatterFabricManager getFabricManager();

    IThingMatterDeviceConnectManager getMatterConnectManager();

    IMatterActivator getMatterDevActivatorInstance();

    IThingMatterDeviceCacheManager getMatterDevCacheManager();

    IThingMatterDevice newMatterDeviceInstance(String devId);

    IThingMatterMultipleFabricDevice newMatterMultipleFabricDeviceInstance(String devId);

    IMatterModel newMatterModel();

    void onDestroy();
}
