/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.android.sweeper;

public interface IThingCloudConfigCallback {
    void onConfigSuccess(String bucket);

    void onConfigError(String errorCode, String errorMessage);
}
