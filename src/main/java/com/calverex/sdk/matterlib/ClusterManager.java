/*
 * Caches Matter cluster objects per connected device and hands them to callers through callbacks.
 * Each public getter builds a short-lived ClusterHolder subclass whose connectAndGetCluster checks
 * for a controller and asks the connect manager for a device pointer. It then reconciles two
 * shared maps (fabric_node key to pointer, pointer to a map of cluster name to cluster), creates
 * the cluster if absent and passes it to the callback. Expiry checks and cluster creation run
 * under the static LOCK. removeClusters and clearClusters drop cached entries so that later
 * requests build fresh clusters.
 */
package com.calverex.sdk.matterlib;

import chip.devicecontroller.ChipClusters;

import com.calverex.sdk.matter.api.ConnectedDeviceCallback;
import com.calverex.sdk.matter.presenter.ThingMatterCredentials;
import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.smart.android.common.utils.L;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClusterManager {

    public static final String LOG_TAG = "thing_matter  ClusterManager";

    /**
     * Joins fabricId and nodeId into the devicePointerByKey key; fabric 1 and node 42 give "1_42".
     */
    public static final String KEY_SEPARATOR = "_";
    public static final ClusterManager INSTANCE = new ClusterManager();

    /**
     * Static, so it serializes expiry checks and cluster creation across every holder of every
     * ClusterManager instance.
     */
    public static final Object LOCK = new Object();

    /**
     * Device pointer to a map of cluster name to cluster object; connectAndGetCluster creates
     * these inner maps as ConcurrentHashMaps.
     */
    private final Map<Long, Map<String, ? extends ChipClusters.BaseChipCluster>> clustersByDevice;
    /**
     * fabricId_nodeId key to the pointer of that node's latest connection, used to find and drop a
     * replaced pointer's clusters.
     */
    private final Map<String, Long> devicePointerByKey;

    public ClusterManager() {
        this.clustersByDevice = new ConcurrentHashMap<>();
        this.devicePointerByKey = new ConcurrentHashMap<>();
    }

    /**
     * Each getter builds a fresh holder, so retryCount starts at zero for each request. The name
     * passed must equal the key the holder's createCluster writes, or the callback receives null.
     */
    public void getBasicInformationCluster(long fabricId, long nodeId,
                                           ClusterCallback<ChipClusters.BasicInformationCluster> callback) {
        new BasicInformationHolder(this).connectAndGetCluster("BasicCluster", fabricId, nodeId, callback);
    }

    public void getOperationalCredentialsCluster(long fabricId, long nodeId,
                                                 ClusterCallback<ChipClusters.OperationalCredentialsCluster> callback) {
        new OperationalCredentialsHolder(this)
                .connectAndGetCluster("OperationalCredentialsCluster", fabricId, nodeId, callback);
    }

    public void getNetworkCommissioningCluster(long fabricId, long nodeId,
                                               ClusterCallback<ChipClusters.NetworkCommissioningCluster> callback) {
        new NetworkCommissioningHolder(this)
                .connectAndGetCluster("NetworkCommissioningCluster", fabricId, nodeId, callback);
    }

    public void getAdministratorCommissioningCluster(long fabricId, long nodeId,
                                                     ClusterCallback<ChipClusters.AdministratorCommissioningCluster> callback) {
        new AdministratorCommissioningHolder(this)
                .connectAndGetCluster("AdministratorCommissioningCluster", fabricId, nodeId, callback);
    }

    public void getAccessControlCluster(long fabricId, long nodeId,
                                        ClusterCallback<ChipClusters.AccessControlCluster> callback) {
        new AccessControlHolder(this).connectAndGetCluster("AccessControlCluster", fabricId, nodeId, callback);
    }

    /**
     * Does nothing when the node has no recorded pointer. Clearing the removed map also empties it
     * for any callback that already holds a reference to it.
     */
    public void removeClusters(long fabricId, long nodeId) {
        String key = fabricId + KEY_SEPARATOR + nodeId;
        Long devicePointer = devicePointerByKey.remove(key);
        if (devicePointer != null) {
            L.i(LOG_TAG, "remove cluster holder. " + key);
            Map<String, ? extends ChipClusters.BaseChipCluster> clusterMap
                    = clustersByDevice.remove(devicePointer);
            if (clusterMap != null) {
                clusterMap.clear();
                L.i(LOG_TAG, "remove cluster holder success.");
            }
        }
    }

    /**
     * Drops every key and cluster map, but inner maps already fetched by running callbacks are not
     * emptied.
     */
    public void clearClusters() {
        L.i(LOG_TAG, "clear cluster holder.");
        devicePointerByKey.clear();
        clustersByDevice.clear();
    }

    /**
     * A true result makes connectAndGetCluster discard the cached cluster and retry.
     */
    private boolean checkSessionExpired(long devicePointer) {
        return ThingMatterCredentials.INSTANCE.sessionExpired(devicePointer);
    }

    /**
     * Inner class to manage connection state and thread-safety hooks for individual cluster holders.
     *
     * @param <T> The type of cluster extending BaseChipCluster.
     */
    public abstract class ClusterHolder<T extends ChipClusters.BaseChipCluster> {

        private int retryCount = 0;

        /**
         * Returns null once two expired-session retries have happened on this holder; otherwise it
         * reruns the whole connect flow. Example: a first expiry raises retryCount to 1 and
         * reconnects, and a second raises it to 2, so this call hands null to the callback.
         */
        public void getClusterWithRetry(String clusterName,
                                        long fabricId, long nodeId,
                                        ClusterCallback<T> callback) {
            L.i(LOG_TAG, clusterName + " retryCount: " + retryCount);
            if (retryCount >= 2) {
                callback.onResult(null);
                return;
            }
            connectAndGetCluster(clusterName, fabricId, nodeId, callback);
        }

        /**
         * The result goes only through the callback. A null callback ends the request with no
         * call, and a fabric with no controller yields null at once.
         */
        public void connectAndGetCluster(String clusterName, long fabricId, long nodeId,
                                         ClusterCallback<T> callback) {
            L.d(LOG_TAG, clusterName + " fabricId=" + fabricId + " nodeId=" + nodeId);
            if (callback == null) {
                L.w(LOG_TAG, clusterName + " callback is null.");
                return;
            }
            if (MatterControllerManager.getInstance().getController(fabricId) == null) {
                L.e(LOG_TAG, clusterName + " DeviceController is uninitialized.");
                callback.onResult(null);
                return;
            }
            // All map reconciliation and cluster creation happen inside the callbacks given to the
            // connect manager.
            ThingMatterDeviceConnectManager.INSTANCE
                    .getConnectedDevicePointer(fabricId, nodeId,
                            new ConnectedDeviceCallback() {
                                @Override
                                public void onDeviceConnected(long devicePointer) {
                                    L.d(LOG_TAG, clusterName + "onDeviceConnected devicePointer=" + devicePointer);
                                    // A key records the pointer of its latest connection, and the
                                    // cluster map of a replaced pointer is dropped. A cluster map
                                    // already under this pointer with no key mapping is treated as
                                    // stale and emptied.
                                    Long oldDevicePointer
                                            = devicePointerByKey.get(fabricId + KEY_SEPARATOR + nodeId);
                                    // Comparing a Long with a long unboxes it, so this compares
                                    // pointer values, not object identity.
                                    if (oldDevicePointer == null || oldDevicePointer != devicePointer) {
                                        if (oldDevicePointer != null) {
                                            clustersByDevice.remove(oldDevicePointer);
                                        }
                                        Map<String, ? extends ChipClusters.BaseChipCluster> oldClusterMap
                                                = clustersByDevice.get(devicePointer);
                                        if (oldClusterMap != null) {
                                            L.i(LOG_TAG, "remove expired clusters.");
                                            oldClusterMap.clear();
                                        }
                                        devicePointerByKey.put(fabricId + KEY_SEPARATOR + nodeId,
                                                devicePointer);
                                    }

                                    // The cast is unchecked. Each cluster name is written only by
                                    // its own holder type, so get(clusterName) yields a T.
                                    Map<String, T> clusterHolderMap
                                            = (Map<String, T>) clustersByDevice.get(devicePointer);
                                    // The first request for a pointer installs an empty concurrent
                                    // map, which createCluster then fills.
                                    if (clusterHolderMap == null) {
                                        L.i(LOG_TAG, clusterName + " new holder");
                                        clusterHolderMap = new ConcurrentHashMap<>();
                                        clustersByDevice.put(devicePointer, clusterHolderMap);
                                    }

                                    // Holding LOCK makes the expiry check, removal and creation
                                    // one step, so two requests for the same name in one map
                                    // cannot both create a cluster.
                                    synchronized (LOCK) {
                                        boolean expired = checkSessionExpired(devicePointer);
                                        if (expired) {
                                            // Discards the cluster bound to the expired session so
                                            // that the retry creates a new one.
                                            clusterHolderMap.remove(clusterName);
                                            L.i(LOG_TAG, clusterName + " device session is expired");
                                            retryCount++;
                                            // The retry runs the full connect flow again, possibly
                                            // getting a new pointer. The return skips the callback
                                            // here because the retry delivers the result.
                                            getClusterWithRetry(clusterName, fabricId, nodeId, callback);
                                            return;
                                        }

                                        if (clusterHolderMap.get(clusterName) == null) {
                                            L.i(LOG_TAG, clusterName + " new cluster");
                                            // createCluster returns nothing; the result is read
                                            // back from the map, so the implementation must put
                                            // under clusterName.
                                            createCluster(devicePointer, clusterHolderMap);
                                        }
                                    }

                                    L.i(LOG_TAG,
                                            clusterHolderMap.get(clusterName) + " result success.");
                                    // The map is read again here, so a removeClusters that clears
                                    // this map in the meantime turns the result into null.
                                    callback.onResult(clusterHolderMap.get(clusterName));
                                }

                                @Override
                                public void onConnectionFailure(long removedDevicePointer, String errorText) {
                                    L.e(LOG_TAG, clusterName + " onConnectionFailure: " + errorText);
                                    callback.onResult(null);
                                }
                            });
        }

        /**
         * Called under LOCK, and only when clusterName is absent. It must put a new cluster for
         * devicePointer under the same name the matching getter passes.
         */
        public abstract void createCluster(long devicePointer,
                                           Map<String, T> clusterHolderMap);
    }

    /**
     * The result is the cached or new cluster, or null when the controller is missing, the
     * connection fails, or the session stays expired after the retries.
     */
    public interface ClusterCallback<T extends ChipClusters.BaseChipCluster> {
        /**
         * @param result new cluster object if sdk device controller is connected or cluster
         *               instance is create; otherwise return null
         */
        void onResult(T result);
    }
}
