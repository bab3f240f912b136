/*
 * A serializable record of one cleaning run, so it can be stored or passed along whole. It only
 * holds values through getters and setters, with no checks or derived fields. Its members fall
 * into three groups: display data (title, cleanType, time, area, clearTime), result data (type,
 * errorCode) and the location and sizes of the stored map data (fileName, fileSize, bucket, path,
 * dataId, revertMap, revertMapUrl, mapByteLen, pathByteLen).
 */
package com.talsanor.smartlife.robot.bean;

import java.io.Serializable;

/**
 * One cleaning record in the record list: when, what kind of clean, area (m²) and minutes, whether it
 * ended with an error (type 1), and where its map file is stored.
 */
public class CleanRecordModel implements Serializable {
    private String title;
    private String cleanType;
    private String sn;
    /**
     * Held as a string exactly as set; nothing here parses or formats it.
     */
    private String time;
    private int area;
    private int clearTime;
    /**
     * type and errorCode are separate ints, and the code does not tie one to the other, so a
     * caller must set both.
     */
    private int type;
    private int errorCode;
    private String fileName;
    /**
     * A long, so sizes past the int range of about 2.1 billion bytes still fit.
     */
    private long fileSize;
    /**
     * A plain flag that sits next to revertMapUrl; nothing here requires the URL to be set when
     * the flag is true.
     */
    private boolean revertMap;
    private String revertMapUrl;
    private String bucket;
    private String path;
    private String dataId;
    /**
     * mapByteLen and pathByteLen are stored as given and not checked against fileSize or each
     * other.
     */
    private int mapByteLen;
    private int pathByteLen;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCleanType() {
        return cleanType;
    }

    public void setCleanType(String cleanType) {
        this.cleanType = cleanType;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getClearTime() {
        return clearTime;
    }

    public void setClearTime(int clearTime) {
        this.clearTime = clearTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isRevertMap() {
        return revertMap;
    }

    public void setRevertMap(boolean revertMap) {
        this.revertMap = revertMap;
    }

    public String getRevertMapUrl() {
        return revertMapUrl;
    }

    public void setRevertMapUrl(String revertMapUrl) {
        this.revertMapUrl = revertMapUrl;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getMapByteLen() {
        return mapByteLen;
    }

    public void setMapByteLen(int mapByteLen) {
        this.mapByteLen = mapByteLen;
    }

    public int getPathByteLen() {
        return pathByteLen;
    }

    public void setPathByteLen(int pathByteLen) {
        this.pathByteLen = pathByteLen;
    }
}
