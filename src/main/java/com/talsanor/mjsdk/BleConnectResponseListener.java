/*
 * Callback for a connection attempt, carrying the device mac, result code and data bundle.
 */
package com.talsanor.mjsdk;

import android.os.Bundle;

public interface BleConnectResponseListener {
    void onResponse(String mac, int code, Bundle data);
}
