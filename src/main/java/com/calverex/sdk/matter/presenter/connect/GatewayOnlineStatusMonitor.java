package com.calverex.sdk.matter.presenter.connect;

import android.text.TextUtils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.matter.business.ModuleBusiness;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.LowQualityDeviceConnectionManager;
import com.calverex.sdk.matterlib.MatterDeviceCache;
import com.calverex.sdk.matterlib.MatterIdUtils;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.interior.device.confusebean.MQ_1_ConnectStatusChangeBean;
import com.calverex.smart.sdk.bean.ThingMatterDeviceBean;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/*
# Singleton class used to monitor gateway connections for Matter sub-devices.

# Key Functions:
(1) onResult: Handles MQTT messages representing the connection status of devices.
(2) dealWithSubDeviceConnection: Queues resolve tasks for sub-devices when a gateway goes offline.
@link #addToMonitor Adds a device to the gatewaySubDevicesMap under its associated gateway, maintaining a set of monitored sub-devices for each gateway.
*/
public enum GatewayOnlineStatusMonitor {
    INSTANCE;
    private static final String TAG = "thing_matter GatewayOfflineStatusMonitor";

    /**
     * Map to track gateway and its sub-devices.
     */
    private final Map<String, Set<String>> gatewaySubDevicesMap = new ConcurrentHashMap<>();

    /**
     * Runs once, on first access to INSTANCE. If the device plugin service is missing, no MQTT
     * listener is registered and the map fills only through addToMonitor.
     */
    GatewayOnlineStatusMonitor() {
        // Register a listener for MQTT messages regarding device connection status changes.
        IThingDevicePlugin thingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (thingDevicePlugin != null) {
            thingDevicePlugin.getThingSmartDeviceInstance().registerDeviceMqttListener(MQ_1_ConnectStatusChangeBean.class, new IDeviceMqttProtocolListener<MQ_1_ConnectStatusChangeBean>() {
                @Override
                public void onResult(MQ_1_ConnectStatusChangeBean bean) {
                    if (bean == null || TextUtils.isEmpty(bean.getDevId())) return;
                    String devId = bean.getDevId();
                    String meshId = bean.getMeshId();
                    int connectStatus = bean.getConnectStatus();
                    // Offline with no meshId is treated as the device itself going offline, and
                    // its devId is looked up as a gateway key. A devId with no recorded
                    // sub-devices does nothing.
                    if (connectStatus == 0 && TextUtils.isEmpty(meshId)) {
                        dealWithSubDeviceConnection(devId);
                    }
                    // A sub-device reported online through a gateway (meshId differs from devId)
                    if (connectStatus == 1 && !TextUtils.isEmpty(meshId) && !TextUtils.equals(meshId, devId)) {
                        ThingMatterDeviceBean gatewayDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(meshId);
                        ThingMatterDeviceBean subDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(devId);
                        // Both the gateway and the sub-device must be in the Matter cache,
                        // otherwise the message is dropped.
                        if (gatewayDeviceBean == null || subDeviceBean == null) return;
                        // A controllable sub-device that is not a Thing Matter device is marked cloud online
                        // and recorded under its gateway
                        if (subDeviceBean.isControl() && !subDeviceBean.isThingMatter()) {
                            subDeviceBean.setCloudOnline(true);
                            L.d(TAG, "sub matter device MQTT online, meshId: " + meshId + "  devId: " + devId);
                            addToMonitor(meshId, devId);
                        }
                    }
                }
            });
        }
    }

    private void dealWithSubDeviceConnection(String devId) {
        // If the configured gateway device goes offline, the connection status of its sub-devices needs to be refreshed.
        Set<String> subDeviceSet = gatewaySubDevicesMap.get(devId);
        if (subDeviceSet != null && !subDeviceSet.isEmpty()) {
            L.d(TAG, "gateway offline, subDeviceSet: " + subDeviceSet);
            for (String subDeviceId : subDeviceSet) {
                DeviceRespBean subDeviceRespBean = ModuleBusiness.INSTANCE.getDeviceRespBean(subDeviceId);
                ThingMatterDeviceBean thingMatterDeviceBean = MatterDeviceCache.getInstance().getMatterDeviceBean(subDeviceId);
                if (subDeviceRespBean == null || thingMatterDeviceBean == null) continue;
                long fabricID = MatterControllerManager.getInstance().getCompressedFabricId(thingMatterDeviceBean.getFabricId());
                // A compressed fabric id of 0 is treated as unavailable, so no resolve task is
                // queued for this sub-device.
                if (fabricID == 0) continue;
                long nodeId = thingMatterDeviceBean.getNodeId();
                String resolveKey = MatterIdUtils.formatCompressedKey(fabricID, nodeId);
                LowQualityDeviceConnectionManager.getInstance().enqueueResolve(resolveKey);
                L.d(TAG, "gateway offline, subDeviceId: " + subDeviceId + "  addResolveTask: " + resolveKey);
            }
            // Tasks are queued per sub-device and run once as a batch. This still runs if every
            // sub-device was skipped above.
            LowQualityDeviceConnectionManager.getInstance().executeNextResolveTask();
        }
    }

    /**
     * Entries are only added here. They leave the map only through removeGateway or clear. The
     * CopyOnWriteArraySet drops duplicate sub-device ids, and iterating it works on a snapshot.
     */
    public void addToMonitor(String gatewayDeviceId, String subDeviceId) {
        if (TextUtils.isEmpty(gatewayDeviceId) || TextUtils.isEmpty(subDeviceId)) {
            return;
        }
        Set<String> subDeviceSet = gatewaySubDevicesMap.get(gatewayDeviceId);
        if (subDeviceSet == null) {
            Set<String> newSet = new CopyOnWriteArraySet<>();
            subDeviceSet = gatewaySubDevicesMap.putIfAbsent(gatewayDeviceId, newSet);
            if (subDeviceSet == null) subDeviceSet = newSet;
        }
        L.i(TAG, "addToMonitor, gatewayDeviceId: " + gatewayDeviceId + "  subDeviceId: " + subDeviceId);
        subDeviceSet.add(subDeviceId);
    }

    /**
     * Drops all mappings without queuing any resolve tasks.
     */
    public void clear() {
        gatewaySubDevicesMap.clear();
    }

    public void removeGateway(String gatewayId) {
        if (TextUtils.isEmpty(gatewayId)) return;
        // Must run before the remove below, because the sub-device set is looked up by this
        // gateway id.
        dealWithSubDeviceConnection(gatewayId);
        gatewaySubDevicesMap.remove(gatewayId);
    }

}
