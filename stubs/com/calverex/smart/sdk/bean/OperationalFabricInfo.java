/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.OperationalFabricInfo: one fabric a
 * device has joined, as read from its Operational Credentials cluster.
 */
package com.calverex.smart.sdk.bean;

public class OperationalFabricInfo {
    public final int vendorId;
    public final long fabricId;
    public final long nodeId;
    public final String label;
    public final int fabricIndex;
    /** The fabric the reading controller belongs to. */
    public boolean isCurrent;

    public OperationalFabricInfo(int vendorId, long fabricId, long nodeId, String label, int fabricIndex) {
        this.vendorId = vendorId;
        this.fabricId = fabricId;
        this.nodeId = nodeId;
        this.label = label;
        this.fabricIndex = fabricIndex;
    }
}
