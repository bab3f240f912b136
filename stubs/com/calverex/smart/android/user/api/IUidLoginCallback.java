/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.android.user.api;

import com.calverex.smart.android.user.bean.User;

public interface IUidLoginCallback {
    void onSuccess(User user, long homeId);

    void onError(String code, String error);
}
