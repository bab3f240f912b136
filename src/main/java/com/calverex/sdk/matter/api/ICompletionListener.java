package com.calverex.sdk.matter.api;

/**
 * Commissioning steps as the commissioner reports them to the activator.
 */
public interface ICompletionListener {
    void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);

    void onSendNOC(long nodeId);

    void onCommissioningComplete(long nodeId, int errorCode);

    void onDeviceAttestationFailed(long deviceControllerPtr, long devicePtr, int errorCode);

    void onError(String errorCode, String errorMsg);
}
