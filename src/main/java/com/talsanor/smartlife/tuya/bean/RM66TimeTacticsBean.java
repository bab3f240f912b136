/*
 * Holds time-zone values and a list of RM66TimeTacticsModel entries.
 */
package com.talsanor.smartlife.tuya.bean;

import java.util.List;

public class RM66TimeTacticsBean {
    public int timeZoneSec;
    public int timeZone;
    public List<RM66TimeTacticsModel> value;
}
