package com.talsanor.smartlife.tuya.bean;

/**
 * 生成二维码分享服务器返回的分享key
 */
public class TuYaDeviceShareDto {
    /**
     * Plain public fields with no checks. Values are held as given.
     */
    public int id;//分享二维码id
    public String shareKey;//分享key
    public long expirationTime;//分享二维码过期时间
    public String devId;//设备Id
}
