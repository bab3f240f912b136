/*
 * Runs DNS-SD discovery of Matter commissionable services through NsdUDPResolver and passes each
 * resolved record to every registered listener; the object is a lazily created singleton.
 * startDiscoveryServicesByNsd adds the caller's listener to a static set, starts a browse and
 * queues a retry message on the main looper. That message restarts the browse every 12 s until an
 * elapsed-time deadline passes, and then the listener from the latest request gets error "3004".
 * Resolved records come back through hostAddressListener, which attaches parsed UUID info, cancels
 * the pending retry and notifies the whole set. Because there is one retry queue, a new start call
 * replaces the retry chain of any earlier call.
 */
package com.calverex.sdk.matter.discover;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.calverex.sdk.matter.api.IDiscoverBonjourService;
import com.calverex.sdk.matter.api.IHostAddressListener;
import com.calverex.sdk.matter.api.IMatterNsdDiscoverListener;
import com.calverex.sdk.matter.discover.ble.ThingMatterBleScanManager;
import com.calverex.sdk.matter.util.uuid.ThingMatterUUIDParser;
import com.calverex.sdk.matterlib.MatterConstants2;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IDiscoveryServiceListener;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.UuidInfo;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

public class DiscoverServiceImp implements IDiscoverBonjourService {
    private static final String LOG_TAG = "thing_matter DiscoverServiceImp";
    private static volatile DiscoverServiceImp instance;

    /**
     * Static and shared by every request. Copy-on-write lets a listener remove itself from inside
     * matterDnsDiscover while notifyListeners is still iterating, and adding the same listener
     * twice has no effect.
     */
    private static final CopyOnWriteArraySet<IMatterNsdDiscoverListener> listeners = new CopyOnWriteArraySet<>();

    private static final int MSG_RETRY_DISCOVERY = 111;
    /**
     * This 12000 ms is both the gap between browse restarts and the delay before the deadline is
     * first checked.
     */
    public static final int RETRY_DELAY_MS = 12 * 1000;

    /**
     * Carries everything a retry needs from one handler message to the next, so the handler keeps
     * no per-request fields.
     */
    public static class RetryBean implements Serializable {

        public RetryBean(long endTimestamp, boolean onNetwork,
                         long callbackHandle, long contextHandle,
                         IMatterNsdDiscoverListener listener) {
            this.endTimestamp = endTimestamp;
            this.onNetwork = onNetwork;
            this.callbackHandle = callbackHandle;
            this.contextHandle = contextHandle;
            this.listener = listener;
        }

        /**
         * Uses the SystemClock.elapsedRealtime base, so wall-clock changes do not move the
         * deadline.
         */
        public long endTimestamp;
        public long callbackHandle;
        public long contextHandle;
        public boolean onNetwork;
        public IMatterNsdDiscoverListener listener;

        @Override
        public String toString() {
            return "RetryBean{" +
                    ", endTimestamp=" + endTimestamp +
                    ", onNetwork=" + onNetwork +
                    ", listener=" + listener +
                    '}';
        }
    }

    /**
     * Bound to the main looper, so retries and the timeout callback run on the main thread
     * whatever thread started discovery.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (MSG_RETRY_DISCOVERY == msg.what) {
                RetryBean retryBean = (RetryBean) msg.obj;
                long current = SystemClock.elapsedRealtime();
                L.d(LOG_TAG, "Current elapsedRealtime: " + current);
                // Example: timeout 30000 started at elapsed 100000 gives an end of 130000. Checks
                // at 112000 and 124000 restart the browse, and the check at 136000 is past 130000,
                // so the error can arrive up to 12 s after the deadline.
                if (current > retryBean.endTimestamp) {
                    removeMessages(MSG_RETRY_DISCOVERY);
                    L.i(LOG_TAG, "Scan time out.");
                    // Only the listener stored in this bean is told. Other listeners in the set
                    // get no timeout callback and stay registered.
                    retryBean.listener.onError("3004","Scan time out.");
                    return;
                }
                L.i(LOG_TAG, "Retry dns sd discovery, " + retryBean);
                // Restarts the browse and then requeues the same bean. The chain continues until
                // the deadline, a resolved record or stopDiscovery removes the message.
                startDnsSdDiscovery(retryBean.callbackHandle, retryBean.contextHandle);
                Message ms = Message.obtain();
                ms.what = MSG_RETRY_DISCOVERY;
                ms.obj = retryBean;
                sendMessageDelayed(ms, RETRY_DELAY_MS);
            }
        }
    };

    private int retryCount = 0;

    private DiscoverServiceImp() {
        // Runs once, because the constructor is reached only through getInstance.
        NsdUDPResolver.INSTANCE.setListener(hostAddressListener);
    }

    private IHostAddressListener hostAddressListener = new IHostAddressListener() {
        @Override
        public void hostAddress(MatterDiscoveryInfo matterDiscoveryInfo) {
            L.d(LOG_TAG, "discover mdns record: " + matterDiscoveryInfo);
            // Parses the UUID before notifying, so listeners already see uuidInfo filled in.
            resolveUuidInfo(matterDiscoveryInfo);
            // The first resolved record ends the retry chain, so no timeout error follows it even
            // if no listener accepts the record.
            retryHandler.removeMessages(MSG_RETRY_DISCOVERY);
            notifyListeners(matterDiscoveryInfo);
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            // A resolver failure is only logged. The retry chain keeps running and may restart the
            // browse.
            L.w(LOG_TAG, errorMsg);
        }
    };

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static DiscoverServiceImp getInstance() {
        if (instance == null) {
            synchronized (DiscoverServiceImp.class) {
                if (instance == null) {
                    instance = new DiscoverServiceImp();
                }
            }
        }
        return instance;
    }


    public void removeListener(IMatterNsdDiscoverListener listener) {
        listeners.remove(listener);
    }

    public void stopDiscovery() {
        // Stops both callback handles that DiscoveryDeviceManager passes in, 1001 for targeted
        // search and 1002 for auto search.
        NsdUDPResolver.INSTANCE.stop(1001L);
        NsdUDPResolver.INSTANCE.stop(1002L);
        retryHandler.removeMessages(MSG_RETRY_DISCOVERY);
        // Clearing the set means records the resolver still delivers reach no one.
        listeners.clear();
    }

    private void addListener(IMatterNsdDiscoverListener listener) {
        listeners.add(listener);
    }

    @Override
    public void connectDeviceByBle(int discriminator, boolean isShortDiscriminator, long timeout, IDiscoveryServiceListener listener) {
    }

    @Override
    public void cancelDiscover() {
        // Beyond stopDiscovery, this also tears down the Bluetooth helper and the BLE scan.
        this.stopDiscovery();
        BluetoothHelper.INSTANCE.onDestroy();
        ThingMatterBleScanManager.INSTANCE.stopScan();
    }


    /**
     * 使用mdns方式发现matter设备
     *
     * @param onNetwork       是否包含on-network设备
     * @param timeout         超时时间
     * @param callbackHandle  mDns搜索结果回调
     * @param contextHandle   mDns搜索结果上下文，为mDns发现结果返回时可获取
     * @param matterNsdDiscoverListener matter设备发现回调
     */
    @Override
    public void startDiscoveryServicesByNsd(boolean onNetwork, long timeout,
                                            long callbackHandle, long contextHandle,
                                            IMatterNsdDiscoverListener matterNsdDiscoverListener) {
        L.i(LOG_TAG, "start discovery services by nsd, timeout: " + timeout);

        // The deadline is measured from this call, not from the first retry.
        long endTimestamp = SystemClock.elapsedRealtime() + timeout;
        L.d(LOG_TAG, "all elapsedRealtime: " + endTimestamp);

        // Drops any retry still queued from an earlier call. That earlier listener stays in the
        // set but will no longer receive a timeout error.
        retryHandler.removeMessages(MSG_RETRY_DISCOVERY);
        Message message = Message.obtain();
        message.what = MSG_RETRY_DISCOVERY;
        RetryBean retryBean = new RetryBean(endTimestamp, onNetwork, callbackHandle, contextHandle,
                matterNsdDiscoverListener);
        message.obj = retryBean;

        // The first deadline check happens after 12 s, so a timeout shorter than that still waits
        // the full 12 s before "3004".
        retryHandler.sendMessageDelayed(message, RETRY_DELAY_MS);

        // add listener to set.
        addListener(matterNsdDiscoverListener);

        // The browse starts after the listener is added, so the first resolved record cannot be
        // missed.
        startDnsSdDiscovery(callbackHandle, contextHandle);

    }

    private void notifyListeners(MatterDiscoveryInfo matterDiscoveryInfo) {
        for (IMatterNsdDiscoverListener listener : listeners) {
            listener.matterDnsDiscover(matterDiscoveryInfo);
        }
    }

    private void startDnsSdDiscovery(long callbackHandle, long contextHandle) {
        L.i(LOG_TAG, "discover dns sd record");
        try {
            MatterConstants2.currentPhase = MatterConstants2.PHASE_DISCOVERY_BLE;
            L.i(LOG_TAG, "[PAIR_MATTER_ ] current status is: " + MatterConstants2.STEP_DISCOVERY_DNSSD);
            // "_matterc._udp." is the DNS-SD service type that Matter commissionable nodes
            // advertise.
            NsdUDPResolver.INSTANCE.start("_matterc._udp.", callbackHandle, contextHandle);
        } catch (Throwable e) {
            e.printStackTrace();
            NsdUDPResolver.INSTANCE.stop(callbackHandle);
            L.e(LOG_TAG, e.toString(), e);
        }
    }

    private void resolveUuidInfo(MatterDiscoveryInfo matterDiscoveryInfo) {
        // Prefers thingRotatingDeviceIdentifier and falls back to the standard
        // rotatingDeviceIdentifier. When both are empty, uuidInfo is left untouched.
        String uuid = matterDiscoveryInfo.thingRotatingDeviceIdentifier;
        if (TextUtils.isEmpty(uuid)) {
            uuid = matterDiscoveryInfo.rotatingDeviceIdentifier;
        }
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        try {
            UuidInfo uuidInfo = ThingMatterUUIDParser.INSTANCE.parseUuidInfo(uuid);
            if (uuidInfo != null) {
                matterDiscoveryInfo.uuidInfo = uuidInfo;
            } else {
                L.w(LOG_TAG, "acme uuid info is empty.");
                matterDiscoveryInfo.uuidInfo = new UuidInfo();
            }
        } catch (Throwable e) {
            L.w(LOG_TAG, "parse acme uuid error：" + e);
        }
    }
}
