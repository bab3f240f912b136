/*
 * Supplies ClusterManager with the administrator commissioning cluster. The inherited flow
 * connects to the node and calls createCluster only when the cached map for that device lacks the
 * name "AdministratorCommissioningCluster".
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipClusters;

import java.util.Map;

public class AdministratorCommissioningHolder
        extends ClusterManager.ClusterHolder<ChipClusters.AdministratorCommissioningCluster> {

    public final ClusterManager clusterManager;
    public AdministratorCommissioningHolder(final ClusterManager clusterManager) {
        clusterManager.super();
        this.clusterManager = clusterManager;
    }

    @Override
    public void createCluster(long devicePointer, Map<String,
            ChipClusters.AdministratorCommissioningCluster> clusterHolderMap) {
        // The key must match the name getAdministratorCommissioningCluster passes, or the caller
        // receives null.
        clusterHolderMap.put(
                "AdministratorCommissioningCluster",
                new ChipClusters.AdministratorCommissioningCluster(devicePointer, 0)
        );
    }
}
