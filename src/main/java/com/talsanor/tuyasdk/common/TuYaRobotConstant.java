/*
 * String and int constants for robot status, water level, fan level, clean mode, consumables and
 * OTA target, plus source-retained annotations limiting parameters to those sets.
 */
package com.talsanor.tuyasdk.common;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TuYaRobotConstant {

    String REMOTECTL = "remotectl";    //遥控
    String TOCHARGE = "tocharge";      //回充电中
    String IDLE = "idle";         //饥饿（休眠）
    String CHARGRING = "chargring";    //充电中
    String DORMANT = "dormant";     //留守
    String PAUSE = "pause";        //暂停
    String FULLCHARGE = "fullcharge";   //充满电
    String AREAING = "areaing";       //划区
    String POINTING = "pointing";      //点清扫
    String SWEEP = "sweep";          //边沿
    String SELECTROOM = "selectroom";   //房间选择清理

    String CURPOINTING = "curpointing";   //点清扫（不划点）

    String DEEP_CLEAN = "depthclean";   //集中 or 深度

    String FINDCHARGERANDWASH = "FindChargerAndWash";  //回充洗拖布

    String TOTALING = "totaling";      //算路
    String FAULT = "fault";          //故障

    String WATER_HIGH = "high";    //水量高
    String WATER_MID = "mid";     //水量中
    String WATER_LOW = "low";     //水量低
    String WATER_DRY = "dry";    //烘干

    String FAN_MOP = "mop";          // 拖地
    String FAN_QUIET = "quiet";        //静音
    String FAN_AUTO = "auto";         //自动
    String FAN_STRONG = "strong";       //strong
    String FAN_MAX = "max";          //最大

    String CLEAN_SMART = "smart";      //自动
    String CLEAN_BACKCHARGE = "backcharge";  //充电回充
    String CLEAN_POSE = "pose";//点选清扫
    String CLEAN_ZONE = "zone";//划区清扫
    String CLEAN_SELECTROOM = "selectroom";//选区清扫
    String CLEAN_CURPOINTING = "curpointing";//定点清扫
    String CLEAN_NULL = "null"; //未知或定时清扫等模式，APP不显示

    /**
     * FAN_MOP and HC_MOP share the value "mop". SELECTROOM and CLEAN_SELECTROOM share one value,
     * and so do CURPOINTING and CLEAN_CURPOINTING. A bare string therefore cannot tell which group
     * it belongs to.
     */
    String HC_MOP = "mop";     //抹布
    String HC_MAIN_BRUSH = "mainBrush";  //主刷
    String HC_SIDE_BRUSH = "sidBrush";   //边刷
    String HC_SENSOR = "sensor";     //传感器
    String HC_FILTER = "filter";     //滤网
    String HC_BATTERY = "battery";    //电池

    int OTA_ROBOT = 0;
    int OTA_DUST_STATION = 1;

    String GENERAL = "GENERAL";

    /**
     * 风力档位
     */
    String[] FAN_ENUM = new String[]{FAN_MOP, FAN_QUIET, FAN_AUTO, FAN_STRONG, FAN_MAX};

    /**
     * CleanMode accepts the five fan-level strings, the same set as FAN_ENUM, where index 0 is mop
     * and index 4 is max. SOURCE retention makes this a lint-time check only, with nothing kept at
     * runtime.
     */
    @StringDef({FAN_AUTO, FAN_QUIET, FAN_MOP, FAN_STRONG, FAN_MAX})
    @Retention(RetentionPolicy.SOURCE)
    @interface CleanMode {

    }

    @StringDef({WATER_HIGH, WATER_LOW, WATER_MID, WATER_DRY})
    @Retention(RetentionPolicy.SOURCE)
    @interface WaterMode {

    }

    /**
     * Like the other annotations here, RobotState is checked only by lint, so status strings
     * arriving from the device at runtime are not validated against this list.
     */
    @StringDef({REMOTECTL, TOCHARGE, CHARGRING, IDLE, DORMANT, PAUSE, FULLCHARGE,
            AREAING, POINTING, SELECTROOM, SWEEP, TOTALING, FAULT, DEEP_CLEAN,CURPOINTING})
    @Retention(RetentionPolicy.SOURCE)
    @interface RobotState {

    }

    /**
     * OtaType restricts int parameters to OTA_ROBOT (0) or OTA_DUST_STATION (1).
     */
    @IntDef({OTA_DUST_STATION, OTA_ROBOT})
    @Retention(RetentionPolicy.SOURCE)
    @interface OtaType {

    }

}
