/*
 * Stand-in for FastBle's BleManager (com.clj.fastble, not served by a registry): scanning on the platform
 * Bluetooth LE API; connecting, notify, MTU, write and read reach the stand-in GATT peer registered for the
 * device's address in standin.BlePeers (the stand-in radio). A device with no peer in reach never answers:
 * its connect fails after the connect time out. Callbacks run on the main thread.
 */
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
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

import standin.BlePeers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {
    private static final String TAG = "FastBle";
    private static final int PACKET = 20;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> connections = new HashMap<>();
    private Context context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private boolean log;
    private long connectOverTime = 10000;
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

    /**
     * Count and interval are ignored here, so a failed connect is never retried; FastBle keeps
     * them and retries the connect.
     */
    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /**
     * Ignored in this stub; FastBle uses this time out to fail a notify, read or write that gets
     * no answer.
     */
    public BleManager setOperateTimeout(int timeout) {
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
        // Of the scan rule only its time out is used here; FastBle also filters results by the
        // rule's service UUIDs, names and addresses.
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
        // Unlike FastBle, this connect does not first fail when Bluetooth is off.
        callback.onStartConnect();
        final BlePeers.Peer peer = BlePeers.find(bleDevice.getMac());
        log("connect " + bleDevice.getMac() + (peer == null ? ": nothing in reach" : ""));
        // the platform's handle of the link, which the callbacks carry; the traffic goes to the peer
        final BluetoothGatt gatt = bleDevice.getDevice().connectGatt(context, false, new BluetoothGattCallback() {
        });
        handler.postDelayed(() -> {
            if (peer == null) {
                gatt.close();
                callback.onConnectFail(bleDevice, timeout());
                return;
            }
            connections.put(bleDevice.getMac(), new Link(bleDevice, peer, gatt, callback));
            callback.onConnectSuccess(bleDevice, gatt, BluetoothGatt.GATT_SUCCESS);
        }, peer == null ? connectOverTime : 300);
        return gatt;
    }

    public void notify(BleDevice device, String service, String characteristic, BleNotifyCallback callback) {
        Link l = link(device, service, characteristic);
        if (l == null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "characteristic not found"));
            return;
        }
        UUID uuid = UUID.fromString(characteristic);
        l.peer.attach((ch, value) -> {
            if (uuid.equals(ch)) handler.post(() -> callback.onCharacteristicChanged(value));
        });
        handler.post(callback::onNotifySuccess);
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        if (connections.get(device == null ? null : device.getMac()) == null) {
            callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected"));
            return;
        }
        // Reports the asked MTU capped at 517 without any exchange with the device, and lets
        // through values FastBle refuses, those above 512 or below 23.
        handler.post(() -> callback.onMtuChanged(Math.min(mtu, 517)));
    }

    /** split: send in packets of 20 bytes, one after the other; else data goes in one write. */
    public void write(BleDevice device, String service, String characteristic, byte[] data, boolean split,
                      BleWriteCallback callback) {
        Link l = link(device, service, characteristic);
        if (l == null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "characteristic not found"));
            return;
        }
        // With split, this loop sends every packet at once, where FastBle sends the next packet
        // only after the last one's write succeeds; empty data gets no callback at all here, where
        // FastBle reports a write failure.
        int step = split ? PACKET : Math.max(1, data.length);
        int total = (data.length + step - 1) / step;
        for (int i = 0; i < data.length; i += step) {
            byte[] packet = Arrays.copyOfRange(data, i, Math.min(data.length, i + step));
            l.peer.write(UUID.fromString(characteristic), packet);
            int current = i / step + 1;
            handler.post(() -> callback.onWriteSuccess(current, total, packet));
        }
    }

    public void read(BleDevice device, String service, String characteristic, BleReadCallback callback) {
        Link l = link(device, service, characteristic);
        if (l == null) {
            callback.onReadFailure(new BleException(BleException.ERROR_CODE_OTHER, "read not started"));
            return;
        }
        byte[] value = l.peer.read(UUID.fromString(characteristic));
        handler.post(() -> callback.onReadSuccess(value == null ? new byte[0] : value));
    }

    public void disconnectAllDevice() {
        for (Link l : new ArrayList<>(connections.values())) {
            connections.remove(l.device.getMac());
            l.peer.attach(null);
            l.gatt.close();
            handler.post(() -> l.callback.onDisConnected(true, l.device, l.gatt, 0));
        }
    }

    /** The link to the device when it is connected and its peer has the service and characteristic. */
    private Link link(BleDevice device, String service, String characteristic) {
        Link l = device == null ? null : connections.get(device.getMac());
        if (l == null || !l.peer.serviceUuid().equals(UUID.fromString(service))) return null;
        return l.peer.characteristics().contains(UUID.fromString(characteristic)) ? l : null;
    }

    private BleException timeout() {
        return new BleException(BleException.ERROR_CODE_TIMEOUT, "timeout");
    }

    /** One connected device: its peer, the platform handle and the connection's callback. */
    private static final class Link {
        final BleDevice device;
        final BlePeers.Peer peer;
        final BluetoothGatt gatt;
        final BleGattCallback callback;

        Link(BleDevice device, BlePeers.Peer peer, BluetoothGatt gatt, BleGattCallback callback) {
            this.device = device;
            this.peer = peer;
            this.gatt = gatt;
            this.callback = callback;
        }
    }

    private void log(String msg) {
        if (log) Log.d(TAG, msg);
    }
}
