/*
 * Stand-in for the vendor IoT SDK's callback com.calverex.smart.sdk.api.MatterDevicePairCallback: the outcome of
 * the PASE step.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.EstablishResult;

public interface MatterDevicePairCallback {
    void matterPairSuccess(EstablishResult establishResult);

    void onError(String errorCode, String errorMsg);

    void onReadCommissioningInfo(int vendorId, int productId, int wifiEndpointId, int threadEndpointId);
}
