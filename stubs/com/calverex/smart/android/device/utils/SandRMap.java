/*
 * Stand-in for the vendor IoT SDK's com.calverex.smart.android.device.utils.SandRMap: the LAN frame counter of
 * each device.
 */
package com.calverex.smart.android.device.utils;

import com.calverex.smart.interior.device.confusebean.SandO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SandRMap {
    private static final SandRMap INSTANCE = new SandRMap();
    private final Map<String, SandO> counters = new ConcurrentHashMap<>();

    public static SandRMap getInstance() {
        return INSTANCE;
    }

    public SandO get(String devId) {
        return counters.get(devId);
    }

    public void put(String devId, SandO sandO) {
        counters.put(devId, sandO);
    }
}
