/* Stand-in for the BLE SDK's checked exception (renamed com.lanvirel.common.exception). */
package com.lanvirel.common.exception;

public class MiotException extends Exception {
    public MiotException(String message) {
        super(message);
    }
}
