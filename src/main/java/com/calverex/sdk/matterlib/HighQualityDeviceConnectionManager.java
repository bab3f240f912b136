/*
 * Connects a set of node ids one at a time, starting each attempt only from the previous attempt's
 * callback. addDevice admits only ids found in the operational device map and then calls
 * startConnection, which does nothing while a pass is already running. Each finished attempt
 * removes its id and walks the remaining set from the start, handing most failures to the
 * low-quality manager's queue. When no ids remain, the pass ends and the low-quality manager's
 * next resolve task runs.
 */
package com.calverex.sdk.matterlib;

import com.calverex.sdk.matter.presenter.ThingMatterDeviceConnectManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IMatterConnectedCallback;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 设备连接管理器，负责管理设备连接任务
 */
public class HighQualityDeviceConnectionManager {

    public static final String LOG_TAG = "onlineManager  HighQualityDeviceConnectionManager";

    private static final HighQualityDeviceConnectionManager INSTANCE = new HighQualityDeviceConnectionManager();
    /**
     * Set before the first attempt and cleared only when a walk finds no id left, so a second
     * chain cannot start mid-pass.
     */
    private boolean connecting = false;

    private HighQualityDeviceConnectionManager() {
    }

    /**
     * Iterators over this set are snapshots, so an id added during an attempt is missed by that
     * iterator but seen by the fresh one each callback takes.
     */
    private final Set<String> highQualityDeviceSet = new CopyOnWriteArraySet<>();

    /**
     * 启动设备连接执行，如果当前有正在执行的设备连接，则忽略此次执行
     */
    public void startConnection() {
        L.i(LOG_TAG, "start high quality device connection");
        if (highQualityDeviceSet.isEmpty()) {
            L.i(LOG_TAG, "highQualityDeviceSet is empty");
            return;
        }
        if (connecting) {
            L.d(LOG_TAG, "is connecting, return");
            return;
        }
        connecting = true;
        connectNextDevice(highQualityDeviceSet.iterator());
    }

    public boolean hasHighQualityDevices() {
        return !highQualityDeviceSet.isEmpty();
    }

    /**
     * Clearing mid-attempt makes the next callback's iterator empty, which ends the pass and
     * starts the low-quality work.
     */
    public void stopConnection() {
        L.i(LOG_TAG, "stop high quality device connection");
        highQualityDeviceSet.clear();
    }

    private void connectNextDevice(Iterator<String> deviceIterator) {
        if (!deviceIterator.hasNext()) {
            connecting = false;
            L.i(LOG_TAG, "connect all device, start low quality device connection");
            LowQualityDeviceConnectionManager.getInstance().executeNextResolveTask();
            return;
        }

        final String deviceName = deviceIterator.next();
        MatterDeviceConnector.getInstance().connectDevice(deviceName, new IMatterConnectedCallback() {
            @Override
            public void onDeviceConnected(String connectedDeviceName) {
                L.d(LOG_TAG, "onDeviceConnected: " + connectedDeviceName);
                highQualityDeviceSet.remove(deviceName);
                // Removing the id first guarantees progress, and a new iterator picks up ids added
                // since the last one.
                connectNextDevice(highQualityDeviceSet.iterator());
            }

            @Override
            public void onConnectionFailure(String failedDeviceName, String errorMsg) {
                L.w(LOG_TAG, "onConnectionFailure: " + failedDeviceName + ", " + errorMsg);
                highQualityDeviceSet.remove(deviceName);
                // Failures reporting either CASE message are dropped; any other failure is queued
                // for resolution ahead of other entries.
                boolean isFail = errorMsg.contains("Invalid CASE parameter") ||
                        errorMsg.contains("No shared trusted root");
                if (!isFail) {
                    LowQualityDeviceConnectionManager.getInstance().enqueueResolveFirst(deviceName);
                }
                connectNextDevice(highQualityDeviceSet.iterator());
            }
        });
    }

    public static HighQualityDeviceConnectionManager getInstance() {
        return INSTANCE;
    }

    public void addDevice(String nodeId) {
        L.d(LOG_TAG, "add device: " + nodeId);
        if (highQualityDeviceSet.contains(nodeId)) {
            L.d(LOG_TAG, "device already in highQualityDeviceSet");
            return;
        }

        // Ids missing from the operational map are logged and never stored.
        if (ThingMatterDeviceConnectManager.INSTANCE.getOperationalDeviceMap().containsKey(nodeId)) {
            highQualityDeviceSet.add(nodeId);
            startConnection();
        } else {
            L.w(LOG_TAG, "The device not in operationalDeviceMap");
        }
    }
}
