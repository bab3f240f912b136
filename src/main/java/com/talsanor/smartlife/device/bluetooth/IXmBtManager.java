/*
 * Manages Bluetooth LE device connections through MJSDKManager for subclasses that supply
 * notification parsing and OTA updates. A plain or secure connect reports its result to
 * changeConnectState. On success it enables notifications, then either marks the device CONNECTED
 * or hands it to a once-per-second heartbeat that waits for it to become CONNECTED. On failure it
 * clears the token and sets CONNECT_FAILED. Every status change made through setConnectSate is
 * reported to LifecycleManager, and the read and write helpers check the SDK state, the MAC, the
 * connection status and the OTA flag before they touch the device.
 */
package com.talsanor.smartlife.device.bluetooth;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.mjsdk.BleConnectResponseListener;
import com.talsanor.mjsdk.BleConnectStatusResponseListener;
import com.talsanor.mjsdk.MJSDKManager;
import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.protocol.BluetoothProtocol;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * The unqualified status constants CONNECTED, DISCONNECTED and CONNECT_FAILED come from the
 * implemented DeviceConstant interface.
 */
public abstract class IXmBtManager implements DeviceConstant {
    protected static final String TAG = "BluetoothManager";
    /**
     * Devices waiting for their first confirmed data after notifications were enabled, each mapped
     * to its remaining heartbeat ticks of one second. The enableNotify worker,
     * processConnectStatusChanged and the timer thread all change it, which is why a concurrent
     * map is used.
     */
    private final Map<BtDeviceBean, Integer> connectCheck = new ConcurrentHashMap<>();
    /**
     * Service UUID used by read, write, writeAlways, enableNotify and unNotify; writeOTA,
     * writeNoRsp and readOTA take the service UUID from the caller instead.
     */
    private final UUID UUID_SERVICE = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    /**
     * Time of the last write() call that was passed on to the SDK, used to drop writes less than
     * 200 ms apart.
     */
    private long lastActionTime = 0;
    /**
     * Debug-only text log of connection events, filled by appTestInfo and exposed by getTestInfo.
     */
    private final StringBuilder testInfo = new StringBuilder();


    protected IXmBtManager() {
        // The heartbeat starts when the object is built, with no initial delay and a one-second
        // period, so each instance runs its own timer.
        ThreadPool.doAtFixedRate(() -> {
            if (connectCheck.isEmpty()) return;
            Timber.tag(TAG).e("心跳检测==>>");
            List<BtDeviceBean> devices = new ArrayList<>();
            // Finished devices are collected and removed after the loop, rather than removing from
            // the map while iterating its key set.
            for (BtDeviceBean dev : connectCheck.keySet()) {
                // A device added with 10 stores 9, 8, … 1 on the next nine ticks and calls
                // connectDo on the ticks that store 3, 2 and 1. On the tenth tick it sees 1 and is
                // disconnected.
                if (dev.getStatus() != CONNECTED) {
                    Integer t = connectCheck.get(dev);
                    // If the entry was removed between iterating the keys and the get, the count
                    // restarts at 10 and the put below adds the device back.
                    if (t == null)
                        t = 10;
                    Timber.tag(TAG).e(dev.getMac() + "==>>" + t);
                    if (t <= 1) {
                        Timber.tag(TAG).e("断开，重新连接");
                        // Error code -7 marks a heartbeat timeout. disConnect then sets
                        // DISCONNECTED and notifies LifecycleManager.
                        dev.setErrCode(-7);
                        disConnect(dev);
                        devices.add(dev);
                    } else {
                        t--;
                        if (t <= 3) {
                            dev.getBluetoothProtocol().connectDo(dev);
                        }
                        connectCheck.put(dev, t);
                    }
                } else {
                    // A device that reached CONNECTED while waiting, for example through a
                    // successful read(), gets connectDo once and leaves the check.
                    dev.getBluetoothProtocol().connectDo(dev);
                    devices.add(dev);
                }
            }
            for (BtDeviceBean device : devices) {
                connectCheck.remove(device);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }


    /**
     * 判断返回码是否成功
     *
     * @param code 错误码
     * @return 是否成功
     */
    public static boolean isCodeSuccess(int code) {
        return MJSDKManager.isCodeSuccess(code);
    }

    protected boolean isOpen() {
        return MJSDKManager.isOpen();
    }

    public void close() {
        MJSDKManager.close();
    }


    /**
     * 安全连接
     */
    protected void secureConnect(@NonNull BtDeviceBean myDevice) {
        // The result arrives through getBleConnectResponse in changeConnectState. Because
        // isSecureConnect is true by default, a failure there also clears the device's local
        // token.
        final String mac = myDevice.getMac();
        Timber.tag(TAG).e("连接中:%s", mac);
        appTestInfo(TimeUtil.getPrecisionTime())
                .appTestInfo(": 开始链接").appTestInfo(mac).appTestInfo("\n");
        Timber.tag(TAG).e("普通认证");
        appTestInfo("普通认证\n");
        MJSDKManager.secureConnect(mac, getBleConnectResponse(myDevice));
    }

    /**
     * 普通连接
     */
    protected void generalConnect(@NonNull BtDeviceBean myDevice) {
        // Same flow as secureConnect, but it uses the SDK's plain connect.
        final String mac = myDevice.getMac();
        Timber.tag(TAG).e("连接中:%s", mac);
        appTestInfo(TimeUtil.getPrecisionTime())
                .appTestInfo(": 开始链接").appTestInfo(mac).appTestInfo("\n");
        Timber.tag(TAG).e("连接");
        appTestInfo("连接\n");
        MJSDKManager.connect(mac, getBleConnectResponse(myDevice));
    }

    /**
     * 标准认证注册响应
     *
     * @return 响应
     */
    @NonNull
    private BleConnectStatusResponseListener getBleStandardAuthBindResponse(@NonNull final BtDeviceBean myDevice) {
        // Only onCallback acts. On success it starts bleStandardAuthConnect, whose outcome reaches
        // changeConnectState through getBleConnectStatusResponse. On failure it follows the same
        // path as a failed changeConnectState.
        return new BleConnectStatusResponseListener() {
            @Override
            public void onConnectResponse(String mMac, int code, Bundle data) {
                Timber.tag(TAG).e("蓝牙标准认证:onConnectResponse==>");
                Timber.tag(TAG).e("蓝牙标准认证:code = %s", code);
                Timber.tag(TAG).e("蓝牙标准认证:onConnectResponse==end");
            }

            @Override
            public void onAuthResponse(String mMac, int code, Bundle data) {
                Timber.tag(TAG).e("蓝牙标准认证:onAuthResponse==>");
                Timber.tag(TAG).e("蓝牙标准认证:code = %s", code);
                Timber.tag(TAG).e("蓝牙标准认证:onAuthResponse==end");
            }

            @Override
            public void onBindResponse(String mMac, int code, Bundle data) {
                Timber.tag(TAG).e("蓝牙标准认证:onBindResponse==>");
                Timber.tag(TAG).e("蓝牙标准认证:code = %s", code);
                Timber.tag(TAG).e("蓝牙标准认证:onBindResponse==end");
            }

            @Override
            public void onCallback(String mMac, int code, Bundle data) {
                Timber.tag(TAG).e("蓝牙标准认证:onCallback==>");
                Timber.tag(TAG).e("蓝牙标准认证:code = %s", code);
                Timber.tag(TAG).e("蓝牙标准认证:onCallback==end");
                if (isCodeSuccess(code)) {
                    Timber.tag(TAG).e("注册成功:%s", mMac);
                    MJSDKManager.bleStandardAuthConnect(mMac, getBleConnectStatusResponse(myDevice));
                } else {
                    Timber.tag(TAG).e("蓝牙连接失败" + mMac + "  code：" + code);
                    appTestInfo(TimeUtil.getPrecisionTime())
                            .appTestInfo(":蓝牙连接失败").appTestInfo(mMac).appTestInfo("\n");
                    // As in changeConnectState, DISCONNECTED is set directly without telling
                    // listeners, and the processConnect call then announces CONNECT_FAILED.
                    myDevice.setErrCode(code);
                    myDevice.setStatus(DISCONNECTED);
                    // 清除token
                    clearToken(myDevice);
                    processConnect(myDevice);
                }
            }
        };
    }

    /**
     * 蓝牙连接状态响应
     *
     * @return 响应
     */
    @NonNull
    private BleConnectStatusResponseListener getBleConnectStatusResponse(BtDeviceBean myDevice) {
        // Only onCallback forwards the result to changeConnectState; the other callbacks just log
        // or do nothing.
        return new BleConnectStatusResponseListener() {
            @Override
            public void onConnectResponse(String mMac, int code, Bundle bundle) {
                Timber.tag(TAG).e("蓝牙认证:onConnectResponse==>");
                Timber.tag(TAG).e("蓝牙认证:code = %s", code);
                Timber.tag(TAG).e("蓝牙认证:onConnectResponse==end");
            }

            @Override
            public void onAuthResponse(String mMac, int code, Bundle bundle) {
                Timber.tag(TAG).e("蓝牙认证:onAuthResponse==>");
                Timber.tag(TAG).e("蓝牙认证:code = %s", code);
                Timber.tag(TAG).e("蓝牙认证:onAuthResponse==end");
            }

            @Override
            public void onBindResponse(String mMac, int code, Bundle bundle) {

            }

            @Override
            public void onCallback(String mMac, int code, Bundle bundle) {
                Timber.tag(TAG).e("蓝牙认证:onCallback==>");
                Timber.tag(TAG).e("蓝牙认证:code = %s", code);
                Timber.tag(TAG).e("蓝牙认证:onCallback==end");
                changeConnectState(myDevice, mMac, code, bundle);
            }
        };
    }


    /**
     * 连接响应
     *
     * @return 响应
     */
    @NonNull
    private BleConnectResponseListener getBleConnectResponse(@NonNull final BtDeviceBean myDevice) {
        // Result of the plain or secure connect, passed unchanged to the shared handler.
        return (mac, code, bundle) -> {
            // 原始连接的结果
            changeConnectState(myDevice, mac, code, bundle);
        };
    }

    /**
     * Shared outcome handler for both connect paths and for the standard-auth status listener.
     */
    private void changeConnectState(BtDeviceBean myDevice, String mMac, int code, Bundle bundle) {
        if (isCodeSuccess(code)) {
            Timber.tag(TAG).e("蓝牙连接成功:%s", mMac);
            appTestInfo(TimeUtil.getPrecisionTime())
                    .appTestInfo(":蓝牙连接成功").appTestInfo(mMac).appTestInfo("\n");
            // Success does not change the status here. enableNotify decides it later on a pool
            // thread.
            enableNotify(myDevice);
        } else {
            Timber.tag(TAG).e("蓝牙连接失败" + mMac + "  code：" + code);
            appTestInfo(TimeUtil.getPrecisionTime())
                    .appTestInfo(":蓝牙连接失败").appTestInfo(mMac).appTestInfo("\n");
            // The status is set directly, so LifecycleManager is not told about DISCONNECTED.
            // processConnect then moves it to CONNECT_FAILED through setConnectSate, which does
            // fire onDeviceStateChange because the value differs.
            myDevice.setErrCode(code);
            myDevice.setStatus(DISCONNECTED);
            // 清除token
            clearToken(myDevice);
            processConnect(myDevice);
        }
    }

    /**
     * When the SDK is not open, only the local state is reset. Notifications are removed before
     * the link is dropped, and the OTA flag is always cleared.
     */
    public void disConnect(@NonNull BtDeviceBean myDevice) {
        if (MJSDKManager.isOpen()) {
            unNotify(myDevice);
            if (!StringUtil.isEmpty(myDevice.getMac())) {
                MJSDKManager.disconnect(myDevice.getMac());
            }
            clearToken(myDevice);
        }
        setConnectSate(myDevice, DISCONNECTED);
        myDevice.setOtaUpdating(false);
    }

    private void clearToken(@NonNull BtDeviceBean myDevice) {
        // The base isSecureConnect always returns true, so the token is cleared for every device
        // with a MAC unless a subclass overrides it.
        if (isSecureConnect(myDevice) && !StringUtil.isEmpty(myDevice.getMac())) {
            Timber.tag(TAG).e("清除TOKEN：");
            MJSDKManager.clearLocalToken(myDevice.getMac());
        }
    }

    /**
     * Hook for subclasses that connect without a token.
     */
    protected boolean isSecureConnect(@NonNull BtDeviceBean myDevice) {
        return true;
    }


    /**
     * 读characteristic
     *
     * @param uuid the uuid
     */
    public void read(@NonNull BtDeviceBean myDevice, UUID uuid) {
        try {
            // Unlike write, this does not need CONNECTED status, because a successful read is what
            // sets it.
            if (!MJSDKManager.isOpen() || StringUtil.isEmpty(myDevice.getMac()) || myDevice.isOtaUpdating()) {
                return;
            }
            MJSDKManager.read(myDevice.getMac(), UUID_SERVICE, uuid, (code, data) -> {
                LogUtil.i(TAG, "UUID:" + uuid.toString() + "\ncode:" + code + "\nbytes:" + ByteUtil.toHexStringArray(data));
                if (isCodeSuccess(code)) {
                    // Marking the device connected here is what lets the heartbeat release it from
                    // connectCheck on its next tick.
                    setConnectSate(myDevice, CONNECTED);
                    BluetoothProtocol bluetoothProtocol = myDevice.getBluetoothProtocol();
                    // The characteristic type from the protocol goes both to the protocol's parser
                    // and to LifecycleManager.
                    int type = bluetoothProtocol.UUIDtoType(uuid);
                    bluetoothProtocol.onDataGet(myDevice, type, data);
                    LifecycleManager.of().onDeviceData(type, myDevice);
                }
            });
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * 写入数据
     */
    public void write(@NonNull BtDeviceBean myDevice, UUID uuid, byte[] bytes) {
        try {
            if (!MJSDKManager.isOpen() || StringUtil.isEmpty(myDevice.getMac()) || myDevice.getStatus() != CONNECTED || myDevice.isOtaUpdating()) {
                return;
            }
            // Writes are throttled. With one accepted at t=1000, a call at t=1150 is silently
            // dropped (150 < 200) and one at t=1200 is accepted. Dropped writes are not queued,
            // and only accepted ones move lastActionTime.
            if (System.currentTimeMillis() - lastActionTime < 200) {
                return;
            }
            lastActionTime = System.currentTimeMillis();
            // The write result is ignored.
            MJSDKManager.write(myDevice.getMac(), UUID_SERVICE, uuid, bytes, (code, data) -> {
            });
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * 写入数据
     */
    public void writeAlways(@NonNull BtDeviceBean myDevice, UUID uuid, byte[] bytes) {
        // Same as the four-argument form, with no listener for the result.
        writeAlways(myDevice, uuid, bytes, null);
    }

    /**
     * 写入数据
     */
    public void writeAlways(@NonNull BtDeviceBean myDevice, UUID uuid, byte[] bytes, final BleResponseListener listener) {
        // No throttle here, and lastActionTime is left untouched, so these writes do not delay
        // later write() calls.
        try {
            if (!MJSDKManager.isOpen() || StringUtil.isEmpty(myDevice.getMac()) || myDevice.getStatus() != CONNECTED || myDevice.isOtaUpdating()) {
                return;
            }
            MJSDKManager.write(myDevice.getMac(), UUID_SERVICE, uuid, bytes, (code, data) -> {
                if (listener != null) {
                    listener.onResponse(code);
                }
            });
        } catch (Exception e) {
            Timber.w(e);
        }
    }


    /**
     * Unlike write and writeAlways, this skips the isOtaUpdating check, so it still runs while
     * that flag is set. The caller gives the service UUID.
     */
    public void writeOTA(@NonNull BtDeviceBean myDevice, UUID serviceUuid, UUID uuid, byte[] bytes, final BleResponseListener listener) {
        try {
            if (!MJSDKManager.isOpen() || StringUtil.isEmpty(myDevice.getMac()) || myDevice.getStatus() != CONNECTED) {
                return;
            }
            MJSDKManager.write(myDevice.getMac(), serviceUuid, uuid, bytes, (code, data) -> {
                if (listener != null) {
                    listener.onResponse(code);
                }
            });
        } catch (Exception e) {
            Timber.w(e);
        }
    }


    /**
     * 写入数据
     */
    public void writeNoRsp(@NonNull BtDeviceBean myDevice, UUID serviceUuid, UUID uuid, byte[] bytes, final BleResponseListener listener) {
        // Uses the SDK's write-without-response. The listener gets only the status code.
        try {
            if (!MJSDKManager.isOpen() || StringUtil.isEmpty(myDevice.getMac()) || myDevice.getStatus() != CONNECTED) {
                return;
            }
            MJSDKManager.writeNoRsp(myDevice.getMac(), serviceUuid, uuid, bytes, (code, data) -> {
                if (listener != null) {
                    listener.onResponse(code);
                }
            });
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * The listener gets only the status code; the bytes that were read are thrown away.
     */
    public void readOTA(@NonNull BtDeviceBean myDevice, UUID serviceUuid, final UUID uuid, final BleResponseListener listener) {
        try {
            if (!MJSDKManager.isOpen() || StringUtil.isEmpty(myDevice.getMac()) || myDevice.getStatus() != CONNECTED) {
                return;
            }
            MJSDKManager.read(myDevice.getMac(), serviceUuid, uuid, (code, data) -> {
                if (listener != null) {
                    listener.onResponse(code);
                }
            });
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * 打开特征值通知
     */
    private void enableNotify(@NonNull BtDeviceBean myDevice) {
        // Runs on a pool thread with a 50 ms pause before each notify registration, so a protocol
        // with three notify UUIDs waits at least 150 ms before the status is decided. The
        // registrations pass no listener, so their results are only logged.
        try {
            if (MJSDKManager.isOpen()) {
                ThreadPool.execute(() -> {
                    BluetoothProtocol bluetoothProtocol = myDevice.getBluetoothProtocol();
                    if (bluetoothProtocol.getNotifyUUID() != null) {
                        for (UUID uuid : bluetoothProtocol.getNotifyUUID()) {
                            try {
                                Thread.sleep(50);
                                notify(myDevice.getMac(), UUID_SERVICE, uuid, null);
                            } catch (InterruptedException e) {
                                Timber.w(e);
                            }
                        }
                    }
                    //有需要检测的，就必须等到有数据返回时才算连接成功
                    if (bluetoothProtocol.isNeedCheck()) {
                        connectCheck.put(myDevice, 10);
                    } else {
                        setConnectSate(myDevice, CONNECTED);
                        bluetoothProtocol.connectDo(myDevice);
                    }
                });
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * 关闭特征值通知
     */
    public void unNotify(@NonNull BtDeviceBean myDevice) {
        // Exceptions are caught and logged, so disConnect still goes on to disconnect and reset
        // the state.
        try {
            if (MJSDKManager.isOpen()) {
                for (UUID uuid : myDevice.getBluetoothProtocol().getNotifyUUID()) {
                    MJSDKManager.notify(myDevice.getMac(), UUID_SERVICE, uuid, null);
                }
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }


    /**
     * 打开特征值
     */
    public void notify(String mMac, UUID serviceUUid, final UUID character, final BleResponseListener listener) {
        // The listener is called with the code before success or failure is logged.
        MJSDKManager.notify(mMac, serviceUUid, character, (code, data) -> {
            if (listener != null) {
                listener.onResponse(code);
            }
            if (isCodeSuccess(code)) {
                LogUtil.e("广播注册成功", character.toString());
                appTestInfo(TimeUtil.getPrecisionTime())
                        .appTestInfo(": 广播注册成功").appTestInfo(character.toString()).appTestInfo("\n");
            } else {
                LogUtil.e("广播注册失败", character.toString() + " code:" + code);
            }

        });
    }


    /**
     * Only two action strings are handled, and any other action is ignored. A missing status extra
     * gives 5, which processConnectStatusChanged ignores.
     */
    public void onReceive(@NonNull BtDeviceBean device, Intent intent) {
        try {
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals("action.character_changed")) {
                UUID serviceUuid = (UUID) intent.getSerializableExtra("extra.service.uuid");
                UUID characterUuid = (UUID) intent.getSerializableExtra("extra.character.uuid");
                byte[] bytes = intent.getByteArrayExtra("extra.byte.value");
                processNotify(device, serviceUuid, characterUuid, bytes);
            } else if (action.equals("action.connect_status_changed")) {
                int status = intent.getIntExtra("extra.status", 5);
                processConnectStatusChanged(device, status);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    private void processConnectStatusChanged(BtDeviceBean device, int status) {
        LogUtil.e("连接状态值", status + "");
        // Status 16 is only logged. Status 32 is acted on only when the device is currently
        // CONNECTED, so it is ignored while a connection is still being set up.
        if (status == 16) {
            //连接成功的广播
            LogUtil.i(TAG, "status:连接成功" + status);
            appTestInfo(TimeUtil.getPrecisionTime())
                    .appTestInfo(": 收到连接成功的广播").appTestInfo("\n");
        } else if (status == 32 && device.getStatus() == CONNECTED) {
            //断开了
            Timber.tag(TAG).e(device.getMac() + "收到断开连接的广播，请重新注册" + status);
            // Removed first so the heartbeat does not also count this device down or disconnect it
            // again.
            connectCheck.remove(device);
            device.setErrCode(status);
            disConnect(device);//断开
            // The listener sees two changes: DISCONNECTED from disConnect, then CONNECT_FAILED
            // from processConnect.
            processConnect(device);
        }
    }

    /**
     * Every failure path ends here, leaving the device in CONNECT_FAILED.
     */
    private void processConnect(@NonNull BtDeviceBean device) {
        setConnectSate(device, CONNECT_FAILED);
    }

    /**
     * 连接状态改变
     */
    protected void setConnectSate(@NonNull BtDeviceBean myDevice, int state) {
        // Listeners hear only real changes; setting the same state twice is a no-op.
        if (myDevice.getStatus() != state) {
            myDevice.setStatus(state);
            LifecycleManager.of().onDeviceStateChange(myDevice);
        }
    }

    /**
     * Gets each characteristic-changed broadcast from onReceive; the UUIDs or bytes may be null if
     * the intent lacks those extras.
     */
    protected abstract void processNotify(BtDeviceBean device, UUID serviceUuid, UUID characterUuid, byte[] bytes);


    /**
     * Returns the live builder, so later appends and clearTestInfo show up in it.
     */
    public StringBuilder getTestInfo() {
        return testInfo;
    }

    public void clearTestInfo() {
        testInfo.delete(0, testInfo.length());
    }

    /**
     * Returns this so calls can be chained. Outside debug builds nothing is appended, and the log
     * stays empty.
     */
    public IXmBtManager appTestInfo(String info) {
        if (LogUtil.isDebug) {
            testInfo.append(info);
        }
        return this;
    }

    /**
     * Subclass hook that runs an OTA update from the given stream.
     */
    public abstract void startOtaUpdate(@NonNull BtDeviceBean myDevice, InputStream inputStream);

    /**
     * Callback for the read, write and notify helpers, carrying only the SDK status code.
     */
    public interface BleResponseListener {
        void onResponse(int code);
    }
}
