/*
 * Stand-in for the vendor IoT SDK's callback com.calverex.smart.sdk.api.IThingConnectDeviceCallback: a device
 * found, then connected for commissioning, or the error.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public interface IThingConnectDeviceCallback {
    void onFound(boolean isThingMatter, MatterDeviceTypeEnum deviceType);

    void onConnected(ConnectResult connectResult);

    void onError(String errorCode, String errorMsg);
}
