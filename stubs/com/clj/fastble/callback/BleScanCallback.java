/*
 * Stand-in for FastBle's BleScanCallback (com.clj.fastble, not served by a registry): scan results: every advertisement (onLeScan), each device once (onScanning), and the end of the scan.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);

    public void onLeScan(BleDevice bleDevice) {
    }
}
