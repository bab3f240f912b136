/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.MatterQrCodeInfo: one optional
 * (vendor TLV) element of a Matter QR code.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.sdk.enums.OptionalQRCodeInfoTypeEnum;

public class MatterQrCodeInfo {
    private int tag;
    private String data;
    private int intDataValue;
    private OptionalQRCodeInfoTypeEnum type;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getIntDataValue() {
        return intDataValue;
    }

    public void setIntDataValue(int intDataValue) {
        this.intDataValue = intDataValue;
    }

    public OptionalQRCodeInfoTypeEnum getType() {
        return type;
    }

    public void setType(OptionalQRCodeInfoTypeEnum type) {
        this.type = type;
    }
}
