/* Stand-in for BluetoothKit's search result (com.inuker.bluetooth.library.search). */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

public class SearchResult {
    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;
    private final String name;

    public SearchResult(BluetoothDevice device, String name, int rssi, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /**
     * Returns the stored name, whereas BluetoothKit reads it from the device.
     */
    public String getName() {
        return name;
    }

    public String getAddress() {
        return device.getAddress();
    }
}
