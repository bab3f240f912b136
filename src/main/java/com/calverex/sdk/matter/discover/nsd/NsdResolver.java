package com.calverex.sdk.matter.discover.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.calverex.sdk.matter.discover.NsdManagerInstance;
import com.calverex.sdk.matterlib.NsdServiceListener;
import com.calverex.smart.android.base.ThingSmartSdk;

/**
 * Resolves one DNS-SD instance with Android's NsdManager and reports its address, port and TXT
 * record, or the failure, to the listener.
 */
public class NsdResolver {
    private static final NsdResolver INSTANCE = new NsdResolver();

    public static NsdResolver getInstance() {
        return INSTANCE;
    }

    public void resolve(final String instanceName, final String serviceType, final long callbackHandle,
                        final long contextHandle, final NsdServiceListener listener) {
        NsdManager nsdManager = NsdManagerInstance.INSTANCE.getNsdManager(ThingSmartSdk.getApplication());
        if (nsdManager == null) {
            listener.onResolveFailed(instanceName, serviceType);
            return;
        }
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setServiceName(instanceName);
        serviceInfo.setServiceType(serviceType);
        nsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                listener.onResolveFailed(instanceName, serviceType);
            }

            @Override
            public void onServiceResolved(NsdServiceInfo info) {
                String address = info.getHost() != null ? info.getHost().getHostAddress() : null;
                String hostName = info.getHost() != null ? info.getHost().getHostName() : null;
                listener.handleServiceResolve(instanceName, serviceType, hostName, address, info.getPort(),
                        info.getAttributes(), callbackHandle, contextHandle);
            }
        });
    }
}
