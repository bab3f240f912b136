/*
 * Stand-in for the vendor IoT SDK's callback com.calverex.smart.sdk.api.IThingMultipleFabricCallback: the steps of
 * sharing a device with another fabric.
 */
package com.calverex.smart.sdk.api;

public interface IThingMultipleFabricCallback {
    void onNetworkInfo(String ssid);

    void onSuccess(IThingMatterMultipleFabricDevice.SetupCodePayload payload);

    void onError(String errorCode, String errorMessage);
}
