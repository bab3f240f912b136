/*
 * Mutable holder for the fields of a new flow request. Most fields are strings set through
 * setters, and two fixed integer values are carried unchanged by every instance.
 */
package com.talsanor.smartlife.feedback.bean;

public class FlowCreateBean {
    private String uid;
    private String c_contact_name;
    private String c_contact_phone;
    private String c_fault;
    private String c_attachment;
    /**
     * Unlike the other fields, cPurchaseTime is public and has no getter or setter, so callers
     * read and write it directly.
     */
    public long cPurchaseTime;
    private String deviceModel;
    private String purchasePlatform;
    private String r_address;
    /**
     * userType and flowType are final and have no accessors, so every instance holds 3 and 1 and
     * no caller can change them.
     */
    private final int userType = 3;
    private final int flowType = 1;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getC_contact_name() {
        return c_contact_name;
    }

    public void setC_contact_name(String c_contact_name) {
        this.c_contact_name = c_contact_name;
    }

    public String getC_contact_phone() {
        return c_contact_phone;
    }

    public void setC_contact_phone(String c_contact_phone) {
        this.c_contact_phone = c_contact_phone;
    }

    public String getC_fault() {
        return c_fault;
    }

    public void setC_fault(String c_fault) {
        this.c_fault = c_fault;
    }

    public String getC_attachment() {
        return c_attachment;
    }

    public void setC_attachment(String c_attachment) {
        this.c_attachment = c_attachment;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getPurchasePlatform() {
        return purchasePlatform;
    }

    public void setPurchasePlatform(String purchasePlatform) {
        this.purchasePlatform = purchasePlatform;
    }

    public String getR_address() {
        return r_address;
    }

    public void setR_address(String r_address) {
        this.r_address = r_address;
    }
}
