/* Stand-in for the Aliyun IoT SDK login callback (com.aliyun.iot.aep.sdk.login.ILoginCallback). */
package com.aliyun.iot.aep.sdk.login;

public interface ILoginCallback {
    void onLoginSuccess();

    void onLoginFailed(int code, String error);
}
