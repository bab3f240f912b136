package com.calverex.sdk.matter.discover.bean;

import com.calverex.smart.sdk.bean.DiscoveryResult;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * One commissionable device found by discovery: how it was found, its network kind, whether it is
 * a vendor device or a BLE gateway, and the raw find (MatterDiscoveryInfo for mDNS, ScanLeBean for
 * BLE).
 */
public class DiscoveryBean {
    public boolean isBLEGateway;
    private MatterDeviceTypeEnum deviceType;
    private boolean thingMatter;
    private DiscoveryResult.DiscoveryType discoveryType;
    private Object parseObject;

    public MatterDeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(MatterDeviceTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isThingMatter() {
        return thingMatter;
    }

    public void setThingMatter(boolean thingMatter) {
        this.thingMatter = thingMatter;
    }

    public DiscoveryResult.DiscoveryType getDiscoveryType() {
        return discoveryType;
    }

    public void setDiscoveryType(DiscoveryResult.DiscoveryType discoveryType) {
        this.discoveryType = discoveryType;
    }

    /** The raw find, as the type the caller knows it is. */
    @SuppressWarnings("unchecked")
    public <T> T getParseObject() {
        return (T) parseObject;
    }

    public void setParseObject(Object parseObject) {
        this.parseObject = parseObject;
    }
}
