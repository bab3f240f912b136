/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.MatterDiscoveryInfo: the fields of a
 * commissionable node's DNS-SD TXT record and its address.
 */
package com.calverex.smart.sdk.bean;

public class MatterDiscoveryInfo extends BaseDiscoveryInfo {
    public String ipAddress;
    public int port;
    public int discriminator;
    public int commissioningMode;
    public int vendorId;
    public int productId;
    public int deviceType;
    public String deviceName;
    public String thingRotatingDeviceIdentifier;
    public String rotatingDeviceIdentifier;
    public int pairingHint;
    public int tcp;
    public int sleepyIdleInterval;
    public int sleepyActiveInterval;
    public String pairingInstructions;
    public boolean thingActive;

    /** CM=2: the window was opened by the Enhanced Commissioning Method. */
    public boolean isEnhanceCommissioningMethod() {
        return commissioningMode == 2;
    }
}
