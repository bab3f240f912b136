package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.presenter.ThingMatterCredentials;
import com.calverex.sdk.matter.presenter.connect.bean.ConnectedNode;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Checks connected nodes one at a time by reading each node's vendor id, all on a single scheduler
 * thread. A node that is offline, has an expired session or fails two reads is removed from the
 * connector.
 */
public class DeviceHeartBeatManager {

    public static final String TAG = "onlineManager  DeviceHeartBeatManager";

    // Interval in seconds between heartbeat rounds.
    private static final long DELAY_SECONDS_FOR_HEARTBEAT_INTERVAL = 15;

    private static final DeviceHeartBeatManager INSTANCE = new DeviceHeartBeatManager();

    // Scheduler for handling periodic heartbeat tasks
    private ScheduledExecutorService heartbeatExecutor;

    // Retry counter for connection retry attempts
    private int retryCount = 0;

    // Iterator of the round currently running, or null when stopped
    private volatile Iterator<ConnectedNode> currentIterator;

    private DeviceHeartBeatManager() {
    }

    /**
     * Clearing the field makes pending steps see null and stop without rescheduling, and lets
     * startHeartbeat create a new executor.
     */
    public synchronized void stopHeartbeat() {
        L.i(TAG, "stopHeartbeat");
        currentIterator = null;
        if (heartbeatExecutor != null) {
            heartbeatExecutor.shutdownNow();  // Stop all scheduled tasks
            heartbeatExecutor = null;
        }
    }

    /**
     * With no connected nodes nothing starts, and a later call is needed once nodes exist. A
     * second call while running changes nothing.
     */
    public synchronized void startHeartbeat() {
        L.i(TAG, "startHeartbeat");

        Map<String, ConnectedNode> connectedNodeHashMap
                = MatterDeviceConnector.getInstance().getConnectedNodes();
        if (connectedNodeHashMap == null || connectedNodeHashMap.isEmpty()) {
            L.d(TAG, "startHeartbeat connectedNodeHashMap is null or empty, return");
            return;
        }
        // Check if the heartbeat manager is already started
        if (heartbeatExecutor != null) {
            L.d(TAG, "DeviceHeartBeatManager is already started");
            return;
        }

        // Create a new scheduled executor
        heartbeatExecutor = Executors.newScheduledThreadPool(1);
        scheduleHeartbeat(0);  // Start the first heartbeat immediately
    }


    private static Iterator<ConnectedNode> fetchConnectedNodes() {
        Map<String, ConnectedNode> connectedNodeHashMap
                = MatterDeviceConnector.getInstance().getConnectedNodes();
        return connectedNodeHashMap.values().iterator();
    }

    /**
     * Initiates a heartbeat sequence with the first device in the list.
     */
    private synchronized void scheduleHeartbeat(long delaySecond) {
        if (heartbeatExecutor == null) {
            L.d(TAG, "sendHeartbeat executorService is null, return");
            return;
        }
        final ScheduledExecutorService executor = heartbeatExecutor;
        heartbeatExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                Iterator<ConnectedNode> iterator = fetchConnectedNodes();
                synchronized (DeviceHeartBeatManager.this) {
                    if (heartbeatExecutor != executor) {
                        return;
                    }
                    currentIterator = iterator;
                }
                sendHeartbeat(iterator, null);
            }
        }, delaySecond, TimeUnit.SECONDS);
    }

    /**
     * Sends a periodic heartbeat command to check device connectivity.
     *
     * @param iterator          Iterator over connected devices.
     * @param previousDeviceBin Device to retry, or null to move to the next device.
     */
    private void sendHeartbeat(final Iterator<ConnectedNode> iterator,
                               ConnectedNode previousDeviceBin) {
        if (iterator != currentIterator) {
            L.d(TAG, "sendHeartbeat round is no longer current, return");
            return;
        }
        // If no devices left and no retry pending, continue to next heartbeat interval
        if (!iterator.hasNext() && previousDeviceBin == null) {
            // stopHeartbeat may have run while a read was pending. This check ends the round
            // without scheduling another.
            if (heartbeatExecutor == null) {
                L.d(TAG, "sendHeartbeat executorService is null, return");
                return;
            }
            // Execute resolve task from the lower priority queue if no high quality devices exist
            if (!HighQualityDeviceConnectionManager.getInstance().hasHighQualityDevices()) {
                // Low-quality resolve tasks run only between rounds and only while no high-quality
                // device exists, at most one per round.
                LowQualityDeviceConnectionManager.getInstance().executeNextResolveTask();
            }
            // The delay counts from the end of this round, so slow reads push later rounds back
            // rather than overlapping them.
            L.i(TAG, "sendHeartbeat all devices done, do next heartbeat");
            // All devices checked, continue to next heartbeat interval
            scheduleHeartbeat(DELAY_SECONDS_FOR_HEARTBEAT_INTERVAL);
            return;
        }
        ConnectedNode connectedNode;
        // retryCount belongs to the current node and is reset whenever the iterator advances.
        if (previousDeviceBin == null) {
            // Move to the next device
            retryCount = 0;
            connectedNode = iterator.next();
        } else {
            // Retry with the same device
            L.i(TAG, "sendHeartbeat retry, retryCount=" + retryCount);
            connectedNode = previousDeviceBin;
        }
        L.i(TAG, "sendHeartbeat device=" + connectedNode.devId);
        synchronized (this) {
            if (heartbeatExecutor == null) {
                L.d(TAG, "sendHeartbeat executorService is null, return");
                return;
            }
            // Queued on the scheduler so each check runs on its thread, even when sendHeartbeat is
            // called from a read callback.
            heartbeatExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    String devId = connectedNode.devId;
                    boolean isConnectedNodeMap = MatterDeviceConnector.getInstance().isDeviceOnline(devId);
                    // Offline or expired-session nodes are removed without a read, and the round moves
                    // to the next node.
                    if (!isConnectedNodeMap || ThingMatterCredentials.INSTANCE.sessionExpired(connectedNode.devicePointer)) {
                        L.i(TAG, "device is offline or session expired, send next heartbeat.");
                        MatterDeviceConnector.getInstance()
                                .removeConnectedNode(connectedNode.operationalDeviceName);
                        sendHeartbeat(iterator, null);
                        return;
                    }

                    readVendorId(iterator, connectedNode);
                }
            }, 0, TimeUnit.SECONDS);
        }
    }

    /**
     * Success moves on to the next node. The first failure retries the same node, and the second
     * failure removes it, so one node costs at most two reads per round.
     */
    private void readVendorId(Iterator<ConnectedNode> iterator, ConnectedNode connectedNode) {
        MatterClustersOperate.readVendorId(
                connectedNode.fabricId,
                connectedNode.devicePointer, new IThingResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        L.d(TAG, "readVid success, vid=" + integer);
                        sendHeartbeat(iterator, null);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        L.d(TAG, "readVid fail, errorCode=" + errorCode +
                                ", errorMessage=" + errorMessage);
                        if (iterator != currentIterator) {
                            return;
                        }
                        // Retry the same device once; after the second failure remove it from the map.
                        retryCount++;
                        if (retryCount > 1) {
                            L.i(TAG, "sendHeartbeat over 2 times, offline device=" +
                                    connectedNode.operationalDeviceName);
                            // Remove offline devices
                            MatterDeviceConnector.getInstance().removeConnectedNode(connectedNode.operationalDeviceName);
                            // go to the next device
                            sendHeartbeat(iterator, null);
                        } else {
                            sendHeartbeat(iterator, connectedNode);
                        }
                    }
                });
    }

    public static DeviceHeartBeatManager getInstance() {
        return INSTANCE;
    }

}
