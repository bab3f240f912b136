package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.discover.bean.DiscoveryBean;

/**
 * Receives the devices a search finds, or the reason it failed.
 */
public interface DiscoverListener {
    void onDiscovered(DiscoveryBean bean);

    void onError(String errorCode, String errorMsg);
}
