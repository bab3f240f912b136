/*
 * Receives the lifecycle of a BLE scan and each device it finds.
 */
package com.talsanor.mjsdk;

public interface BleSearchResponseListener {
    void onSearchStarted();

    void onDeviceFounded(BleSearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
