/*
 * Callback set for one device, keyed by mac: a general callback plus separate bind, auth and
 * connect results, each with a code and bundle.
 */
package com.talsanor.mjsdk;

import android.os.Bundle;

public interface BleConnectStatusResponseListener {
    void onCallback(String mac, int code, Bundle data);

    void onBindResponse(String mac, int code, Bundle data);

    void onAuthResponse(String mac, int code, Bundle data);

    void onConnectResponse(String mac, int code, Bundle data);
}
