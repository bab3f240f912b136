package com.calverex.sdk.matter;

/**
 * Told when the user's fabric is open and its device controller is ready, or why not.
 */
public interface DeviceControllerInitCallback {
    void onSuccess();

    void onError(String errorCode, String errorMsg);
}
