/* Stand-in for RxAndroidBle 3's discovered services (com.polidea.rxandroidble3.RxBleDeviceServices). */
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothGattService;

import java.util.List;

/**
 * Unlike the library's class, this stub offers no lookup of a service or characteristic by UUID.
 */
public class RxBleDeviceServices {
    private final List<BluetoothGattService> services;

    public RxBleDeviceServices(List<BluetoothGattService> services) {
        this.services = services;
    }

    public List<BluetoothGattService> getBluetoothGattServices() {
        return services;
    }
}
