/*
 * Holds one scheduled cleaning entry for a robot and turns it into display text from Android
 * string resources. The entry covers its slot, start and end times, on/off and lock flags, repeat
 * days, clean mode, suction string and area tag ids. getPeriodMode renders the repeat days and
 * getCleanMode renders the mode and suction summary. getWorkNoisy and setWorkNoisy translate
 * between the stored suction string and an index from 0 to 4, with -1 for none. The constructor
 * starts position, startTime and cleanMode at -1.
 */
package com.talsanor.smartlife.tuya.bean;

import android.content.res.Resources;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.smartlife.R;

public class RM66TimeTacticsModel {
    public int position;
    public long startTime;
    public long endTime;
    public boolean active;
    public boolean unlock;
    /**
     * Repeat days: getPeriodMode shows values 1 to 6 as day labels and 0 as the week_7 label. Null
     * gives no text and an empty array gives repeat_mode1.
     */
    public int[] period;

    /**
     * When this is 1, getCleanMode shows only the customize label and ignores cleanMode and
     * workNoisy.
     */
    public int TimeWorkUseAutoAreaValue;
    public int cleanMode;
    /**
     * Holds one of mop, quiet, auto, strong or max, or null; getWorkNoisy and setWorkNoisy map
     * these to 0 to 4 and null to -1.
     */
    public String workNoisy;

    /**
     * 区域清洁字段
     */

    public String[] segmentTagIds;

    /**
     * endTime starts at 0, active and unlock stay false, and period, workNoisy and segmentTagIds
     * stay null.
     */
    public RM66TimeTacticsModel() {
        position = -1;
        startTime = -1;
        endTime = 0;
        TimeWorkUseAutoAreaValue = 0;
        cleanMode = -1;
    }

    /**
     * The checks run in this order: null array, empty array, seven entries, the two exact presets,
     * then a per-day list. Only the length is tested for seven, so any seven values give
     * repeat_mode2.
     */
    public String getPeriodMode(Resources string) {
        if (period == null) return null;
        if (period.length == 0) {
            return string.getString(R.string.repeat_mode1);
        } else if (period.length == 7) {
            return string.getString(R.string.repeat_mode2);
        } else {
            // The presets are matched on the JSON text, so order counts: [6,0] gives repeat_mode4,
            // but [0,6] falls through to the per-day list.
            String p = BeanUtil.toJson(period);
            if ("[1,2,3,4,5]".equals(p)) {
                //周一 - 周五
                return string.getString(R.string.repeat_mode3);
            } else if ("[6,0]".equals(p)) {
                //周末
                return string.getString(R.string.repeat_mode4);
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                // Days 1 to 6 each add their label and a trailing space, in array order; 0 and any
                // other value add nothing here. For [3,0,5] the loop yields the week_3 and week_5
                // labels.
                for (int day : period) {
                    switch (day) {
                        case 1:
                            stringBuilder.append(string.getString(R.string.week_1)).append(" ");
                            break;
                        case 2:
                            stringBuilder.append(string.getString(R.string.week_2)).append(" ");
                            break;
                        case 3:
                            stringBuilder.append(string.getString(R.string.week_3)).append(" ");
                            break;
                        case 4:
                            stringBuilder.append(string.getString(R.string.week_4)).append(" ");
                            break;
                        case 5:
                            stringBuilder.append(string.getString(R.string.week_5)).append(" ");
                            break;
                        case 6:
                            stringBuilder.append(string.getString(R.string.week_6)).append(" ");
                            break;
                        default:

                            break;
                    }
                }
                // Day 0 is appended once, after all other days, so [3,0,5] ends as the week_3,
                // week_5 and week_7 labels. The test runs on the JSON text, not on the array.
                if (p.contains("0")) {
                    stringBuilder.append(string.getString(R.string.week_7));
                }
                return stringBuilder.toString();
            }
        }
    }

    /**
     * Unknown strings return -1 just as null does, so a caller cannot tell an unset value from an
     * unrecognised one.
     */
    public int getWorkNoisy() {
        if (workNoisy == null) return -1;
        switch (workNoisy) {
            case "mop":
                return 0;
            case "quiet":
                return 1;
            case "auto":
                return 2;
            case "strong":
                return 3;
            case "max":
                return 4;
        }
        return -1;
    }

    /**
     * Values outside -1 to 4 match no case and leave workNoisy unchanged.
     */
    public void setWorkNoisy(int workNoisyValue) {
        switch (workNoisyValue) {
            case -1:
                workNoisy = null;
                break;
            case 0:
                workNoisy = "mop";
                break;
            case 1:
                workNoisy = "quiet";
                break;
            case 2:
                workNoisy = "auto";
                break;
            case 3:
                workNoisy = "strong";
                break;
            case 4:
                workNoisy = "max";
                break;
        }
    }

    /**
     * Sets the mode and the suction together; the one-argument setCleanMode further down changes
     * only the mode.
     */
    public void setCleanMode(int cleanMode, int workNoisyValue) {
        this.cleanMode = cleanMode;
        setWorkNoisy(workNoisyValue);
    }

    /**
     * Builds the mode label, then for every mode except 1 appends a separator and a suction label.
     * For cleanMode 2 with workNoisy max, the result is the clean_mode_des_2 text, then " | ",
     * then sweep_fan_level4_des.
     */
    public String getCleanMode(Resources string) {
        if (TimeWorkUseAutoAreaValue == 1) {
            return string.getString(R.string.customize);
        } else {
            StringBuilder builder = new StringBuilder();
            switch (cleanMode) {
                case 2:
                    builder.append(string.getString(R.string.clean_mode_des_2));
                    break;
                case 1:
                    builder.append(string.getString(R.string.clean_mode_des_1));
                    break;
                // Any mode other than 1 or 2, including the -1 default, is shown with the mode 0
                // label.
                default:
                case 0:
                    builder.append(string.getString(R.string.clean_mode_des_0));
                    break;
            }

            if (cleanMode != 1) {
                builder.append(" | ");
                // Null is turned into an empty string so the switch does not throw. That empty
                // string, any unlisted value, mop and auto all fall to the level 2 label.
                switch (workNoisy == null ? "" : workNoisy) {
                    case "quiet":
                        builder.append(string.getString(R.string.sweep_fan_level1));
                        break;
                    case "mop":
                    case "auto":
                    default:
                        builder.append(string.getString(R.string.sweep_fan_level2));
                        break;
                    case "strong":
                        builder.append(string.getString(R.string.sweep_fan_level3));
                        break;
                    case "max":
                        builder.append(string.getString(R.string.sweep_fan_level4_des));
                        break;
                }
            }
            return builder.toString();
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    /**
     * Returns the stored array itself, so changes made through it alter this entry.
     */
    public int[] getPeriod() {
        return period;
    }

    public void setPeriod(int[] period) {
        this.period = period;
    }

    public int getTimeWorkUseAutoAreaValue() {
        return TimeWorkUseAutoAreaValue;
    }

    public void setTimeWorkUseAutoAreaValue(int TimeWorkUseAutoAreaValue) {
        this.TimeWorkUseAutoAreaValue = TimeWorkUseAutoAreaValue;
    }

    public int getCleanMode() {
        return cleanMode;
    }

    public void setCleanMode(int cleanMode) {
        this.cleanMode = cleanMode;
    }


    public String[] getSegmentTagIds() {
        return segmentTagIds;
    }


    public void setSegmentTagIds(String[] segmentTagIds) {
        this.segmentTagIds = segmentTagIds;
    }
}
