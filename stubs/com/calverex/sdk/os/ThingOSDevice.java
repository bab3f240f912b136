/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.sdk.os;

import com.calverex.smart.sdk.api.IThingOta;

import standin.thing.ThingCloud;

public final class ThingOSDevice {
    private ThingOSDevice() {
    }

    public static IThingOta newOTAInstance(String devId) {
        return ThingCloud.get().newOsOta(devId);
    }
}
