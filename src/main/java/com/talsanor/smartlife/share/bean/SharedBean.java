/*
 * Public-field holder for one device's name, iotId, sn, state, icon resource id and pfType.
 */
package com.talsanor.smartlife.share.bean;

public class SharedBean {

    public String name;

    public String iotId;

    public String sn;

    public int state;

    public int iconResId;

    public int pfType;

}
