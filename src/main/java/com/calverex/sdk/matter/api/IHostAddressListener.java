package com.calverex.sdk.matter.api;

import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;

/**
 * Receives a commissionable device's address and TXT fields once mDNS has resolved it.
 */
public interface IHostAddressListener {
    void hostAddress(MatterDiscoveryInfo matterDiscoveryInfo);

    void onFailure(String errorCode, String errorMsg);
}
