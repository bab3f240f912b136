/*
 * Gives the RM60A its own device type on top of RobotBTDevice.
 */
package com.talsanor.smartlife.device.rm60A;

import com.talsanor.smartlife.device.RobotBTDevice;

public class DeviceRM60A extends RobotBTDevice {
    private final String TAG = "DeviceRM60A";

}
