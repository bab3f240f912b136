/*
 * Holds the current app status for the whole process, starting as recycled until something sets
 * it; the nested holder class creates the single instance when of() is first called, and class
 * initialization ensures this happens once.
 */
package com.talsanor.common;

public class AppStatusManager {
    private int appStatus = AppStatus.STATUS_RECYCLE;//默认为回收状态

    private static class Inner{
        private static final AppStatusManager Instance = new AppStatusManager();
    }

    public static AppStatusManager of(){
        return Inner.Instance;
    }

    @AppStatus
    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(@AppStatus int appStatus) {
        this.appStatus = appStatus;
    }
}
