/*
 * Stand-in for FastBle's BleReadCallback (com.clj.fastble, not served by a registry): the answer to a read.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleReadCallback {
    public abstract void onReadSuccess(byte[] data);

    public abstract void onReadFailure(BleException exception);
}
