package com.talsanor.smartlife.shanchuan.bean;

/**
 * A note from the RM62 screens, posted on the EventBus as JSON: code 0 device added (sn, mac),
 * 1 renamed (sn, deviceName), 2 deleted (sn), 3 back to the device list.
 */
public class Message {
    private int code;
    private String sn;
    private String mac;
    private String deviceName;

    public int getCode() {
        return code;
    }

    public String getSn() {
        return sn;
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
