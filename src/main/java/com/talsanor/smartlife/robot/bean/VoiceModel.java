package com.talsanor.smartlife.robot.bean;

/**
 * One voice pack offered in the voice configuration: shown name and subtitle, and the file
 * name the robot downloads it by.
 */
public class VoiceModel {
    private String name;
    private String sub;
    private String fileName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
