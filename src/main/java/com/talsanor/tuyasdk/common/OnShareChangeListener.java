/*
 * Callback fired when the shared device list changes, carrying no data.
 */
package com.talsanor.tuyasdk.common;

public interface OnShareChangeListener {
    /**
     * 家庭共享设备变化
     */
    void onSharedDeviceList();
}
