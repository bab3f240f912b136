/*
 * Stand-in for the vendor IoT SDK's LAN query layer (what IThingHardwarePlugin.getHardwareBusinessInstance()
 * gives): makes one query per builder.
 */
package com.calverex.smart.interior.hardware;

import com.calverex.smart.interior.hardware.builder.ThingQueryInfoBuilder;

public interface IThingHardwareBusiness {
    FrameTypeQueryManager getFrameTypeQueryManager();

    interface FrameTypeQueryManager {
        HardwareQuery newHardwareQueryInstance(ThingQueryInfoBuilder builder);
    }

    interface HardwareQuery {
        void query();
    }
}
