/*
 * Stand-in for FastBle's BleManager (com.clj.fastble, not served by a registry): scanning, connecting,
 * notify, MTU, write and read on the platform Bluetooth LE API. One operation of each kind is pending per
 * device at a time; an operation that gets no answer within the operate timeout fails with a timeout.
 * Callbacks run on the main thread.
 */
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PACKET = 20;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private Context context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private boolean log;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private ScanCallback platformScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    private BluetoothAdapter adapter() {
        if (context == null) return null;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Scans for the rule's time out; onScanFinished gets every device seen. */
    public void scan(final BleScanCallback callback) {
        BluetoothAdapter adapter = adapter();
        final BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || platformScan != null) {
            callback.onScanStarted(false);
            return;
        }
        final Map<String, BleDevice> seen = new LinkedHashMap<>();
        platformScan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                final BleDevice device = new BleDevice(result.getDevice(), result.getRssi(), record, result.getTimestampNanos());
                handler.post(() -> {
                    callback.onLeScan(device);
                    if (!seen.containsKey(device.getMac())) {
                        seen.put(device.getMac(), device);
                        callback.onScanning(device);
                    }
                });
            }
        };
        scanner.startScan(platformScan);
        callback.onScanStarted(true);
        handler.postDelayed(() -> {
            stopPlatformScan(scanner);
            callback.onScanFinished(new ArrayList<>(seen.values()));
        }, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        BluetoothAdapter adapter = adapter();
        stopPlatformScan(adapter == null ? null : adapter.getBluetoothLeScanner());
    }

    private void stopPlatformScan(BluetoothLeScanner scanner) {
        if (platformScan != null && scanner != null) scanner.stopScan(platformScan);
        platformScan = null;
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        callback.onStartConnect();
        Connection connection = new Connection(bleDevice, callback);
        connections.put(bleDevice.getMac(), connection);
        connection.gatt = bleDevice.getDevice().connectGatt(context, false, connection);
        handler.postDelayed(connection.connectTimeout, connectOverTime);
        return connection.gatt;
    }

    public void notify(BleDevice device, String service, String characteristic, BleNotifyCallback callback) {
        Connection c = connection(device);
        BluetoothGattCharacteristic ch = c == null ? null : c.characteristic(service, characteristic);
        if (ch == null || !c.gatt.setCharacteristicNotification(ch, true)) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "characteristic not found"));
            return;
        }
        c.notifyCallbacks.put(ch.getUuid(), callback);
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            callback.onNotifySuccess();
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        c.pendingNotify = callback;
        c.gatt.writeDescriptor(descriptor);
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        Connection c = connection(device);
        if (c == null || !c.gatt.requestMtu(mtu)) {
            callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        c.pendingMtu = callback;
        c.afterTimeout(() -> {
            BleMtuChangedCallback pending = c.pendingMtu;
            c.pendingMtu = null;
            if (pending != null) pending.onSetMTUFailure(timeout());
        });
    }

    /** split: send in packets of 20 bytes, one after the other; else data goes in one write. */
    public void write(BleDevice device, String service, String characteristic, byte[] data, boolean split,
                      BleWriteCallback callback) {
        Connection c = connection(device);
        BluetoothGattCharacteristic ch = c == null ? null : c.characteristic(service, characteristic);
        if (ch == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "characteristic not found"));
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        if (split) {
            for (int i = 0; i < data.length; i += PACKET) {
                packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + PACKET)));
            }
        } else {
            packets.add(data);
        }
        c.writeQueue = packets;
        c.writeTotal = packets.size();
        c.pendingWrite = callback;
        c.writeNext(ch);
    }

    public void read(BleDevice device, String service, String characteristic, BleReadCallback callback) {
        Connection c = connection(device);
        BluetoothGattCharacteristic ch = c == null ? null : c.characteristic(service, characteristic);
        if (ch == null || !c.gatt.readCharacteristic(ch)) {
            callback.onReadFailure(new BleException(BleException.ERROR_CODE_OTHER, "read not started"));
            return;
        }
        c.pendingRead = callback;
        c.afterTimeout(() -> {
            BleReadCallback pending = c.pendingRead;
            c.pendingRead = null;
            if (pending != null) pending.onReadFailure(timeout());
        });
    }

    public void disconnectAllDevice() {
        for (Connection c : new ArrayList<>(connections.values())) {
            c.active = true;
            if (c.gatt != null) c.gatt.disconnect();
        }
    }

    private Connection connection(BleDevice device) {
        return device == null ? null : connections.get(device.getMac());
    }

    private BleException timeout() {
        return new BleException(BleException.ERROR_CODE_TIMEOUT, "timeout");
    }

    private void log(String msg) {
        if (log) Log.d(TAG, msg);
    }

    /** One device's GATT connection and the operations waiting for its answers. */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback gattCallback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BluetoothGatt gatt;
        boolean connected;
        boolean active;
        BleNotifyCallback pendingNotify;
        BleMtuChangedCallback pendingMtu;
        BleReadCallback pendingRead;
        BleWriteCallback pendingWrite;
        List<byte[]> writeQueue;
        int writeTotal;
        final Runnable connectTimeout;

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.gattCallback = callback;
            connectTimeout = () -> {
                if (!connected) {
                    close();
                    gattCallback.onConnectFail(device, timeout());
                }
            };
        }

        BluetoothGattCharacteristic characteristic(String service, String characteristic) {
            if (gatt == null || gatt.getService(UUID.fromString(service)) == null) return null;
            return gatt.getService(UUID.fromString(service)).getCharacteristic(UUID.fromString(characteristic));
        }

        void afterTimeout(Runnable r) {
            handler.postDelayed(r, operateTimeout);
        }

        void writeNext(BluetoothGattCharacteristic ch) {
            byte[] packet = writeQueue.get(0);
            ch.setValue(packet);
            if (!gatt.writeCharacteristic(ch)) {
                BleWriteCallback pending = pendingWrite;
                pendingWrite = null;
                if (pending != null) pending.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "write not started"));
            }
        }

        void close() {
            connections.remove(device.getMac());
            handler.removeCallbacks(connectTimeout);
            if (gatt != null) gatt.close();
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            log("connection state " + newState + " status " + status);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                handler.post(() -> {
                    boolean wasConnected = connected;
                    connected = false;
                    close();
                    if (wasConnected) gattCallback.onDisConnected(active, device, g, status);
                    else gattCallback.onConnectFail(device, new BleException(BleException.ERROR_CODE_GATT, "status " + status));
                });
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                handler.removeCallbacks(connectTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    gattCallback.onConnectSuccess(device, g, status);
                } else {
                    close();
                    gattCallback.onConnectFail(device, new BleException(BleException.ERROR_CODE_GATT, "status " + status));
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> {
                BleMtuChangedCallback pending = pendingMtu;
                pendingMtu = null;
                if (pending == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) pending.onMtuChanged(mtu);
                else pending.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "status " + status));
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                BleNotifyCallback pending = pendingNotify;
                pendingNotify = null;
                if (pending == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) pending.onNotifySuccess();
                else pending.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "status " + status));
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            final byte[] value = ch.getValue();
            final BleNotifyCallback callback = notifyCallbacks.get(ch.getUuid());
            if (callback != null) handler.post(() -> callback.onCharacteristicChanged(value));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            final byte[] value = ch.getValue();
            handler.post(() -> {
                BleReadCallback pending = pendingRead;
                pendingRead = null;
                if (pending == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) pending.onReadSuccess(value == null ? new byte[0] : value);
                else pending.onReadFailure(new BleException(BleException.ERROR_CODE_GATT, "status " + status));
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            handler.post(() -> {
                BleWriteCallback pending = pendingWrite;
                if (pending == null || writeQueue == null || writeQueue.isEmpty()) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    pendingWrite = null;
                    pending.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "status " + status));
                    return;
                }
                byte[] written = writeQueue.remove(0);
                pending.onWriteSuccess(writeTotal - writeQueue.size(), writeTotal, written);
                if (writeQueue.isEmpty()) pendingWrite = null;
                else writeNext(ch);
            });
        }
    }
}
