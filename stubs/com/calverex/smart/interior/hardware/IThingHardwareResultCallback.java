/*
 * Stand-in for the vendor IoT SDK's callback com.calverex.smart.interior.hardware.IThingHardwareResultCallback: the
 * answer to a LAN query frame.
 */
package com.calverex.smart.interior.hardware;

public interface IThingHardwareResultCallback {
    void onSuccess(boolean found, byte[] data);

    void onError(String errorCode, String errorMessage);
}
