/*
 * Stand-in for the vendor IoT SDK's service com.calverex.smart.interior.api.IThingHardwarePlugin: the LAN layer.
 */
package com.calverex.smart.interior.api;

import com.calverex.smart.interior.hardware.IThingHardware;
import com.calverex.smart.interior.hardware.IThingHardwareBusiness;

public interface IThingHardwarePlugin {
    IThingHardware getHardwareInstance();

    IThingHardwareBusiness getHardwareBusinessInstance();
}
