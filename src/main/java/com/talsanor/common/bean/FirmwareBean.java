package com.talsanor.common.bean;

/**
 * The data part of the backend's latest-firmware answer (/app/device/firmware/latest); an id of 0
 * means there is no firmware.
 */
public class FirmwareBean {
    private int id;
    private String version;
    private String updateLog;
    private String url;
    private String md5;
    private int size;

    public int getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public int getSize() {
        return size;
    }
}
