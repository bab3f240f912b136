package com.talsanor.smartlife.tuya.bean;

/**
 * 设备分享申请任务
 */
public class TuYaDeviceShareTaskDto {
    /**
     * Plain public fields with no checks. Values are held as given.
     */
    public int id;//分享任务id
    public String applicantId;//申请人id
    public long time;//申请时间
    public String devId;//设备Id
    public String uid;
}
