/* Stand-in for the BLE SDK's read callback (renamed com.lanvirel.api.bluetooth.response); code 0 is success. */
package com.lanvirel.api.bluetooth.response;

public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
