/*
 * Stand-in for the vendor IoT SDK's callback com.calverex.smart.sdk.api.IDiscoveryServiceListener: a BLE
 * connection to a found device, or its failure.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DiscoveryResult;

public interface IDiscoveryServiceListener {
    void onServiceConnected(DiscoveryResult.BleDiscoveryResult bleDiscoveryResult);

    void onError(String errorCode, String errorMsg);
}
