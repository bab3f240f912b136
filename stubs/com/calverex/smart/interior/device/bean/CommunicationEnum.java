/*
 * Stand-in for the vendor IoT SDK's enum com.calverex.smart.interior.device.bean.CommunicationEnum: the channels a
 * command can go through.
 */
package com.calverex.smart.interior.device.bean;

public enum CommunicationEnum {
    LAN(1), MQTT(2), THING_MATTER(5);

    private final int type;

    CommunicationEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The channel with that type, or null. */
    public static CommunicationEnum getEnum(int type) {
        for (CommunicationEnum e : values()) {
            if (e.type == type) {
                return e;
            }
        }
        return null;
    }
}
