/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.android.sweeper.bean;

public class SweeperDataBean {
    private final String devId;
    private final String mapPath;
    private final int mapType;

    public SweeperDataBean(String devId, String mapPath, int mapType) {
        this.devId = devId;
        this.mapPath = mapPath;
        this.mapType = mapType;
    }

    public String getDevId() {
        return devId;
    }

    public String getMapPath() {
        return mapPath;
    }

    public int getMapType() {
        return mapType;
    }
}
