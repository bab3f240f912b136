/*
 * Callback for a characteristic read, carrying the result code and the bytes read.
 */
package com.talsanor.mjsdk;

public interface BleReadResponseListener {
    void onResponse(int code, byte[] data);
}
