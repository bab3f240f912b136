/*
 * Drives one BLE robot link through RxAndroidBle as a process-wide singleton. setDevice must come
 * first: it stores the device, resets the retry counters and mirrors connection state into
 * isConnected. connect then runs a fixed chain of onConnectionReceived, discoveryService and
 * setNotify. A failing step retries on its own counter before reporting -1 to the device listener,
 * and success reports 1. Afterwards read, write and writeAlways use the stored RxBleConnection,
 * and notification bytes go to the device's protocol object.
 */
package com.talsanor.smartlife.robot.blutooth;

import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble3.RxBleConnection;
import com.polidea.rxandroidble3.exceptions.BleAlreadyConnectedException;
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble3.exceptions.BleGattCallbackTimeoutException;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.TimeUtil;
import com.talsanor.smartlife.device.DeviceConstant;
import com.talsanor.smartlife.device.RobotBTDevice;
import com.talsanor.smartlife.device.bean.BtDeviceBean;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RxBtManager implements DeviceConstant {

    protected static final String TAG = "RxBtManager";

    private RobotBTDevice robotBTDevice;
    private Disposable connectionDisposable;
    private Disposable stateDisposable;
    private RxBleConnection rxBleConnection;

    /**
     * Volatile because the state callback writes it while write reads it from other callbacks.
     */
    private volatile boolean isConnected;

    public static final int CONNECT_RETRY_TIMES = 5;
    public static final int DISCOVERY_RETRY_TIMES = 5;
    public static final int BIDING_SUCCESS_RETRY_TIMES = 3;
    /**
     * Only setDevice and clear reset these counters. Until one of them runs, a connect failure
     * after the retries are used up reports -1 without retrying.
     */
    private int connect_times = 0;
    private int discovery_times = 0;
    private int biding_times = 0;

    /**
     * The JVM initialises this holder class once, on the first Instance call, which builds
     * INSTANCE.
     */
    private static class MyHolder {
        private static final RxBtManager INSTANCE = new RxBtManager();
    }

    public static RxBtManager Instance() {
        return MyHolder.INSTANCE;
    }

    /**
     * Drops references and resets counters without disposing connectionDisposable. It calls
     * robotBTDevice.clear, so setDevice must have run first.
     */
    public void clear() {
        connectionDisposable = null;
        rxBleConnection = null;
        robotBTDevice.clear();

        this.connect_times = 0;
        this.discovery_times = 0;
        this.biding_times = 0;
    }

    /**
     * Disposes any earlier state subscription first so only the newest device updates isConnected;
     * errors on the state stream are ignored.
     */
    public void setDevice(RobotBTDevice device) {
        robotBTDevice = device;
        connect_times = 0;
        discovery_times = 0;
        biding_times = 0;
        if (stateDisposable != null) {
            stateDisposable.dispose();
        }
        stateDisposable = device.getBleDevice()
                .observeConnectionStateChanges()
                .subscribe(connectionState -> {
                    Timber.e(connectionState.toString());
                    isConnected = connectionState == RxBleConnection.RxBleConnectionState.CONNECTED;
                }, throwable -> {
                });

    }

    /**
     * 建立连接
     */
    public synchronized void connect() {
        Timber.e("连接蓝牙");
        if (robotBTDevice == null || robotBTDevice.getBleDevice() == null) {
            return;
        }
        // autoConnect false tries a direct connection. doFinally clears the field when this link
        // ends, so disConnect never disposes a finished subscription.
        final Disposable[] current = new Disposable[1];
        current[0] = robotBTDevice.getBleDevice()
                .establishConnection(false)// <-- autoConnect flag
                .doFinally(() -> {
                    if (connectionDisposable == current[0]) {
                        connectionDisposable = null;
                    }
                })
                .subscribe(this::onConnectionReceived, this::onConnectionFailure);
        connectionDisposable = current[0];
    }

    /**
     * 断开连接
     */
    public synchronized void disConnect() {
        Timber.e("断开蓝牙");
        // In RxAndroidBle, disposing the establishConnection subscription closes the link; this is
        // done only while the device reports CONNECTED.
        if (robotBTDevice.getBleDevice().getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED) {
            if (connectionDisposable != null) {
                connectionDisposable.dispose();
            }
        }
    }

    /**
     * 连接失败
     */
    private void onConnectionFailure(Throwable throwable) {
        if (throwable instanceof BleDisconnectedException) {
            // A disconnect carrying state 19 stops here, with no retry and no listener call.
            if (((BleDisconnectedException) throwable).state == 19) {
                return;
            }
        }

        if (throwable instanceof BleAlreadyConnectedException) {
            // 设备已经被连接 ：
            onConnectionReceived(rxBleConnection);
            return;
        }

        Timber.e("蓝牙连接失败" + robotBTDevice.getBleDevice().getMacAddress() + "  throwable：" + throwable.toString());
        // Retries by calling connect from the error callback. With CONNECT_RETRY_TIMES at 5, this
        // allows six attempts in all before the listener gets -1.
        if (connect_times < CONNECT_RETRY_TIMES) {
            connect_times++;
            this.connect();
        } else {
            robotBTDevice.onBtNetConnectingListener.onBleStateChange(-1);
            appTestInfo(TimeUtil.getPrecisionTime()).appTestInfo(":蓝牙连接失败").appTestInfo(robotBTDevice.getBleDevice().getMacAddress()).appTestInfo("\n");
        }
    }

    /**
     * 连接成功
     */
    private void onConnectionReceived(RxBleConnection rxBleConnection) {
        Timber.e("蓝牙连接成功:%s", robotBTDevice.getBleDevice().getMacAddress());
        appTestInfo(TimeUtil.getPrecisionTime()).appTestInfo(":蓝牙连接成功").appTestInfo(robotBTDevice.getBleDevice().getMacAddress()).appTestInfo("\n");
        // Stored before discovery because discoveryService, setNotify, read and write all read
        // this field.
        this.rxBleConnection = rxBleConnection;
        discoveryService();
    }

    /**
     * 发现服务
     */
    private void discoveryService() {
        Timber.e("发现服务");
        // Only a GATT callback timeout is retried, up to DISCOVERY_RETRY_TIMES; other errors are
        // just logged, with no listener call.
        rxBleConnection.discoverServices(10, TimeUnit.SECONDS)
                .subscribe(rxBleDeviceServices -> {
                    for (BluetoothGattService service : rxBleDeviceServices.getBluetoothGattServices()) {
                        Timber.e(service.getUuid().toString());
                    }
                    setNotify();
                    robotBTDevice.onBtNetConnectingListener.onBleStateChange(1);
                }, throwable -> {
                    Timber.e("发现服务error：%s", throwable.toString());
                    if (throwable instanceof BleGattCallbackTimeoutException) {
                        if (discovery_times < DISCOVERY_RETRY_TIMES) {
                            discovery_times = discovery_times + 1;
                            discoveryService();
                        } else {
                            robotBTDevice.onBtNetConnectingListener.onBleStateChange(-1);
                        }
                    }
                });
    }

    /**
     * 设置消息通知
     */
    private void setNotify() {
        Timber.e("设置消息通知");
        UUID[] uuids = robotBTDevice.getBluetoothProtocol()
                .getNotifyUUID();
        for (UUID uuid : uuids) {
            // Each UUID gets its own nested subscription. Bytes are tagged with UUIDtoType so the
            // protocol can tell the channels apart, and errors on the inner stream are ignored.
            rxBleConnection.setupNotification(uuid)
                    .subscribe(notificationObservable -> notificationObservable.subscribe(bytes -> {
                        robotBTDevice.getBluetoothProtocol()
                                .onDataGet(robotBTDevice, robotBTDevice.getBluetoothProtocol().UUIDtoType(uuid), bytes);
                    }, throwable -> {
                    }), throwable -> {
                        Timber.e("设置通知error：%s", throwable.toString());
                        // A dropped link also ends this stream; onConnectionFailure handles that.
                        if (throwable instanceof BleDisconnectedException) {
                            return;
                        }
                        robotBTDevice.onBtNetConnectingListener.onBleStateChange(-1);
                    });
        }
    }

    /**
     * Needs an established connection. Bytes go to deviceBean's own protocol, not necessarily
     * robotBTDevice's.
     */
    public void read(BtDeviceBean deviceBean, UUID uuid) {
        rxBleConnection.readCharacteristic(uuid)
                .subscribe(bytes -> deviceBean.getBluetoothProtocol().onDataGet(deviceBean, deviceBean.getBluetoothProtocol().UUIDtoType(uuid), bytes), throwable -> Timber.e("读数据error：%s", throwable.toString()));
    }

    public interface BleResponseListener {
        void onResponse(int errcode);
    }

    /**
     * allPackageNum plus one only numbers the log line; write results and errors are ignored.
     */
    public void writeAlways(UUID uuid, byte[] bytes, final int allPackageNum) {
        Timber.e("蓝牙写入第" + (allPackageNum + 1) + "包：" + ByteUtil.toHexString(bytes));
        rxBleConnection.writeCharacteristic(uuid, bytes).subscribe(bytes1 -> {
        }, throwable -> {
        });
    }

    /**
     * Each path ends in tryToResendSuccessMessage or notifySuccess for SN. The first three
     * successful writes after a reset raise biding_times and request a resend, and later successes
     * notify. A write error, or isConnected being false, notifies at once.
     */
    public void write(UUID uuid, byte[] bytes, final String SN) {
        if (isConnected) {
            this.rxBleConnection.writeCharacteristic(uuid, bytes)
                    .subscribe(bytes1 -> {
                        Timber.e(ByteUtil.toHexString(bytes));
                        if (biding_times < BIDING_SUCCESS_RETRY_TIMES) {
                            biding_times++;
                            robotBTDevice.tryToResendSuccessMessage(SN);
                            return;
                        }
                        robotBTDevice.notifySuccess(SN);
                    }, throwable -> {
                        Timber.e("写数据error：%s", throwable.toString());
                        robotBTDevice.notifySuccess(SN);
                    });
        } else {
            robotBTDevice.notifySuccess(SN);
        }
    }

    /**
     * getTestInfo hands out this live builder, and clearTestInfo empties it in place.
     */
    private final StringBuilder testInfo = new StringBuilder();

    public StringBuilder getTestInfo() {
        return testInfo;
    }

    public void clearTestInfo() {
        testInfo.delete(0, testInfo.length());
    }

    /**
     * Returns this without touching testInfo, so the chained calls leave the builder unchanged.
     */
    public RxBtManager appTestInfo(String value) {
        return this;
    }
}
