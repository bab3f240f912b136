/*
 * Stand-in for the vendor SDK's BLE scan result com.calverex.sdk.blescan.ScanLeBean: the device found.
 */
package com.calverex.sdk.blescan;

import android.bluetooth.BluetoothDevice;

public class ScanLeBean {
    public BluetoothDevice device;
    /** The advertisement bytes. */
    public byte[] scanRecord;
    /** What the advertisement was parsed into. */
    public Object parseObject;
}
