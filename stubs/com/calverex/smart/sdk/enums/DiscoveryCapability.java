/*
 * Stand-in for the vendor IoT SDK's enum com.calverex.smart.sdk.enums.DiscoveryCapability, in the order of
 * chip's DiscoveryCapability (the rendezvous bits of a setup payload), whose ordinal to() maps.
 */
package com.calverex.smart.sdk.enums;

public enum DiscoveryCapability {
    SOFT_AP, BLE, ON_NETWORK;

    public static DiscoveryCapability to(int ordinal) {
        DiscoveryCapability[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : null;
    }
}
