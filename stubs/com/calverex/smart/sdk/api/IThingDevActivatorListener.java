/*
 * Stand-in for the vendor IoT SDK's listener com.calverex.smart.sdk.api.IThingDevActivatorListener: a device
 * showing up in the cloud under an activation token, or the error.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface IThingDevActivatorListener {
    void onActiveSuccess(DeviceBean devResp);

    void onError(String errorCode, String errorMsg);
}
