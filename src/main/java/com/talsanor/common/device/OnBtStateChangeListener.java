/*
 * Single callback for the Bluetooth-off event.
 */
package com.talsanor.common.device;

public interface OnBtStateChangeListener {
    void onBTOff();
}
