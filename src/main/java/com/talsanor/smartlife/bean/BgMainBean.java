/*
 * Plain data holder for a main background image, with its version number and display window.
 */
package com.talsanor.smartlife.bean;

public class BgMainBean {
    //背景图版本参数
    public int version;
    public String bg;
    //显示时间信息
    public long start;
    public long end;
    public String pic;
}
