package com.calverex.sdk.matter.api;

import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The end of activating a Matter device in the cloud: the new device, or the error.
 */
public interface IMatterActivatorListener {
    void onActivatorSuccess(DeviceBean deviceBean);

    void onError(String errorCode, String errorMessage);
}
