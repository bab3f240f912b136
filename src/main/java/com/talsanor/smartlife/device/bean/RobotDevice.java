/*
 * Wi-Fi device with an iotId fixed at construction. Subclasses must provide a state-and-mode
 * description and a state resource value.
 */
package com.talsanor.smartlife.device.bean;

import android.content.Context;

public abstract class RobotDevice extends WifiDeviceBean {
    private final String iotId;

    public RobotDevice(String iotId) {
        this.iotId = iotId;
    }

    public String getIotId() {
        return iotId;
    }

    abstract public String getStateAndModeDes(Context context);

    abstract public int getDeviceStateDes();
}
