/*
 * Tracks Thread gateways per Matter fabric and the gateway info tied to each Thread network.
 * saveDataset records a gateway id under the current fabric id from MatterControllerManager, then
 * calls sendRequest. sendRequest skips gateways already held in memory and otherwise calls
 * queryDataset, which publishes a thread_network_params_req command. dealResponse parses the reply
 * and stores devId and fabricId as JSON keyed by the network's extendedPanId, both in memory and
 * in MatterKvStore. Lookups read memory first and fall back to the disk store, and
 * removeDatasetInfo deletes an entry from both. The two saveDataset methods are synchronized; the
 * other methods rely on the concurrent collections.
 */
package com.calverex.sdk.matter.business;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.matter.presenter.ThingMatterMultipleFabricDevice;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.MatterKvStore;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.hardware.bean.HgwBean;
import com.calverex.smart.interior.device.bean.CommunicationEnum;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.ThreadNetworkInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * @apiNote： Thread信息管理类
 */
public enum DatasetManagerInstance {
    /**
     * The single constant owns two maps shared by all callers: fabric id as a decimal string to a
     * set of gateway ids, and extendedPanId to a JSON string with devId and fabricId; the second
     * map is mirrored in MatterKvStore under the same keys.
     */
    INSTANCE;

    private static final String TAG = "thing_matter DatasetManagerInstance";
    /**
     * 一个fabricId下可以有多个gwId，保证集合存有多个gwId
     */
    private final Map<String, Set<String>> mMatterGwIdMap = new ConcurrentHashMap<>();
    /**
     * 一个gwId仅有一个threadDataset
     * 存储三个值：key: extendedPanId; value: fabricId、gwId
     */
    private final Map<String, String> mDatasetMap = new ConcurrentHashMap<>();

    private DatasetManagerInstance() {
    }

    /**
     * 发送 Thread 数据集
     *
     * @param gwId 网关id
     */
    private void sendRequest(String gwId) {
        // The duplicate check looks only at the in-memory map, so a gateway whose entry exists
        // only on disk is queried again.
        if (!mDatasetMap.isEmpty()) {
            for (Map.Entry<String, String> entry : mDatasetMap.entrySet()) {
                String gwInfo = entry.getValue();
                // Each value is the gateway-info JSON written by dealResponse, so its devId names
                // the gateway the entry belongs to.
                JSONObject jsonObject = JSONObject.parseObject(gwInfo);
                String deviceId = jsonObject.getString("devId");
                if (TextUtils.equals(deviceId, gwId)) {
                    L.d(TAG, "The current gateway already contains");
                    return;
                }
            }
        }
        // The reply arrives asynchronously; on error only a warning is logged and no dataset entry
        // is written.
        queryDataset(gwId, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                L.i(TAG, "sendBindNotification onSuccess: " + result);
                dealResponse(gwId, result);
            }

            @Override
            public void onError(String errorCode, String error) {
                L.w(TAG, "sendDataset request onError code: " + errorCode + " error: " + error);
            }
        });
    }

    /**
     * 处理数据
     *
     * @param gwId   网关id
     * @param result 响应数据
     */
    private void dealResponse(String gwId, String result) {
        // The reply must carry a "data" object with a non-empty dataSet; otherwise nothing is
        // stored.
        JSONObject jsonObject = JSONObject.parseObject(result).getJSONObject("data");
        if (jsonObject == null) return;
        ThreadNetworkInfoBean bean = JSONObject.parseObject(jsonObject.toJSONString(), ThreadNetworkInfoBean.class);
        if (bean == null) return;
        L.d(TAG, "[getThreadDataByLan ] threadNetworkInfo: " + jsonObject.toJSONString() + "devId is： " + gwId);
        // 处理数据
        String dataSet = bean.getDataSet();
        if (TextUtils.isEmpty(dataSet)) {
            L.w(TAG, "[getThreadDataByLan ] dataSet is empty");
            return;
        }
        // 存储数据
        DeviceRespBean cacheBean = ModuleBusiness.INSTANCE.getDeviceRespBean(gwId);
        // The gateway must be present in the device list cache, and the value stored records the
        // gateway and the current fabric id rather than the dataSet string itself.
        if (cacheBean != null) {
            /**
             * 保存的数据：fabricId、网关Id
             */
            long fabric = MatterControllerManager.getInstance().getFabricId();
            String extendedPanId = bean.getExtendedPanId();
            Map<String, String> gwInfoMap = new HashMap<>();
            gwInfoMap.put("devId", gwId);
            gwInfoMap.put("fabricId", Long.toString(fabric));
            // Example: gwId "gw1", fabric id 5 and extendedPanId "abcd" give key "abcd" with JSON
            // holding devId "gw1" and fabricId "5", written to disk and then to memory.
            String newGwInfo = JSONObject.toJSONString(gwInfoMap);
            // 保存数据
            MatterKvStore.putStringValue(extendedPanId, newGwInfo);
            // 保存到Map中
            mDatasetMap.put(extendedPanId, newGwInfo);

        } else L.i(TAG, " device not exit ");
    }

    /**
     * 删除相关信息
     * 删除该网关存储的 Thread 数据集信息
     *
     * @param gwId 网关id
     */
    public void removeDatasetInfo(String gwId) {
        if (TextUtils.isEmpty(gwId)) return;
        HgwBean hgwBean = ModuleBusiness.INSTANCE.getCacheHgwBeanByDevId(gwId);
        if (hgwBean == null) return;
        // Only gateways whose hardware-cache proAbility has bit 0x1 set are handled; for any other
        // gateway the method returns with nothing removed.
        if (!((hgwBean.proAbility & 0x1) != 0)) return;

        // 删除旧数据
        String[] keys = MatterKvStore.getKvManager().mMMKV.allKeys();
        if (keys != null) {
            String key = null;
            for (String keyName : keys) {
                String value = MatterKvStore.getStringWithDefault(keyName, null);
                // Values lacking the text devId are skipped before parsing, so unrelated entries
                // in the same store are never parsed.
                if (TextUtils.isEmpty(value) || !value.contains("devId")) continue;
                JSONObject jsonObject = JSONObject.parseObject(value);
                String deviceId = jsonObject.getString("devId");
                if (TextUtils.equals(deviceId, gwId)) {
                    key = keyName;
                    break;
                }
            }
            // Only the first matching key is removed; when none matches, memory and disk are left
            // unchanged.
            if (TextUtils.isEmpty(key)) return;
            // 移除缓存
            mDatasetMap.remove(key);
            // 删除数据
            MatterKvStore.remove(key);
        }
    }

    public void removeGatewayId(long fabricId, String gwId) {
        // When the fabric has no set yet, an empty one is created and registered, so a later
        // getGatewayDeviceIds call returns that registered set.
        Set<String> gatewayIds = mMatterGwIdMap.get(Long.toString(fabricId));
        if (gatewayIds == null) {
            gatewayIds = new CopyOnWriteArraySet<>();
            mMatterGwIdMap.put(Long.toString(fabricId), gatewayIds);
        }
        if (!TextUtils.isEmpty(gwId)) gatewayIds.remove(gwId);
    }

    /**
     * The gateway is recorded under the current fabric before its dataset is requested; this
     * method shares the enum-instance lock with saveDataset().
     */
    public synchronized void saveDataset(String gwId) {
        L.w(TAG, String.format("save dataset by gwId: %s", gwId));
        saveGatewayId(gwId);
        sendRequest(gwId);
    }

    /**
     * 保存网关id
     *
     * @param gwId 网关id
     */
    public void saveGatewayId(String gwId) {
        long fabricId = MatterControllerManager.getInstance().getFabricId();
        saveGatewayId(fabricId, gwId);
    }

    /**
     * 保存网关id
     *
     * @param gwId 网关id
     */
    public void saveGatewayId(long fabricId, String gwId) {
        // computeIfAbsent creates each per-fabric set atomically, and CopyOnWriteArraySet ignores
        // duplicate ids while keeping insertion order.
        Set<String> gatewayIds = mMatterGwIdMap.computeIfAbsent(Long.toString(fabricId),
                k -> new CopyOnWriteArraySet<>());
        // 增加
        gatewayIds.add(gwId);
    }

    /**
     * 存储相关信息
     */
    public synchronized void saveDataset() {
        L.w(TAG, "save dataset");
        long fabric = MatterControllerManager.getInstance().getFabricId();
        Set<String> gatewayIds = mMatterGwIdMap.get(Long.toString(fabric));
        if (gatewayIds == null || gatewayIds.isEmpty()) {
            return;
        }
        // 仅使用第一个网关id
        Iterator<String> iterator = gatewayIds.iterator();
        if (iterator.hasNext()) {
            String gwId = iterator.next();
            if (!TextUtils.isEmpty(gwId)) {
                sendRequest(gwId);
            }
        }
    }

    /**
     * 发起 Thread dataset 请求，获取数据
     *
     * @param gwId     网关id
     * @param callback 请求回调
     */
    public void queryDataset(String gwId, IThingDataCallback<String> callback) {
        // The command is offered over LAN and MQTT, listed in that order in the module list passed
        // to publishCommand.
        ArrayList<DeviceRespBean.CommunicationModuleT> moduleTS = new ArrayList<>();

        DeviceRespBean.CommunicationModuleT module = new DeviceRespBean.CommunicationModuleT();
        module.setType(CommunicationEnum.LAN.getType());
        moduleTS.add(module);

        DeviceRespBean.CommunicationModuleT mqttModule = new DeviceRespBean.CommunicationModuleT();
        mqttModule.setType(CommunicationEnum.MQTT.getType());
        moduleTS.add(mqttModule);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("command", "thread_dataset");
        jsonObject.put("gwId", gwId);
        // seq is also set to the gateway id, so repeated requests for the same gateway carry the
        // same seq value.
        jsonObject.put("seq", gwId);

        // A new multiple-fabric device object is built for each request to publish the command,
        // and the raw reply string goes to the callback.
        ThingMatterMultipleFabricDevice device = new ThingMatterMultipleFabricDevice(gwId);
        device.publishCommand("thread_network_params_req", jsonObject, moduleTS, callback);
    }

    /**
     * 获取Thread网络数据
     *
     * @param devId 设备id
     */
    public String getDatasetInfo(String devId) {
        if (TextUtils.isEmpty(devId)) {
            L.w(TAG, "The " + "gwId" + " is empty.");
            return null;
        }
        L.i(TAG, "getDatasetInfo DatasetMap cache: " + mDatasetMap);
        // The result is the gateway-info JSON (devId and fabricId) stored for the gateway; memory
        // is searched first, then every disk key.
        String datasetInfo = null;
        if (!mDatasetMap.isEmpty()) {
            for (Map.Entry<String, String> entry : mDatasetMap.entrySet()) {
                String gwInfo = entry.getValue();
                JSONObject jsonObject = JSONObject.parseObject(gwInfo);
                String deviceId = jsonObject.getString("devId");
                if (TextUtils.equals(deviceId, devId)) {
                    L.d(TAG, "Thread network found in cache");
                    datasetInfo = entry.getValue();
                    return datasetInfo;
                }
            }
        }
        if (TextUtils.isEmpty(datasetInfo)) {
            L.w(TAG, "There is no Thread network in the cache " + devId);
            String[] keys = MatterKvStore.getKvManager().mMMKV.allKeys();
            if (keys != null) {
                for (String keyName : keys) {
                    // Disk values that are missing or fail to parse throw inside the try and are
                    // passed over; unlike getThreadDatasetInfo, a disk hit is not copied into
                    // memory.
                    try {
                        String value = MatterKvStore.getStringWithDefault(keyName, null);
                        JSONObject jsonObject = JSONObject.parseObject(value);
                        String deviceId = jsonObject.getString("devId");
                        if (TextUtils.equals(deviceId, devId)) {
                            L.i(TAG, "Thread network found in disk cache");
                            return value;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        return datasetInfo;
    }

    /**
     * 获取指定可用网络的 threadDataSet 信息
     *
     * @param extendedPanId extendedPanId 扩展 Pan ID
     * @return threadDataSet 信息
     */
    public String getThreadDatasetInfo(String extendedPanId) {
        if (TextUtils.isEmpty(extendedPanId)) {
            L.w(TAG, "extendedPanId is empty.");
            return null;
        }
        L.i(TAG, "getThreadDatasetInfo DatasetMap cache: " + mDatasetMap);
        // Lookup is by extendedPanId key, directly in memory, with MatterKvStore as the fallback.
        String threadDatasetInfo = mDatasetMap.get(extendedPanId);

        if (TextUtils.isEmpty(threadDatasetInfo)) {
            threadDatasetInfo = MatterKvStore.getStringWithDefault(extendedPanId, null);
            if (TextUtils.isEmpty(threadDatasetInfo)) {
                L.w(TAG, "does not exist in the cache " + extendedPanId);
                return null;
            } else {
                // A disk hit is copied into the memory map so the next call for the same
                // extendedPanId is served from memory.
                mDatasetMap.put(extendedPanId, threadDatasetInfo);
            }
        }
        return threadDatasetInfo;
    }

    /**
     * 获取指定 fabric 下的网关id
     *
     * @return 网关id集合
     */
    public Set<String> getGatewayDeviceIds(long fabric) {
        // The live set from the map is returned, so caller changes show up in the map; for an
        // unknown fabric a new empty HashSet is returned and not stored.
        Set<String> devIds = mMatterGwIdMap.get(Long.toString(fabric));
        if (devIds == null) {
            devIds = new HashSet<>();
        }
        return devIds;
    }
}
