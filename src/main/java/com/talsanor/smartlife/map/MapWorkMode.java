package com.talsanor.smartlife.map;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 机器人工作状态
 **/
@IntDef(value = {
        MapWorkMode.WORK_MODE_IDLE,//待命
        MapWorkMode.WORK_MODE_RUNNING,//清扫
        MapWorkMode.WORK_MODE_CHARGRING,//回充中
        MapWorkMode.WORK_MODE_PAUSE,//暂停
        MapWorkMode.WORK_MODE_FAULT, //故障待处理
        MapWorkMode.WORK_MODE_DORMANT, //休眠状态
        MapWorkMode.WORK_MODE_RTOCHARGE, //归航充电
        MapWorkMode.WORK_MODE_FULLCHARGE, //满电充电
        MapWorkMode.WORK_MODE_TOCHARGE_PAUSE, //到地充电暂停
        MapWorkMode.WORK_MODE_SHUTDOWN,//关机
        MapWorkMode.WORK_MODE_REMOTECTL, //遥控模式
        MapWorkMode.WORK_MODE_BUILDING_MAP, //建图中
}, flag = true)
@Retention(RetentionPolicy.SOURCE)
public @interface MapWorkMode {
    //待命
    int WORK_MODE_IDLE = 0;
    //清扫
    int WORK_MODE_RUNNING = 2;
    //回充
    int WORK_MODE_CHARGRING = 3;
    //暂停
    int WORK_MODE_PAUSE = 10;
    //故障待处理
    int WORK_MODE_FAULT = 11;
    //休眠
    int WORK_MODE_DORMANT = 12;
    //归航充电
    int WORK_MODE_RTOCHARGE = 13;
    //满电充电
    int WORK_MODE_FULLCHARGE = 14;
    //地上充电暂停
    int WORK_MODE_TOCHARGE_PAUSE = 15;
    //关机
    int WORK_MODE_SHUTDOWN = 16;
    //遥控状态
    int WORK_MODE_REMOTECTL = 17;
    //建图状态
    int WORK_MODE_BUILDING_MAP = 18;
}
