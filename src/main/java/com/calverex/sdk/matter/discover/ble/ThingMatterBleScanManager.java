/*
 * Scans for Matter advertisements and reports each device that carries at least 7 bytes of service
 * data. Each report gets a ScanLeBean holding the device, the raw record and a ThingMatterLeBean,
 * which goes to the caller's callback with the discriminator. A main-thread timer stops the scan
 * after the given timeout unless stopScan runs first.
 */
package com.calverex.sdk.matter.discover.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.calverex.sdk.blescan.ScanLeBean;
import com.calverex.sdk.matter.discover.MatterBleScanner;
import com.calverex.sdk.matter.discover.ble.bean.ThingMatterLeBean;
import com.calverex.sdk.matterlib.BleScanCallback;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * Scans for Matter BLE advertisements (service 0xFFF6) for a while and reports each device with the
 * fields of its service data: opcode, discriminator (12 bits) with version, vendor and product id.
 */
public enum ThingMatterBleScanManager {
    INSTANCE;

    private static final ParcelUuid MATTER_SERVICE = ParcelUuid.fromString("0000FFF6-0000-1000-8000-00805F9B34FB");
    /**
     * Uses the main looper, so the timeout stop runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Bound to this enum instance, so one Runnable object serves for both posting the timeout and
     * cancelling it.
     */
    private final Runnable timeoutTask = this::stopScan;

    public void startScan(long timeout, final BleScanCallback callback) {
        // Replaces any earlier scan callback, so only the most recent startScan's callback
        // receives results.
        MatterBleScanner.INSTANCE.setScanCallback(new MatterBleScanner.BleScanCallback() {
            @Override
            public void onScanResult(boolean connectable, ScanRecord scanRecord, BluetoothDevice device) {
                byte[] data = scanRecord == null ? null : scanRecord.getServiceData(MATTER_SERVICE);
                // Needs bytes 0 to 6, the last being the product id's high byte; shorter or
                // missing service data is dropped without a report.
                if (data == null || data.length < 7) {
                    return;
                }
                // Takes 12 bits, little-endian, with the top nibble of byte 2 masked off; e.g.
                // data[1]=0x34 and data[2]=0x1F give 0xF34 = 3892.
                int discriminator = ((data[2] & 0x0F) << 8) | (data[1] & 0xFF);
                // Little-endian 16-bit value; e.g. data[3]=0x34 and data[4]=0x12 give 0x1234 =
                // 4660. The product id below is read the same way.
                int vendorId = ((data[4] & 0xFF) << 8) | (data[3] & 0xFF);
                int productId = ((data[6] & 0xFF) << 8) | (data[5] & 0xFF);
                ScanLeBean bean = new ScanLeBean();
                bean.device = device;
                bean.scanRecord = scanRecord.getBytes();
                // Both flags are false and the type is UN_KNOW, so
                // BleServiceConnectManager.dealWithAutoScanResult would connect such a bean as a
                // non-vendor device.
                bean.parseObject = new ThingMatterLeBean(discriminator, vendorId, productId, false, false,
                        MatterDeviceTypeEnum.UN_KNOW);
                callback.onDeviceFound(bean, discriminator);
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }
        });
        MatterBleScanner.INSTANCE.startScan();
        // Clears any pending stop first, so a repeated startScan restarts the timeout instead of
        // adding a second stop.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeout);
    }

    public void stopScan() {
        // Cancels the pending timeout, so a manual stop leaves no later stop queued; when the
        // timeout itself calls this, the removal does nothing.
        handler.removeCallbacks(timeoutTask);
        MatterBleScanner.INSTANCE.stopScan();
    }
}
