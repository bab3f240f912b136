/*
 * Integer constants for vacuum devices: type codes 1 to 12, gear values for two RM38 variants,
 * four screen-off times and a filter life value.
 */
package com.talsanor.smartlife.device;

public interface VacuumConst {
    int TYPE_CLEAN_TIME = 1;
    int TYPE_VOLTAGE = 2;
    int TYPE_TEMP = 3;
    int TYPE_TIP = 4;
    int TYPE_OTA_VERSION = 5;
    int TYPE_MAC = 6;
    int TYPE_GEAR = 7;
    int TYPE_BATTERY = 8;
    int TYPE_MCU = 9;
    int TYPE_AFTERMARKETf = 10;
    int TYPE_BATTERY_INFO = 11;
    int TYPE_SCREEN = 12;

    int RM38_GEAR_LEVEL1 = 2550;
    int RM38_GEAR_LEVEL2 = 3300;
    int RM38_GEAR_LEVEL3 = 4200;

    /**
     * Unlike the RM38 levels above, these three decrease from level 1 to level 3.
     */
    int RM38_1_GEAR_LEVEL1 = 427;
    int RM38_1_GEAR_LEVEL2 = 420;
    int RM38_1_GEAR_LEVEL3 = 410;

    int SCREEN_CLOSE_TIME1 = 10;
    int SCREEN_CLOSE_TIME2 = 30;
    int SCREEN_CLOSE_TIME3 = 60;
    int SCREEN_CLOSE_TIME4 = 255;

    int FILTER_LIFE=36000;

}
