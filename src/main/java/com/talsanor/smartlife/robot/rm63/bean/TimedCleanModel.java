/*
 * Holds one timed-clean schedule entry and turns it into display text. The repeat days are kept in
 * the bitmask Week, with Monday at 0x01 through Saturday at 0x20 and Sunday at 0x40. getPeriod and
 * setPeriod convert that mask to and from an array of day numbers, where 1–6 are Monday–Saturday
 * and 0 is Sunday. getPeriodMode renders the mask through string resources, and getCleanMode and
 * getStartTime turn the mode settings and the start time into labels.
 */
package com.talsanor.smartlife.robot.rm63.bean;

import android.content.res.Resources;

import com.talsanor.smartlife.R;

import java.util.ArrayList;
import java.util.List;

public class TimedCleanModel {

    public int position = -1;//闹钟造位置

    /*
    *  Sunday: 0x40  Saturday: 0x20  Friday: 0x10  Thursday: 0x08  Tuesday: 0x02  Monday: 0x01 Wednesday: 0x04
    */
    public int Week = -1;//所选择的日期 转换
    public int hour = -1;//设置的时
    public int minute = -1;//设置的分
    public int MapID;//返回时使用,参数不用设置
    public boolean Effectiveness;//这个闹钟是否生效
    public int roomNum = 0;//选择的清洁房间数
    public int[] roomIds;//房间的ID数组
    public int zoomNum;
    public int[] zoomIds;

    /**
     * getCleanMode treats any value other than 1 or 2, including the default 0, as sweeping and
     * mopping together.
     */
    public int cleanMode = 0;//清洁模式设置 1 只扫地 2 只拖地
    /**
     * Read by getCleanMode only when cleanMode is not 2; only values 1–4 have labels there.
     */
    public int fanLevel = 2;//风机等级设置
    public int waterLevel = 2;//水量等级设置
    /**
     * Any value above 1 is labelled X2; anything else is labelled X1.
     */
    public int sweepCount = 1;//深度次数    1,单次，2,两次

    // 星期一：作用位置二进制第1位；
    // 星期二：作用位置二进制第2位；
    // 星期三：作用位置二进制第3位；
    // 星期四：作用位置二进制第4位；
    // 星期五：作用位置二进制第5位；
    //星期六：作用位置二进制第6位；
    //星期日：作用位置二进制第7位；

    public int[] getPeriod(){
        // -1 marks an unset schedule and yields null, while 0 yields an empty array, so callers
        // can tell "never set" from "no repeat days".
        if(Week==-1)return null;

        if(Week==0){
            return new int[]{};
        }

        // Whole-week, weekday (0x1F) and weekend (0x60) masks return fixed arrays in the same
        // order the bit scan below would produce, Monday first and Sunday last.
        if(Week==127){
            return new int[]{1,2,3,4,5,6,0};
        }

        if(Week==0x1F){
            return new int[]{1,2,3,4,5};
        }

        if(Week==0x60){
            return new int[]{6,0};
        }

        List<Integer> lis=new ArrayList<>() ;


        // Bits are tested from 0x01 upward, so Week 0x45 (Monday, Wednesday, Sunday) gives {1, 3,
        // 0}.
        if((Week&0x01)==0x01){
            lis.add(1);
        }

        if((Week&0x02)==0x02){
            lis.add(2);
        }
        if((Week&0x04)==0x04){
            lis.add(3);
        }
        if((Week&0x08)==0x08){
            lis.add(4);
        }
        if((Week&0x10)==0x10){
            lis.add(5);
        }
        if((Week&0x20)==0x20){
            lis.add(6);
        }
        if((Week&0x40)==0x40){
            lis.add(0);
        }


        int[] per=new int[lis.size()];

        for (int i = 0; i < lis.size(); i++) {
            per[i]=lis.get(i);
        }
        return per;
    }

    public void setPeriod( int[] preiod){
        // Null or empty clears every day to 0, not to the unset value -1.
        if(preiod==null||preiod.length==0){
            Week=0;
            return;
        }

        // Any seven-element array sets all seven bits without looking at its values.
        if(preiod.length==7){
            Week=0x7F;
            return;
        }

        Week=0;
        // Each day number ORs in its bit, so duplicates collapse and numbers outside 0–6 are
        // skipped; {0, 1, 1} gives 0x41.
        for (int i = 0; i < preiod.length; i++) {
            switch (preiod[i]){
                case 1: Week|=0x01;
                    break;
                case 2:Week|=0x02;
                    break;
                case 3:Week|=0x04;
                    break;
                case 4:Week|=0x08;
                    break;
                case 5:Week|=0x10;
                    break;
                case 6:Week|=0x20;
                    break;
                case 0:Week|=0x40;
                    break;
            }
        }
    }


    public String getPeriodMode(Resources res){
        // Whole-week, weekday and weekend masks get a single mode name instead of a day list, and
        // 0 is shown as its own repeat mode.
        if(Week==0)return res.getString(R.string.repeat_mode1);

        if(Week==127){
            return res.getString(R.string.repeat_mode2);
        }

        if(Week==0x1F){
            return res.getString(R.string.repeat_mode3);
        }

        if(Week==0x60){
            return res.getString(R.string.repeat_mode4);
        }

        StringBuilder sb=new StringBuilder();


        // Each set bit appends a localized day name and a space, Monday first, so the result ends
        // with a trailing space.
        if((Week&0x01)==0x01){
            sb.append(res.getString(R.string.week_1)).append(" ");
        }

        if((Week&0x02)==0x02){
            sb.append(res.getString(R.string.week_2)).append(" ");
        }
        if((Week&0x04)==0x04){
            sb.append(res.getString(R.string.week_3)).append(" ");
        }
        if((Week&0x08)==0x08){
            sb.append(res.getString(R.string.week_4)).append(" ");
        }
        if((Week&0x10)==0x10){
            sb.append(res.getString(R.string.week_5)).append(" ");
        }
        if((Week&0x20)==0x20){
            sb.append(res.getString(R.string.week_6)).append(" ");
        }
        if((Week&0x40)==0x40){
            sb.append(res.getString(R.string.week_7)).append(" ");
        }

        return sb.toString();
    }

    public String getCleanMode(Resources res) {
        // Builds "mode | fan | water | count"; with cleanMode 0, fanLevel 2, waterLevel 2 and
        // sweepCount 1 that is the both-mode text, fan level 2, water level 2 and " | X1".
        StringBuilder builder = new StringBuilder();

        switch (cleanMode) {
            case 1:
                builder.append(res.getString(R.string.clean_mode_des_0));
                break;
            case 2:
                builder.append(res.getString(R.string.clean_mode_des_1));
                break;
            default:
                builder.append(res.getString(R.string.clean_mode_des_2));
        }

        // Sweep-only mode 1 and the default both-mode show the fan part; mop-only mode 2 leaves it
        // out.
        if (cleanMode != 2) {
            builder.append(" | ");
            switch (fanLevel) {
                case 4:
                    builder.append(res.getString(R.string.sweep_fan_level4_des));
                    break;
                case 3:
                    builder.append(res.getString(R.string.sweep_fan_level3));
                    break;
                case 2:
                    builder.append(res.getString(R.string.sweep_fan_level2));
                    break;
                case 1:
                    builder.append(res.getString(R.string.sweep_fan_level1));
                    break;
            }
        }

        // The water part is shown for every mode except sweep-only 1.
        if (cleanMode != 1) {
            builder.append(" | ");
            switch (waterLevel) {
                case 3:
                    builder.append(res.getString(R.string.sweep_water_pump4_des));
                    break;
                case 2:
                    builder.append(res.getString(R.string.water_level_2));
                    break;
                case 1:
                    builder.append(res.getString(R.string.water_level_1));
                    break;
            }
        }

        if (sweepCount > 1) {
            builder.append(" | X2");
        } else
            builder.append(" | X1");


        return builder.toString();
    }


    public String getStartTime() {
        String btnTime = "";
        // Single digits get a leading zero, so hour 7 and minute 5 give "07:05".
        if (hour < 10) {
            btnTime += "0" + hour + ":";
        } else {
            btnTime +=  hour + ":";
        }

        if (minute < 10) {
            btnTime += ("0" + minute);
        } else {
            btnTime += "" + minute;
        }
        return btnTime;
    }
}
