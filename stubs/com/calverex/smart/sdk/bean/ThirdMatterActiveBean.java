/*
 * Stand-in for the vendor IoT SDK's Matter cloud bean com.calverex.smart.sdk.bean.ThirdMatterActiveBean: the cloud
 * device made for another vendor's Matter device.
 */
package com.calverex.smart.sdk.bean;

public class ThirdMatterActiveBean {
    public String devId;
}
