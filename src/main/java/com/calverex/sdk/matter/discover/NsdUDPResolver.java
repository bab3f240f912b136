/*
 * Finds _matterc._udp services on the local network in two ways and reports each one, parsed into
 * MatterDiscoveryInfo, to a single listener on the main thread. start runs an NsdServiceBrowser
 * browse and, on the same single-thread executor, sets up a JmDNS listener under a multicast lock.
 * Names found by browsing go into pendingNsdServiceSet and are resolved one at a time through
 * NsdResolver, with a JmDNS request sent alongside each. Both resolve paths end in resolveSuccess,
 * which caches the info by instance name, reports it and moves to the next queued name. stop
 * undoes the browse and the JmDNS listener, and clear also empties the cache.
 */
package com.calverex.sdk.matter.discover;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.calverex.sdk.matter.api.IHostAddressListener;
import com.calverex.sdk.matter.discover.nsd.NsdResolver;
import com.calverex.sdk.matterlib.IpAddressValidator;
import com.calverex.sdk.matterlib.MatterDiscoveryHelper;
import com.calverex.sdk.matterlib.NsdServiceBrowser;
import com.calverex.sdk.matterlib.NsdServiceListener;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.jmdns.impl.util.ByteWrangler;

public enum NsdUDPResolver implements NsdServiceListener, ServiceListener {
    INSTANCE;

    private static final String TAG = "thing_matter NsdManagerHelper";
    private static final String UDP_SERVICE_TYPE = "_matterc._udp.local.";
    public static final String SERVICE_TYPE_MATTER_UDP = "_matterc._udp.";
    public static final String MULTICAST_IP = "224.0.0.251";

    private static final String SEPARATOR = "%";

    /** 缓存有效期（毫秒） */
    private static final int cacheTimeout = 360000;

    /**
     * Keyed by service instance name; the Long is SystemClock.elapsedRealtime at insertion, so the
     * age check is unaffected by wall-clock changes.
     */
    private final ConcurrentHashMap<String, Pair<MatterDiscoveryInfo, Long>> discoveryInfoMap = new ConcurrentHashMap<>();

    private final NsdServiceBrowser serviceBrowser;
    private final WifiManager.MulticastLock lock;
    /**
     * Each entry is name + "%" + serviceType, e.g. "dev1%_matterc._udp.", split apart again in
     * resolveNextInQueue; being a set, a name found twice before it is resolved is queued once.
     */
    private final CopyOnWriteArraySet<String> pendingNsdServiceSet;
    private JmDNS mJmdns;
    private volatile boolean init;
    /**
     * True while a queued name is being resolved; callers start resolveNextInQueue only when it is
     * false, so NsdResolver gets one request at a time.
     */
    private boolean resolving;

    private IHostAddressListener listener = null;

    NsdUDPResolver() {
        Application app = ThingSmartSdk.getApplication();
        serviceBrowser = NsdManagerInstance.INSTANCE.getNsdManagerServiceBrowser(app);
        WifiManager wifi = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        lock = wifi.createMulticastLock("multicast-matter");
        // Not reference counted, so a single release undoes any number of acquire calls.
        lock.setReferenceCounted(false);
        pendingNsdServiceSet = new CopyOnWriteArraySet<>();
    }


    /**
     * Creates the JmDNS instance once and, while init is false, takes the multicast lock and
     * registers this as the listener; a failure is only logged, leaving JmDNS off while NSD
     * browsing continues.
     */
    private void createJmDns() {
        try {
            if (mJmdns == null) {
                mJmdns = JmDNS.create(InetAddress.getByName(MULTICAST_IP));
            }
            if (!init) {
                lock.acquire();
                init = true;
                mJmdns.addServiceListener(UDP_SERVICE_TYPE, this);
            }
        } catch (Exception e) {
            L.w(TAG, "create jmdns failed: " + e);
        }
    }

    private static String getIPv4Address(String ipAddress) {
        String result = ipAddress;
        try {
            InetAddress addr = InetAddress.getByName(ipAddress);
            if (!IpAddressValidator.isValid(ipAddress)) {
                return ipAddress;
            } else {
                if (ipAddress.contains(".1.254")) {
                    return null;
                }
            }
            result = addr.getHostAddress();
        } catch (UnknownHostException e) {
            L.w(TAG, "Ignore the exception and return the original IP address");
        }
        return result;
    }

    private void handleSuccess(final MatterDiscoveryInfo info) {
        if (info == null) {
            return;
        }

        // The listener is read when the posted task runs on the main thread, so unsetting it in
        // between means the result is dropped.
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.hostAddress(info);
                }
            }
        });

    }

    /**
     * Runs on the single-thread executor so the caller never blocks; it also creates JmDNS if
     * start has not yet done so, then requests the service with a 2000 ms timeout, whose answer
     * arrives through serviceResolved.
     */
    private void requestJmDns(final String serviceName) {
        ThingExecutor.getInstance().executeSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mJmdns == null) {
                        mJmdns = JmDNS.create(InetAddress.getByName(MULTICAST_IP));
                    }
                    if (!init) {
                        lock.acquire();
                        init = true;
                        mJmdns.addServiceListener(UDP_SERVICE_TYPE, NsdUDPResolver.this);
                    }
                    mJmdns.requestServiceInfo(UDP_SERVICE_TYPE, serviceName, 2000);
                } catch (Exception e) {
                    L.w(TAG, "create jmdns failed: " + e);
                }
            }
        });
    }

    private void resolveNextInQueue() {
        Iterator<String> iterator = pendingNsdServiceSet.iterator();
        if (iterator.hasNext()) {
            resolving = true;
            final String serviceInstanceName = iterator.next();
            // split[1] relies on the "%" separator, which every entry added to the set contains.
            String[] split = serviceInstanceName.split(SEPARATOR);
            final String serviceName = split[0];
            final String serviceType = split[1];
            L.i(TAG, "resolveNextInQueue：" + serviceName);
            pendingNsdServiceSet.remove(serviceInstanceName);
            // Once the queue is drained the flag is cleared at once, so the next browse hit can
            // start a resolve; otherwise it stays true until a resolve callback clears it.
            if(pendingNsdServiceSet.isEmpty()) {
                resolving = false;
            }

            // search cache
            Pair<MatterDiscoveryInfo, Long> pair = discoveryInfoMap.get(serviceName);
            // A missing or expired entry is asked of both JmDNS and NsdResolver; the NSD answer
            // comes back through handleServiceResolve or onResolveFailed.
            if (pair == null
                    || SystemClock.elapsedRealtime() - pair.second > cacheTimeout
            ) {
                L.i(TAG, "resolveNextInQueue no cache device, should resolve.");
                requestJmDns(serviceName);
                ThingExecutor.getInstance().executeSingleThread(new Runnable() {
                    @Override
                    public void run() {
                        NsdResolver.getInstance().resolve(serviceName, serviceType, 1001, 0, NsdUDPResolver.this);
                    }
                });
            } else {
                MatterDiscoveryInfo matterDeviceInfo = pair.first;
                L.i(TAG, "resolveNextInQueue return cached info: " + matterDeviceInfo);
                handleSuccess(matterDeviceInfo);
                // A cache hit has no callback to wait for, so the loop continues here directly,
                // recursing once per cached name in a row.
                resolveNextInQueue();
            }

        } else {
            resolving = false;
        }
    }

    /**
     * Info is cached only when parsing succeeds, while handleSuccess ignores null; a service
     * answered by both NSD and JmDNS can therefore be reported twice.
     */
    private void resolveSuccess(String instanceName, String address, int port, Map<String, byte[]> attributes) {

        MatterDiscoveryInfo info = MatterDiscoveryHelper
                .parseDiscoveryInfo(attributes, address, port);
        if (info != null) {
            discoveryInfoMap.put(instanceName, new Pair<>(info, SystemClock.elapsedRealtime()));
        }

        handleSuccess(info);

        if (!resolving) {
            resolveNextInQueue();
        }
    }

    /**
     * Keeps the JmDNS instance; a later start or requestJmDns re-takes the lock and re-adds the
     * listener because init is false again.
     */
    private void stopJmDns() {
        if (mJmdns != null) {
            if (lock.isHeld()) {
                lock.release();
            }
            init = false;
            mJmdns.removeServiceListener(UDP_SERVICE_TYPE, this);
        }
    }

    public void clear() {
        L.i(TAG, "network change, should clear cache.");
        // The cache is dropped before stopping, so after the next start every found service is
        // resolved afresh.
        discoveryInfoMap.clear();
        stop(0);
    }

    /**
     * Decodes DNS-SD TXT record bytes into key/value pairs; on a parse error it logs and returns
     * the map as it stands.
     */
    public synchronized Map<String, byte[]> getProperties(byte[] bytes) {
        Map<String, byte[]> properties = new HashMap<>();
        try {
            ByteWrangler.readProperties(properties, bytes);
        } catch (Exception e) {
            L.w(TAG, "getProperties failed: ", e);
        }
        return properties;
    }

    @Override
    public void handleServiceBrowse(String[] serviceFound, String serviceType, long callbackId, long context) {
        L.d(TAG, " found " + callbackId);
        for (String name : serviceFound) {
            L.d(TAG, "-- -found service " + name);
            Pair<MatterDiscoveryInfo, Long> pair = discoveryInfoMap.get(name);
            if (pair == null) {
                pendingNsdServiceSet.add(name + SEPARATOR + serviceType);
            } else {
                // Cached entry expired: queue it to be resolved again
                if (SystemClock.elapsedRealtime() - pair.second > cacheTimeout) {
                    pendingNsdServiceSet.add(name + SEPARATOR + serviceType);
                }
                MatterDiscoveryInfo matterDeviceInfo = pair.first;
                L.d(TAG, "return cached info: " + matterDeviceInfo);
                handleSuccess(matterDeviceInfo);
            }

        }
        if (!resolving) {
            resolveNextInQueue();
        }
    }

    @Override
    public void handleServiceResolve(String name, String type, String hostname, String address, int port,
                                     Map<String, byte[]> attributes, long callbackId, long contextId) {
        // This resolve is over, so the queue may advance whichever branch follows.
        resolving = false;
        String ipv4 = getIPv4Address(address);
        if (ipv4 == null) {
            L.e(TAG, " illegal ip address.");
            // Re-queued under the fixed SERVICE_TYPE_MATTER_UDP type, not the type in the
            // callback, and the queue advances at once.
            pendingNsdServiceSet.add(name + SEPARATOR + SERVICE_TYPE_MATTER_UDP);
            resolveNextInQueue();
            return;
        }
        resolveSuccess(name, address, port, attributes);
    }

    @Override
    public void onResolveFailed(String name, String type) {
        resolving = false;
        //如果一次解析不出，请求一次jmdns
        requestJmDns(name);
        if (!resolving) {
            resolveNextInQueue();
        }
    }

    @Override
    public void serviceAdded(ServiceEvent event) {
        L.d(TAG, "serviceAdded: " + event.getName());
        // Every name JmDNS announces gets an explicit info request, since the announcement alone
        // carries no address or TXT data.
        requestJmDns(event.getName());
    }

    @Override
    public void serviceRemoved(ServiceEvent event) {
        L.d(TAG, "serviceRemoved: " + event.getName());
    }

    @Override
    public void serviceResolved(ServiceEvent event) {
        ServiceInfo info = event.getInfo();
        String name = info.getName();
        int port = info.getPort();

        Map<String, byte[]> attr = null;
        InetAddress[] addr = info.getInetAddresses();
        String ip4 = null, ip6 = null;
        if (addr != null) {
            for (InetAddress inetAddress : addr) {
                String addressValue = inetAddress.getHostAddress();
                if (inetAddress instanceof Inet4Address) {
                    if (addressValue != null && !addressValue.contains("192.168.1.254")) {
                        ip4 = addressValue;
                    }
                } else {
                    ip6 = addressValue;
                }
            }
        }

        if (info.hasData()) {
            byte[] textBytes = info.getTextBytes();
            attr = getProperties(textBytes);
        }

        if (TextUtils.isEmpty(ip4)) {
            ip4 =ip6;
        }
        L.d(TAG, "serviceResolved: " + info + " - ip: " + ip4);

        resolveSuccess(name, ip4 , port, attr);
    }

    public void setListener(IHostAddressListener mListener) {
        L.i(TAG, "register udp listener");
        this.listener = mListener;
    }

    /**
     * Synchronized only while posting; browse and JmDNS setup run in that order on the
     * single-thread executor that requestJmDns also uses, so those later tasks find JmDNS already
     * set up.
     */
    public synchronized void start(final String serviceType, final long callbackId, final long context) {
        L.i(TAG, " **start browse**");
        ThingExecutor.getInstance().executeSingleThread(new Runnable() {
            @Override
            public void run() {
                serviceBrowser.browse(serviceType, callbackId, context, NsdUDPResolver.this);
                createJmDns();
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike start; clear passes 0 as the callback id.
     */
    public void stop(final long callbackId) {
        L.i(TAG, "stop browse");
        if (serviceBrowser != null) {
            serviceBrowser.stopBrowse(callbackId, this);
        }
        stopJmDns();
    }

    public void unsetListener() {
        L.i(TAG, "unregister udp listener");
        // Results posted before this but run after it are dropped, because handleSuccess reads the
        // field on the main thread.
        this.listener = null;
    }
}
