/*
 * Manages Bluetooth LE devices through the MJSDKManager wrapper. It starts connections, reacts to
 * their results, subscribes to notifications, reads and writes characteristics, and handles
 * connection-status broadcasts. Every connect callback ends in changeConnectState. On success that
 * enables notifications and then puts the device into a per-second heartbeat map; on failure it
 * clears the token and moves the device to status 904. Device status lives on BtDeviceBean and is
 * changed mostly through setConnectSate, which reports each change to LifecycleManager. Subclasses
 * supply notification handling and OTA updates, and may override whether connections count as
 * secure.
 */
package com.talsanor.common.device.bluetooth;

import android.content.Intent;
import android.os.Bundle;

import com.talsanor.smartlife.LifecycleManager;
import com.talsanor.common.device.DeviceConstant;
import com.talsanor.common.device.protocol.BluetoothProtocol;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.common.utils.ThreadPool;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.mjsdk.BleConnectResponseListener;
import com.talsanor.mjsdk.BleConnectStatusResponseListener;
import com.talsanor.mjsdk.MJSDKManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public abstract class IXmBtManager implements DeviceConstant {
    protected static final String TAG = "BluetoothManager";
    /**
     * Heartbeat counters keyed by device. They are written both from the ThreadPool worker in
     * enableNotify and from the timer task, hence a concurrent map.
     */
    private final Map<BtDeviceBean, Integer> connectCheck = new ConcurrentHashMap<>();
    /**
     * The one GATT service used by read, write, writeAlways and the notification calls; the OTA
     * variants take the service UUID from the caller instead.
     */
    private final UUID UUID_SERVICE = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");

    /**
     * The timer is started once per instance, at construction, with no initial delay and a
     * one-second period, and nothing in this class cancels it.
     */
    protected IXmBtManager() {
        // Heartbeat: devices not yet reporting data count down and are disconnected when the count runs out
        ThreadPool.timer(() -> {
            if (connectCheck.size() > 0) {
                LogUtil.e(TAG, "心跳检测==>>");
                List<BtDeviceBean> tempList = new ArrayList<>();
                // Removals are collected in tempList and done after the loop, rather than
                // removing from the map while iterating its key set. A put on an existing key
                // does not change the map's structure, so it is allowed here.
                Iterator<BtDeviceBean> iterator = connectCheck.keySet().iterator();
                while (iterator.hasNext()) {
                    BtDeviceBean myDevice = iterator.next();
                    // Status 901 is what a successful read sets. A device that has already
                    // produced data gets one last connectDo from its protocol and then leaves the
                    // heartbeat.
                    if (myDevice.getStatus() == 901) {
                        myDevice.getBluetoothProtocol().connectDo(myDevice);
                        tempList.add(myDevice);
                        continue;
                    }
                    // A null here means the entry was removed after the key set was read, for
                    // example by processConnectStatusChanged.
                    Integer heart = connectCheck.get(myDevice);
                    if (heart == null) {
                        continue;
                    }
                    LogUtil.e(TAG, myDevice.getMac() + "==>>" + heart);
                    // Trace: enableNotify stores 10, and each tick stores one less (9, 8, … 1).
                    // When the new value is 3, 2 or 1, connectDo is called as well. The tick that
                    // finds 1 disconnects with error code -7. A device that never reaches status
                    // 901 therefore gets three retries and is dropped about ten seconds after its
                    // counter was armed.
                    if (heart <= 1) {
                        LogUtil.e(TAG, "断开，重新连接");
                        myDevice.setErrCode(-7);
                        disConnect(myDevice);
                        tempList.add(myDevice);
                    } else {
                        if (--heart <= 3) {
                            myDevice.getBluetoothProtocol().connectDo(myDevice);
                        }
                        connectCheck.put(myDevice, heart);
                    }
                }
                for (BtDeviceBean device : tempList) {
                    connectCheck.remove(device);
                }
            }
        }, 0L, 1L, TimeUnit.SECONDS);
    }

    /**
     * Success is judged by the SDK, so every callback here uses this rather than comparing codes
     * itself.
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
     * Both connect variants log the same way and send the SDK result through
     * getBleConnectResponse. They differ only in the SDK call: secure connect here, plain connect
     * below.
     */
    protected void secureConnect(BtDeviceBean myDevice) {
        String address = myDevice.getMac();
        LogUtil.e(TAG, "连接中:" + address);
        appTestInfo(TimeUtil.getPrecisionTime())
                .appTestInfo(": 开始链接")
                .appTestInfo(address)
                .appTestInfo("\n");
        LogUtil.e(TAG, "普通认证");
        appTestInfo("普通认证\n");
        MJSDKManager.secureConnect(address, getBleConnectResponse(myDevice));
    }

    protected void generalConnect(BtDeviceBean myDevice) {
        String address = myDevice.getMac();
        LogUtil.e(TAG, "连接中:" + address);
        appTestInfo(TimeUtil.getPrecisionTime())
                .appTestInfo(": 开始链接")
                .appTestInfo(address)
                .appTestInfo("\n");
        LogUtil.e(TAG, "连接");
        appTestInfo("连接\n");
        MJSDKManager.connect(address, getBleConnectResponse(myDevice));
    }


    /**
     * Two-stage chain: when this callback succeeds, a standard-auth connect is issued, and its
     * listener from getBleConnectStatusResponse ends in changeConnectState. The connect, auth and
     * bind steps here only log.
     */
    private BleConnectStatusResponseListener getBleStandardAuthBindResponse(BtDeviceBean myDevice) {
        return new BleConnectStatusResponseListener() {
            @Override
            public void onConnectResponse(String address, int code, Bundle bundle) {
                LogUtil.e(TAG, "蓝牙标准认证:onConnectResponse==>");
                LogUtil.e(TAG, "蓝牙标准认证:code" + code);
                LogUtil.e(TAG, "蓝牙标准认证:onConnectResponse==end");
            }

            @Override
            public void onAuthResponse(String address, int code, Bundle bundle) {
                LogUtil.e(TAG, "蓝牙标准认证:onAuthResponse==>");
                LogUtil.e(TAG, "蓝牙标准认证:code" + code);
                LogUtil.e(TAG, "蓝牙标准认证:onAuthResponse==end");
            }

            @Override
            public void onBindResponse(String address, int code, Bundle bundle) {
                LogUtil.e(TAG, "蓝牙标准认证:onBindResponse==>");
                LogUtil.e(TAG, "蓝牙标准认证:code" + code);
                LogUtil.e(TAG, "蓝牙标准认证:onBindResponse==end");
            }

            @Override
            public void onCallback(String address, int code, Bundle bundle) {
                LogUtil.e(TAG, "蓝牙标准认证:onCallback==>");
                LogUtil.e(TAG, "蓝牙标准认证:code" + code);
                LogUtil.e(TAG, "蓝牙标准认证:onCallback==end");
                if (isCodeSuccess(code)) {
                    LogUtil.e(TAG, "注册成功:" + address);
                    MJSDKManager.bleStandardAuthConnect(address, getBleConnectStatusResponse(myDevice));
                } else {
                    LogUtil.e(TAG, "蓝牙连接失败" + address + "  code：" + code);
                    appTestInfo(TimeUtil.getPrecisionTime())
                            .appTestInfo(":蓝牙连接失败")
                            .appTestInfo(address)
                            .appTestInfo("\n");
                    // Status 902 is set directly, so LifecycleManager gets no event for it;
                    // processConnect then reports 904 as the single change.
                    myDevice.setErrCode(code);
                    myDevice.setStatus(902);
                    clearToken(myDevice);
                    processConnect(myDevice);
                }
            }
        };
    }

    private BleConnectStatusResponseListener getBleConnectStatusResponse(BtDeviceBean myDevice) {
        return new BleConnectStatusResponseListener() {
            @Override
            public void onConnectResponse(String address, int code, Bundle bundle) {
                LogUtil.e(TAG, "蓝牙认证:onConnectResponse==>");
                LogUtil.e(TAG, "蓝牙认证:code" + code);
                LogUtil.e(TAG, "蓝牙认证:onConnectResponse==end");
            }

            @Override
            public void onAuthResponse(String address, int code, Bundle bundle) {
                LogUtil.e(TAG, "蓝牙认证:onAuthResponse==>");
                LogUtil.e(TAG, "蓝牙认证:code" + code);
                LogUtil.e(TAG, "蓝牙认证:onAuthResponse==end");
            }

            @Override
            public void onBindResponse(String address, int code, Bundle bundle) {
            }

            @Override
            public void onCallback(String address, int code, Bundle bundle) {
                LogUtil.e(TAG, "蓝牙认证:onCallback==>");
                LogUtil.e(TAG, "蓝牙认证:code" + code);
                LogUtil.e(TAG, "蓝牙认证:onCallback==end");
                changeConnectState(myDevice, address, code, bundle);
            }
        };
    }

    private BleConnectResponseListener getBleConnectResponse(BtDeviceBean myDevice) {
        return (address, code, bundle) -> changeConnectState(myDevice, address, code, bundle);
    }

    /**
     * On success only notifications are enabled, and status is not set to 901 here; a successful
     * read does that later. On failure the same steps as the auth listener run: status 902 is set
     * silently, the token is cleared if the connection is secure, and 904 is reported.
     */
    private void changeConnectState(BtDeviceBean myDevice, String address, int code, Bundle bundle) {
        if (isCodeSuccess(code)) {
            LogUtil.e(TAG, "蓝牙连接成功:" + address);
            appTestInfo(TimeUtil.getPrecisionTime())
                    .appTestInfo(":蓝牙连接成功")
                    .appTestInfo(address)
                    .appTestInfo("\n");
            enableNotify(myDevice);
        } else {
            LogUtil.e(TAG, "蓝牙连接失败" + address + "  code：" + code);
            appTestInfo(TimeUtil.getPrecisionTime())
                    .appTestInfo(":蓝牙连接失败")
                    .appTestInfo(address)
                    .appTestInfo("\n");
            myDevice.setErrCode(code);
            myDevice.setStatus(902);
            clearToken(myDevice);
            processConnect(myDevice);
        }
    }

    /**
     * When the SDK is closed, only the SDK teardown is skipped. Status 902 (reported only if it
     * changed) and the cleared OTA flag apply either way, so the bean always ends disconnected.
     * Callers set errCode before calling this.
     */
    public void disConnect(BtDeviceBean myDevice) {
        if (MJSDKManager.isOpen()) {
            unNotify(myDevice);
            if (!StringUtil.isEmpty(myDevice.getMac())) {
                MJSDKManager.disconnect(myDevice.getMac());
            }
            clearToken(myDevice);
        }
        setConnectSate(myDevice, 902);
        myDevice.setOtaUpdating(false);
    }

    private void clearToken(BtDeviceBean myDevice) {
        // The stored token is cleared only when the subclass reports secure connections (the
        // default) and a MAC is known.
        if (isSecureConnect(myDevice) && !StringUtil.isEmpty(myDevice.getMac())) {
            LogUtil.e(TAG, "清除TOKEN：");
            MJSDKManager.clearLocalToken(myDevice.getMac());
        }
    }

    public void read(BtDeviceBean myDevice, UUID uuid) {
        try {
            // Reads are skipped while an OTA update runs. A successful read is what moves a device
            // to status 901. The characteristic is mapped to a data type by the protocol, parsed
            // by onDataGet, and then announced to LifecycleManager with that type. Failed codes
            // are ignored and exceptions are only printed.
            if (MJSDKManager.isOpen() && !StringUtil.isEmpty(myDevice.getMac()) && !myDevice.isOtaUpdating()) {
                MJSDKManager.read(myDevice.getMac(), UUID_SERVICE, uuid, (code, bytes) -> {
                    LogUtil.i(TAG, "UUID:" + uuid.toString()
                            + "\ncode:" + code
                            + "\nbytes:" + ByteUtil.toHexStringArray(bytes));
                    if (isCodeSuccess(code)) {
                        setConnectSate(myDevice, 901);
                        BluetoothProtocol bluetoothProtocol = myDevice.getBluetoothProtocol();
                        int type = bluetoothProtocol.UUIDtoType(uuid);
                        bluetoothProtocol.onDataGet(myDevice, type, bytes);
                        LifecycleManager.of().onDeviceData(type, myDevice);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last write that write() let through. There is one value per manager, so the 200
     * ms throttle is shared by all devices.
     */
    private long lastActionTime = 0;

    public void write(BtDeviceBean myDevice, UUID uuid, byte[] bytes) {
        try {
            if (MJSDKManager.isOpen()
                    && !StringUtil.isEmpty(myDevice.getMac())
                    && myDevice.getStatus() == 901
                    && !myDevice.isOtaUpdating()) {
                // Example: calls at 0, 150 and 250 ms send the first, silently drop the second
                // (150 < 200), and send the third (250 − 0 ≥ 200). The time is updated only for
                // writes that pass.
                if (System.currentTimeMillis() - lastActionTime < 200) return;
                lastActionTime = System.currentTimeMillis();
                MJSDKManager.write(myDevice.getMac(), UUID_SERVICE, uuid, bytes, (code, is) -> {
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unthrottled write with no listener.
     */
    public void writeAlways(BtDeviceBean myDevice, UUID uuid, byte[] bytes) {
        writeAlways(myDevice, uuid, bytes, null);
    }

    /**
     * Same guards as write, without the throttle. The optional listener gets only the SDK result
     * code.
     */
    public void writeAlways(BtDeviceBean myDevice, UUID uuid, byte[] bytes, BleResponseListener bleResponseListener) {
        try {
            if (MJSDKManager.isOpen()
                    && !StringUtil.isEmpty(myDevice.getMac())
                    && myDevice.getStatus() == 901
                    && !myDevice.isOtaUpdating()) {
                MJSDKManager.write(myDevice.getMac(), UUID_SERVICE, uuid, bytes, (code, is) -> {
                    if (bleResponseListener != null) {
                        bleResponseListener.onResponse(code);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other write methods, the OTA helpers skip the isOtaUpdating check, so they still
     * run during an update. They also address the service given by the caller.
     */
    public void writeOTA(BtDeviceBean myDevice, UUID serviceUuid, UUID characterUuid, byte[] bytes, BleResponseListener bleResponseListener) {
        try {
            if (MJSDKManager.isOpen()
                    && !StringUtil.isEmpty(myDevice.getMac())
                    && myDevice.getStatus() == 901) {
                MJSDKManager.write(myDevice.getMac(), serviceUuid, characterUuid, bytes, (code, is) -> {
                    if (bleResponseListener != null) {
                        bleResponseListener.onResponse(code);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guards as writeOTA, but uses the SDK's write-without-response call.
     */
    public void writeNoRsp(BtDeviceBean myDevice, UUID serviceUuid, UUID characterUuid, byte[] bytes, BleResponseListener bleResponseListener) {
        try {
            if (MJSDKManager.isOpen()
                    && !StringUtil.isEmpty(myDevice.getMac())
                    && myDevice.getStatus() == 901) {
                MJSDKManager.writeNoRsp(myDevice.getMac(), serviceUuid, characterUuid, bytes, (code, is) -> {
                    if (bleResponseListener != null) {
                        bleResponseListener.onResponse(code);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the result code reaches the listener; the bytes read are not passed on.
     */
    public void readOTA(BtDeviceBean myDevice, UUID serviceUuid, UUID characterUuid, BleResponseListener bleResponseListener) {
        try {
            if (MJSDKManager.isOpen()
                    && !StringUtil.isEmpty(myDevice.getMac())
                    && myDevice.getStatus() == 901) {
                MJSDKManager.read(myDevice.getMac(), serviceUuid, characterUuid, (code, is) -> {
                    if (bleResponseListener != null) {
                        bleResponseListener.onResponse(code);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a pool thread, subscribes each of the protocol's notify UUIDs 50 ms apart, then arms the
     * heartbeat with 10. The counter is set once the requests are issued, not once they succeed,
     * because notify results arrive asynchronously. An interrupted sleep is printed and the loop
     * goes on with the next UUID.
     */
    private void enableNotify(BtDeviceBean myDevice) {
        try {
            if (MJSDKManager.isOpen()) {
                ThreadPool.execute(() -> {
                    for (UUID uuid : myDevice.getBluetoothProtocol().getNotifyUUID()) {
                        try {
                            Thread.sleep(50);
                            notify(myDevice.getMac(), UUID_SERVICE, uuid, null);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    connectCheck.put(myDevice, 10);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the caller's thread, with no spacing between UUIDs and no result handling;
     * exceptions are only printed.
     */
    public void unNotify(BtDeviceBean myDevice) {
        try {
            if (MJSDKManager.isOpen()) {
                for (UUID uuid : myDevice.getBluetoothProtocol().getNotifyUUID()) {
                    MJSDKManager.notify(myDevice.getMac(), UUID_SERVICE, uuid, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notify(String mac, UUID service, UUID character, BleResponseListener bleResponseListener) {
        // The listener is called before the success check, so it also sees failures. Only a
        // success is written to the test info.
        MJSDKManager.notify(mac, service, character, (code, is) -> {
            if (bleResponseListener != null) {
                bleResponseListener.onResponse(code);
            }
            if (isCodeSuccess(code)) {
                LogUtil.e("广播注册成功", character.toString());
                appTestInfo(TimeUtil.getPrecisionTime())
                        .appTestInfo(": 广播注册成功")
                        .appTestInfo(character.toString())
                        .appTestInfo("\n");
            } else {
                LogUtil.e("广播注册失败", character.toString() + " code:" + code);
            }
        });
    }


    /**
     * Only two actions are handled and all others are ignored. If the status extra is missing it
     * defaults to 5, which processConnectStatusChanged ignores.
     */
    public void onReceive(BtDeviceBean myDevice, Intent intent) {
        try {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("action.character_changed")) {
                UUID service = (UUID) intent.getSerializableExtra("extra.service.uuid");
                UUID character = (UUID) intent.getSerializableExtra("extra.character.uuid");
                byte[] data = intent.getByteArrayExtra("extra.byte.value");
                processNotify(myDevice, service, character, data);
            } else if (action.equals("action.connect_status_changed")) {
                int status = intent.getIntExtra("extra.status", 5);
                processConnectStatusChanged(myDevice, status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void processNotify(BtDeviceBean myDevice, UUID service, UUID character, byte[] data);

    private void processConnectStatusChanged(BtDeviceBean myDevice, int status) {
        LogUtil.e("连接状态值", status + "");
        // Status 16 is only logged. Status 32 acts only on a device at 901: it is removed from the
        // heartbeat first so the timer stops counting it, 32 is recorded as the error, and
        // disConnect (reporting 902) is followed by processConnect (reporting 904). That gives two
        // state events.
        if (status == 16) {//连接成功
            LogUtil.i(TAG, "status:连接成功" + status);
            appTestInfo(TimeUtil.getPrecisionTime())
                    .appTestInfo(": 收到连接成功的广播")
                    .appTestInfo("\n");
        } else if (status == 32 && myDevice.getStatus() == 901) {
            LogUtil.e(TAG, myDevice.getMac() + "收到断开连接的广播，请重新注册" + status);
            connectCheck.remove(myDevice);
            myDevice.setErrCode(status);
            disConnect(myDevice);
            processConnect(myDevice);
        }
    }

    private void processConnect(BtDeviceBean myDevice) {
        // Connect failures, auth failures and the disconnect broadcast all end here. The heartbeat
        // timeout stops at 902 from disConnect instead.
        setConnectSate(myDevice, 904);
    }

    /*------------------------------------------*/
    protected void setConnectSate(BtDeviceBean myDevice, int status) {
        // Setting the same status again is dropped, so LifecycleManager hears each change once.
        // Direct setStatus calls elsewhere bypass this and send no event.
        if (myDevice.getStatus() != status) {
            myDevice.setStatus(status);
            LifecycleManager.of().onDeviceStateChange(myDevice);
        }
    }


    public abstract void startOtaUpdate(BtDeviceBean myDevice, InputStream is);

    /*--------------------------需要重写--------------------------*/

    protected boolean isSecureConnect(BtDeviceBean myDevice) {//默认走着样的
        // Returning true makes every failure and disconnect clear the SDK's stored token; a
        // subclass returning false keeps it.
        return true;
    }

    /*--------------------------test info--------------------------*/
    private final StringBuilder testInfo = new StringBuilder();

    /**
     * Returns the live builder, not a copy; later appends show up in it and clearTestInfo empties
     * it.
     */
    public StringBuilder getTestInfo() {
        return testInfo;
    }

    public void clearTestInfo() {
        testInfo.delete(0, testInfo.length());
    }

    /**
     * Appends only when LogUtil.isDebug is set, and always returns this so calls can be chained.
     */
    public IXmBtManager appTestInfo(String info) {
        if (LogUtil.isDebug) {
            testInfo.append(info);
        }
        return this;
    }

    /*--------------------------test info--------------------------*/

    public interface BleResponseListener {
        /**
         * Receives only the SDK result code, never data.
         */
        void onResponse(int code);
    }
}
