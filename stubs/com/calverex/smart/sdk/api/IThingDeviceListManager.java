/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.sdk.api.IThingDeviceListManager: device schemas.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.interior.device.IDeviceHardwareResponseListener;
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener;

import java.util.Map;

public interface IThingDeviceListManager {
    Map<String, SchemaBean> getSchema(String devId);

    void queryDev(long homeId, String devId, IThingDataCallback<com.calverex.smart.sdk.bean.DeviceBean> callback);

    <T> void registerDeviceMqttListener(Class<T> type, IDeviceMqttProtocolListener<T> listener);

    void registerDeviceHardwareResponseListener(int frameType, IDeviceHardwareResponseListener listener);
}
