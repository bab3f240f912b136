package com.calverex.sdk.matter.presenter;

/**
 * A Matter device of the user's home, by device id.
 */
public class MatterDeviceBase {
    protected final String devId;

    public MatterDeviceBase(String devId) {
        this.devId = devId;
    }
}
