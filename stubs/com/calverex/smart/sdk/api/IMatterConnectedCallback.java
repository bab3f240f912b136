/*
 * Stand-in for the vendor IoT SDK's callback com.calverex.smart.sdk.api.IMatterConnectedCallback: the outcome of
 * connecting to an operational Matter device by its instance name.
 */
package com.calverex.smart.sdk.api;

public interface IMatterConnectedCallback {
    void onDeviceConnected(String operationalDeviceName);

    void onConnectionFailure(String operationalDeviceName, String errorMsg);
}
