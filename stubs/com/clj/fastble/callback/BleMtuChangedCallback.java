/*
 * Stand-in for FastBle's BleMtuChangedCallback (com.clj.fastble, not served by a registry): the answer to an MTU request.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleMtuChangedCallback {
    public abstract void onSetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
