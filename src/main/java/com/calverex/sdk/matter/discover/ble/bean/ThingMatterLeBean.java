/*
 * An immutable record of one advertisement. ThingMatterBleScanManager fills it from the service
 * data, and BleServiceConnectManager reads isThingMatter to decide whether to connect the device
 * as a vendor device.
 */
package com.calverex.sdk.matter.discover.ble.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * What a Matter BLE advertisement tells: the discriminator, vendor and product, and the
 * device's kind.
 */
public class ThingMatterLeBean {
    /**
     * Holds 12 bits, so its range is 0 to 4095 as the scan manager extracts it.
     */
    public final int discriminator;
    public final int vendorId;
    public final int productId;
    private final boolean thingMatter;
    private final boolean bleGateway;
    private final MatterDeviceTypeEnum deviceType;

    public ThingMatterLeBean(int discriminator, int vendorId, int productId, boolean thingMatter,
                             boolean bleGateway, MatterDeviceTypeEnum deviceType) {
        this.discriminator = discriminator;
        this.vendorId = vendorId;
        this.productId = productId;
        this.thingMatter = thingMatter;
        this.bleGateway = bleGateway;
        this.deviceType = deviceType;
    }

    public boolean isThingMatter() {
        return thingMatter;
    }

    public boolean isBLEGateway() {
        return bleGateway;
    }

    public MatterDeviceTypeEnum getDeviceType() {
        return deviceType;
    }
}
