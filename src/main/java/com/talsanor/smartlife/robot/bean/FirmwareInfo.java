package com.talsanor.smartlife.robot.bean;

/**
 * Firmware state of a robot from the cloud's OTA query: the version it runs, the newest
 * version and that version's change notes.
 */
public class FirmwareInfo {
    private String currentVersion;
    private String version;
    private String desc;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
