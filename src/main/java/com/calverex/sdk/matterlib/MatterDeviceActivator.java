/*
 * Entry point for Matter pairing: it parses setup codes, starts discovery and connection through
 * ConnectMatterDevice, commissions through ThingCommissionMatterDevice, and tears both down on
 * cancel. startDiscover wraps its arguments in a ConnectDeviceBuilder and goes through
 * connectDevice, whose static 30 ms debounce drops repeated starts. commissionDevice turns the
 * discovery result into a ConnectResult before handing the parameters to the commission task. The
 * two task fields and MatterConstants2.currentPhase make up the state that cancelActivator checks
 * and resets.
 */
package com.calverex.sdk.matterlib;

import android.text.TextUtils;

import com.calverex.sdk.matter.activator.IMatterActivator;
import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.sdk.matter.discover.DiscoverServiceImp;
import com.calverex.sdk.matter.presenter.PaseConnectionKeeper;
import com.calverex.sdk.matter.util.CountdownUtil;
import com.calverex.sdk.matter.util.RecordPairLog;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.MatterActivatorCallback;
import com.calverex.smart.sdk.api.MatterDiscoveryCallback;
import com.calverex.smart.sdk.bean.CommissioningParameters;
import com.calverex.smart.sdk.bean.ConnectDeviceBuilder;
import com.calverex.smart.sdk.bean.ConnectResult;
import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.bean.EstablishResult;
import com.calverex.smart.sdk.bean.MatterDiscoveryInfo;
import com.calverex.smart.sdk.bean.ThreadNetworkScanResult;
import com.calverex.smart.sdk.bean.UuidInfo;

/**
 * implementation of Matter device activator
 */
public class MatterDeviceActivator implements IMatterActivator {

    /**
     * Minimum gap between accepted connect calls. lastConnectTimeMillis is static, so the gap is
     * shared by every instance.
     */
    private static final long DEBOUNCE_MILLIS = 30L;
    private static long lastConnectTimeMillis = 0;
    private static final String LOG_TAG = "thing_matter _ThingMatterDeviceActivatorImpl";

    /**
     * Returns true within 30 ms of the last accepted call, without moving the timestamp. With an
     * accepted call at t=1000, a call at 1020 is debounced, while one at 1031 is accepted and
     * becomes the new reference.
     */
    public static boolean isDebounced() {
        final long current = System.currentTimeMillis();
        if (current - lastConnectTimeMillis < DEBOUNCE_MILLIS) {
            return true;
        }

        lastConnectTimeMillis = current;
        return false;
    }

    /**
     * Stops PaseConnectionKeeper, the countdown, all sessions and discovery on every call. The
     * tasks are released only while a pairing phase is active; with an empty or unknown phase it
     * returns after the stops. Resetting the phase before the release makes a second cancel skip
     * it. Synchronized, so concurrent cancels run one after another, and throwables are only
     * logged.
     */
    @Override
    public synchronized void cancelActivator() {
        try {
            PaseConnectionKeeper.INSTANCE.stopKeeper();
            CountdownUtil.INSTANCE.stopCountdown();

            MatterControllerManager.getInstance().cleanAllSessions();

            L.i("thing_matter_pair ", "[CANCEL_ ] ------ current status is: " + MatterConstants2.currentPhase);

            DiscoverServiceImp.getInstance().cancelDiscover();

            if (TextUtils.isEmpty(MatterConstants2.currentPhase) || TextUtils.equals(MatterConstants2.currentPhase, MatterConstants2.PHASE_UNKNOWN)) {
                return;
            }
            MatterConstants2.currentPhase = MatterConstants2.PHASE_UNKNOWN;

            if (connectTask != null) {
                connectTask.release();
                connectTask = null;
            }

            if (commissionTask != null) {
                commissionTask.release();
                commissionTask = null;
            }

        } catch (Throwable e) {
            L.e("thing_matter_pair ", "cancelActivator throwable: " + e);

        }
    }

    /**
     * Set by commissionDevice; cancelActivator releases it and sets it to null.
     */
    private ThingCommissionMatterDevice commissionTask;

    /**
     * Set by connectDevice; a debounced call leaves the previous task in place.
     */
    private ConnectMatterDevice connectTask;


    /**
     * When a discovery result is present, the parameters are rebuilt around a ConnectResult. BLE
     * supplies the type, gateway ID and UUID from its establish result. MDNS supplies the address,
     * port, type and UUID. Other discovery types fill only the shared fields below. Only the
     * fields set on the builder carry over into the new parameters.
     */
    @Override
    public void commissionDevice(CommissioningParameters parameters, MatterActivatorCallback listener) {
        MatterLogger.log(LOG_TAG, "commissionDevice called.");
        PaseConnectionKeeper.INSTANCE.stopKeeper();
        DiscoveryResult discoveryResult = parameters.getDiscoveryResult();
        if (discoveryResult != null) {
            ConnectResult result = new ConnectResult();
            switch (discoveryResult.discoveryType) {
                case BLE: {
                    result.discoveryType = ConnectResult.DiscoveryType.BLE;
                    DiscoveryResult.BleDiscoveryResult bleDiscoveryResult = discoveryResult.bleResult;
                    EstablishResult establishResult = bleDiscoveryResult.establishResult;
                    result.typeEnum = establishResult.typeEnum;
                    ThreadNetworkScanResult scanResult = establishResult.threadNetworkScanResult;
                    if (scanResult != null) {
                        result.gwId = scanResult.gwId;
                    }
                    UuidInfo uuidInfo = bleDiscoveryResult.uuidInfo;
                    if (uuidInfo != null) {
                        result.uuid = uuidInfo.uuid;
                    }
                    break;
                }
                case MDNS: {
                    result.discoveryType = ConnectResult.DiscoveryType.MDNS;
                    MatterDiscoveryInfo discoveryInfo = discoveryResult.mdnsResult;
                    result.ipAddress = discoveryInfo.ipAddress;
                    result.port = discoveryInfo.port;
                    result.typeEnum = discoveryInfo.establishResult.typeEnum;
                    UuidInfo uuidInfo = discoveryInfo.uuidInfo;
                    if (uuidInfo != null) {
                        result.uuid = uuidInfo.uuid;
                    }
                    break;
                }
                default:
                    break;
            }

            // These fields are copied whatever the discovery type.
            result.isThingMatter = discoveryResult.isThingMatter;
            result.thingActive = discoveryResult.thingActive;
            result.nodeId = discoveryResult.nodeId;
            result.thingProductId = discoveryResult.thingProductId;

            parameters = new CommissioningParameters.Builder()
                    .connectDeviceResult(result)
                    .setupPayload(parameters.getSetupPayload())
                    .ssid(parameters.getSsid())
                    .token(parameters.getToken())
                    .gwId(parameters.getGwId())
                    .spaceId(parameters.getSpaceId())
                    .timeOut(parameters.getTimeOut())
                    .password(parameters.getPassword())
                    .build();
        }
        // A null discovery result leaves the caller's parameters unchanged.
        commissionTask = new ThingCommissionMatterDevice(parameters, listener);
        commissionTask.commissionDevice();
    }


    @Override
    public void connectDevice(ConnectDeviceBuilder builder) {
        // Calls inside the debounce window return with only a warning and no callback.
        if (isDebounced()) {
            L.w(LOG_TAG, "正在防抖动...");
            return;
        }
        L.i("thing_matter_pair ", "connectDevice -----");
        connectTask = new ConnectMatterDevice(builder);
        connectTask.startDiscover();
    }

    @Override
    public void continueCommissioningDevice(long deviceControllerPtr, long devicePtr, boolean ignoreAttestationFailure) {
        // Only devicePtr and the flag are passed on; MatterCommissioner.continueCommissioning
        // stores the flag inverted.
        MatterCommissioner.getInstance().continueCommissioning(devicePtr, ignoreAttestationFailure);
    }


    @Override
    public SetupPayload parseSetupCode(String matterInfo) {
        SetupPayload payload = SetupCodeParser.parseSetupCode(matterInfo);
        if (payload != null) {
            L.i("thing_matter_pair ", "parseSetupCode ---: " + payload);
        }
        // The raw string is saved to RecordPairLog even when parsing returns null.
        RecordPairLog.INSTANCE.payloadString = matterInfo;
        return payload;
    }

    @Override
    public void startDiscover(SetupPayload setupPayload, long discoveredTimeout, long spaceId, MatterDiscoveryCallback scannerCallback) {
        // A null payload with no callback throws IllegalArgumentException; with a callback it
        // reports 3013. Any other request goes through connectDevice and is subject to its
        // debounce.
        if (setupPayload == null) {
            L.e("thing_matter_pair ", "startDiscover payload is null");
            if (scannerCallback == null) {
                throw new IllegalArgumentException("MatterCodeInfoPayload is empty.");
            }
            scannerCallback.onError("3013", "MatterCodeInfoPayload is empty");
            return;
        }
        ConnectDeviceBuilder builder = new ConnectDeviceBuilder();
        builder.setSetupPayload(setupPayload).setTimeout(discoveredTimeout).setSpaceId(spaceId).setCallback(scannerCallback);
        connectDevice(builder);

    }
}
