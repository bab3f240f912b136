/*
 * Stand-in for the vendor IoT SDK's LAN device record com.calverex.smart.android.hardware.bean.HgwBean: a device
 * seen on the local network.
 */
package com.calverex.smart.android.hardware.bean;

public class HgwBean {
    /** Capability bits of a LAN gateway (bit 0: keeps Thread datasets). */
    public int proAbility;
    private int active;
    private String version;

    public int getActive() {
        return active;
    }

    public String getVersion() {
        return version;
    }
}
