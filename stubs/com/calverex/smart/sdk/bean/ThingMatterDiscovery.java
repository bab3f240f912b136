/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.ThingMatterDiscovery: one device found
 * by auto-discovery, with its setup payload and product data.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

public class ThingMatterDiscovery {
    public MatterDeviceTypeEnum deviceType;
    private SetupPayload payload;
    private boolean thingMatter;
    private String productName;
    private String iconUrlStr;

    public SetupPayload getPayload() {
        return payload;
    }

    public void setPayload(SetupPayload payload) {
        this.payload = payload;
    }

    public void setThingMatter(boolean thingMatter) {
        this.thingMatter = thingMatter;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setIconUrlStr(String iconUrlStr) {
        this.iconUrlStr = iconUrlStr;
    }
}
