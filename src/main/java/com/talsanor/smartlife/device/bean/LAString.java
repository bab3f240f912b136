/*
 * Plain holder pairing a long with a string.
 */
package com.talsanor.smartlife.device.bean;

public class LAString {
    public long lg;
    public String str;
}
