/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.ThingMatterAttributeBasicInfo: the
 * Basic Information cluster attributes of a device.
 */
package com.calverex.smart.sdk.bean;

/**
 * Holds a device's Basic Information attributes through setters only; with no getters, nothing
 * written here can be read back from this stub.
 */
public class ThingMatterAttributeBasicInfo {
    private String vendorName;
    private Integer vendorId;
    private String productName;
    private int productId;
    private String nodeLabel;
    private String location;
    private int hardwareVersion;
    private String hardwareVersionString;
    private int softwareVersion;
    private String softwareVersionString;
    private String productURL;
    private String productLabel;
    private String serialNumber;
    private String uniqueId;

    public void setVendorName(String v) {
        vendorName = v;
    }

    public void setVendorId(Integer v) {
        vendorId = v;
    }

    public void setProductName(String v) {
        productName = v;
    }

    public void setProductId(int v) {
        productId = v;
    }

    public void setNodeLabel(String v) {
        nodeLabel = v;
    }

    public void setLocation(String v) {
        location = v;
    }

    public void setHardwareVersion(int v) {
        hardwareVersion = v;
    }

    public void setHardwareVersionString(String v) {
        hardwareVersionString = v;
    }

    public void setSoftwareVersion(int v) {
        softwareVersion = v;
    }

    public void setSoftwareVersionString(String v) {
        softwareVersionString = v;
    }

    public void setProductURL(String v) {
        productURL = v;
    }

    public void setProductLabel(String v) {
        productLabel = v;
    }

    public void setSerialNumber(String v) {
        serialNumber = v;
    }

    public void setUniqueId(String v) {
        uniqueId = v;
    }
}
