/* Stand-in for RxAndroidBle 3's already-connected error (com.polidea.rxandroidble3.exceptions). */
package com.polidea.rxandroidble3.exceptions;

public class BleAlreadyConnectedException extends BleException {
    public BleAlreadyConnectedException(String address) {
        super("Already connected to device with MAC address " + address);
    }
}
