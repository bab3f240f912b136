/* Stand-in for RxAndroidBle 3's GATT timeout error (com.polidea.rxandroidble3.exceptions). */
package com.polidea.rxandroidble3.exceptions;

public class BleGattCallbackTimeoutException extends BleException {
    public BleGattCallbackTimeoutException(String operation) {
        super("GATT callback timed out: " + operation);
    }
}
