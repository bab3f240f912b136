/*
 * Stand-in for RxAndroidBle 3's client (com.polidea.rxandroidble3.RxBleClient), which no registry serves:
 * hands out one RxBleDevice per MAC address; the device's GATT side is the stand-in peer registered for
 * that address (standin.BlePeers).
 */
package com.polidea.rxandroidble3;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RxBleClient {
    private final Map<String, RxBleDevice> devices = new HashMap<>();

    public static RxBleClient create(Context context) {
        return new RxBleClient();
    }

    public synchronized RxBleDevice getBleDevice(String macAddress) {
        return devices.computeIfAbsent(macAddress.toUpperCase(), RxBleDevice::new);
    }
}
