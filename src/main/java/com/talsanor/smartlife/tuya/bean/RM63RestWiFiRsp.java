package com.talsanor.smartlife.tuya.bean;

/**
 * 重置和配置网络的操作响应
 */
public class RM63RestWiFiRsp {
    public int code;// 返回码
    public String id;// 设备 id
}
