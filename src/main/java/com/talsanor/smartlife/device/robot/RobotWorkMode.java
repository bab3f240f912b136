package com.talsanor.smartlife.device.robot;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only int codes for the robot's reported work state. The values are not contiguous: 0 to
 * 10 are general states, 20 to 22 are charging states, and 30 to 35 are station and go-to-point
 * states.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RobotWorkMode {
    int IDLE = 0;               // 待机
    int CLEANING = 1;           // 清扫
    int GOTO_CHARGE = 2;        // 回充
    int REMOTE_CTL = 3;         // 遥控
    int FAULT = 4;              // 有故障
    int BUILDING_MAP = 5;       // 建图
    int BUILD_DONE_MAP = 6;     // 建图完成
    int IN_POSITIONING = 7;     // 定位中
    int DORMANT = 8;            // 休眠
    int SHUTDOWN = 9;           // 关机
    int PAUSE = 10;             // 暂停
    int GOTO_CHARGE_PAUSE = 20; // 回充暂停
    int CHARGING = 21;          // 充电中
    int CHARGE_FULL = 22;       // 充满
    int SELF_CLEAN = 30;        // 自清洁
    int SEEK_DUST_BUCKET = 31;  // 寻找集尘桶
    int COLLECTING_DUST = 32;   // 自集尘中
    int GOTO_POS = 33;          // 前往指定点
    int POS_ARRIVED = 34;       // 已到达指定点
    int POS_UNARRIVE = 35;      // 未到达指定点
}
