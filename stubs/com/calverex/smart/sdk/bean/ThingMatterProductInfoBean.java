/*
 * Stand-in for the vendor IoT SDK's Matter cloud bean com.calverex.smart.sdk.bean.ThingMatterProductInfoBean: a
 * product's name and icon.
 */
package com.calverex.smart.sdk.bean;

public class ThingMatterProductInfoBean {
    public String name;
    public String icon;
}
