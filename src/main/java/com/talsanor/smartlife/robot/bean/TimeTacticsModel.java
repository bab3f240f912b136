/*
 * Holds one scheduled cleaning entry for a robot and turns its raw values into display text and
 * mode codes. Start time, repeat days, suction level, fan level string and water pump value are
 * plain fields filled through setters. Two parallel sets feed the logic: SuctionLv, roomIds and
 * CustomMode serve the whole-map path, while workNoisy, segmentTagIds and TimeWorkUseAutoAreaValue
 * serve the other. The boolean passed to getCleanMode and isAllMap chooses between the two sets.
 * checkTimeOverlap compares two entries so a caller can find active schedules that clash.
 */
package com.talsanor.smartlife.robot.bean;

import android.content.res.Resources;

import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;

import java.util.Calendar;
import java.util.Date;

public class TimeTacticsModel {

    private int position = -1;
    /**
     * The unit depends on period. When period is empty, checkTimeOverlap treats this as epoch
     * seconds and multiplies it by 1000 to compare with System.currentTimeMillis. When period
     * lists days, it is seconds since local midnight.
     */
    private int startTime = -1;
    private int endTime = 0;

    private boolean active;
    private boolean unlock;
    /**
     * Day numbers match Calendar.DAY_OF_WEEK minus 1, as used in checkTimeOverlap, so 0 is Sunday.
     * An empty array marks a one-off entry, and null makes getPeriodMode return null.
     */
    private int[] period;
    /**
     * When this is 1, the non-whole-map label is the customize string instead of fan and water
     * text.
     */
    private int TimeWorkUseAutoAreaValue = 0;
    /**
     * Holds "mop", "quiet", "auto", "strong", "max" or null; getWorkNoisy and setWorkNoisy map
     * these to 0-4 and -1.
     */
    private String workNoisy;
    /**
     * -1 means unset. The two label branches read different value sets: 5, 7 and 10 versus 1, 2
     * and 3.
     */
    private int waterPump = -1;
    private int SuctionLv = -1;

    private int[] roomIds;//分区控制: 分区列表
    private int mapId;//分区控制: mapId
    private int CustomMode = 0;//是否使用自定义模式 全局或分区：使用默认清扫模式为0 自定义为1

    private String[] segmentTagIds;

    /**
     * Picks a label from the array's shape first: null gives null, empty gives repeat_mode1, and
     * any length of 7 gives repeat_mode2. Otherwise the array is serialized with BeanUtil.toJson
     * and matched as text, so order matters: [1,2,3,4,5] gives repeat_mode3 but [5,4,3,2,1] falls
     * through.
     */
    public String getPeriodMode(Resources res) {
        if (period == null) {
            return null;
        }
        if (period.length == 0) {
            return res.getString(R.string.repeat_mode1);
        } else if (period.length == 7) {
            return res.getString(R.string.repeat_mode2);
        } else {
            String json = BeanUtil.toJson(period);
            if ("[1,2,3,4,5]".equals(json)) {
                return res.getString(R.string.repeat_mode3);
            }
            if ("[6,0]".equals(json)) {
                return res.getString(R.string.repeat_mode4);
            }
            // Days 1-6 are written in array order, each followed by a space, while 0 is appended
            // once at the end. For period {0,1,3}, the JSON "[0,1,3]" yields week_1, week_3, then
            // week_7.
            StringBuilder builder = new StringBuilder();
            for (int week : period) {
                switch (week) {
                    case 1:
                        builder.append(res.getString(R.string.week_1));
                        builder.append(" ");
                        break;
                    case 2:
                        builder.append(res.getString(R.string.week_2));
                        builder.append(" ");
                        break;
                    case 3:
                        builder.append(res.getString(R.string.week_3));
                        builder.append(" ");
                        break;
                    case 4:
                        builder.append(res.getString(R.string.week_4));
                        builder.append(" ");
                        break;
                    case 5:
                        builder.append(res.getString(R.string.week_5));
                        builder.append(" ");
                        break;
                    case 6:
                        builder.append(res.getString(R.string.week_6));
                        builder.append(" ");
                        break;
                }
            }
            if (json.contains("0")) {
                builder.append(res.getString(R.string.week_7));
            }
            return builder.toString();
        }
    }

    /**
     * Null, or any string outside the five names, gives -1.
     */
    public int getWorkNoisy() {
        if (workNoisy == null) {
            return -1;
        }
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
     * Values outside -1 to 4 leave workNoisy unchanged instead of clearing it.
     */
    public void setWorkNoisy(int cleaningSpeedLevel) {
        switch (cleaningSpeedLevel) {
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

    public void setCleanMode(int workNoisy, int waterPump) {
        setWorkNoisy(workNoisy);
        setWaterPump(waterPump);
    }

    /**
     * In the whole-map branch, both values at -1 give -1. Suction 0 with a nonzero pump gives 1,
     * and nonzero suction with pump 0 gives 0. Both at 0 gives -1, and anything else gives 2, so
     * suction 2 with pump -1 gives 2.
     */
    public int getCleanMode(boolean isAllMap) {
        if (isAllMap) {
            if (SuctionLv == -1 && waterPump == -1) {
                return -1;
            }
            if (SuctionLv == 0 && waterPump != 0) {
                return 1;
            } else if (SuctionLv != 0 && waterPump == 0) {
                return 0;
            }
            return SuctionLv == 0 || waterPump == 0 ? -1 : 2;
        }
        // Per-area examples: "mop" with pump 2 gives 1, and null with pump 2 gives 1. "quiet" with
        // pump 2 gives 2, and "mop" with pump 0 also gives 2 because pump <= 0 matches the next
        // test.
        if (workNoisy == null && waterPump == -1) {
            return -1;
        }
        if (!StringUtil.isEmpty(workNoisy) && !"mop".equals(workNoisy) && waterPump == 0) {
            return 0;
        }
        if ((workNoisy != null && !"mop".equals(workNoisy)) || waterPump <= 0) {
            return 2;
        }
        return 1;
    }

    /**
     * Builds a "fan | water" label; in the whole-map branch a CustomMode of 1 returns the
     * customize string at once.
     */
    public String getCleanMode(boolean isAllMap, Resources resources) {
        if (isAllMap) {
            if (CustomMode == 1) {
                return resources.getString(R.string.customize);
            }
            StringBuilder builder = new StringBuilder();
            switch (SuctionLv) {
                case 0:
                    builder.append(resources.getString(R.string.btn_close));
                    break;
                case 1:
                    builder.append(resources.getString(R.string.sweep_fan_level1));
                    break;
                case 2:
                    builder.append(resources.getString(R.string.sweep_fan_level2));
                    break;
                case 3:
                    builder.append(resources.getString(R.string.sweep_fan_level3));
                    break;
                case 4:
                    builder.append(resources.getString(R.string.sweep_fan_level4_des));
                    break;
            }
            // The separator is added only after a fan label, so suction -1 with pump 7 yields just
            // the water_level_2 text. Any pump value of 0 or above other than 5, 7 and 10 shows
            // the close string.
            if (waterPump >= 0) {
                if (builder.length() > 0) {
                    builder.append(" | ");
                }
                switch (waterPump) {
                    case 5:
                        builder.append(resources.getString(R.string.water_level_1));
                        break;
                    case 7:
                        builder.append(resources.getString(R.string.water_level_2));
                        break;
                    case 10:
                        builder.append(resources.getString(R.string.water_level_3));
                        break;
                    default:
                        builder.append(resources.getString(R.string.btn_close));
                        break;
                }
            }
            return builder.toString();
        } else {
            if (TimeWorkUseAutoAreaValue == 1) {
                return resources.getString(R.string.customize);
            }
            StringBuilder builder = new StringBuilder();
            if (workNoisy != null) {
                switch (workNoisy) {
                    // "mop" adds no fan text, so a mop entry with pump 1 shows only
                    // sweep_water_pump1.
                    case "mop":
                        break;
                    case "quiet":
                        builder.append(resources.getString(R.string.sweep_fan_level1));
                        break;
                    case "auto":
                        builder.append(resources.getString(R.string.sweep_fan_level2));
                        break;
                    case "strong":
                        builder.append(resources.getString(R.string.sweep_fan_level3));
                        break;
                    case "max":
                        builder.append(resources.getString(R.string.sweep_fan_level4_des));
                        break;
                }
            }
            // Pump values 0 and -1 add nothing, not even the separator.
            if (waterPump > 0) {
                if (builder.length() > 0) {
                    builder.append(" | ");
                }
                switch (waterPump) {
                    case 1:
                        builder.append(resources.getString(R.string.sweep_water_pump1));
                        break;
                    case 2:
                        builder.append(resources.getString(R.string.sweep_water_pump2));
                        break;
                    case 3:
                        builder.append(resources.getString(R.string.sweep_water_pump4_des));
                        break;
                }
            }
            return builder.toString();
        }
    }

    /**
     * The flag picks which list is checked: true checks roomIds and false checks segmentTagIds.
     * Returns true when that list is null or empty.
     */
    public boolean isAllMap(boolean isAllMap) {
        if (isAllMap) {
            return roomIds == null || roomIds.length == 0;
        } else {
            return segmentTagIds == null || segmentTagIds.length == 0;
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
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

    public int[] getPeriod() {
        return period;
    }

    public void setPeriod(int[] period) {
        this.period = period;
    }

    public int getTimeWorkUseAutoAreaValue() {
        return TimeWorkUseAutoAreaValue;
    }

    public void setTimeWorkUseAutoAreaValue(int timeWorkUseAutoAreaValue) {
        TimeWorkUseAutoAreaValue = timeWorkUseAutoAreaValue;
    }

    public int getWaterPump() {
        return waterPump;
    }

    public void setWaterPump(int waterPump) {
        this.waterPump = waterPump;
    }

    public String[] getSegmentTagIds() {
        return segmentTagIds;
    }

    public void setSegmentTagIds(String[] segmentTagIds) {
        this.segmentTagIds = segmentTagIds;
    }

    public int getSuctionLv() {
        return SuctionLv;
    }

    public void setSuctionLv(int suctionLv) {
        SuctionLv = suctionLv;
    }

    public int[] getRoomIds() {
        return roomIds;
    }

    public void setRoomIds(int[] roomIds) {
        this.roomIds = roomIds;
    }

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public int getCustomMode() {
        return CustomMode;
    }

    public void setCustomMode(int customMode) {
        CustomMode = customMode;
    }

    /**
     * Reports a clash only when both entries are active, and then reads both period lengths
     * directly, so both periods must be non-null. Two one-off entries clash on equal epoch start.
     * Two repeating entries clash on equal start seconds plus at least one shared day.
     */
    public boolean checkTimeOverlap(TimeTacticsModel other) {
        if (active && other.active) {
            if (period.length == 0 && other.period.length == 0) {
                return startTime == other.startTime;
            } else if (!(period.length == 0 || other.period.length == 0)) {
                if (startTime == other.startTime) {
                    for (int week : getPeriod()) {
                        for (int week1 : other.getPeriod()) {
                            if (week == week1) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            } else if (period.length != 0) {
                // Here this entry repeats and the other is one-off, and a one-off time already in
                // the past never clashes. Its epoch seconds become local time of day, with seconds
                // dropped, plus a weekday from the default Calendar. Example: a Wednesday at 08:30
                // gives 30600 and weekday 3, which matches a repeating start of 30600 whose period
                // holds 3.
                long currentTime = System.currentTimeMillis();
                long otherStartMillis = other.startTime * 1000L;
                if (currentTime > otherStartMillis) {
                    return false;
                }
                Date date = new Date(other.startTime * 1000L);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int otherTimeOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60;
                if (this.startTime == otherTimeOfDay) {
                    int otherWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    for (int day : getPeriod()) {
                        if (day == otherWeekday) {
                            return true;
                        }
                    }
                }
                return false;
            } else {
                // Swaps roles so the repeating entry runs the branch above.
                return other.checkTimeOverlap(this);
            }
        } else {
            return false;
        }
    }
}
