/* Stand-in for the BLE SDK's advertisement AD structure (renamed com.lanvirel.service). */
package com.lanvirel.service.connection.bluetooth;

public class BleAdvertiseItem {
    public final int type;
    public final byte[] bytes;

    public BleAdvertiseItem(int type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }
}
