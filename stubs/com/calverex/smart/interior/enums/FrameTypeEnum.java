/*
 * Stand-in for the vendor IoT SDK's enum com.calverex.smart.interior.enums.FrameTypeEnum: LAN frame types.
 */
package com.calverex.smart.interior.enums;

public enum FrameTypeEnum {
    FRM_LAN_EXT_STREAM(0x40);

    private final int type;

    FrameTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
