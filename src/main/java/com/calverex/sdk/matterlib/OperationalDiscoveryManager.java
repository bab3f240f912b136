/*
 * Runs one DNS-SD browse for Matter operational services through the shared NsdManager and keeps
 * the names currently seen in a concurrent set. A found name that is also in the operational
 * device map is handed to the high-quality connection manager. Stopping and restarting form a
 * cycle: setRestartListenerAndStop stops the browse, and onDiscoveryStopped starts it again and
 * fires the listener once, unless destroy has marked the manager destroyed first.
 */
package com.calverex.sdk.matterlib;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.text.TextUtils;

import com.calverex.sdk.matter.discover.NsdManagerInstance;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class OperationalDiscoveryManager implements NsdManager.DiscoveryListener {

    public static final String  matterServiceType   = "_matter._tcp.";
    private static final String LOG_TAG             = "onlineManager  OperationalDiscoveryManager";

    private static final OperationalDiscoveryManager instance = new OperationalDiscoveryManager();

    /**
     * A copy-on-write set lets readers iterate while callbacks add or remove names;
     * getDiscoveredServices returns this live set, not a copy.
     */
    public Set<String> discoveredServices    = new CopyOnWriteArraySet<>();

    private        RestartDiscoveryListener restartListener;

    /**
     * Prevents starting a second browse with the same listener or stopping one that is not
     * running; it is set before the NsdManager call and cleared on exceptions or a failed start.
     */
    private        volatile boolean         discoveryRunning = false;
    /**
     * Read in onDiscoveryStopped to tell a final stop from a restart; startDiscovery clears it.
     */
    private boolean                      destroyed        = false;

    private OperationalDiscoveryManager() {

    }

    public static OperationalDiscoveryManager getInstance() {
        return instance;
    }

    private void stopDiscovery() {
        L.i(LOG_TAG, "dns-sd stopDiscovery");
        try {
            if (discoveryRunning) {
                // Cleared before calling stop, so a second stopDiscovery makes no further
                // NsdManager call.
                discoveryRunning = false;
                try {
                    NsdManager nsdManager = NsdManagerInstance.INSTANCE.getNsdManager(ThingSmartSdk.getApplication());
                    nsdManager.stopServiceDiscovery(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            L.w(LOG_TAG, "stopDiscovery", e);
        }
    }

    public void destroy() {
        // Set before stopping so the resulting onDiscoveryStopped returns early instead of
        // restarting.
        destroyed = true;
        discoveredServices.clear();
        stopDiscovery();
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
        L.d(LOG_TAG, "Service discovery started");
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
        L.i(LOG_TAG, "Discovery stopped: " + serviceType);
        if (destroyed) {
            L.i(LOG_TAG, "Discovery destroyed.");
            return;
        }
        // Not destroyed: the stop was a restart request, so discovery starts again
        startDiscovery();
        // The listener runs after the new browse is requested and is then dropped so it fires only
        // once.
        if (restartListener != null) {
            restartListener.onRestart();
            restartListener = null;
        }
    }

    @Override
    public void onServiceFound(NsdServiceInfo serviceInfo) {
        if (serviceInfo == null) {
            return;
        }
        final String serviceName = serviceInfo.getServiceName();
        L.v(LOG_TAG, String.format("service %s found", serviceName));
        if (TextUtils.isEmpty(serviceName)) {
            return;
        }
        discoveredServices.add(serviceName);
        // The name is recorded even when no operational device matches it.
        if (ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().get(serviceName) != null) {
            HighQualityDeviceConnectionManager.getInstance().addDevice(serviceName);
        }
    }

    @Override
    public void onServiceLost(NsdServiceInfo serviceInfo) {
        if (serviceInfo == null) {
            return;
        }
        final String serviceName = serviceInfo.getServiceName();
        L.v(LOG_TAG, String.format("service %s lost", serviceName));
        if (TextUtils.isEmpty(serviceName)) {
            return;
        }
        discoveredServices.remove(serviceName);
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        L.e(LOG_TAG, "Discovery failed: Error code:" + errorCode);
        // Cleared so a later startDiscovery can try again.
        discoveryRunning = false;
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        L.e(LOG_TAG, "Discovery failed: Error code:" + errorCode);
    }

    public Set<String> getDiscoveredServices() {
        return discoveredServices;
    }

    public void startDiscovery() {
        destroyed = false;
        L.i(LOG_TAG, "dns-sd startDiscovery");
        try {
            if (!discoveryRunning) {
                discoveryRunning = true;
                try {
                    NsdManager nsdManager = NsdManagerInstance.INSTANCE.getNsdManager(ThingSmartSdk.getApplication());
                    nsdManager.discoverServices(matterServiceType, NsdManager.PROTOCOL_DNS_SD, this);
                } catch (Exception e) {
                    discoveryRunning = false;
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            L.w(LOG_TAG, "startDiscovery", e);
        }
    }

    public void setRestartListenerAndStop(RestartDiscoveryListener restartListener) {
        // If no browse is running, no stop happens and no onDiscoveryStopped follows, so the
        // listener waits for a later stop cycle.
        this.restartListener = restartListener;
        stopDiscovery();
    }

    public interface RestartDiscoveryListener {

        void onRestart();

    }

}
