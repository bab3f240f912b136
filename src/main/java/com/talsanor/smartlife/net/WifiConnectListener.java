/*
 * Callbacks through which WIFIConnectionManager.connect reports progress or failure of joining.
 */
package com.talsanor.smartlife.net;

public interface WifiConnectListener {
    void onWaitAvailable();
    void onAvailable();
    void onUnavailable();
}
