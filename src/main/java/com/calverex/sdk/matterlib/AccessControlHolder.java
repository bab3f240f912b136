/*
 * Supplies ClusterManager with the access control cluster: the inherited connect-and-cache flow
 * calls createCluster, which stores a new cluster for the device pointer under the name that
 * getAccessControlCluster looks up.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipClusters;

import java.util.Map;

public class AccessControlHolder
        extends ClusterManager.ClusterHolder<ChipClusters.AccessControlCluster> {

    public final ClusterManager clusterManager;
    public AccessControlHolder(final ClusterManager clusterManager) {
        // Binds this inner-class instance to the given manager, so the inherited flow reads and
        // writes that manager's maps.
        clusterManager.super();
        this.clusterManager = clusterManager;
    }

    @Override
    public void createCluster(long devicePointer, Map<String, ChipClusters.AccessControlCluster>
            clusterHolderMap) {
        clusterHolderMap.put(
                "AccessControlCluster",
                new ChipClusters.AccessControlCluster(devicePointer, 0)
        );
    }
}
