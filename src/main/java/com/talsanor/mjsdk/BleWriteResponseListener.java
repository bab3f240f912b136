/*
 * Callback for a characteristic write; it carries only a result code.
 */
package com.talsanor.mjsdk;

public interface BleWriteResponseListener {
    void onResponse(int code, Void data);
}
