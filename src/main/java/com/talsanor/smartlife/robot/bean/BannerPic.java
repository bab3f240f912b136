/*
 * Holds one banner picture's id, source and jump URLs, and begin and end times.
 */
package com.talsanor.smartlife.robot.bean;

/**
 * pic info
 */
public class BannerPic {

    public int id;
    public String sourceUrl;
    public String jumpUrl;
    public long beginTime;
    public long endTime;
}
