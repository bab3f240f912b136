/*
 * Groups a time zone and its offset with a list of TimeTacticsModel entries.
 */
package com.talsanor.smartlife.robot.bean;

import java.util.List;

public class TimeTacticsBean {
    public int timeZone; // 时区
    public int timeZoneSec; // 时差（秒）
    public List<TimeTacticsModel> value; // 策略
}
