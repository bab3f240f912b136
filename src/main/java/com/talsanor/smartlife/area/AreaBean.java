/*
 * Plain data holder for one selectable service area: its identifiers and display names, plus the
 * host addresses that the area's services use.
 */
package com.talsanor.smartlife.area;

public class AreaBean {
    public long specId;
    public long createTime;
    public String specName;
    public String appHost;
    public String iotMqttHost;
    public String fdsHost;// 文件服务地址
    public String iotApiHost;
    public String code;
    public String areaName;
    public String isoCode;
    public String region;
    public String domainAbbreviation;
    public String pinyin;
}
