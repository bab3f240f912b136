/*
 * Each resolve builds a fresh ResolveListener, records it as the one in progress, and hands it to
 * the shared NsdManager. On success the listener sends host name, address, port and TXT attributes
 * back, along with the caller's two handles unchanged. Either outcome clears the record. reset and
 * stop clear it too, and on newer Android they also cancel the resolution.
 */
package com.calverex.sdk.matter.discover.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import com.calverex.sdk.matter.discover.NsdManagerInstance;
import com.calverex.sdk.matterlib.NsdServiceListener;
import com.calverex.smart.android.base.ThingSmartSdk;

import chip.platform.ServiceResolver;

/**
 * Resolves one DNS-SD instance with Android's NsdManager and reports its address, port and TXT
 * record, or the failure, to the listener. NsdManager resolves one instance at a time.
 */
public class NsdResolver implements ServiceResolver {
    /**
     * Created eagerly when the class loads; every caller shares this one instance.
     */
    private static final NsdResolver INSTANCE = new NsdResolver();

    /**
     * Only the latest resolve is tracked; if resolves overlap, reset stops only the newest one.
     */
    private volatile NsdManager.ResolveListener current;

    public static NsdResolver getInstance() {
        return INSTANCE;
    }

    public void resolve(final String instanceName, final String serviceType, final long callbackHandle,
                        final long contextHandle, final NsdServiceListener listener) {
        NsdManager nsdManager = NsdManagerInstance.INSTANCE.getNsdManager(ThingSmartSdk.getApplication());
        // Without an NsdManager, the failure is reported synchronously on the caller's thread and
        // nothing is started.
        if (nsdManager == null) {
            listener.onResolveFailed(instanceName, serviceType);
            return;
        }
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setServiceName(instanceName);
        serviceInfo.setServiceType(serviceType);
        // A new listener is made per call, because NsdManager rejects a listener that is already
        // in use.
        NsdManager.ResolveListener resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                current = null;
                listener.onResolveFailed(instanceName, serviceType);
            }

            @Override
            public void onServiceResolved(NsdServiceInfo info) {
                current = null;
                // A null host gives both a null address and a null host name.
                String address = info.getHost() != null ? info.getHost().getHostAddress() : null;
                String hostName = info.getHost() != null ? info.getHost().getHostName() : null;
                // Both handles come back exactly as they were passed in; ResolvingTask passes 0
                // for each.
                listener.handleServiceResolve(instanceName, serviceType, hostName, address, info.getPort(),
                        info.getAttributes(), callbackHandle, contextHandle);
            }
        };
        // Stored before the request starts, so a reset that follows at once can still cancel it.
        current = resolveListener;
        nsdManager.resolveService(serviceInfo, resolveListener);
    }

    public void stop() {
        reset();
    }

    /** Stops the resolve in progress, if any (Android 14 and later can stop one). */
    public void reset() {
        // The listener is read and cleared in one step, so a second reset does not try to stop it
        // again.
        NsdManager.ResolveListener resolveListener = current;
        current = null;
        NsdManager nsdManager = NsdManagerInstance.INSTANCE.getNsdManager(ThingSmartSdk.getApplication());
        // stopServiceResolution exists from API 34; on older versions the resolve runs on and
        // still calls back the listener.
        if (resolveListener != null && nsdManager != null && Build.VERSION.SDK_INT >= 34) {
            // Thrown when the listener is no longer registered, for example because it has already
            // finished.
            try {
                nsdManager.stopServiceResolution(resolveListener);
            } catch (IllegalArgumentException ignored) {
                // already finished
            }
        }
    }
}
