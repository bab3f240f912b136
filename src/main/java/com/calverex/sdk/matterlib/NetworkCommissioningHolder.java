/*
 * Supplies ClusterManager with the network commissioning cluster. The inherited flow connects to
 * the node and calls createCluster, under the manager's lock, only when the device's cached map
 * lacks this cluster name.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipClusters;

import java.util.Map;

public class NetworkCommissioningHolder
        extends ClusterManager.ClusterHolder<ChipClusters.NetworkCommissioningCluster> {

    public final ClusterManager clusterManager;
    public NetworkCommissioningHolder(final ClusterManager clusterManager) {
        clusterManager.super();
        this.clusterManager = clusterManager;
    }

    @Override
    public void createCluster(long devicePointer, Map<String,
            ChipClusters.NetworkCommissioningCluster> clusterHolderMap) {
        // The key must match the name getNetworkCommissioningCluster passes, or the caller gets
        // null.
        clusterHolderMap.put(
                "NetworkCommissioningCluster",
                new ChipClusters.NetworkCommissioningCluster(devicePointer, 0)
        );
    }
}
