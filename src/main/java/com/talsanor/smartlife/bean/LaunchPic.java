package com.talsanor.smartlife.bean;

/**
 * The launch picture (advert "kp") of an area: shown from beginTime (inclusive) to endTime (exclusive),
 * both in seconds; jumpUrl "#" or empty means the picture links nowhere.
 */
public class LaunchPic {
    public int id;
    public String sourceUrl;
    public String jumpUrl;
    public long beginTime;
    public long endTime;
    public boolean darkMode;

    public boolean isDarkMode() {
        return darkMode;
    }
}
