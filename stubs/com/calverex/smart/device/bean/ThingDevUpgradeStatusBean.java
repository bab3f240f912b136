/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.device.bean;

import com.calverex.sdk.device.enums.DevUpgradeStatusEnum;

public class ThingDevUpgradeStatusBean {
    private DevUpgradeStatusEnum status;
    private int progress;

    public DevUpgradeStatusEnum getStatus() {
        return status;
    }

    public void setStatus(DevUpgradeStatusEnum status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
