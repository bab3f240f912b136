/*
 * Holds a list of data-point log records: id, value, timestamp and time string.
 */
package com.talsanor.smartlife.tuya.bean;

import java.util.List;

public class DPSLogBean {

    public List<Dps> dps;

    public static class Dps {
        public int dpId;
        public String value;
        public long timeStamp;
        public String timeStr;
    }
}
