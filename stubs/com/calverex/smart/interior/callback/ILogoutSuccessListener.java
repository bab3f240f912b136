/*
 * Stand-in for the vendor IoT SDK's user-event listener com.calverex.smart.interior.callback.ILogoutSuccessListener.
 */
package com.calverex.smart.interior.callback;

public interface ILogoutSuccessListener {
    void logoutSuccess();
}
