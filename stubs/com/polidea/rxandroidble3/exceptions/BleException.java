/* Stand-in for RxAndroidBle 3's base exception (com.polidea.rxandroidble3.exceptions.BleException). */
package com.polidea.rxandroidble3.exceptions;

public class BleException extends RuntimeException {
    public BleException(String message) {
        super(message);
    }
}
