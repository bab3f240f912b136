/*
 * Carries one voice pack's data as twelve private fields, each with a plain getter and setter that
 * store or return the value as given, with no checks, copies or derived state. Nothing is set by
 * construction, so the strings read as null and id and size read as 0 until assigned.
 */
package com.talsanor.tuyasdk.model;

/**
 * One voice pack as the voice screens list it: cloud file data plus the name and description
 * shown for it.
 */
public class TuYaVoiceBean {
    /**
     * 0 is both the default and a value a setter may store, so a zero id alone cannot show that
     * the field was never set.
     */
    private int id;
    private String name;
    private String desc;
    /**
     * Only stored and returned here; this class never computes a hash or checks one against a
     * file.
     */
    private String md5;
    /**
     * Held as an int, so values above Integer.MAX_VALUE cannot be represented.
     */
    private int size;
    private String version;
    private String fileName;
    private String auditionUrl;
    private String extendData;
    private String imgUrl;
    private String officialUrl;
    private String region;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOfficialUrl() {
        return officialUrl;
    }

    public void setOfficialUrl(String officialUrl) {
        this.officialUrl = officialUrl;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
