/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.smart.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.sdk.bean;

import java.util.Map;

public class DeviceBean {
    public String devId;
    public String name;
    public String productId;
    public String uuid;
    public Map<String, Object> dps;
    public long time;
    public boolean isShare;
    public boolean isOnline = true;
    public String timezoneId;

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getUuid() {
        return uuid;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public long getTime() {
        return time;
    }

    public Boolean getIsShare() {
        return isShare;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    /** Matter fields (written for the Matter code): whether it is a vendor Matter device and its protocol bits. */
    public boolean thingMatter;
    public long protocolAttribute;
    /** The device (itself or its gateway) that carries its cloud connection, and that connection's state. */
    public String communicationId;
    public boolean cloudOnline;

    public String getCommunicationId() {
        return communicationId;
    }

    public boolean isCloudOnline() {
        return cloudOnline;
    }

    /** A Matter device of another vendor, paired through this app. */
    public boolean tripartiteMatter;

    public boolean isTripartiteMatter() {
        return tripartiteMatter;
    }

    public boolean isThingMatter() {
        return thingMatter;
    }

    public long getProtocolAttribute() {
        return protocolAttribute;
    }
}
