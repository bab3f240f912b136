package com.talsanor.smartlife.robot.bean;

/**
 * Answer of the robot's OTAProgress service: the update mode (1, 3, 5 loading) and progress 0-100.
 */
public class OtaDto {
    private int curMode;
    private int progress;

    public int getCurMode() {
        return curMode;
    }

    public void setCurMode(int curMode) {
        this.curMode = curMode;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
