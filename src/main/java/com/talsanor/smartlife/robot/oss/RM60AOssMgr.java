package com.talsanor.smartlife.robot.oss;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.talsanor.common.utils.FileUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.smartlife.robot.AliDevice;
import com.talsanor.smartlife.robot.protocol.RM60AProtocol;

import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RM60A robots with the newer firmware (dataVer 1) keep their large properties in storage under
 * "/aiot/<Name>" instead of sending them. This reads them for the RM60A cards of the device list
 * (DevInfo) or, while a robot screen is open, for that robot (the keys the open screens asked for),
 * every REFRESH_MS, and hands each value to the robot's protocol as a plain property.
 */
public class RM60AOssMgr {
    private static final String TAG = "RM60AOssMgr";
    private static final long REFRESH_MS = 10 * 1000L;

    private static class Inner {
        private static final RM60AOssMgr INSTANCE = new RM60AOssMgr();
    }

    public static RM60AOssMgr of() {
        return Inner.INSTANCE;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, AliDevice> devices = new ConcurrentHashMap<>();
    private final Set<String> ossKeys = new LinkedHashSet<>();
    /** The robot whose screen is open; null while the device list refreshes. */
    private AliDevice useDevice;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (useDevice != null) {
                for (String key : keys()) fetch(useDevice, key, null);
            } else {
                for (AliDevice device : devices.values()) fetch(device, "/aiot/DevInfo", null);
            }
            handler.postDelayed(this, REFRESH_MS);
        }
    };

    private synchronized Set<String> keys() {
        return new LinkedHashSet<>(ossKeys);
    }

    public void addDevice(AliDevice device) {
        if (device != null) devices.put(device.getIotId(), device);
    }

    public void clearDeviceList() {
        devices.clear();
    }

    public synchronized void addOssKey(String key) {
        ossKeys.add(key);
    }

    public synchronized void removeOssKey(String key) {
        ossKeys.remove(key);
    }

    public synchronized void clearOssKeyList() {
        ossKeys.clear();
    }

    /** Back to the device list after a list reload: no robot screen is open. */
    public void reset() {
        useDevice = null;
    }

    public void stop() {
        handler.removeCallbacks(refresh);
    }

    public void startDeviceListRefresh() {
        useDevice = null;
        stop();
        handler.post(refresh);
    }

    public void startDeviceRefresh(AliDevice device) {
        useDevice = device;
        stop();
        handler.post(refresh);
    }

    /** Reads one key for the open robot now; done runs once the value has been applied (or could not be had). */
    public void getInfo(String key, Runnable done) {
        AliDevice device = useDevice;
        if (device == null) {
            if (done != null) done.run();
            return;
        }
        fetch(device, key, done);
    }

    private void fetch(AliDevice device, String key, Runnable done) {
        if (!(device.getProtocol() instanceof RM60AProtocol)) {
            if (done != null) done.run();
            return;
        }
        RM60AProtocol protocol = (RM60AProtocol) device.getProtocol();
        if (protocol.dataVer != 1) {
            if (done != null) done.run();
            return;
        }
        OssManager.of().getObject(device.sn, device.sn + key, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                try {
                    String value = FileUtil.resolveInputStream(result.getObjectContent());
                    JSONObject json = new JSONObject();
                    json.put(key.substring(key.lastIndexOf('/') + 1), value);
                    protocol.resolveProtocol(json.toString());
                } catch (Exception e) {
                    LogUtil.e(TAG, key + ": " + e.getMessage());
                }
                if (done != null) done.run();
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LogUtil.e(TAG, key + " not read");
                if (done != null) done.run();
            }
        });
    }
}
