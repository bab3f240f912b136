package com.calverex.sdk.matterlib;

import com.calverex.sdk.blescan.ScanLeBean;

/**
 * The outcome of scanning for a commissionable Matter device by discriminator.
 */
public interface BleScanCallback {
    void onDeviceFound(ScanLeBean device, int discriminator);

    void onScanFailed(int errorCode);
}
