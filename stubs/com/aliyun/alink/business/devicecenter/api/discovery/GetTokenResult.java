/* Stand-in for the Aliyun device-center token answer (com.aliyun.alink.business.devicecenter.api.discovery). */
package com.aliyun.alink.business.devicecenter.api.discovery;

public class GetTokenResult {
    public String productKey;
    public String deviceName;
    public String token;
}
