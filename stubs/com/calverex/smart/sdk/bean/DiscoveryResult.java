/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.DiscoveryResult: one device found
 * over mDNS or BLE, with the part of the result that belongs to each way and what pairing learnt of it.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public class DiscoveryResult {
    public enum DiscoveryType { MDNS, BLE }

    public static class BleDiscoveryResult extends BaseDiscoveryInfo {
        public int discriminator;
        public int connectionId;
    }

    public DiscoveryType discoveryType;
    public boolean isThingMatter;
    public boolean thingActive;
    public boolean isBLEGateway;
    public MatterDiscoveryInfo mdnsResult;
    public BleDiscoveryResult bleResult;
    public MatterDeviceTypeEnum deviceType;
    public long nodeId;
    public String thingProductId;
}
