package com.talsanor.smartlife.device.scan;

/**
 * One model of the "add by model" list: its name (string resource), product id and product key.
 */
public class ScanModel {
    public int name;
    public int pid;
    public String productKey;

    public int getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public String getProductKey() {
        return productKey;
    }
}
