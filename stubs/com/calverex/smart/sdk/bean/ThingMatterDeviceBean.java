/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.ThingMatterDeviceBean: a Matter
 * device's fabric and node, cloud ids, kind and state as the Matter code keeps them.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

/**
 * A mutable record of a Matter device's cloud and fabric identity, network kind and state;
 * thingMatter has no setter, so isThingMatter() always returns false, and matterDevUuid and
 * cloudOnline can be set but not read.
 */
public class ThingMatterDeviceBean {
    private String devId;
    private String matterDevUuid;
    private String thingProductId;
    private long fabricId;
    private long nodeId;
    private int accessType;
    private MatterDeviceTypeEnum deviceTypeEnum;
    private boolean thingMatter;
    private boolean control;
    private boolean cloudOnline;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setMatterDevUuid(String matterDevUuid) {
        this.matterDevUuid = matterDevUuid;
    }

    public String getThingProductId() {
        return thingProductId;
    }

    public void setThingProductId(String thingProductId) {
        this.thingProductId = thingProductId;
    }

    public long getFabricId() {
        return fabricId;
    }

    public void setFabricId(long fabricId) {
        this.fabricId = fabricId;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    /** 1 when the device is added through a gateway. */
    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public MatterDeviceTypeEnum getDeviceTypeEnum() {
        return deviceTypeEnum;
    }

    public void setDeviceTypeEnum(MatterDeviceTypeEnum deviceTypeEnum) {
        this.deviceTypeEnum = deviceTypeEnum;
    }

    public boolean isThingMatter() {
        return thingMatter;
    }

    public boolean isControl() {
        return control;
    }

    public void setControl(boolean control) {
        this.control = control;
    }

    public void setCloudOnline(boolean cloudOnline) {
        this.cloudOnline = cloudOnline;
    }
}
