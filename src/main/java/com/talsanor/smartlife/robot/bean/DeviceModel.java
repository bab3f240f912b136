/*
 * Public-field holder for one device entry; only nickNamEmpty adds logic.
 */
package com.talsanor.smartlife.robot.bean;

public class DeviceModel {

    public String iotId;
    public String productKey;
    public String productImage;
    public String deviceName;
    public int owned;
    public String productName;
    public String productModel;
    public long bindTime;
    public int status;
    public String netType;
    public String thingType;
    public String identityId;
    public int isRead;
    /**
     * Starts as the empty string, so nickNamEmpty is true until a name is set.
     */
    public String nickName = "";


    /**
     * True for null and for ""; a nickname of only spaces counts as set.
     */
    public boolean nickNamEmpty() {
        if (nickName == null) {
            return true;
        }
        return "".equals(nickName);
    }


}
