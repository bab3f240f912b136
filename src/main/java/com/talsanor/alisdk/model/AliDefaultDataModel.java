/*
 * Plain holder pairing a device's iotId with its categoryKey string.
 */
package com.talsanor.alisdk.model;

public class AliDefaultDataModel {
    public String iotId;
    // todo 返回类型
    public String categoryKey;
}
