package com.calverex.sdk.matter.api;

/**
 * The outcome of asking for a connected (CASE) session with a device.
 */
public interface ConnectedDeviceCallback {
    void onDeviceConnected(long devicePointer);

    void onConnectionFailure(long removedDevicePointer, String errorText);
}
