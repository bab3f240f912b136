/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.ConnectResult: a device connected for
 * commissioning, as the activator hands it on.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public class ConnectResult {
    public enum DiscoveryType { MDNS, BLE }

    public DiscoveryType discoveryType;
    public MatterDeviceTypeEnum typeEnum;
    public boolean isThingMatter;
    public boolean thingActive;
    public long nodeId;
    public String thingProductId;
    public String uuid;
    public String gwId;
    public String ipAddress;
    public int port;
}
