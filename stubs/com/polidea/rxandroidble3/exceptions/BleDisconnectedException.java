/* Stand-in for RxAndroidBle 3's disconnect error (com.polidea.rxandroidble3.exceptions), with the GATT status. */
package com.polidea.rxandroidble3.exceptions;

public class BleDisconnectedException extends BleException {
    public final String bluetoothDeviceAddress;
    public final int state;

    public BleDisconnectedException(String address, int state) {
        super("Disconnected from " + address + " with status " + state);
        this.bluetoothDeviceAddress = address;
        this.state = state;
    }
}
