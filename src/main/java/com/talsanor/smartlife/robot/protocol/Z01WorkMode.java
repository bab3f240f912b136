/*
 * Defines the int codes for the robot's work modes and a source-only IntDef annotation, so lint
 * flags any int that is not one of these codes.
 */
package com.talsanor.smartlife.robot.protocol;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({Z01WorkMode.IDLE, Z01WorkMode.RUNNING, Z01WorkMode.RTOCHARGE, Z01WorkMode.REMOTECTL, Z01WorkMode.FAULT, Z01WorkMode.BUILDING_MAP, Z01WorkMode.DORMANT, Z01WorkMode.SHUTDOWN, Z01WorkMode.PAUSE, Z01WorkMode.TOCHARGE_PAUSE, Z01WorkMode.CHARGRING, Z01WorkMode.FULLCHARGE})
public @interface Z01WorkMode {
    // 机型工作状态，0-空闲  1-清扫  2-返回充电  3-遥控  4-故障  5-建图  8-休眠  9-关机  10-暂停 20-暂停回充 21-充电 22-充满
    int IDLE = 0;
    int RUNNING = 1;
    int RTOCHARGE = 2;
    int REMOTECTL = 3;
    int FAULT = 4;
    int BUILDING_MAP = 5;
    // The codes skip 6, 7 and 11 to 19, so they cannot be treated as a dense range or used as an
    // array index.
    int DORMANT = 8;
    int SHUTDOWN = 9;
    int PAUSE = 10;
    int TOCHARGE_PAUSE = 20;
    int CHARGRING = 21;
    int FULLCHARGE = 22;
}
