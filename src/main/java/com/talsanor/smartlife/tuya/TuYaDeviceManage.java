/*
 * Keeps a singleton's Tuya device handles and per-device protocol state in step with the SDK's
 * callbacks. Protocol objects live in a list keyed by iotId, are created on first lookup, and are
 * fed datapoint values both by initProtocol and by the shared listener's onDpUpdate.
 * updateDevListener keeps one listening handle per id in initDevMap, while initDevice picks the
 * current device from devId, reusing a map handle when one exists, and sets up the OTA instance.
 * Most control, query and OTA methods act on that current device, so setDevId and then initDevice
 * must run first; the overloads taking a devId open a short-lived handle instead.
 */
package com.talsanor.smartlife.tuya;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.common.device.DeviceBean;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.tuyasdk.TuYaHomeManage;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuYaDeviceManage {
    private static final String TAG = "TuYaDeviceManage";
    /**
     * The instance is built the first time of() loads Inner, and JVM class initialization runs
     * once, so every caller shares one object without locking.
     */
    public static TuYaDeviceManage of() {
        return Inner.INSTANCE;
    }

    private static class Inner {
        private static final TuYaDeviceManage INSTANCE = new TuYaDeviceManage();
    }

    /**
     * Drops every protocol object; later getProtocol calls build fresh ones for the same ids.
     */
    public void cleanProtocol() {
        protocolList.clear();
    }

    /**
     * One entry per iotId, found by a linear scan in getProtocol.
     */
    private final List<TuYaRobotProtocol> protocolList = new ArrayList<>();

    /**
     * Ensures a protocol exists for iotId and passes each datapoint to it except code "128"; for
     * example {"1": true, "128": x} analyzes only "1". dps must not be null.
     */
    public synchronized void initProtocol(Map<String, Object> dps, String iotId) {
        addProtocol(iotId);
        for (String dpCode : dps.keySet()) {
            if ("128".equals(dpCode)) {
                continue;
            }
            Object value = dps.get(dpCode);
            TuYaRobotProtocol protocol = getProtocol(iotId);
            protocol.analyzeProtocol(dpCode, value);
        }
    }

    /**
     * A null iotId gives null; any other id gives the existing entry or a new one appended to the
     * list, so repeated calls with one id return the same object. Exceptions are swallowed and
     * whatever protocol holds at that point is returned.
     */
    public TuYaRobotProtocol getProtocol(String iotId) {
        TuYaRobotProtocol protocol = null;
        try {
            if (iotId == null) {
                return null;
            }
            if (protocolList.size() > 0) {
                for (TuYaRobotProtocol protocol1 : protocolList) {
                    if (iotId.equals(protocol1.iotId)) {
                        protocol = protocol1;
                        break;
                    }
                }
            }
            if (protocol != null) {
                return protocol;
            }
            protocol = new TuYaRobotProtocol();
            protocol.iotId = iotId;
            protocolList.add(protocol);
        } catch (Exception ignored) {
        }

        return protocol;
    }

    /**
     * getProtocol already creates missing entries, so the branch below runs only when getProtocol
     * returns null.
     */
    public void addProtocol(String iotId) {
        TuYaRobotProtocol protocol = getProtocol(iotId);
        if (protocol == null) {
            protocol = new TuYaRobotProtocol();
            protocol.iotId = iotId;
            protocolList.add(protocol);
        }
    }

    /**
     * Id of the current device, read by initDevice, onDestroy and the share branch of
     * removeDevice(boolean, IResultCallback).
     */
    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Each call yields a new SDK handle that the caller releases with onDestroy, as the rename and
     * remove overloads do in their callbacks.
     */
    public ITuyaDevice initOnlyDevice(String devId) {
        return TuyaHomeSdk.newDeviceInstance(devId);
    }

    /**
     * devId to a handle registered with iDevListener; a null value marks an id whose handle
     * updateDevListener has already released.
     */
    private final Map<String, ITuyaDevice> initDevMap = new HashMap<>();

    /**
     * 监听所有的设备
     */
    public void updateDevListener(List<String> devIdList) {
        // A null or empty list returns before the release pass, so existing handles stay
        // registered.
        if (devIdList == null || devIdList.size() <= 0) {
            return;
        }
        for (String devId : devIdList) {
            ITuyaDevice iTuyaDevice = initDevMap.get(devId);
            if (iTuyaDevice == null) {
                iTuyaDevice = initOnlyDevice(devId);
                iTuyaDevice.registerDevListener(iDevListener);
                initDevMap.put(devId, iTuyaDevice);
            }
        }


        // Ids missing from the new list are released and set to null instead of removed, because
        // put on an existing key is not a structural change while iterating keySet, whereas remove
        // would throw ConcurrentModificationException. Example: map {A, B} with list [B, C] ends
        // as {A: null, B, C}.
        for (String devId : initDevMap.keySet()) {
            ITuyaDevice iTuyaDevice = initDevMap.get(devId);
            if (iTuyaDevice != null && devIdList.contains(devId)) {
                continue;
            }
            if (iTuyaDevice != null) {
                iTuyaDevice.unRegisterDevListener();
                iTuyaDevice.onDestroy();
                initDevMap.put(devId, null);
            }
        }

    }

    /**
     * Releases every live handle and empties the map.
     */
    public void cleanDevListener() {
        for (ITuyaDevice iTuyaDevice : initDevMap.values()) {
            if (iTuyaDevice != null) {
                iTuyaDevice.unRegisterDevListener();
                iTuyaDevice.onDestroy();
            }
        }
        initDevMap.clear();
    }

    /**
     * Current device handle; it may be the same object as the entry in initDevMap for devId.
     */
    private ITuyaDevice tuYaDevice = null;

    /**
     * Reuses the map's handle for devId when present, so that handle gets iDevListener registered
     * again here.
     */
    public void initDevice() {
        tuYaDevice = initDevMap.get(devId);
        if (tuYaDevice == null) {
            tuYaDevice = initOnlyDevice(devId);
        }
        tuYaDevice.registerDevListener(iDevListener);
        iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
        TuYaRobotManage.of().initCloudConfig(devId);
    }

    /**
     * One listener shared by every handle; the devId argument tells which device's protocol to
     * update.
     */
    private final IDevListener iDevListener = new IDevListener() {

        @Override
        public void onDpUpdate(String devId, String dpStr) {
            // Unlike initProtocol, no code is skipped here, and getProtocol creates the protocol
            // if the device has none yet.
            JSONObject jsonObject = JSONObject.parseObject(dpStr);
            TuYaRobotProtocol protocol = getProtocol(devId);
            if (protocol != null) {
                for (String dpCode : jsonObject.keySet()) {
                    protocol.analyzeProtocol(dpCode, jsonObject.get(dpCode));
                }
            }
        }

        @Override
        public void onRemoved(String devId) {
            LogUtil.e(TAG, "onRemoved-->devId:" + devId);
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            LogUtil.e(TAG, "onStatusChanged-->devId:" + devId + " online:" + online);
            // The protocol's status gets 1 when the device comes online and 3 when it goes
            // offline.
            if (online) {
                getProtocol(devId).status.postValue(1);
            } else {
                getProtocol(devId).status.postValue(3);
            }

            // LifecycleManager is notified with a newly constructed DeviceBean whose fields are
            // not set here.
            DeviceBean deviceBen = new DeviceBean();
            LifecycleManager.of().onDeviceStateChange(deviceBen);

        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
            LogUtil.e(TAG, "onNetworkStatusChanged-->devId:" + devId + " status:" + status);
        }

        @Override
        public void onDevInfoUpdate(String devId) {
            LogUtil.e(TAG, "onDevInfoUpdate-->devId:" + devId);
        }
    };

    /**
     * The null check also covers iTuyaOta, since initDevice sets both together. A handle that is
     * also the map entry for devId stays registered because initDevMap owns it; only a separate
     * handle is unregistered and destroyed here.
     */
    public void onDestroy() {
        if (tuYaDevice == null) {
            return;
        }
        if (initDevMap.get(devId) != tuYaDevice) {
            tuYaDevice.unRegisterDevListener();
            tuYaDevice.onDestroy();
        }
        tuYaDevice = null;
        devId = null;
        TuYaRobotManage.of().onDestroy();
        iTuyaOta.onDestroy();
    }

    /**
     * Same as the two-argument form with a callback that only logs the outcome.
     */
    public void deviceController(Map<String, Object> dp) {
        deviceController(dp, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e(TAG, "deviceController:error->" + code + "-" + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "deviceController:success");
            }
        });
    }

    /**
     * With no current device, the callback (if any) receives error code "-1".
     */
    public void deviceController(Map<String, Object> dp, IResultCallback iResultCallback) {
        if (tuYaDevice == null) {
            LogUtil.e(TAG, "tuYaDevice is null");
            if (iResultCallback != null) {
                iResultCallback.onError("-1", "tuYaDevice is null");
            }
            return;
        }
        // The datapoint map is serialized to a JSON string before it is handed to publishDps.
        String dps = BeanUtil.toJson(dp);
        LogUtil.e(TAG, "dps:" + dps);
        tuYaDevice.publishDps(dps, iResultCallback);
    }

    public void deviceControllerLocal(Map<String, Object> dp) {
        deviceControllerLocal(dp, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e(TAG, "deviceControllerLocal:error->" + code + "-" + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "deviceControllerLocal:success");
            }
        });
    }

    /**
     * Publishes in local mode; unlike deviceController, with no current device the callback is
     * never called.
     */
    public void deviceControllerLocal(Map<String, Object> dp, IResultCallback iResultCallback) {
        if (tuYaDevice == null) {
            LogUtil.e(TAG, "tuYaDevice is null");
            return;
        }
        String dps = BeanUtil.toJson(dp);
        LogUtil.e(TAG, "dps:" + dps);
        tuYaDevice.publishDps(dps, TYDevicePublishModeEnum.TYDevicePublishModeLocal, iResultCallback);
    }


    /**
     * Requests one datapoint from the current device; the outcome is only logged, and nothing
     * happens without a device.
     */
    public void getDP(String dp) {
        if (tuYaDevice == null) {
            return;
        }
        tuYaDevice.getDp(dp, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e(TAG, "getDP:error->" + code + "-" + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.e(TAG, "getDp:success");
            }
        });
    }

    /**
     * Same as getDP but for a list of datapoint ids.
     */
    public void getDpIds(List<String> list) {
        if (tuYaDevice == null) {
            return;
        }
        tuYaDevice.getDpList(list, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.e("IResultCallback", "code:" + code + ",error:" + error);
            }

            @Override
            public void onSuccess() {
                LogUtil.e("IResultCallback", "success");
            }
        });
    }


    /**
     * Uses the current handle from initDevice directly.
     */
    public void renameDevice(String name, IResultCallback iResultCallback) {
        tuYaDevice.renameDevice(name, iResultCallback);
    }

    /**
     * Opens a handle for devId and destroys it after either result; iResultCallback may be null.
     */
    public void renameDevice(String devId, String name, IResultCallback iResultCallback) {
        ITuyaDevice device = initOnlyDevice(devId);
        device.renameDevice(name, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (iResultCallback != null) {
                    iResultCallback.onError(code, error);
                }
                device.onDestroy();
            }

            @Override
            public void onSuccess() {
                if (iResultCallback != null) {
                    iResultCallback.onSuccess();
                }
                device.onDestroy();
            }
        });
    }

    /**
     * The share branch passes the devId field to the home manager; the other branch removes
     * through the current handle.
     */
    public void removeDevice(boolean isShare, IResultCallback iResultCallback) {
        if (isShare) {
            TuYaHomeManage.of().removeShareDevice(devId, iResultCallback);
        } else {
            tuYaDevice.removeDevice(iResultCallback);
        }
    }

    /**
     * Removes without reporting the result.
     */
    public void removeDevice(boolean isShare, String devId) {
        removeDevice(isShare, devId, null);
    }

    /**
     * Non-shared removal opens a temporary handle for devId, forwards the result to
     * iResultCallback when given, then destroys the handle.
     */
    public void removeDevice(boolean isShare, String devId, IResultCallback iResultCallback) {
        if (isShare) {
            TuYaHomeManage.of().removeShareDevice(devId, iResultCallback);
        } else {
            ITuyaDevice device = initOnlyDevice(devId);
            device.removeDevice(new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (iResultCallback != null) {
                        iResultCallback.onError(code, error);
                    }
                    device.onDestroy();
                }

                @Override
                public void onSuccess() {
                    if (iResultCallback != null) {
                        iResultCallback.onSuccess();
                    }
                    device.onDestroy();
                }
            });
        }
    }

    /**
     * Both callbacks have empty bodies, so the result is not reported; no-op without a current
     * device.
     */
    public void resetFactory() {
        if (tuYaDevice == null) {
            return;
        }
        tuYaDevice.resetFactory(new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * The listener bodies are empty, so the measured signal and any error stay here.
     */
    public void requestWifiSignal(String signalValue) {
        if (tuYaDevice == null) {
            return;
        }
        tuYaDevice.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String signalValue) {

            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }


    //      ota 相关
    private ITuyaOta iTuyaOta;

    public void getOtaInfo(IGetOtaInfoCallback iGetOtaInfoCallback) {
        iTuyaOta.getOtaInfo(iGetOtaInfoCallback);
    }

    /**
     * Forwards the listener to the current device's OTA instance.
     */
    public void setOtaListener(IOtaListener iOtaListener) {
        iTuyaOta.setOtaListener(iOtaListener);
    }

    public void otaStart() {
        iTuyaOta.startOta();
    }

}
