package com.talsanor.smartlife.tuya;

import com.alibaba.fastjson.JSONObject;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.robot.rm63.vm.RM63TimezoneSetViewModel;
import com.talsanor.smartlife.robot.rm63.vm.RM63VoiceViewModel;
import com.talsanor.smartlife.tuya.protocol.TuyaProtocol;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66TimezoneSetViewModel;
import com.talsanor.smartlife.tuya.ui.viewModel.RM66VoiceViewModel;
import com.talsanor.smartlife.tuya.ui.viewModel.TuyaTimezoneSetViewModel;
import com.talsanor.smartlife.tuya.ui.viewModel.TuyaVoiceViewModel;
import com.talsanor.tuyasdk.TuYaHomeManage;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Singleton holding the listed Tuya devices (each with its protocol) by devId and the one current
 * device used by the robot screens. Every listed device reports its data points to its protocol.
 */
public class TuyaDeviceManage {
    private static final String TAG = "TuyaDeviceManage";

    public static TuyaDeviceManage of() {
        return Inner.INSTANCE;
    }

    private static class Inner {
        private static final TuyaDeviceManage INSTANCE = new TuyaDeviceManage();
    }

    private final Map<String, TuyaDevice> deviceMap = new HashMap<>();

    private String devId;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    /**
     * Replaces any earlier device with the same id (its listener is released) and listens to the
     * new one.
     */
    public synchronized void addDevice(TuyaDevice device) {
        TuyaDevice old = deviceMap.put(device.getIotId(), device);
        if (old != null && old != device) {
            old.onDestroy();
        }
        if (device.tuYaDevice != null) {
            device.tuYaDevice.registerDevListener(iDevListener);
        }
    }

    public synchronized void clearDevice() {
        for (TuyaDevice device : deviceMap.values()) {
            device.onDestroy();
        }
        deviceMap.clear();
    }

    public synchronized TuyaDevice getDevice(String devId) {
        if (devId == null) {
            return null;
        }
        TuyaDevice device = deviceMap.get(devId);
        if (device == null) {
            // A device loaded by DeviceManager but not yet added here (e.g. read from the database).
            DeviceBean bean = DeviceManager.Instance().getDeviceByMac(devId);
            if (bean instanceof TuyaDevice) {
                device = (TuyaDevice) bean;
                addDevice(device);
            }
        }
        return device;
    }

    public TuyaProtocol getProtocol(String devId) {
        TuyaDevice device = getDevice(devId);
        return device == null ? null : device.getTuyaProtocol();
    }

    private int getProductId() {
        TuyaDevice device = getDevice(devId);
        return device == null ? 0 : device.getProductId();
    }

    public Class<? extends TuyaVoiceViewModel> getVoiceViewModel() {
        if (getProductId() == 80225) {
            return RM63VoiceViewModel.class;
        }
        return RM66VoiceViewModel.class;
    }

    public Class<? extends TuyaTimezoneSetViewModel> getTimezoneSetViewModel() {
        if (getProductId() == 80225) {
            return RM63TimezoneSetViewModel.class;
        }
        return RM66TimezoneSetViewModel.class;
    }

    /**
     * setDevId must be called first. Opens the cloud map channel of the current device.
     */
    public void initDevice() {
        if (getDevice(devId) == null) {
            Timber.tag(TAG).e("initDevice: no device %s", devId);
            return;
        }
        TuyaRobotManage.of().initCloudConfig(devId);
    }

    /**
     * Closes the map channel of the current device; the device stays listed and listened to.
     */
    public void onDestroy() {
        if (devId == null) {
            return;
        }
        devId = null;
        TuyaRobotManage.of().onDestroy();
    }

    private final IDevListener iDevListener = new IDevListener() {
        // dpStr is a JSON object of data point id to value.
        @Override
        public void onDpUpdate(String devId, String dpStr) {
            TuyaProtocol protocol = getProtocol(devId);
            if (protocol != null) {
                JSONObject jsonObject = JSONObject.parseObject(dpStr);
                for (String dpCode : jsonObject.keySet()) {
                    protocol.analyzeProtocol(dpCode, jsonObject.get(dpCode));
                }
            }
        }

        @Override
        public void onRemoved(String devId) {
            Timber.tag(TAG).e("onRemoved-->devId:%s", devId);
        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            TuyaProtocol protocol = getProtocol(devId);
            if (protocol != null) {
                protocol.status.postValue(online ? 1 : 3);
            }
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
        }

        @Override
        public void onDevInfoUpdate(String devId) {
        }
    };

    public void deviceController(Map<String, Object> dp) {
        deviceController(devId, dp, null);
    }

    public void deviceController(Map<String, Object> dp, IResultCallback iResultCallback) {
        deviceController(devId, dp, iResultCallback);
    }

    public void deviceController(String devId, Map<String, Object> dp) {
        deviceController(devId, dp, null);
    }

    /**
     * With no such device, the callback (if any) receives error code "-1".
     */
    public void deviceController(String devId, Map<String, Object> dp, IResultCallback iResultCallback) {
        TuyaDevice device = getDevice(devId);
        if (device == null) {
            Timber.tag(TAG).e("device %s is null", devId);
            if (iResultCallback != null) {
                iResultCallback.onError("-1", "device is null");
            }
            return;
        }
        device.publishDps(dp, iResultCallback);
    }

    /**
     * Publishes to the current device through the local channel only.
     */
    public void deviceControllerLocal(Map<String, Object> dp, IResultCallback iResultCallback) {
        TuyaDevice device = getDevice(devId);
        if (device == null) {
            Timber.tag(TAG).e("device %s is null", devId);
            if (iResultCallback != null) {
                iResultCallback.onError("-1", "device is null");
            }
            return;
        }
        device.publishDpsByLocal(dp, iResultCallback);
    }

    /**
     * Asks the device to report one data point; the value arrives through the DP listener.
     */
    public void getProperty(String devId, String dpId) {
        TuyaDevice device = getDevice(devId);
        if (device != null && device.tuYaDevice != null) {
            device.tuYaDevice.getDp(dpId, null);
        }
    }

    public void renameDevice(String name, IResultCallback iResultCallback) {
        renameDevice(devId, name, iResultCallback);
    }

    public void renameDevice(String devId, String name, IResultCallback iResultCallback) {
        TuyaDevice device = getDevice(devId);
        if (device == null) {
            if (iResultCallback != null) {
                iResultCallback.onError("-1", "device is null");
            }
            return;
        }
        device.renameDevice(name, iResultCallback);
    }

    public void removeDevice(boolean isShare, IResultCallback iResultCallback) {
        removeDevice(isShare, devId, iResultCallback);
    }

    public void removeDevice(String devId) {
        TuyaDevice device = getDevice(devId);
        removeDevice(device != null && device.getIsShare() == 1, devId, null);
    }

    public void removeDevice(boolean isShare, String devId) {
        removeDevice(isShare, devId, null);
    }

    /**
     * Shared devices are given back through the home manager, own ones are removed from the
     * account. Either way the device is no longer listed here.
     */
    public void removeDevice(boolean isShare, String devId, IResultCallback iResultCallback) {
        TuyaDevice device;
        synchronized (this) {
            device = deviceMap.remove(devId);
        }
        if (isShare) {
            TuYaHomeManage.of().removeShareDevice(devId, iResultCallback);
        } else {
            TuyaDevice target = device != null ? device : new TuyaDevice(devId);
            target.removeDevice(iResultCallback);
        }
        if (device != null) {
            device.onDestroy();
        }
    }
}
