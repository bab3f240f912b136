/*
 * Finds a Matter device over BLE and opens a GATT connection to it for commissioning.
 * getBluetoothDevice runs a MatterBleScanner scan and checks each result's service data against a
 * target discriminator, while a Timer sets a deadline. connect then opens an LE GATT link through
 * a wrapper callback. The wrapper passes events on to the chip platform's BLE manager callback,
 * discovers services and requests a larger MTU. It then resumes connectCallback, either at once
 * or, for thing devices, after reading one characteristic. Scan results, failures and timeouts are
 * all posted to the main-thread handler, which also runs connection retries. openGatt and
 * refreshGattCache throw unless called on that thread.
 */
package com.calverex.sdk.matter.discover;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import chip.platform.BleCallback;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.api.MatterConnectCallback;
import com.calverex.sdk.matterlib.BleScanCallback;
import com.calverex.sdk.matterlib.MatterConstants2;
import com.calverex.sdk.matterlib.MatterControllerManager;
import com.calverex.sdk.matterlib.MatterDiscoveryHelper;
import com.calverex.sdk.matterlib.MatterLogger;
import com.calverex.sdk.matterlib.PermissionsUtils;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Enum singleton. It implements BleCallback so the chip BLE manager can report closed connections
 * back to it once connectGattService has registered it.
 */
public enum BluetoothHelper implements BleCallback {
    INSTANCE;
    /**
     * The only GATT connection held at any time. openGatt replaces it, and closeGattSerice
     * disconnects it, closes it and clears it.
     */
    private BluetoothGatt bleGatt;
    private final String TAG = "thing_matter BluetoothManager";
    private final long START_GATT_DELAY = 1000;
    private static final long DEFAULT_SCAN_TIMEOUT = 10 * 1000;
    /**
     * connectDisconnect compares the retry index passed by the callback against this limit.
     * Indexes 0, 1 and 2 pass, so one connection attempt gets at most three retries.
     */
    private static int GATT_CONNECT_RETRY_MAX_COUNT = 3;
    /**
     * Passed to BleScanCallback.onScanFailed when the scan deadline expires, so callers can tell a
     * timeout from a scanner error code.
     */
    public static final int TIMEOUT_ERROR_CODE = -1;
    private BleScanCallback mBluetoothScanCallback;
    // Timer uses for set timeout of scanning device.
    private Timer mTimer;
    /**
     * Set just before requestMtu and cleared on the first successful onMtuChanged. Only an MTU
     * change that follows our own request moves the connection on.
     */
    private volatile boolean mIsMtuRequesting = false;

    /**
     * Service-data key read from each scan record when matching the discriminator.
     */
    public static final String CHIP_UUID = "0000FFF6-0000-1000-8000-00805F9B34FB";
    public static final String C3_UUID = "64630238-8772-45F2-B87D-748A83218F04";
    /**
     * After the MTU step, thing devices read the characteristic THING_C3_UUID inside the service
     * THING_CHIP_UUID. Completion of that read resumes the connect callback.
     */
    public static final String THING_CHIP_UUID = "0000FD50-0000-1000-8000-00805F9B34FB";
    public static final String THING_C3_UUID = "00000103-0000-1001-8001-00805f9b07d0";
    /**
     * Handler on the main looper. Scan results, failures and timeouts are posted through it,
     * retries are delayed on it, and checkRuntime requires its thread.
     */
    private Handler mHandler = null;

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * Runs once, when the enum constant is created, so the handler always exists before any method
     * uses it. The adapter returned by the scanner is discarded here.
     */
    BluetoothHelper() {
        mHandler = new Handler(Looper.getMainLooper());
        MatterBleScanner.INSTANCE.getBluetoothAdapter();
    }

    /**
     * Compares the calling thread with the handler's looper thread and throws
     * IllegalStateException on a mismatch.
     */
    private void checkRuntime() {
        if (Thread.currentThread() != mHandler.getLooper().getThread()) {
            throw new IllegalStateException("Thread Context Illegal");
        }
    }

    /**
     * begin connecting
     */
    public synchronized void connect(Context context, BluetoothDevice device, boolean isThingDevice, MatterConnectCallback connectCallback) {
        // Any exception ends in the catch below and cancels through connectCallback. This includes
        // the IllegalStateException that openGatt throws when connect runs off the main thread.
        try {
            // The early returns below notify connectCallback of the cancellation.
            if (!isBluetoothEnabled()) {
                L.e(TAG, "[connectDeviceByBle] Bluetooth is not available");
                if (connectCallback != null) {
                    connectCallback.invokeOnCancellation(bleGatt);
                }
                return;
            }
            // Checks the BLUETOOTH_CONNECT permission against the application context, not the
            // context passed in.
            if (PermissionsUtils.isMissingBlePermissions(ThingBaseSdk.getApplication(), Manifest.permission.BLUETOOTH_CONNECT)) {
                L.i(TAG, "connectBleDevice no connect permission");
                if (connectCallback != null) {
                    connectCallback.invokeOnCancellation(bleGatt);
                }
                return;
            }
            // The wrapper is built before the old GATT is closed. isThingDevice only chooses the
            // path taken after the MTU change. The link itself is always opened with autoConnect
            // false.
            BluetoothGattCallback callback = getBluetoothGattCallback(device, isThingDevice, connectCallback);
            L.i(TAG, "Connecting...is auto connect: " + isThingDevice);
            // Logged and used only to choose how the previous GATT is torn down.
            int bondState = device.getBondState();
            L.i(TAG, "current bond status is :" + bondState);
            // A bonding or bonded device has its previous GATT disconnected and closed. Otherwise
            // the previous GATT is closed without disconnecting and the reference is dropped.
            if (bondState == BluetoothDevice.BOND_BONDING || bondState == BluetoothDevice.BOND_BONDED) {
                closeGattSerice();
            } else {
                if (bleGatt != null) {
                    bleGatt.close();
                    bleGatt = null;
                }
            }
            // Marks the shared pairing phase before the GATT open starts, so later logs and
            // readers see the BLE-connect phase.
            MatterConstants2.currentPhase = MatterConstants2.PHASE_BLE_CONNECT;
            L.i(TAG, "[PAIR_MATTER_ ] current status is: " + MatterConstants2.PHASE_BLE_CONNECT);
            connectGattService(context, device, callback);
        } catch (Exception e) {
            L.i(TAG, "Connect bluetooth gatt service exception " + e.getMessage());
            connectCallback.invokeOnCancellation(bleGatt);
        }
    }

    /**
     * Looks up the four-argument connectGatt by reflection so it can pass TRANSPORT_LE. If the
     * lookup or the call fails, it falls back to the three-argument overload.
     */
    private BluetoothGatt connectGattApi21(Context context, BluetoothDevice device, boolean autoConnect, BluetoothGattCallback callback) {
        try {
            Object connectGattMethod = device.getClass().getMethod("connectGatt", new Class[]{Context.class, Boolean.TYPE, BluetoothGattCallback.class, Integer.TYPE});
            L.w(TAG, "gatt = device.connectGatt(autoConnect = " + autoConnect + ", TRANSPORT_LE) (hidden)");
            return (BluetoothGatt) ((Method) connectGattMethod).invoke(device, new Object[]{context, Boolean.valueOf(autoConnect), callback, Integer.valueOf(BluetoothDevice.TRANSPORT_LE)});
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                // The fallback ignores autoConnect and always passes autoConnect false. If both
                // attempts throw, the method returns null.
                return device.connectGatt(context, false, callback);
            } catch (Exception ex2) {
                ex2.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Clears the field after closing, so repeat calls and later openGatt calls find nothing to
     * close.
     */
    private void closeGattSerice() {
        if (bleGatt != null) {
            bleGatt.disconnect();
            bleGatt.close();
            bleGatt = null;
        }
    }

    /**
     * Opens the GATT first, then registers this enum as the BLE manager's BleCallback. Retries
     * also come through here, so the registration is repeated on each attempt.
     */
    private void connectGattService(Context context, final BluetoothDevice device, final BluetoothGattCallback callback) {
        openGatt(context, device, callback);
        MatterControllerManager.getInstance().initChipPlatform(context).getBLEManager().setBleCallback(this);
    }


    /**
     * The delegate is fetched once when the wrapper is built and receives nearly every event. The
     * exceptions are an MTU change we did not request, or one that failed, and the thing-device
     * characteristic read, which resumes connectCallback instead.
     */
    private BluetoothGattCallback getBluetoothGattCallback(final BluetoothDevice device, final boolean isAutoConnect, final MatterConnectCallback connectCallback) {
        BluetoothGattCallback delegate = MatterControllerManager.getInstance().initChipPlatform(ThingSmartSdk.getApplication()).getBLEManager().getCallback();
        final BluetoothGattCallback callback = new BluetoothGattCallback() {
            // Kept on the wrapper instance. Retries pass this same wrapper back into
            // connectGattService, so the count carries across attempts.
            private int retryCount = 0;

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                L.i(TAG, gatt.getDevice().getName() + ".onConnectionStateChange status = " + status + ", newState= " + newState);
                delegate.onConnectionStateChange(gatt, status, newState);
                // Services are discovered only when both the state is connected and the status is
                // success. Any other pair, including connected with an error status, goes to
                // connectDisconnect.
                if (newState == BluetoothGatt.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    MatterLogger.log(TAG, "connect success");
                    //connect success ,then search service
                    L.i(TAG, "Discovering Services...");
                    // start discovering services.
                    gatt.discoverServices();
                } else {
                    L.i(TAG, "newState==BluetoothProfile.STATE_CONN");
                    // Post-increment: the first failure passes 0 and leaves retryCount at 1, the
                    // second passes 1, and so on, so the fourth failure passes 3 and gets no
                    // retry.
                    connectDisconnect(gatt, status, retryCount++, device, this);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                delegate.onServicesDiscovered(gatt, status);
                // When discovery fails, nothing beyond the delegate call happens here: no MTU
                // request and no callback.
                if (gatt != null && status == BluetoothGatt.GATT_SUCCESS) {
                    L.i(TAG, "onServicesDiscovered Services Discovered");
                    //set mtu request flag to pick the mtu response from BluetoothGatt callback
                    mIsMtuRequesting = true;
                    // Asks for a 247-byte MTU. The flow continues in onMtuChanged.
                    gatt.requestMtu(247);
                }
            }

            @Override
            public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
                L.d(TAG, gatt.getDevice().getName() + " onMtuChanged: connecting to CHIP device mtu: " + mtu + " status: " + status);
                super.onMtuChanged(gatt, mtu, status);
                MatterLogger.log(TAG, "onMtuChanged");
                //make sure that the mtu changed was requested by us, not by any other app
                if (mIsMtuRequesting && status == BluetoothGatt.GATT_SUCCESS) {
                    mIsMtuRequesting = false;
                    L.i(TAG, "DionMtuChanged..");
                    delegate.onMtuChanged(gatt, mtu, status);
                    //onMtuChanged success, start get characteristic
                    if (isAutoConnect) {
                        BluetoothGattService service = gatt.getService(UUID.fromString(THING_CHIP_UUID));
                        if (service != null) {
                            BluetoothGattCharacteristic c = service.getCharacteristic(UUID.fromString(THING_C3_UUID));
                            if (c != null) {
                                //get characteristic success, then read it
                                boolean result = gatt.readCharacteristic(c);
                                L.i(TAG, "read Characteristic 3 Result " + result);
                            }
                        }
                    } else {
                        // For other devices, the connection counts as ready as soon as the MTU has
                        // been negotiated.
                        if (connectCallback != null) {
                            connectCallback.resume(gatt);
                        }
                    }
                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                L.d(TAG, gatt.getDevice().getName() + ".onCharacteristicRead: " + c.getUuid() + " status: " + status);
                // Any read of the thing characteristic resumes the callback, whatever its status.
                // Reads of other characteristics, and all reads for other devices, go to the
                // delegate.
                if (isAutoConnect && UUID.fromString(THING_C3_UUID).equals(c.getUuid())) {
                    if (connectCallback != null) {
                        connectCallback.resume(gatt);
                    }
                } else {
                    delegate.onCharacteristicRead(gatt, c, status);
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                L.d(TAG, gatt.getDevice().getName() + ".onDescriptorRead: " + descriptor.getUuid() + " status: " + status);
                delegate.onDescriptorRead(gatt, descriptor, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                L.d(TAG, gatt.getDevice().getName() + ".onDescriptorWrite: " + descriptor.getUuid() + " status: " + status);
                delegate.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                L.d(TAG, gatt.getDevice().getName() + ".onCharacteristicWrite: " + c.getUuid() + " status: " + status);
                delegate.onCharacteristicWrite(gatt, c, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
                L.d(TAG, ".onCharacteristicChanged: " + c.getUuid());
                delegate.onCharacteristicChanged(gatt, c);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                L.d(TAG, gatt.getDevice().getName() + ".onReadRemoteRssi: -> " + rssi + " status " + status);
                delegate.onReadRemoteRssi(gatt, rssi, status);
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
                L.d(TAG, gatt.getDevice().getName() + ".onReadRemoteRssi: ->  status " + status);
                delegate.onReliableWriteCompleted(gatt, status);
            }
        };
        return callback;
    }

    public static boolean isHighLollipop() {
        return true;
    }

    public static boolean isMarshmallow() {
        return true;
    }

    /**
     * Must be called on the main thread. A GATT that is still held is closed before the field is
     * reassigned. Exceptions from connectGatt are printed and not rethrown, so a failed open
     * reaches no callback here.
     */
    public void openGatt(Context context, BluetoothDevice device, BluetoothGattCallback callback) {
        checkRuntime();
        L.v(TAG, format("openGatt for %s", device.getAddress()));
        if (bleGatt != null) {
            L.e(TAG, format("Previous gatt not closed"));
            bleGatt.close();
        }
        MatterLogger.log(TAG, "start BLE connect");
        try {
            if (BluetoothHelper.isMarshmallow()) {
                bleGatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
            } else if (isHighLollipop()) {
                bleGatt = connectGattApi21(context, device, false, callback);
            } else {
                bleGatt = device.connectGatt(context, false, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A timeout of zero or less uses DEFAULT_SCAN_TIMEOUT. The result arrives on the main thread,
     * as exactly one of onDeviceFound or onScanFailed, through the stored callback.
     */
    public void getBluetoothDevice(final int targetDiscriminator, final boolean isShortDiscriminator,
                                   long timeout, final BleScanCallback callback) {
        try {
            //start timer
            startTimeoutTimer(timeout);
            mBluetoothScanCallback = callback;
            MatterBleScanner scanner = MatterBleScanner.INSTANCE;
            // Replaces any listener on the shared scanner, so only the latest getBluetoothDevice
            // call receives results.
            scanner.setScanCallback(new MatterBleScanner.BleScanCallback() {
                @Override
                public void onScanResult(boolean found, ScanRecord scanRecord, BluetoothDevice bluetoothDevice) {
                    // Results with found false are ignored, and the scan keeps running.
                    if (found) {
                        if (scanRecord == null) {
                            L.d(TAG, "scanRecord is empty.");
                            return;
                        }
                        byte[] serviceData = scanRecord.getServiceData(ParcelUuid.fromString(CHIP_UUID));
                        if (serviceData == null) {
                            return;
                        }
                        // Only advertisement versions 0 and 1 are accepted. Other versions are
                        // logged as no match even when the discriminator fits.
                        byte version = serviceData[0];
                        int discriminator = getDiscoverDiscriminator(serviceData);
                        if ((version == 0 || version == 1)
                                && MatterDiscoveryHelper.matchDiscriminator(discriminator, targetDiscriminator, isShortDiscriminator)) {
                            L.i(TAG, "Scan success ");
                            // The scan stops on the scanner's thread right away. Delivery is
                            // posted to the main thread.
                            MatterBleScanner.INSTANCE.stopScan();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Read, then clear. Found, failure and timeout all run on the
                                    // main thread, so whichever runs first takes the callback and
                                    // later ones find null and do nothing.
                                    BleScanCallback scanCallback = mBluetoothScanCallback;
                                    if (scanCallback != null) {
                                        mBluetoothScanCallback = null;
                                        L.i(TAG, "scan success callback");
                                        // Cancelling here stops the timeout from firing after a
                                        // successful find. The failure path does not cancel it,
                                        // but a timeout that fires later finds the callback
                                        // already cleared.
                                        if (mTimer != null) {
                                            mTimer.cancel();
                                        }
                                        ScanLeBean bean = new ScanLeBean();
                                        bean.device = bluetoothDevice;
                                        scanCallback.onDeviceFound(bean, discriminator);
                                    }
                                }
                            });
                        } else {
                            L.d(TAG, "Scan result not match.");
                        }
                    }
                }

                @Override
                public void onScanFailed(int errorCode) {
                    L.d(TAG, "Scan failed " + errorCode);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BleScanCallback scanCallback = mBluetoothScanCallback;
                            if (scanCallback != null) {
                                mBluetoothScanCallback = null;
                                L.i(TAG, "scan failed callback");
                                scanCallback.onScanFailed(errorCode);
                            }
                        }
                    });
                }
            });
            // The phase is set before startScan, so it already shows discovery if results arrive
            // at once.
            MatterConstants2.currentPhase = MatterConstants2.PHASE_DISCOVERY_BLE;
            L.i(TAG, "[PAIR_MATTER_ ] current status is: " + MatterConstants2.PHASE_DISCOVERY_BLE);
            scanner.startScan();
        } catch (Exception e) {
            L.i(TAG, " bluetooth scan exception " + e.getMessage());
        }
    }

    //Start a timer to check scan timeout.
    private void startTimeoutTimer(long specifiedScanTimeout) {
        // Cancelling the previous timer means only the deadline of the latest scan can fire.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. The scan is stopped there, and the callback is
                // delivered through the main handler.
                MatterBleScanner.INSTANCE.stopScan();
                L.i(TAG, "scan timeout");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BleScanCallback scanCallback = mBluetoothScanCallback;
                        if (scanCallback != null) {
                            mBluetoothScanCallback = null;
                            scanCallback.onScanFailed(TIMEOUT_ERROR_CODE);
                        }
                    }
                });
            }
        };
        // Example: passing 0 or -5 schedules 10000 ms, and passing 3000 schedules 3000 ms.
        long timeout = specifiedScanTimeout > 0 ? specifiedScanTimeout : DEFAULT_SCAN_TIMEOUT;
        mTimer.schedule(task, timeout);
    }

    /**
     * Reads service-data bytes 1 and 2 as a little-endian value and keeps the low 12 bits, so the
     * data must be at least three bytes long. Example: bytes 0x34 and 0xF1 give 0xF134, masked to
     * 0x134, which is 308.
     */
    private int getDiscoverDiscriminator(byte[] serviceData) {
        int temp = serviceData[1] & 0xff;
        int discriminator = temp | ((serviceData[2] & 0xff) << 8);
        return discriminator & 0xfff;
    }

    /**
     * Cancels the timer and stops the scan. It then clears the stored callback so that any
     * runnable already posted delivers nothing, and finally disconnects and closes the GATT.
     */
    public void onDestroy() {
        L.i(TAG, "--onDestroy--");
        if (mTimer != null) {
            mTimer.cancel();
        }
        MatterBleScanner.INSTANCE.stopScan();
        mBluetoothScanCallback = null;
        closeGattSerice();
    }

    /**
     * Only STATE_ON counts as enabled. Turning on, turning off and off all make connect cancel.
     */
    public boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = MatterBleScanner.INSTANCE.getBluetoothAdapter();
        return bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
    }

    @Override
    public void onCloseBleComplete(int err) {
        L.d(TAG, "onCloseBleComplete");
    }

    @Override
    public void onNotifyChipConnectionClosed(int err) {
        // Closes the held GATT but neither disconnects it nor clears bleGatt.
        if (bleGatt != null) {
            bleGatt.close();
        }
        L.d(TAG, "onNotifyChipConnectionClosed");
    }

    /**
     * refresh cache by reflection
     *
     * @param gatt BluetoothGatt
     */
    public boolean refreshGattCache(final BluetoothGatt gatt) {
        // Must be called on the main thread. Calls BluetoothGatt's hidden refresh method by
        // reflection. A null gatt, or any Throwable along the way, yields false.
        checkRuntime();
        boolean result = false;
        if (gatt != null) {
            try {
                Method localMethod = BluetoothGatt.class.getMethod("refresh", new Class[0]);
                if (localMethod != null) {
                    localMethod.setAccessible(true);
                    result = (Boolean) localMethod.invoke(gatt, new Object[0]);
                }
            } catch (Throwable ignore) {
                L.i(TAG, ignore.getMessage());
            }
        }
        L.v(TAG, String.format("refreshDeviceCache return %b", result));
        return result;
    }


    /**
     * Statuses 0x3e and 0x85 schedule a retry after START_GATT_DELAY, until the limit is reached.
     * In every case the current GATT is disconnected, closed and cleared at once, before any retry
     * runs. For any other status, or once retries run out, connectCallback gets nothing from here.
     */
    private void connectDisconnect(final BluetoothGatt gatt, final int status, final int nextRetryCount,
                                   final BluetoothDevice device, final BluetoothGattCallback callback) {
        if ((status == 0x3e || status == 0x85)
                && nextRetryCount < GATT_CONNECT_RETRY_MAX_COUNT) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread, as refreshGattCache and openGatt require. It
                    // refreshes the cache of the failed GATT, then reconnects with the same
                    // wrapper callback.
                    L.i(TAG, "refresh Gatt cache" + refreshGattCache(gatt));
                    L.i(TAG, "retry GattService connect" + (nextRetryCount + 1));
                    connectGattService(ThingSmartSdk.getApplication(), device, callback);
                }
            }, START_GATT_DELAY);
        }
        closeGattSerice();
    }
}
