/*
 * Stand-in for the vendor IoT SDK's user-event listener com.calverex.smart.interior.callback.ICancelAccountListener.
 */
package com.calverex.smart.interior.callback;

public interface ICancelAccountListener {
    void onCancelAccountSuccess();
}
