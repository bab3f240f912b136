/*
 * Supplies ClusterManager with the basic information cluster. The inherited flow calls
 * createCluster when the device's cached map has no "BasicCluster" entry, then reads the entry
 * back under that same name.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipClusters;

import java.util.Map;

public class BasicInformationHolder
        extends ClusterManager.ClusterHolder<ChipClusters.BasicInformationCluster> {

    public final ClusterManager clusterManager;
    public BasicInformationHolder(final ClusterManager clusterManager) {
        clusterManager.super();
        this.clusterManager = clusterManager;
    }

    @Override
    public void createCluster(long devicePointer,
                              Map<String, ChipClusters.BasicInformationCluster> clusterHolderMap) {
        // Stored as "BasicCluster", which is the name getBasicInformationCluster passes.
        clusterHolderMap.put(
                "BasicCluster",
                new ChipClusters.BasicInformationCluster(devicePointer, 0)
        );
    }
}
