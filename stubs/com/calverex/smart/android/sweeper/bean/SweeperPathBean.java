/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.android.sweeper.bean;

public class SweeperPathBean {
    private final String mapPath;
    private final String routePath;

    public SweeperPathBean(String mapPath, String routePath) {
        this.mapPath = mapPath;
        this.routePath = routePath;
    }

    public String getMapPath() {
        return mapPath;
    }

    public String getRoutePath() {
        return routePath;
    }
}
