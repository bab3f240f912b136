/* Stand-in for the Aliyun IoT SDK token listener (com.aliyun.iot.aep.sdk.credential.listener). */
package com.aliyun.iot.aep.sdk.credential.listener;

public interface IoTTokenInvalidListener {
    void onIoTTokenInvalid();
}
