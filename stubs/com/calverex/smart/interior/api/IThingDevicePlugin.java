/*
 * Stand-in for the vendor IoT SDK's service com.calverex.smart.interior.api.IThingDevicePlugin: the device layer.
 */
package com.calverex.smart.interior.api;

import android.content.Context;

import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.home.sdk.api.IDevModel;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingDeviceListManager;

public interface IThingDevicePlugin {
    IDevModel getDevModel(Context context, String devId);

    IThingDevListCacheManager getDevListCacheManager();

    IThingDeviceListManager getThingSmartDeviceInstance();

    IThingServer getServerInstance();

    IThingDevice newWiFiDeviceInstance(String devId);

    IThingMqttChannel getMqttChannelInstance();
}
