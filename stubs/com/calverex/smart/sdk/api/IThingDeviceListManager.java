/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.sdk.api.IThingDeviceListManager: device schemas.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.android.device.bean.SchemaBean;

import java.util.Map;

public interface IThingDeviceListManager {
    Map<String, SchemaBean> getSchema(String devId);
}
