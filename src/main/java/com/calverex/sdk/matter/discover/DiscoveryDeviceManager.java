/*
 * Chooses discovery channels from a Matter setup payload and turns hits from the BLE scan and from
 * mDNS into DiscoveryBean objects for every registered DiscoverListener. searchDevice runs on
 * ThingExecutor and picks one of three paths: mDNS only, BLE plus mDNS through dualChannelScan, or
 * BLE only, filtering each hit by discriminator. autoSearchDevice runs both channels for five
 * minutes with no discriminator filter. mDNS goes through DiscoverServiceImp with handle pair
 * 1001/2001 for targeted search and 1002/2002 for auto search, and BLE goes through
 * ThingMatterBleScanManager. Listeners must be registered with registerSearchListener before hits
 * arrive, because a hit with no listener is dropped.
 */
package com.calverex.sdk.matter.discover;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.api.IMatterNsdDiscoverListener;
import com.calverex.sdk.matter.discover.bean.DiscoveryBean;
import com.calverex.sdk.matter.discover.ble.ThingMatterBleScanManager;
import com.calverex.sdk.matter.discover.ble.bean.ThingMatterLeBean;
import com.calverex.sdk.matterlib.BleScanCallback;
import com.calverex.sdk.matterlib.DiscoverListener;
import com.calverex.sdk.matterlib.MatterDiscoveryHelper;
import com.calverex.sdk.matterlib.MatterLogger;
import com.calverex.smart.android.common.task.ThingExecutor;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.enums.DiscoveryCapability;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public enum DiscoveryDeviceManager {
    INSTANCE;
    private static final String TAG = "thing_matter DiscoveryDevice";

    /**
     * Shared by every search, so each hit goes to all registered listeners whichever search
     * produced it. As a list it accepts duplicates, and one listener added twice receives each hit
     * twice.
     */
    List<DiscoverListener> mDiscoveryListenerList = new CopyOnWriteArrayList<>();

    public void searchDevice(long timeout, SetupPayload setupPayload) {
        // Read on the calling thread and captured by the callbacks below.
        int discriminator = setupPayload.discriminator.value;
        boolean isShort = setupPayload.discriminator.shortDiscriminator;
        ThingExecutor.getInstance().excutorCallerRunsPolicy(new Runnable() {
            @Override
            public void run() {
                Set<DiscoveryCapability> discoveryCapabilities = setupPayload.discoveryCapabilities;
                boolean onNetwork = discoveryCapabilities.contains(DiscoveryCapability.ON_NETWORK);
                // A short discriminator forces the network path even when ON_NETWORK is absent.
                // Examples: {ON_NETWORK} gives mDNS only, {BLE, ON_NETWORK} gives dual scan, {BLE}
                // with a long discriminator gives BLE only, and {BLE} with a short discriminator
                // gives dual scan.
                if (isShort) {
                    L.i(TAG, "short discriminator start discovery.");
                    onNetwork = true;
                }

                if (onNetwork) {
                    // 包含ON-NETWORK的发现
                    if (discoveryCapabilities.size() == 1
                            && discoveryCapabilities.contains(DiscoveryCapability.ON_NETWORK)) {
                        MatterLogger.info(TAG, "discover only mDns");
                        DiscoverServiceImp.getInstance().startDiscoveryServicesByNsd(true, timeout,
                                1001L, 2001L,
                                new IMatterNsdDiscoverListener() {
                                    @Override
                                    public void matterDnsDiscover(MatterDiscoveryInfo matterDiscoveryInfo) {
                                        // A short discriminator makes matchDiscriminator compare
                                        // in short form.
                                        boolean isMatch = MatterDiscoveryHelper.matchDiscriminator(matterDiscoveryInfo.discriminator, discriminator, isShort);
                                        // The NSD listener detaches only when a match meets at
                                        // least one registered listener. With an empty list, a
                                        // match is ignored and the listener stays attached.
                                        if (isMatch && !mDiscoveryListenerList.isEmpty()) {
                                            for (DiscoverListener listener : mDiscoveryListenerList) {
                                                DiscoveryBean bean = new DiscoveryBean();
                                                bean.setDeviceType(MatterDeviceTypeEnum.ON_NETWORK);
                                                // This is a null check only, so an empty identifier
                                                // string still counts as a thing device.
                                                bean.setThingMatter(matterDiscoveryInfo.thingRotatingDeviceIdentifier != null);
                                                bean.setDiscoveryType(DiscoveryResult.DiscoveryType.MDNS);
                                                bean.setParseObject(matterDiscoveryInfo);
                                                listener.onDiscovered(bean);
                                            }
                                            // Removing itself during delivery works because
                                            // DiscoverServiceImp iterates a copy-on-write set.
                                            DiscoverServiceImp.getInstance().removeListener(this);
                                        }
                                    }

                                    @Override
                                    public void onError(String errorCode, String errorMsg) {
                                        if (!mDiscoveryListenerList.isEmpty()) {
                                            for (DiscoverListener item : mDiscoveryListenerList) {
                                                item.onError(errorCode, errorMsg);
                                            }
                                        }
                                        DiscoverServiceImp.getInstance().removeListener(this);
                                    }
                                });
                    } else {
                        MatterLogger.info(TAG, "discover ble first");
                        dualChannelScan(onNetwork, timeout, discriminator, isShort);
                    }

                } else {
                    MatterLogger.info(TAG, "discover only ble ");
                    // 不含ON-NETWORK，只考虑蓝牙发现
                    ThingMatterBleScanManager.INSTANCE.startScan(timeout, new BleScanCallback() {
                        @Override
                        public void onScanFailed(int errorCode) {
                            L.w(TAG, "ble scan failed, errorCode = " + errorCode);
                            if (!mDiscoveryListenerList.isEmpty()) {
                                for (DiscoverListener item : mDiscoveryListenerList) {
                                    item.onError("3034",
                                            "Bluetooth scan failed, errorCode = " + errorCode);
                                }
                            }
                        }

                        @Override
                        public void onDeviceFound(ScanLeBean device, int foundDiscriminator) {
                            boolean isMatch = MatterDiscoveryHelper.matchDiscriminator(foundDiscriminator, discriminator, isShort);
                            // The BLE callback is never detached after a match, so repeated
                            // advertisements from the same device are reported again until the
                            // scan ends.
                            if (isMatch) {
                                // Assumes the scan manager always fills parseObject with a
                                // ThingMatterLeBean; any other type throws ClassCastException.
                                ThingMatterLeBean thingMatterLeBean = (ThingMatterLeBean) device.parseObject;
                                if (!mDiscoveryListenerList.isEmpty()) {
                                    for (DiscoverListener listener : mDiscoveryListenerList) {
                                        DiscoveryBean bean = new DiscoveryBean();
                                        bean.isBLEGateway = thingMatterLeBean.isBLEGateway();
                                        bean.setDeviceType(thingMatterLeBean.getDeviceType());
                                        bean.setThingMatter(thingMatterLeBean.isThingMatter());
                                        bean.setDiscoveryType(DiscoveryResult.DiscoveryType.BLE);
                                        bean.setParseObject(device);
                                        listener.onDiscovered(bean);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Stops the BLE scan and the resolver for a single handle. Retries queued in
     * DiscoverServiceImp and its listener set remain; DiscoverServiceImp.stopDiscovery clears
     * those.
     */
    public void stopDiscovery(long callbackHandle) {
        ThingMatterBleScanManager.INSTANCE.stopScan();
        NsdUDPResolver.INSTANCE.stop(callbackHandle);
    }

    public void autoSearchDevice() {
        // Five minutes, 300000 ms, for both channels.
        long timeout = 5 * 60 * 1000L;
        ThingMatterBleScanManager.INSTANCE.startScan(timeout, new BleScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                L.w(TAG, "ble scan failed, errorCode = " + errorCode);
            }

            @Override
            public void onDeviceFound(ScanLeBean device, int discriminator) {
                ThingMatterLeBean thingMatterLeBean = (ThingMatterLeBean) device.parseObject;
                if (!mDiscoveryListenerList.isEmpty()) {
                    for (DiscoverListener listener : mDiscoveryListenerList) {
                        DiscoveryBean bean = new DiscoveryBean();
                        bean.isBLEGateway = thingMatterLeBean.isBLEGateway();
                        bean.setDeviceType(thingMatterLeBean.getDeviceType());
                        bean.setThingMatter(thingMatterLeBean.isThingMatter());
                        bean.setDiscoveryType(DiscoveryResult.DiscoveryType.BLE);
                        bean.setParseObject(device);
                        listener.onDiscovered(bean);
                    }
                }
            }
        });

        // The handles differ from targeted search, but DiscoverServiceImp has one retry queue.
        // Starting here cancels the pending retry of any targeted search already running.
        DiscoverServiceImp.getInstance().startDiscoveryServicesByNsd(true, timeout,
                1002L, 2002L,
                new IMatterNsdDiscoverListener() {
                    @Override
                    public void matterDnsDiscover(MatterDiscoveryInfo matterDiscoveryInfo) {
                        // 过滤掉增强配网模式(ECM)的设备
                        if (matterDiscoveryInfo.isEnhanceCommissioningMethod()) {
                            L.i(TAG, "only support base thing gateway matter");
                            return;
                        }
                        boolean thingMatter = matterDiscoveryInfo.thingRotatingDeviceIdentifier != null;
                        if (!mDiscoveryListenerList.isEmpty()) {
                            for (DiscoverListener listener : mDiscoveryListenerList) {
                                DiscoveryBean bean = new DiscoveryBean();
                                bean.setDeviceType(MatterDeviceTypeEnum.ON_NETWORK);
                                bean.setThingMatter(thingMatter);
                                bean.setDiscoveryType(DiscoveryResult.DiscoveryType.MDNS);
                                bean.setParseObject(matterDiscoveryInfo);
                                listener.onDiscovered(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Only logged; listeners are not told, and this NSD listener stays in
                        // DiscoverServiceImp's set.
                        L.w(TAG, "startDiscoveryServicesByNsd error: " + errorMsg);
                    }
                });
    }

    /**
     * Null is ignored here and in registerSearchListener.
     */
    public void unregisterSearchListener(DiscoverListener discoveryListener) {
        if (discoveryListener != null) {
            mDiscoveryListenerList.remove(discoveryListener);
        }
    }

    public void registerSearchListener(DiscoverListener discoveryListener) {
        if (discoveryListener != null) {
            mDiscoveryListenerList.add(discoveryListener);
        }
    }

    /**
     * Starts the BLE scan and the mDNS browse at the same time, and both report into the same
     * listener list.
     */
    public void dualChannelScan(boolean onNetwork, long timeout, int discriminator, boolean isShort) {
        ThingMatterBleScanManager.INSTANCE.startScan(timeout, new BleScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                L.w(TAG, "ble scan failed, errorCode = " + errorCode);
            }

            @Override
            public void onDeviceFound(ScanLeBean device, int foundDiscriminator) {
                boolean isMatch = MatterDiscoveryHelper.matchDiscriminator(foundDiscriminator, discriminator, isShort);
                if (isMatch) {
                    ThingMatterLeBean thingMatterLeBean = (ThingMatterLeBean) device.parseObject;
                    if (!mDiscoveryListenerList.isEmpty()) {
                        for (DiscoverListener listener : mDiscoveryListenerList) {
                            DiscoveryBean bean = new DiscoveryBean();
                            bean.isBLEGateway = thingMatterLeBean.isBLEGateway();
                            bean.setDeviceType(thingMatterLeBean.getDeviceType());
                            bean.setThingMatter(thingMatterLeBean.isThingMatter());
                            bean.setDiscoveryType(DiscoveryResult.DiscoveryType.BLE);
                            bean.setParseObject(device);
                            listener.onDiscovered(bean);
                        }
                    }
                }
            }
        });

        DiscoverServiceImp.getInstance().startDiscoveryServicesByNsd(onNetwork, timeout,
                1001L, 2001L,
                new IMatterNsdDiscoverListener() {
                    @Override
                    public void matterDnsDiscover(MatterDiscoveryInfo matterDiscoveryInfo) {
                        //过滤，当前只支持on-network设备和base thing gateway设备
                        if (!onNetwork && !matterDiscoveryInfo.isEnhanceCommissioningMethod()) {
                            L.w(TAG, "not on_network or not ECM.");
                            return;
                        }

                        boolean isMatch = MatterDiscoveryHelper.matchDiscriminator(matterDiscoveryInfo.discriminator, discriminator, isShort);
                        if (isMatch) {
                            boolean thingMatter = matterDiscoveryInfo.thingRotatingDeviceIdentifier != null;
                            if (!mDiscoveryListenerList.isEmpty()) {
                                for (DiscoverListener listener : mDiscoveryListenerList) {
                                    DiscoveryBean bean = new DiscoveryBean();
                                    bean.setDeviceType(MatterDeviceTypeEnum.ON_NETWORK);
                                    bean.setThingMatter(thingMatter);
                                    bean.setDiscoveryType(DiscoveryResult.DiscoveryType.MDNS);
                                    bean.setParseObject(matterDiscoveryInfo);
                                    listener.onDiscovered(bean);
                                }
                            }

                            // Only the mDNS side detaches on a match. The BLE scan keeps running,
                            // so one device may be reported once per channel.
                            DiscoverServiceImp.getInstance().removeListener(this);

                        } else {
                            // Non-matching records are logged, and the listener stays attached for
                            // the next one.
                            L.d(TAG, "**** matterDiscoveryInfo.discriminator" + matterDiscoveryInfo.discriminator + " origin: " + discriminator + " shortDiscriminator: " + isShort);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Unlike the mDNS-only path in searchDevice, the error is not forwarded to
                        // listeners.
                        L.w(TAG, "startDiscoveryServicesByNsd error: " + errorMsg);
                    }
                });
    }
}
