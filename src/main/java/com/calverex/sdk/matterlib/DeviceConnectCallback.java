/*
 * Carries the bind-notification values from notifyGatewayBindDevice across a device connection.
 * Once the device is connected, it looks up each gateway id in MatterDeviceCache and collects the
 * node ids of the gateways it finds. It then has MatterClustersOperate write those ids into the
 * device's access control list, with an AclWriteCallback that sends the notification on success. A
 * failed connection is only logged, so nothing is written or sent.
 */
package com.calverex.sdk.matterlib;

import android.util.Pair;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.ArrayList;
import java.util.Set;

/**
 * 连接设备回调
 */
public class DeviceConnectCallback implements ConnectedDeviceCallback {
    /**
     * Values gathered by notifyGatewayBindDevice, kept unchanged so that AclWriteCallback can
     * build the notification once the write finishes.
     */
    final ThingMatterActivatorManager manager;
    final Set<String> gatewayDeviceIds;
    final Pair<String, Integer> ipAndPort;
    final String compressedFabricId;
    final Long powerSourceFeatureMap;
    final long nodeId;
    final int source;
    final int type;

    public DeviceConnectCallback(ThingMatterActivatorManager manager, Set<String> gatewayDeviceIds, Pair<String, Integer> ipAndPort, String compressedFabricId, Long powerSourceFeatureMap, long nodeId, int source, int type) {
        this.manager = manager;
        this.gatewayDeviceIds = gatewayDeviceIds;
        this.ipAndPort = ipAndPort;
        this.compressedFabricId = compressedFabricId;
        this.powerSourceFeatureMap = powerSourceFeatureMap;
        this.nodeId = nodeId;
        this.source = source;
        this.type = type;
    }

    @Override
    public void onDeviceConnected(long devicePointer) {
        L.i("thing_matter ThingMatterActivatorManager", "sendBindDeviceNotification onDeviceConnected");
        ArrayList<Long> accessControlNodeIds = new ArrayList<>();
        // Gateways with no cached bean are skipped, so the list can be shorter than the set or
        // even empty; the write is issued either way.
        for (String gatewayDeviceId : gatewayDeviceIds) {
            ThingMatterDeviceBean bean = MatterDeviceCache.getInstance().getMatterDeviceBean(gatewayDeviceId);
            if (bean != null) {
                accessControlNodeIds.add(bean.getNodeId());
            }
        }
        MatterClustersOperate.writeAccessControlAcl(devicePointer, accessControlNodeIds, new AclWriteCallback(this));
    }

    @Override
    public void onConnectionFailure(long devicePointer, String error) {
        L.w("thing_matter ThingMatterActivatorManager", "sendBindDeviceNotification onConnectionFailure error: " + error);
    }
}
