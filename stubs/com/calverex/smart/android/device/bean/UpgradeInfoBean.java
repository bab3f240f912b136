/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.android.device.bean;

public class UpgradeInfoBean {
    private int upgradeStatus;
    private String currentVersion;
    private String version;
    private String desc;
    private int upgradeType;
    private int type;
    private String upgradingDesc;

    public UpgradeInfoBean(int type, int upgradeStatus, String currentVersion, String version, String desc, int upgradeType) {
        this.type = type;
        this.upgradeStatus = upgradeStatus;
        this.currentVersion = currentVersion;
        this.version = version;
        this.desc = desc;
        this.upgradeType = upgradeType;
        this.upgradingDesc = desc;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public int getType() {
        return type;
    }

    public String getUpgradingDesc() {
        return upgradingDesc;
    }
}
