/*
 * Stand-in for the vendor IoT SDK's Matter bean com.calverex.smart.sdk.bean.UuidInfo: what a device's
 * discovery record tells about its cloud identity.
 */
package com.calverex.smart.sdk.bean;

public class UuidInfo {
    public String uuid;
    public String counter;
    public String encryptedData;
    public boolean nodeIdReuseFlag;
}
