/*
 * Stand-in for the Aliyun device-center provisioning (com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz):
 * SoftAP provisioning of a stand-in robot of standin.AliCloud. After the app hands over the Wi-Fi, the robot
 * joins it, registers its bind token in the cloud and the result comes back with that token.
 */
package com.aliyun.alink.business.devicecenter.api.add;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

import java.util.HashMap;
import java.util.Map;

import standin.AliCloud;
import standin.AliRobot;

public class AddDeviceBiz {
    private static final AddDeviceBiz INSTANCE = new AddDeviceBiz();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DeviceInfo device;
    private IAddDeviceListener listener;

    public static AddDeviceBiz getInstance() {
        return INSTANCE;
    }

    public void setDevice(DeviceInfo deviceInfo) {
        device = deviceInfo;
    }

    public void startAddDevice(Context context, IAddDeviceListener l) {
        listener = l;
        if (device == null) {
            l.onPreCheck(false, new DCErrorCode("PARAMS_ERROR", "no device set"));
            return;
        }
        l.onPreCheck(true, null);
        l.onProvisionPrepare(1);
    }

    /**
     * The Aliyun SDK sends the credentials to the device and waits up to the timeout. This stub
     * ignores password and timeoutSeconds and reports the robot's result after a fixed second.
     */
    public void toggleProvision(String ssid, String password, int timeoutSeconds) {
        final IAddDeviceListener l = listener;
        final DeviceInfo d = device;
        if (l == null || d == null) return;
        AliRobot robot = AliCloud.get().robotByName(d.productKey, d.deviceName);
        handler.post(() -> {
            if (listener != l) return;
            l.onProvisioning();
            Map<String, Object> extra = new HashMap<>();
            extra.put("deviceName", d.deviceName);
            extra.put("productKey", d.productKey);
            l.onProvisionStatus(ProvisionStatus.DEVICE_SUPPORT_SERVICE.setExtraParams(extra));
            Map<String, Object> token = new HashMap<>();
            token.put("appToken", Long.toHexString(System.nanoTime()));
            l.onProvisionStatus(ProvisionStatus.PROVISION_APP_TOKEN.setExtraParams(token));
        });
        handler.postDelayed(() -> {
            if (listener != l) return;
            if (robot == null || !robot.joinWifi(ssid)) {
                l.onProvisionedResult(false, null, new DCErrorCode("PROVISION_FAIL", "device did not join " + ssid));
                return;
            }
            DeviceInfo result = LocalDeviceMgr.toDeviceInfo(robot);
            result.token = robot.bindToken;
            l.onProvisionedResult(true, result, null);
        }, 1000);
    }

    public void stopAddDevice() {
        listener = null;
    }
}
