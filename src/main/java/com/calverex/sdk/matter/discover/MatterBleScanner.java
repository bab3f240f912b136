/*
 * Runs one shared Bluetooth LE scan that keeps only advertisements carrying service data for
 * CHIP_UUID and hands each hit to a single registered BleScanCallback. A caller sets the callback
 * with setScanCallback, then calls startScan. startScan checks the scan permission, asks the
 * adapter to power on if it is off, lazily builds the inner ScanCallback and starts a low-latency
 * scan. The inner callback forwards each result with a connectable flag, restarts the scan once on
 * error code 1, and reports other failures outward. stopScan stops the scan bound to that same
 * inner callback object.
 */
package com.calverex.sdk.matter.discover;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;

import com.calverex.sdk.matterlib.PermissionsUtils;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.ThingBaseSdk;

import java.util.ArrayList;
import java.util.List;

public enum MatterBleScanner {
    INSTANCE;

    private static final String TAG = "MatterBleScanner";

    /** Generic UUID for discover matter device */
    private static final String CHIP_UUID = "0000FFF6-0000-1000-8000-00805F9B34FB";

    /**
     * Built once and then reused, so stopScan can name the exact scan that startScan registered;
     * volatile lets the double-checked creation publish a fully built object.
     */
    private volatile ScanCallback mInnerScanCallback;

    private final Object mLock = new Object();

    private BluetoothAdapter mBluetoothAdapter;

    private BleScanCallback scanCallback;

    /**
     * Permits one automatic restart on error code 1; it is cleared by that restart and nothing
     * here sets it back, so after that a code-1 failure is reported like any other.
     */
    private volatile boolean retryFlag = true;

    /**
     * Double-checked locking: the outer null check skips the lock once the callback exists, and
     * the inner check keeps two racing threads from each creating one.
     */
    private void createNewInnerScanCallback() {
        if (mInnerScanCallback == null) {
            synchronized (mLock) {
                if (mInnerScanCallback == null) {
                    mInnerScanCallback = new ScanCallback() {

                        @Override
                        public void onScanFailed(int errorCode) {
                            super.onScanFailed(errorCode);

                            L.e(TAG, "onScanFailed, errorCode = " + errorCode + ", retryFlag = " + retryFlag);

                            // Retry once when the scan was already started
                            if(errorCode == 1 && retryFlag) {
                                retryFlag = false;
                                // Stopping first drops the existing registration before startScan
                                // registers the same callback object again.
                                stopScan();
                                startScan();
                            }
                            else {
                                // Any other error code, or code 1 once the retry is used up, goes
                                // to the outer callback, and then the scan is stopped.
                                if(null != scanCallback) scanCallback.onScanFailed(errorCode);
                                stopScan();
                            }
                        }

                        @Override
                        public void onScanResult(int callbackType, ScanResult result) {
                            super.onScanResult(callbackType, result);

                            if(null != scanCallback) {
                                boolean isConnectable = true;
                                // ScanResult.isConnectable exists only from API 26, so on older
                                // devices every result is reported as connectable.
                                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    isConnectable = result.isConnectable();
                                }

                                scanCallback.onScanResult(isConnectable, result.getScanRecord(), result.getDevice());
                            }
                        }
                    };
                }
            }
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        // Looked up lazily and cached; getDefaultAdapter returns null on hardware without
        // Bluetooth.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return mBluetoothAdapter;
    }

    public void setScanCallback(BleScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /**
     * 搜索配网的设备
     *
     */
    public void startScan() {
        try {
            // With the permission missing this returns without calling the outer callback, so the
            // caller gets neither results nor a failure.
            if (PermissionsUtils.isMissingBlePermissions(ThingBaseSdk.getApplication(),
                    Manifest.permission.BLUETOOTH_SCAN)) {
                L.e(TAG, "stopActivator no connect permission");
                return;
            }

            // getBluetoothAdapter must run here because the lines below read the mBluetoothAdapter
            // field directly; enable() only requests power-on and the scan is started right after
            // regardless.
            if (!getBluetoothAdapter().isEnabled()) {
                L.i(TAG, "BluetoothAdapter isEnabled = " + mBluetoothAdapter.isEnabled());
                mBluetoothAdapter.enable();
            }

            L.i(TAG, "start scanning");
            createNewInnerScanCallback();

            List<ScanFilter> filters = new ArrayList<>();
            ScanFilter scanFilter = new ScanFilter.Builder().setServiceData(ParcelUuid.fromString(CHIP_UUID), null)
                    .build();
            filters.add(scanFilter);
            ScanSettings scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            mBluetoothAdapter.getBluetoothLeScanner().startScan(filters, scanSettings, mInnerScanCallback);
        } catch (Exception e) {
            L.e(TAG, "startScan fail: ", e);
            if(null != scanCallback) scanCallback.onScanFailed(ScanCallback.SCAN_FAILED_INTERNAL_ERROR);
        }
    }

    public void stopScan() {
        try {
            L.i(TAG, "stopBleScan");
            // If the inner callback was never created, no scan was started, so there is nothing to
            // stop.
            if (mInnerScanCallback != null && mBluetoothAdapter.getBluetoothLeScanner() != null) {
                mBluetoothAdapter.getBluetoothLeScanner().stopScan(mInnerScanCallback);
            }
        } catch (Exception e) {
            L.w(TAG, "stopBleScan ", e);
        }
    }

    /**
     * Implemented by the caller; results arrive on the thread the system uses for LE scan
     * callbacks.
     */
    public interface BleScanCallback {
        void onScanFailed(int errorCode);
        void onScanResult(boolean isConnectable, ScanRecord record, BluetoothDevice device);
    }

}
