/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.optimus.sweeper.api.bean;

public class SweeperFileListInfoBean {
    private long id;
    private String name;
    private String desc;
    private String auditionUrl;
    private String extendData;
    private String imgUrl;
    private String officialUrl;
    private String region;

    public SweeperFileListInfoBean(long id, String name, String desc, String extendData) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.extendData = extendData;
        this.auditionUrl = "";
        this.imgUrl = "";
        this.officialUrl = "";
        this.region = "";
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public String getExtendData() {
        return extendData;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public String getRegion() {
        return region;
    }
}
