/*
 * Bridges the Matter platform's browse requests to NsdManager. browse starts a DNS-SD discovery
 * for the service type and keeps its listener under the callback id. Each service found is passed
 * back as a one-name array, with the type, callback id and context the browse was started with.
 * stopBrowse removes the listener by id and stops that discovery.
 */
package com.calverex.sdk.matterlib;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.calverex.smart.android.common.utils.L;

import chip.platform.ServiceBrowser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Browses a DNS-SD service type with Android's NsdManager and hands every instance found to the
 * listener; one browse per callback id.
 */
public class NsdServiceBrowser implements ServiceBrowser {
    private static final String TAG = "thing_matter NsdServiceBrowser";
    private final NsdManager nsdManager;
    private final Map<Long, NsdManager.DiscoveryListener> browses = new ConcurrentHashMap<>();

    public NsdServiceBrowser(NsdManager nsdManager) {
        this.nsdManager = nsdManager;
    }

    public void browse(final String serviceType, final long callbackId, final long context,
                       final NsdServiceListener listener) {
        // The request is ignored when there is no NsdManager or a browse is already running for
        // this id.
        if (nsdManager == null || browses.containsKey(callbackId)) {
            return;
        }
        NsdManager.DiscoveryListener discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String type, int errorCode) {
                L.w(TAG, "start discovery failed: " + errorCode);
                // Removing the id lets a later browse with the same id start again.
                browses.remove(callbackId);
            }

            @Override
            public void onStopDiscoveryFailed(String type, int errorCode) {
                L.w(TAG, "stop discovery failed: " + errorCode);
            }

            @Override
            public void onDiscoveryStarted(String type) {
                L.d(TAG, "discovery started: " + type);
            }

            @Override
            public void onDiscoveryStopped(String type) {
                L.d(TAG, "discovery stopped: " + type);
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                // Only the instance name is passed on; no address is resolved here.
                listener.handleServiceBrowse(new String[]{serviceInfo.getServiceName()}, serviceType, callbackId, context);
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                // Lost services are only logged and never reported to the listener.
                L.d(TAG, "service lost: " + serviceInfo.getServiceName());
            }
        };
        // The listener is stored before discovery starts, so a start failure finds an entry to
        // remove and stopBrowse can find it.
        browses.put(callbackId, discoveryListener);
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
    }

    public void stopBrowse(long callbackId, NsdServiceListener listener) {
        NsdManager.DiscoveryListener discoveryListener = browses.remove(callbackId);
        if (discoveryListener != null) {
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (IllegalArgumentException e) {
                L.w(TAG, "stop browse: " + e);
            }
        }
    }
}
