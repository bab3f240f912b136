package com.talsanor.smartlife.device.robot;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only int ids for the robot feature pages, numbered 0 to 19. Each page must keep a
 * distinct value.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RobotPage {

    int MORE = 0;           // 更多
    int ROBOT_SET = 1;      // 机器人设置
    int STATION_SET = 2;    // 基站设置
    int TIMED = 3;          // 预约定时
    int VOICE = 4;          // 语音包管理
    int CONSUMABLE = 5;     // 耗材更换
    int REMOTE = 6;         // 遥控
    int MESSAGE = 7;        // 消息中心
    int RECORD = 8;         // 清扫记录
    int MAP_MANAGER = 9;    // 地图管理
    int FORBID = 10;        // 禁区管理
    int ZONE_EDIT = 11;     // 划区编辑
    int CUSTOM_EDIT = 12;   // 自定义编辑
    int QUEUE_EDIT = 13;    // 队列编辑
    int SHARE = 14;         // 分享设备
    int OTA = 15;           // 固件升级
    int DEV_INFO = 16;      // 设备信息
    int HELP = 17;          // 帮助
    int LIB_FUNCTION = 18;  // 库功能
    int DUST_SET = 19;  // 尘盒设置

}
