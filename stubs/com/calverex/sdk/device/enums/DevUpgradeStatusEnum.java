/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.sdk.device.enums;

public enum DevUpgradeStatusEnum {
    DEFAULT(0), READY(1), UPGRADING(2), SUCCESS(3), FAILURE(4), WAITEXE(5), DOWNLOADED(6), TIMEOUT(7), LOCALPREPARE(8);

    private final int type;

    DevUpgradeStatusEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static DevUpgradeStatusEnum to(int type) {
        for (DevUpgradeStatusEnum e : values()) {
            if (e.type == type) {
                return e;
            }
        }
        return DEFAULT;
    }
}
