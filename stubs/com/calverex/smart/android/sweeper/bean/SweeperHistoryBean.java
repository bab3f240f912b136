/*
 * Stand-in for the vendor IoT SDK (Tuya-style, renamed com.calverex.*), which no registry serves.
 * Only the members the app calls.
 */
package com.calverex.smart.android.sweeper.bean;

public class SweeperHistoryBean {
    private int id;
    private long time;
    private String bucket;
    private String file;
    private String extend;
    private String fileName;

    public SweeperHistoryBean(int id, long time, String bucket, String file, String extend, String fileName) {
        this.id = id;
        this.time = time;
        this.bucket = bucket;
        this.file = file;
        this.extend = extend;
        this.fileName = fileName;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public String getBucket() {
        return bucket;
    }

    public String getFile() {
        return file;
    }

    public String getExtend() {
        return extend;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
