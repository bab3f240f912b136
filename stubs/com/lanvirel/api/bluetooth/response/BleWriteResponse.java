/* Stand-in for the BLE SDK's write callback (renamed com.lanvirel.api.bluetooth.response); code 0 is success. */
package com.lanvirel.api.bluetooth.response;

public interface BleWriteResponse {
    void onResponse(int code, Void data);
}
