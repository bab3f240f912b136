/*
 * Source-retained int constants for the robot's cleaning task type, from no task through
 * whole-home, room, zone, point, custom and partition cleaning.
 */
package com.talsanor.smartlife.device.robot;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RobotCleanMode {

    int NO_TASK = 0;    // 无任务
    int FULL_MAP = 1;   // 整屋清扫
    int ROOM = 2;       // 选房清扫
    int ZONE = 3;       // 划区清扫
    int POSE = 4;       // 定点清扫

    int CUSTOM = 5;     // 自定义清扫
    int PART = 6;     // 分区清扫

}
