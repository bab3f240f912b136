/* Stand-in for the BLE SDK's connect callback (renamed com.lanvirel.api.bluetooth.response); code 0 is success. */
package com.lanvirel.api.bluetooth.response;

import android.os.Bundle;

public interface BleConnectResponse {
    void onResponse(int code, Bundle data);
}
