/*
 * Creates, under the enum's lock, one NsdManager from the application context and one
 * NsdServiceBrowser built over it. Each is made on its first request and reused by every later
 * call.
 */
package com.calverex.sdk.matter.discover;

import android.content.Context;
import android.net.nsd.NsdManager;

import com.calverex.sdk.matterlib.NsdServiceBrowser;

/**
 * The one NsdManager and service browser that Matter discovery shares.
 */
public enum NsdManagerInstance {
    INSTANCE;

    private NsdManager nsdManager;
    private NsdServiceBrowser serviceBrowser;

    public synchronized NsdManager getNsdManager(Context context) {
        // With a null context and nothing cached, this returns null, and a later call with a
        // context can still create the manager.
        if (nsdManager == null && context != null) {
            // Uses the application context so the cached manager does not keep the caller's own
            // context alive.
            nsdManager = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        }
        return nsdManager;
    }

    public synchronized NsdServiceBrowser getNsdManagerServiceBrowser(Context context) {
        if (serviceBrowser == null) {
            serviceBrowser = new NsdServiceBrowser(getNsdManager(context));
        }
        return serviceBrowser;
    }
}
