package com.calverex.sdk.matter.presenter;

import com.calverex.smart.sdk.api.IThingMatterDevice;

/**
 * A Matter device of the user's home, by device id.
 */
public class MatterDeviceBase implements IThingMatterDevice {
    protected final String devId;

    public MatterDeviceBase(String devId) {
        this.devId = devId;
    }
}
