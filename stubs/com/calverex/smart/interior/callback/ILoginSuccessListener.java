/*
 * Stand-in for the vendor IoT SDK's user-event listener com.calverex.smart.interior.callback.ILoginSuccessListener.
 */
package com.calverex.smart.interior.callback;

public interface ILoginSuccessListener {
    void loginSuccess();
}
