/*
 * Stand-in for the vendor IoT SDK's enum com.calverex.smart.interior.enums.ActiveEnum: a device's local
 * activation state.
 */
package com.calverex.smart.interior.enums;

public enum ActiveEnum {
    UNACTIVE(0), ACTIVED(1), LOCAL_ACTIVED(2), LOCAL_UNACTIVE(3);

    private final int type;

    ActiveEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
