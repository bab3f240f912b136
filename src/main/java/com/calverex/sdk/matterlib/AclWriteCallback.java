/*
 * Receives the result of the ACL write that DeviceConnectCallback starts. On success it marks the
 * manager's ACL as written, so later notifyGatewayBindDevice calls send directly, and then sends
 * the bind notification with the values that callback carries. On error it only logs, so no
 * notification is sent and the flag stays as it was.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipClusters;

import com.calverex.smart.android.common.utils.L;

/**
 * ACL写入回调
 */
public class AclWriteCallback implements ChipClusters.DefaultClusterCallback {
    final DeviceConnectCallback connectCallback;

    public AclWriteCallback(DeviceConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    @Override
    public void onSuccess() {
        connectCallback.manager.setAclWritten(true);
        L.i("thing_matter ThingMatterActivatorManager", "sendBindDeviceNotification writeAccessControlList success");
        ThingMatterActivatorManager.sendBindNotification(connectCallback.ipAndPort, connectCallback.compressedFabricId,
                connectCallback.powerSourceFeatureMap, connectCallback.nodeId, connectCallback.gatewayDeviceIds, connectCallback.source, connectCallback.type);
    }

    @Override
    public void onError(Exception e) {
        L.w("thing_matter ThingMatterActivatorManager", "writeAccessControlList onError: " + e.getMessage());
    }
}
