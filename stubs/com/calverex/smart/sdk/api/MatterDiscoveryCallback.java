/*
 * Stand-in for the vendor IoT SDK's callback com.calverex.smart.sdk.api.MatterDiscoveryCallback: a device found
 * and connected for pairing. onFound came later and has a default, so older callbacks need not have it.
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public interface MatterDiscoveryCallback {
    void onDiscovered(DiscoveryResult result);

    void onError(String errorCode, String errorMsg);

    default void onFound(boolean isThingMatter, MatterDeviceTypeEnum deviceType) {
    }
}
