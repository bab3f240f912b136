/*
 * Turns device readings into charge-time and run-time estimates using fixed per-model figures.
 * Each run-time method scales a per-mode figure by powerValue taken as a percentage. The RM18,
 * RM38 and RM38_3 methods round up, the RM38A and RM38B methods round down, and any mode not
 * listed returns 0. Charge-time methods work from the gap between powerAll and powerNow and cap
 * the result.
 */
package com.talsanor.smartlife.device.utils;

import com.talsanor.smartlife.device.rm18.DeviceRM18;
import com.talsanor.smartlife.device.rm38.DeviceRM38;

public class BatteryUtils {

    public static int getRM18ChargeTime(DeviceRM18 deviceRM18){
        // getElectric is cut to an int first, so a reading below 1 counts as 0; the check below
        // then skips the division and returns 0.
        int currentElectric = (int) deviceRM18.getElectric();
        int chargeTime = 0;
        if (currentElectric > 0) {
            // Remaining capacity times 60, divided by the current and rounded up: powerAll 2600,
            // powerNow 1000 and current 800 give 1600·60/800 = 120, before the cap of 196.
            chargeTime = (int) Math.ceil((deviceRM18.getPowerAll() - deviceRM18.getPowerNow()) * 60d / currentElectric);
            if (chargeTime > 196){
                chargeTime = 196;
            }
        }
        return chargeTime;
    }

    public static int getRM18RunTime(int powerValue, int mode){
        int time = 0;
        switch (mode) {
            case 0x00:
                // Modes 0, 1, 2 and 6 use 55, 45, 35 and 10. For example, powerValue 50 in mode 1
                // gives 0.5·45 = 22.5, rounded up to 23.
                time = (int) Math.ceil(((double) powerValue / 100) * 55d);
                break;
            case 0x01:
                time = (int) Math.ceil(((double) powerValue / 100) * 45d);
                break;
            case 0x02:
                time = (int) Math.ceil(((double) powerValue / 100) * 35d);
                break;
            case 0x06:
                time = (int) Math.ceil(((double) powerValue / 100) * 10d);
                break;
        }
        return time;
    }

    public static int getRM38ChargeTime(DeviceRM38 device38) {
        // The gap divided by 1000 is rounded up before it is multiplied by 60, so the result moves
        // in steps of 60 before the cap. A gap of 1500 gives 2·60 = 120, and a gap of 2500 gives
        // 180, cut to 150. No current reading is used.
        int chargeTime = (int) (Math.ceil(((device38.getPowerAll() - device38.getPowerNow()) / 1000d)) * 60);
        if (chargeTime > 150){
            chargeTime = 150;
        }
        return  chargeTime;
    }

    public static int getRM38RunTime(int powerValue, int mode){
        int time = 0;
        switch (mode) {
            case 0x00:
                time = (int) Math.ceil(((double) powerValue / 100) * 60d);
                break;
            case 0x01:
                time = (int) Math.ceil(((double) powerValue / 100) * 45d);
                break;
            case 0x02:
                time = (int) Math.ceil(((double) powerValue / 100) * 35d);
                break;
            case 0x03:
                time = (int) Math.ceil(((double) powerValue / 100) * 35d);
                break;
            case 0x04:
                time = (int) Math.ceil(((double) powerValue / 100) * 10d);
                break;
        }
        return time;
    }

    public static int getRM38ARunTime(int powerValue, int mode){
        int time = 0;
        switch (mode) {
            case 0x00:
                // Rounds down: powerValue 33 in mode 0 gives 0.33·80 = 26.4, returned as 26, where
                // the ceil-based methods would give 27.
                time = (int) Math.floor((((double) powerValue / 100) * 80d));
                break;
            case 0x01:
                time = (int) Math.floor((((double) powerValue / 100) * 60d));
                break;
            case 0x02:
                time = (int) Math.floor((((double) powerValue / 100) * 45d));
                break;
            case 0x03:
                time = (int) Math.floor((((double) powerValue / 100) * 35d));
                break;
            case 0x04:
                time = (int) Math.floor((((double) powerValue / 100) * 10d));
                break;
        }
        return time;
    }

    public static int getRM38BRunTime(int powerValue, int mode){
        int time = 0;
        switch (mode) {
            case 0x00:
                time = (int) Math.floor((((double) powerValue / 100) * 70d));
                break;
            case 0x01:
                time = (int) Math.floor((((double) powerValue / 100) * 60d));
                break;
            case 0x02:
                time = (int) Math.floor((((double) powerValue / 100) * 45d));
                break;
            case 0x03:
                time = (int) Math.floor((((double) powerValue / 100) * 35d));
                break;
            case 0x04:
                time = (int) Math.floor((((double) powerValue / 100) * 10d));
                break;
        }
        return time;
    }

    public static int getRM38_3RunTime(int powerValue, int mode){
        int time = 0;
        switch (mode) {
            case 0x00:
                time = (int) Math.ceil(((double) powerValue / 100) * 60d);
                break;
            case 0x01:
                time = (int) Math.ceil(((double) powerValue / 100) * 45d);
                break;
            case 0x02:
                time = (int) Math.ceil(((double) powerValue / 100) * 35d);
                break;
            case 0x03:
                // Mode 3 uses 30 here, against 35 in getRM38RunTime.
                time = (int) Math.ceil(((double) powerValue / 100) * 30d);
                break;
            case 0x04:
                time = (int) Math.ceil(((double) powerValue / 100) * 10d);
                break;
        }
        return time;
    }
}
