package com.calverex.sdk.matter.api;

import android.bluetooth.BluetoothGatt;

/**
 * The outcome of connecting a device's GATT service: the connected GATT, or the cancelled
 * attempt's GATT (possibly null).
 */
public interface MatterConnectCallback {
    void resume(BluetoothGatt gatt);

    void invokeOnCancellation(BluetoothGatt gatt);
}
