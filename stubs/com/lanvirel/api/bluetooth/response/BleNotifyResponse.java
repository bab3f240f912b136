/* Stand-in for the BLE SDK's notify callback (renamed com.lanvirel.api.bluetooth.response); code 0 is success. */
package com.lanvirel.api.bluetooth.response;

public interface BleNotifyResponse {
    void onResponse(int code, Void data);
}
