/*
 * Mirrors a JSON notification: an identifier naming the event, plus a value object describing the
 * device it concerns and the operation performed.
 */
package com.talsanor.alisdk.model;

public class AliNotifyModel {


    /**
     * identifier : AlibabaAlarm
     * value : {"deviceName":"SN000000000000(robot)","identityId":"1234567890123456789","iotId":"iotExampleDeviceId0001","operation":"add","owned":"true","productKey":"YOUR_PRODUCT_KEY"}
     */

    public String identifier;
    public ValueData value;


    public static class ValueData {
        /**
         * deviceName : SN000000000000(robot)
         * identityId : 1234567890123456789
         * iotId : iotExampleDeviceId0001
         * operation : add
         * owned : true
         * productKey : YOUR_PRODUCT_KEY
         */

        public String deviceName;
        public String identityId;
        public String iotId;
        public String operation;
        /**
         * Holds the flag as text, as in the sample "true", not as a boolean.
         */
        public String owned;
        public String productKey;
    }
}
