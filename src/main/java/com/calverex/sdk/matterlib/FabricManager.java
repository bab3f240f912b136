/*
 * Opens a space's fabric and keeps its devices reachable. initFabric sends this controller's
 * public operational key to the cloud, stores the fabric info that comes back in
 * MatterControllerManager, and tells both the caller and the optional init callback whether a main
 * controller resulted. bindDevice caches a bound device and maps its operational instance name to
 * its device id. writeAccessControlList chains four steps (cache lookup, cloud subject query,
 * device connection, ACL write) and stops at the first one that fails. release shuts the
 * controllers down and drops the init callback.
 */
package com.calverex.sdk.matterlib;

import android.content.Context;
import android.util.Base64;

import chip.devicecontroller.ChipClusters;

import com.calverex.sdk.matter.DeviceControllerInitCallback;
import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matter.bean.FabricInfo;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.util.OperationalKeypairDelegate;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMatterFabricManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.DeviceNodeBean;
import com.calverex.smart.sdk.bean.OpenFabricInfo;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.ArrayList;
import java.util.Set;

/**
 * Opens the user's fabric for a space: fetches its certificates from the cloud for this
 * controller's operational key, then creates the main controller with them. Keeps the devices of
 * the fabric: their cache entry, operational name, and access control list.
 */
public class FabricManager implements IThingMatterFabricManager {
    /**
     * A single shared instance, so every caller sees the same init callback.
     */
    private static final FabricManager INSTANCE = new FabricManager();
    /**
     * Volatile so a change from setInitCallback or release reaches the cloud callbacks. Each
     * callback copies it once into a local before the null check, so it cannot turn null between
     * the check and the call.
     */
    private volatile DeviceControllerInitCallback initCallback;

    public static FabricManager getInstance() {
        return INSTANCE;
    }

    public void setInitCallback(DeviceControllerInitCallback callback) {
        initCallback = callback;
    }

    /** Closes the controllers and forgets the fabric (logout). */
    public void release() {
        MatterControllerManager.getInstance().shutdown();
        // Cleared after shutdown, so a fabric answer that arrives later reaches only the caller's
        // callback.
        initCallback = null;
    }

    @Override
    public void initFabric(Context context, long spaceId, final IThingDataCallback<OpenFabricInfo> callback) {
        // NO_WRAP keeps the Base64 key on one line, without the line breaks the default flags
        // insert every 76 characters.
        String pubKey = Base64.encodeToString(OperationalKeypairDelegate.INSTANCE.getPublicKey(), Base64.NO_WRAP);
        new MatterModel().getFabricInfo(spaceId, pubKey, new IThingDataCallback<FabricInfo>() {
            @Override
            public void onSuccess(FabricInfo fabricInfo) {
                MatterControllerManager manager = MatterControllerManager.getInstance();
                // The fabric info is stored first, and whether a main controller exists afterwards
                // decides the outcome; a null controller after this call is reported as 3001.
                manager.setFabricInfo(fabricInfo);
                DeviceControllerInitCallback init = initCallback;
                if (manager.getMainController() == null) {
                    if (init != null) {
                        init.onError("3001", "create controller failed");
                    }
                    callback.onError("3001", "create controller failed");
                } else {
                    if (init != null) {
                        init.onSuccess();
                    }
                    // The caller gets an empty OpenFabricInfo; the fabric details stay in
                    // MatterControllerManager.
                    callback.onSuccess(new OpenFabricInfo());
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                DeviceControllerInitCallback init = initCallback;
                if (init != null) {
                    init.onError(errorCode, errorMessage);
                }
                // A cloud failure passes its own code and message unchanged to both listeners.
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    public void addDevice(ThingMatterDeviceBean device) {
        MatterDeviceCache.getInstance().addMatterDeviceBean(device);
    }

    /** A device the cloud bound: cache it and know it by its operational instance name. */
    public void bindDevice(DeviceBean deviceBean, ThingMatterDeviceBean matterDevice) {
        // The device id has to be set before caching, because MatterDeviceCache drops beans whose
        // device id is null.
        matterDevice.setDevId(deviceBean.devId);
        addDevice(matterDevice);
        long compressedFabricId = MatterControllerManager.getInstance().getCompressedFabricId(matterDevice.getFabricId());
        // The key is the operational instance name, built from the compressed fabric id and the
        // node id. MatterDeviceConnector reads the device id back with the same name once a
        // session opens.
        ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().put(
                MatterIdUtils.formatCompressedKey(compressedFabricId, matterDevice.getNodeId()), deviceBean.devId);
    }

    public void queryDeviceNodes(Set<String> devIds, IThingDataCallback<ArrayList<DeviceNodeBean>> callback) {
        new MatterModel().getDeviceNodes(devIds, callback);
    }

    /** Writes the device's ACL with the subjects the cloud lists for it; callback may be null. */
    public void writeAccessControlList(final String devId, final IResultCallback callback) {
        // Only cached devices can be written, because the fabric and node ids used to connect come
        // from the cache entry.
        final ThingMatterDeviceBean device = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
        if (device == null) {
            fail(callback, "3037", "device not in the Matter cache");
            return;
        }
        new MatterModel().getSubjectIds(devId, new IThingDataCallback<ArrayList<Long>>() {
            @Override
            public void onSuccess(final ArrayList<Long> subjects) {
                // Subjects are fetched before connecting, so a cloud failure costs no device
                // session.
                ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(device.getFabricId(), device.getNodeId(),
                        new ConnectedDeviceCallback() {
                            @Override
                            public void onDeviceConnected(long devicePointer) {
                                MatterClustersOperate.writeAccessControlAcl(devicePointer, subjects,
                                        new ChipClusters.DefaultClusterCallback() {
                                            @Override
                                            public void onSuccess() {
                                                if (callback != null) {
                                                    callback.onSuccess();
                                                }
                                            }

                                            @Override
                                            public void onError(Exception error) {
                                                // String.valueOf turns a null exception message into
                                                // the text "null" instead of passing null on.
                                                fail(callback, "3038", String.valueOf(error.getMessage()));
                                            }
                                        });
                            }

                            @Override
                            public void onConnectionFailure(long removedDevicePointer, String errorText) {
                                fail(callback, "3007", errorText);
                            }
                        });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                fail(callback, errorCode, errorMessage);
            }
        });
    }

    /**
     * Delivers an error only when there is a callback, since every step of writeAccessControlList
     * accepts a null callback.
     */
    private static void fail(IResultCallback callback, String code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
