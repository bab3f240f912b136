package com.calverex.sdk.matter.activator;

import com.calverex.smart.sdk.bean.ThingMatterDiscovery;

/**
 * Receives each device auto-discovery finds, with its product data, or the reason it failed.
 */
public interface IDynamicDiscoveryListener {
    void onFound(ThingMatterDiscovery discovery);

    void onError(String errorCode, String errorMsg);
}
