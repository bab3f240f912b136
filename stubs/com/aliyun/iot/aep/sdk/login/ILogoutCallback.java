/* Stand-in for the Aliyun IoT SDK logout callback (com.aliyun.iot.aep.sdk.login.ILogoutCallback). */
package com.aliyun.iot.aep.sdk.login;

public interface ILogoutCallback {
    void onLogoutSuccess();

    void onLogoutFailed(int code, String error);
}
