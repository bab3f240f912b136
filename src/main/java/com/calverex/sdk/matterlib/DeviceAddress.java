package com.calverex.sdk.matterlib;

/**
 * Where a commissioned device answers: its operational key and its IPv4/IPv6 address and port.
 */
public class DeviceAddress {
    public final String fabricNodeKey;
    public final String ipv4;
    public final String ipv6;
    public final int port;

    public DeviceAddress(String fabricNodeKey, String ipv4, String ipv6, int port) {
        this.fabricNodeKey = fabricNodeKey;
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
        this.port = port;
    }

    @Override
    public String toString() {
        return "DeviceAddress{" + fabricNodeKey + ", ipv4=" + ipv4 + ", ipv6=" + ipv6 + ", port=" + port + "}";
    }
}
