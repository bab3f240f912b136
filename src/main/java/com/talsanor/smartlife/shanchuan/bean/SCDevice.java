/*
 * Read-only holder for one device-list entry; with no setters, every field is set by Gson through
 * reflection, and any field missing from the JSON keeps its default.
 */
package com.talsanor.smartlife.shanchuan.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One robot of the RM62 (SC) platform's device list, as IotBase hands it over in JSON.
 */
public class SCDevice {
    private String sn;
    private String mac;
    private String productId;
    private String deviceName;
    /**
     * Gson accepts either key; if both appear, the one read last wins.
     */
    @SerializedName(value = "onlineStatus", alternate = {"online"})
    private boolean onlineStatus;
    private int status;
    private int quantity;
    private int charge_state;

    public String getSn() {
        return sn;
    }

    public String getMac() {
        return mac;
    }

    public String getProductId() {
        return productId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isOnlineStatus() {
        return onlineStatus;
    }

    public int getStatus() {
        return status;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getCharge_state() {
        return charge_state;
    }
}
