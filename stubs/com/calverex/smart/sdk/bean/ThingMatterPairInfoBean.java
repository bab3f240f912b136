/*
 * Stand-in for the vendor IoT SDK's Matter cloud bean com.calverex.smart.sdk.bean.ThingMatterPairInfoBean: the
 * cloud's answer for a device's pairing data (status and setup passcode).
 */
package com.calverex.smart.sdk.bean;

public class ThingMatterPairInfoBean {
    public int status;
    public String passcode;
}
