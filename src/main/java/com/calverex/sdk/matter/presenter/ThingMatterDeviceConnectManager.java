/*
 * Holds a map from operational instance names to device ids and a set of online listeners.
 * isDiscovered matches the map against the names that OperationalDiscoveryManager has discovered,
 * while isOnline asks MatterDeviceConnector. getConnectedDevicePointer picks the controller for
 * the fabric from MatterControllerManager and forwards its asynchronous result to a
 * ConnectedDeviceCallback.
 */
package com.calverex.sdk.matter.presenter;

import chip.devicecontroller.ChipDeviceController;
import chip.devicecontroller.GetConnectedDeviceCallbackJni;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.MatterDeviceConnector;
import com.calverex.sdk.matterlib.OperationalDiscoveryManager;

import com.calverex.smart.sdk.api.IThingMatterDeviceConnectManager;
import com.calverex.smart.sdk.api.MatterOnlineListener;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the operational devices this app knows (operational instance name, see
 * MatterIdUtils.formatCompressedKey, to device id) and opens device sessions through the fabric's
 * controller.
 */
public enum ThingMatterDeviceConnectManager implements IThingMatterDeviceConnectManager {
    INSTANCE;

    /**
     * Several instance names may map to the same device id; isDiscovered checks each of them.
     */
    private final Map<String, String> operationalDeviceMap = new ConcurrentHashMap<>();
    /**
     * Iteration works on a snapshot, so a listener can unregister during notifyOnline; adding the
     * same listener twice keeps only one copy.
     */
    private final Set<MatterOnlineListener> onlineListeners = new CopyOnWriteArraySet<>();

    public void registerMatterOnlineListener(MatterOnlineListener listener) {
        onlineListeners.add(listener);
    }

    public void unregisterMatterOnlineListener(MatterOnlineListener listener) {
        onlineListeners.remove(listener);
    }

    /** Tells the listeners that a device's Matter session opened or closed. */
    public void notifyOnline(String devId, boolean online) {
        for (MatterOnlineListener listener : onlineListeners) {
            listener.onChange(devId, online);
        }
    }

    /**
     * Returns the live map itself, so callers add and remove entries directly.
     */
    public Map<String, String> getOperationalDeviceMap() {
        return operationalDeviceMap;
    }

    /** Whether mDNS has seen one of the device's operational instances. */
    public boolean isDiscovered(String devId) {
        for (Map.Entry<String, String> entry : operationalDeviceMap.entrySet()) {
            // A ConcurrentHashMap holds no null values, so a null devId simply matches nothing.
            // E.g. with {A→dev1, B→dev1} and B discovered, isDiscovered("dev1") returns true.
            if (entry.getValue().equals(devId)
                    && OperationalDiscoveryManager.getInstance().getDiscoveredServices().contains(entry.getKey())) {
                return true;
            }
        }
        return false;
    }

    /** Online over Matter: the device has an open session. */
    public boolean isOnline(String devId) {
        return MatterDeviceConnector.getInstance().isDeviceOnline(devId);
    }

    public void getConnectedDevicePointer(long fabricId, long nodeId, final ConnectedDeviceCallback callback) {
        ChipDeviceController controller = MatterControllerManager.getInstance().getController(fabricId);
        // With no controller for the fabric, failure is reported synchronously with pointer 0, and
        // no connection is tried.
        if (controller == null) {
            callback.onConnectionFailure(0L, "DeviceController is uninitialized");
            return;
        }
        controller.getConnectedDevicePointer(nodeId, new GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                callback.onDeviceConnected(devicePointer);
            }

            @Override
            public void onConnectionFailure(long failedNodeId, Exception error) {
                // The failed node id is dropped and the pointer is always 0; a null message
                // becomes the text "null".
                callback.onConnectionFailure(0L, String.valueOf(error.getMessage()));
            }
        });
    }
}
