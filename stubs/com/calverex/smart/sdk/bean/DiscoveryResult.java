/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.DiscoveryResult: one device found
 * over mDNS or BLE, with the part of the result that belongs to each way.
 */
package com.calverex.smart.sdk.bean;

public class DiscoveryResult {
    public enum DiscoveryType { MDNS, BLE }

    public static class MdnsDiscoveryResult {
        public UuidInfo uuidInfo;
        public EstablishResult establishResult;
    }

    public static class BleDiscoveryResult {
        public EstablishResult establishResult;
    }

    public DiscoveryType discoveryType;
    public boolean isThingMatter;
    public boolean thingActive;
    public boolean isBLEGateway;
    public MdnsDiscoveryResult mdnsResult;
    public BleDiscoveryResult bleResult;
}
