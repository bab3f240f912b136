/*
 * Stand-in for the vendor IoT SDK's LAN frame counter com.calverex.smart.interior.device.confusebean.SandO: the
 * sequence number of the next frame to a device.
 */
package com.calverex.smart.interior.device.confusebean;

public class SandO {
    private int s;

    /** Moves on to the next sequence number. */
    public synchronized void SAdd() {
        s++;
    }
}
