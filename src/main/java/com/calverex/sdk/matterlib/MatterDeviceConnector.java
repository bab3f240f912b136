/*
 * Turns an operational instance name into a live device session. connectDevice parses the two hex
 * ids, finds the fabric whose controller has that compressed fabric id, and asks
 * ThingMatterDeviceConnectManager for a device pointer. On success it records the node under its
 * name, using the device id from the operational map, marks the device online and tells the
 * caller. removeConnectedNode removes that record and marks the device offline.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.sdk.matter.presenter.connect.bean.ConnectedNode;
import com.calverex.smart.sdk.api.IMatterConnectedCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Connects to an operational device found by its instance name "COMPRESSEDFABRICID-NODEID" (hex),
 * through the controller of the fabric whose compressed id matches, and keeps the devices with an
 * open session by instance name.
 */
public class MatterDeviceConnector {
    private static final MatterDeviceConnector INSTANCE = new MatterDeviceConnector();
    private final Map<String, ConnectedNode> connectedNodes = new ConcurrentHashMap<>();

    public static MatterDeviceConnector getInstance() {
        return INSTANCE;
    }

    public void connectDevice(final String operationalName, final IMatterConnectedCallback callback) {
        // A null name becomes an empty array, so ids[0] throws and ends in the same failure as a
        // malformed name.
        String[] ids = operationalName == null ? new String[0] : operationalName.split("-");
        long compressedFabricId;
        long nodeId;
        try {
            // parseUnsignedLong accepts all 16 hex digits, even values above Long.MAX_VALUE. For
            // "1A2B-3C" the fabric is 0x1A2B = 6699 and the node 0x3C = 60; a name without a dash
            // fails at ids[1].
            compressedFabricId = Long.parseUnsignedLong(ids[0], 16);
            nodeId = Long.parseUnsignedLong(ids[1], 16);
        } catch (RuntimeException e) {
            callback.onConnectionFailure(operationalName, "Bad operational name");
            return;
        }
        Long fabricId = null;
        // Every controller is scanned; if several share the compressed id, the last one the
        // iteration reaches is used.
        for (Map.Entry<Long, MatterControllerManager.ControllerEntry> entry
                : MatterControllerManager.getInstance().controllers.entrySet()) {
            if (entry.getValue().compressedFabricId == compressedFabricId) {
                fabricId = entry.getKey();
            }
        }
        if (fabricId == null) {
            callback.onConnectionFailure(operationalName, "No controller for the fabric");
            return;
        }
        final long fabric = fabricId;
        ThingMatterDeviceConnectManager.INSTANCE.getConnectedDevicePointer(fabricId, nodeId, new ConnectedDeviceCallback() {
            @Override
            public void onDeviceConnected(long devicePointer) {
                // The device id comes from the map that bindDevice fills, and is null for a name
                // that was never bound.
                String devId = ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().get(operationalName);
                connectedNodes.put(operationalName, new ConnectedNode(operationalName, devId, fabric, devicePointer));
                ThingMatterDeviceConnectManager.INSTANCE.notifyOnline(devId, true);
                callback.onDeviceConnected(operationalName);
            }

            @Override
            public void onConnectionFailure(long removedDevicePointer, String errorText) {
                callback.onConnectionFailure(operationalName, errorText);
            }
        });
    }

    /** Commissioning has its network answer; background connections go on. */
    public void onNetworkResponse() {
        HighQualityDeviceConnectionManager.getInstance().startConnection();
    }

    /** A connection attempt of the pairing flow ended; background connections go on. */
    public void onConnectFinished() {
        HighQualityDeviceConnectionManager.getInstance().startConnection();
    }

    public Map<String, ConnectedNode> getConnectedNodes() {
        // Returns the live map itself, so callers see later changes and can modify it.
        return connectedNodes;
    }

    public boolean isDeviceOnline(String devId) {
        // A linear search over the open sessions, because the map is keyed by operational name
        // rather than by device id.
        for (ConnectedNode node : connectedNodes.values()) {
            if (devId != null && devId.equals(node.devId)) {
                return true;
            }
        }
        return false;
    }

    public void removeConnectedNode(String operationalName) {
        ConnectedNode node = connectedNodes.remove(operationalName);
        // Only a name that had a session marks its device offline.
        if (node != null) {
            ThingMatterDeviceConnectManager.INSTANCE.notifyOnline(node.devId, false);
        }
    }
}
