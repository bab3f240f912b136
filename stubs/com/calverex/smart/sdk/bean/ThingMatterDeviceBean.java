/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.ThingMatterDeviceBean: a Matter
 * device's fabric and node, and its state as the Matter code keeps it.
 */
package com.calverex.smart.sdk.bean;

public class ThingMatterDeviceBean {
    private long fabricId;
    private long nodeId;
    private boolean thingMatter;
    private boolean control;
    private boolean cloudOnline;

    public long getFabricId() {
        return fabricId;
    }

    public long getNodeId() {
        return nodeId;
    }

    public boolean isThingMatter() {
        return thingMatter;
    }

    public boolean isControl() {
        return control;
    }

    public void setCloudOnline(boolean cloudOnline) {
        this.cloudOnline = cloudOnline;
    }
}
