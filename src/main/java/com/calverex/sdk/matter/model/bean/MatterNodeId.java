package com.calverex.sdk.matter.model.bean;

/**
 * The node id the cloud allocated for a device, with the CASE authenticated tags to put in its
 * NOC.
 */
public class MatterNodeId {
    public long nodeId;
    public long[] cats;
}
