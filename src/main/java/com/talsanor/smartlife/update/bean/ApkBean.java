package com.talsanor.smartlife.update.bean;

public class ApkBean {

    public int id;
    public String appName;
    public int appVersion;
    public int forceUpdate;//0 不需要 1需要
    public String updateLog;//更新内容描述文本
    public String url;//下载地址
    public int size;//下载的apk大小
    public long time;//app更新时间戳
}
