/*
 * Stand-in for the vendor IoT SDK's user service com.calverex.smart.android.user.api.IBaseUser.
 */
package com.calverex.smart.android.user.api;

public interface IBaseUser {
    String getUid();

    boolean isLogin();
}
