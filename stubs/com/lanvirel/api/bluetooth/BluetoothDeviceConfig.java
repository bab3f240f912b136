/* Stand-in for the BLE SDK's per-product device config (renamed com.lanvirel.api.bluetooth). */
package com.lanvirel.api.bluetooth;

public class BluetoothDeviceConfig {
    public BindStyle bindStyle;
    public int productId;
    public String model;
}
