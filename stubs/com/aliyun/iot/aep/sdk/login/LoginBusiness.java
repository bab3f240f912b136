/*
 * Stand-in for the Aliyun IoT SDK account login (com.aliyun.iot.aep.sdk.login.LoginBusiness): an auth code
 * from the app's backend opens a session of the stand-in cloud (standin.AliCloud) for that account.
 */
package com.aliyun.iot.aep.sdk.login;

import android.os.Handler;
import android.os.Looper;

import standin.AliCloud;

public class LoginBusiness {

    public static boolean isLogin() {
        return AliCloud.get().currentAccount() != null;
    }

    public static void authCodeLogin(String authCode, ILoginCallback callback) {
        boolean ok = AliCloud.get().login(authCode);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (ok) callback.onLoginSuccess();
            else callback.onLoginFailed(401, "empty auth code");
        });
    }

    public static void logout(ILogoutCallback callback) {
        AliCloud.get().logout();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onLogoutSuccess();
        });
    }
}
