/*
 * Stand-in for the vendor IoT SDK's callback com.calverex.smart.sdk.api.MatterActivatorCallback: the outcome of
 * commissioning a Matter device, with the chance to go on after a failed attestation.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

public interface MatterActivatorCallback {
    void onActivatorSuccess(DeviceBean deviceBean);

    void onError(String errorCode, String errorMessage);

    void onDeviceAttestationFailed(long deviceControllerPtr, long devicePtr, int errorCode);
}
