/*
 * Callbacks BluetoothScanManager fires on search start, each found device and search stop.
 */
package com.talsanor.smartlife.device.scan;

public interface OnScanListener {
    /**
     * 启动搜索
     */
    void onBTScanStart();

    /**
     * 获取到设备
     */
    void onBTScan();

    /**
     * 停止搜索
     */
    void onBTScanStop();
}
