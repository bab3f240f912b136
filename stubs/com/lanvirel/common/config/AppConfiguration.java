/* Stand-in for the Xiaomi-style BLE SDK's app configuration (renamed com.lanvirel.common.config). */
package com.lanvirel.common.config;

public class AppConfiguration {
    private long appId;
    private String appKey;

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
