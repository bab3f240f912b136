/*
 * Stand-in for the vendor IoT SDK's service com.calverex.smart.interior.api.IThingUserListenerPlugin: user
 * login, logout and account cancel events.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.interior.callback.ICancelAccountListener;
import com.calverex.smart.interior.callback.ILoginSuccessListener;
import com.calverex.smart.interior.callback.ILogoutSuccessListener;

public interface IThingUserListenerPlugin {
    void registerLogoutListener(ILogoutSuccessListener listener);

    void registerLoginSuccessListener(ILoginSuccessListener listener);

    void registerCancelAccountListener(ICancelAccountListener listener);
}
