/*
 * Holds one paged result: a total count, the page number and size, and a list of device entries
 * with bind time and identity fields.
 */
package com.talsanor.smartlife.share.bean;

import java.util.List;

public class AliSharedBean {

    public long total;
    public int pageNo;
    public int pageSize;
    public List<DeviceDetail> data;


    public static class DeviceDetail {

        public long bindTime;
        public String iotId;
        public String identityId;
        public String identityAlias;

    }


}
