/*
 * Mirrors the JSON reply shown below, with a code and a nested data object holding status.
 */
package com.talsanor.smartlife.robot.bean;

public class DeviceState {

    /**
     * {"code":200,"data":{"status":1},"message":"success"}
     */

    public int code;
    public Data data;


    public static class Data {
        public int status;
    }
}
