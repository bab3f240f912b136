/*
 * Supplies ClusterManager with the operational credentials cluster. The inherited flow connects,
 * reconciles the cached maps and calls createCluster only when the device's map has no entry under
 * this name.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipClusters;

import java.util.Map;

public class OperationalCredentialsHolder
        extends ClusterManager.ClusterHolder<ChipClusters.OperationalCredentialsCluster> {

    public final ClusterManager clusterManager;
    public OperationalCredentialsHolder(final ClusterManager clusterManager) {
        clusterManager.super();
        this.clusterManager = clusterManager;
    }

    @Override
    public void createCluster(long devicePointer, Map<String,
            ChipClusters.OperationalCredentialsCluster> clusterHolderMap) {
        // Stored under the exact name getOperationalCredentialsCluster passes, since the result is
        // read back by that name.
        clusterHolderMap.put(
                "OperationalCredentialsCluster",
                new ChipClusters.OperationalCredentialsCluster(devicePointer, 0)
        );
    }
}
