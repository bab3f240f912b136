/*
 * Stand-in for the vendor IoT SDK's enum com.calverex.smart.sdk.enums.OptionalQRCodeInfoTypeEnum, in the order
 * of chip's OptionalQRCodeInfo.OptionalQRCodeInfoType, whose ordinal to() maps.
 */
package com.calverex.smart.sdk.enums;

public enum OptionalQRCodeInfoTypeEnum {
    TYPE_UNKNOWN, TYPE_STRING, TYPE_INT32;

    public static OptionalQRCodeInfoTypeEnum to(int ordinal) {
        OptionalQRCodeInfoTypeEnum[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : TYPE_UNKNOWN;
    }
}
