/*
 * Wraps one resolve in a Runnable so it can be queued and run later. Running it asks the shared
 * NsdResolver to resolve the operational name under OperationalDiscoveryManager's service type.
 * The result goes only to the listener passed in.
 */
package com.calverex.sdk.matter.presenter.connect.bean;

import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matterlib.NsdServiceListener;
import com.calverex.sdk.matterlib.OperationalDiscoveryManager;

/**
 * One queued mDNS resolve of an operational device instance.
 */
public class ResolvingTask implements Runnable {
    public final String operationalName;
    private final NsdServiceListener listener;

    public ResolvingTask(String operationalName, NsdServiceListener listener) {
        this.operationalName = operationalName;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Both handles are 0, and handleServiceResolve returns them as 0.
        NsdResolver.getInstance().resolve(operationalName, OperationalDiscoveryManager.matterServiceType, 0, 0, listener);
    }
}
