/* Stand-in for the Aliyun device-center token query (com.aliyun.alink.business.devicecenter.api.discovery). */
package com.aliyun.alink.business.devicecenter.api.discovery;

public class GetTokenParams {
    public String productKey;
    public String deviceName;
    public int timeout;
    public int interval;
}
