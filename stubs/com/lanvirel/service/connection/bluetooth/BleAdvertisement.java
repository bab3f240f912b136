/* Stand-in for the BLE SDK's advertisement parser (renamed com.lanvirel.service): splits a scan record into its AD structures. */
package com.lanvirel.service.connection.bluetooth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleAdvertisement {
    private final List<BleAdvertiseItem> items = new ArrayList<>();

    public BleAdvertisement(byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            if (len == 0 || i + len >= scanRecord.length) {
                break;
            }
            items.add(new BleAdvertiseItem(scanRecord[i + 1] & 0xFF, Arrays.copyOfRange(scanRecord, i + 2, i + 1 + len)));
            i += len + 1;
        }
    }

    public List<BleAdvertiseItem> getItems() {
        return items;
    }
}
