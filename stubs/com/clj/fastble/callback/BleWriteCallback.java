/*
 * Stand-in for FastBle's BleWriteCallback (com.clj.fastble, not served by a registry): each written packet (current of total, counted from 1).
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
