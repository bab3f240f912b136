/*
 * Drives one Matter device connection from discovery to a final callback. startDiscover starts a
 * countdown that ends in onTimeout and registers a SearchListener. The listener chain then calls
 * back in through the static bridges to applyNodeId, checkDevice, notifyConnected and notifyError.
 * checkDevice stops the countdown, keeps BLE Wi-Fi sessions alive, and builds a ConnectResult,
 * fetching the product id from the cloud when none was read. Each callback is set to null after it
 * is called. notifyError also closes any BLE connection and resets the phase.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.discover.DiscoverServiceImp;
import com.calverex.sdk.matter.discover.DiscoveryDeviceManager;
import com.calverex.sdk.matter.discover.ble.BleServiceConnectManager;
import com.calverex.sdk.matter.presenter.PaseConnectionKeeper;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MainThreadPoster;
import com.calverex.smart.sdk.api.IThingConnectDeviceCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.MatterDiscoveryCallback;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.ThreadNetworkScanResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectMatterDevice implements CountdownUtil.CountdownListener  {
    private static final String logTag = "thing_matter ThingConnectMatterDevice";
    /**
     * Requests node ids and product ids for this connection.
     */
    private MatterModel pairingWorker;
    private ConnectDeviceBuilder connectBuilder;
    /**
     * Taken from the builder and cleared after first use or on release; later results check for
     * null and are dropped.
     */
    private MatterDiscoveryCallback discoveryCallback;
    private IThingConnectDeviceCallback connectCallback;


    /**
     * Both callbacks are read from the builder once here.
     */
    public ConnectMatterDevice(ConnectDeviceBuilder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("Parameter builder is not allowed to be empty");
        }
        pairingWorker = new MatterModel();
        this.connectBuilder = builder;
        this.discoveryCallback = builder.getCallback();
        this.connectCallback = builder.getConnectCallback();
    }

    /**
     * Static accessors and bridges let the listener classes in this package reach private state
     * and methods.
     */
    public static MatterDiscoveryCallback getDiscoveryCallback(ConnectMatterDevice device) {
        return device.discoveryCallback;
    }

    public static ConnectDeviceBuilder getConnectBuilder(ConnectMatterDevice device) {
        return device.connectBuilder;
    }

    public static IThingConnectDeviceCallback getConnectCallback(ConnectMatterDevice device) {
        return device.connectCallback;
    }

    /**
     * Called at the end of every error notification. It drops both callbacks and closes the BLE
     * connection only when the manager reports a non-zero handle.
     */
    public void release() {
        L.i(logTag, "ThingConnectMatterDevice release");
        if (discoveryCallback != null) {
            discoveryCallback = null;
        }
        if (connectCallback != null) {
            connectCallback = null;
        }
        int connection = BleServiceConnectManager.INSTANCE.getConnection();
        if (connection != 0) {
            MatterControllerManager.getInstance().initChipPlatform(ThingSmartSdk.getApplication()).getBLEManager().onCloseConnection(connection);
        }
        MatterConstants2.currentPhase = MatterConstants2.PHASE_UNKNOWN;
    }


    /**
     * Any earlier discovery is cancelled before a new one starts.
     */
    public void startDiscover() {
        MatterLogger.reset();
        DiscoverServiceImp.getInstance().cancelDiscover();

        SetupPayload payload = connectBuilder.getSetupPayload();
        long timeout = connectBuilder.getTimeout();
        long spaceId = connectBuilder.getSpaceId();
        // A null payload is reported as 3013 and returns before the countdown starts, so no
        // timeout follows.
        if (payload == null) {
            L.e("thing_matter_pair ", "startDiscover payload is null");
            notifyError("3013", "MatterCodeInfoPayload is empty");
            return;
        }
        int cuuid = payload.discriminator.value;
        // Start time is recorded in whole seconds.
        RecordPairLog.INSTANCE.start = System.currentTimeMillis() / 1000;

        MatterControllerManager.getInstance().cleanAllSessions();

        CountdownUtil.INSTANCE.startCountdown(timeout);
        CountdownUtil.INSTANCE.setCountdownListener(this);

        DiscoveryDeviceManager discoveryDevice = DiscoveryDeviceManager.INSTANCE;
        AtomicBoolean discoverService = new AtomicBoolean(false);
        discoveryDevice.registerSearchListener(new ConnectMatterDevice$SearchListener(this, discoverService,
                discoveryDevice, cuuid, spaceId, payload));

        // The search gets 2000 less than the overall timeout, leaving a margin before the
        // countdown ends. For example, 60000 gives 58000, while 1500 stays 1500.
        discoveryDevice.searchDevice(timeout > 2000L ? timeout - 2000L : timeout, payload);

    }

    public static void callApplyNodeId(ConnectMatterDevice device, DiscoveryResult result, long spaceId, SetupPayload payload) {
        device.applyNodeId(result, spaceId, payload);
    }

    public static void reportError(ConnectMatterDevice device, String errorCode, String errorMsg) {
        device.notifyError(errorCode, errorMsg);
    }

    public static void callCheckDevice(ConnectMatterDevice device, DiscoveryResult result) {
        device.checkDevice(result);
    }

    public static void callConnected(ConnectMatterDevice device, ConnectResult connectResult) {
        device.notifyConnected(connectResult);
    }


    /**
     * Synchronized so node-id requests from different discovery paths run one at a time on this
     * object.
     */
    private synchronized void applyNodeId(DiscoveryResult result, long spaceId, SetupPayload payload) {
        MatterLogger.logStep(logTag, "apply node id");
        pairingWorker.recoverNode(result, spaceId, new ConnectMatterDevice$NodeIdCallback(this, result, payload));
    }

    private void checkDevice(DiscoveryResult result) {
        try {
            // Results arriving after the timeout are dropped. Otherwise the countdown is stopped
            // before any callback runs.
            if (CountdownUtil.INSTANCE.isTimeout()) {
                return;
            }
            CountdownUtil.INSTANCE.stopCountdown();
            MatterLogger.logStep(logTag, "checkDevice success");
            boolean isThingMatter = result.isThingMatter;
            RecordPairLog.INSTANCE.vendorBelong = isThingMatter ? 1L : 2L;
            // 如果是蓝牙配网的wifi设备，需要保活
            if (result.discoveryType == DiscoveryResult.DiscoveryType.BLE
                    && result.bleResult.establishResult.typeEnum == MatterDeviceTypeEnum.WIFI) {
                // The node id stored by NodeIdCallback locates the commissioning pointer to keep
                // alive.
                long deviceId = result.nodeId;
                long commissioningPointer =
                        MatterControllerManager.getInstance().getCommissioningPointer(deviceId);
                PaseConnectionKeeper.INSTANCE.startKeeper(commissioningPointer);
            }
            // The discovery callback receives the raw DiscoveryResult; the connect callback
            // receives the ConnectResult built below.
            if (discoveryCallback != null) {
                L.i("thing_matter_pair ", "------connect device finish-----");
                MatterDeviceConnector.getInstance().onConnectFinished();
                discoveryCallback.onDiscovered(result);
                discoveryCallback = null;
            }
            if (connectCallback != null) {
                L.i("thing_matter_pair ", "------connect device finish-----");
                MatterDeviceConnector.getInstance().onConnectFinished();
                ConnectResult connectResult = new ConnectResult();
                switch (result.discoveryType) {
                    case BLE:
                        connectResult.discoveryType = ConnectResult.DiscoveryType.BLE;
                        connectResult.typeEnum = result.bleResult.establishResult.typeEnum;
                        ThreadNetworkScanResult threadNetworkScanResult = result.bleResult.establishResult.threadNetworkScanResult;
                        if (threadNetworkScanResult != null) {
                            connectResult.gwId = threadNetworkScanResult.gwId;
                        }
                        // The uuid is copied only if UuidCallback, or discovery, left a UuidInfo.
                        if (result.bleResult.uuidInfo != null) {
                            connectResult.uuid = result.bleResult.uuidInfo.uuid;
                        }
                        break;
                    case MDNS:
                        connectResult.discoveryType = ConnectResult.DiscoveryType.MDNS;
                        MatterDiscoveryInfo mdnsResult = result.mdnsResult;
                        connectResult.ipAddress = mdnsResult.ipAddress;
                        connectResult.port = mdnsResult.port;
                        connectResult.typeEnum = mdnsResult.establishResult.typeEnum;
                        if (mdnsResult.uuidInfo != null) {
                            connectResult.uuid = mdnsResult.uuidInfo.uuid;
                        }
                        break;
                    default:
                }
                connectResult.isThingMatter = result.isThingMatter;
                connectResult.thingActive = result.thingActive;
                connectResult.nodeId = result.nodeId;
                // The cloud lookup runs only when isMatterMdnsActive holds, the type is not Thread
                // and no product id was read. A Thread device always uses result.thingProductId,
                // even if empty.
                if (MatterIdUtils.isMatterMdnsActive(result) && connectResult.typeEnum != MatterDeviceTypeEnum.THREAD && TextUtils.isEmpty(result.thingProductId)) {
                    L.i(logTag, "thing wifi matter device, get pid from cloud");
                    pairingWorker.getProductId(connectResult.uuid, new IThingDataCallback<String>() {
                        @Override
                        public void onSuccess(String productId) {
                            L.d("thing_matter_pair ", "getMatterProductInfo success: " + productId);
                            // An empty product id from the cloud counts as failure and is reported
                            // as 3036.
                            if (TextUtils.isEmpty(productId)) {
                                reportError(ConnectMatterDevice.this, "3036", "getMatterProductInfo failed");
                            } else {
                                connectResult.thingProductId = productId;
                                callConnected(ConnectMatterDevice.this, connectResult);
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            L.e(logTag, "checkShareProduct error: " + errorCode + " msg: " + errorMessage);
                            reportError(ConnectMatterDevice.this, "3062", errorMessage);
                        }
                    });
                } else {
                    connectResult.thingProductId = result.thingProductId;
                    notifyConnected(connectResult);
                }
            }
        } catch (Throwable e) {
            notifyError("3036", e.toString());
            L.w("thing_matter_pair ", "getMatterProductInfo ", e);
        }
    }

    /**
     * Delivered on the main thread; the callback is cleared there, so only one delivery reaches
     * it.
     */
    private void notifyConnected(final ConnectResult connectResult) {
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (connectCallback != null) {
                    connectCallback.onConnected(connectResult);
                    connectCallback = null;
                }
            }
        });
    }

    /**
     * Callbacks run on the main thread, and release follows them in the same runnable.
     */
    private synchronized void notifyError(String errorCode, String errorMsg) {
        L.w("thing_matter_pair ", "onConnectError: " + errorMsg);
        MainThreadPoster.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (discoveryCallback != null) {
                    discoveryCallback.onError(errorCode, errorMsg);
                    discoveryCallback = null;
                }
                if (connectCallback != null) {
                    connectCallback.onError(errorCode, errorMsg);
                    connectCallback = null;
                }
                release();

            }
        });
    }


    @Override
    public void onTimeout() {
        L.i(logTag, "connectDevice timeout");
        notifyError("3007", "connectDevice timeout");
    }
}
