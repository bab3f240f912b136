/*
 * Maps a level from 0 to 10 to an open time and a close time through two static lookup tables, and
 * maps an open time back to its level.
 */
package com.talsanor.common.bean;

import java.util.HashMap;
import java.util.Map;

public class RM60AWaterManager {

    private static final Map<Integer, Integer> waterOpenTimeMap = new HashMap<Integer, Integer>() {
        {
            put(0, 0);
            put(1, 1100);
            put(2, 1200);
            put(3, 1300);
            put(4, 1400);
            put(5, 1500);
            put(6, 1600);
            put(7, 1700);
            put(8, 1800);
            put(9, 1900);
            put(10, 2000);
        }
    };

    private static final Map<Integer, Integer> waterCloseTimeMap = new HashMap<Integer, Integer>() {
        {
            put(0, 30);
            put(1, 28900);
            put(2, 28800);
            put(3, 28700);
            put(4, 28600);
            put(5, 28500);
            put(6, 28400);
            put(7, 28300);
            put(8, 28200);
            put(9, 28100);
            put(10, 28000);
        }
    };




   /**
    * Out-of-range levels return 0, like level 0; level 3 gives 1300, each step adding 100 from
    * 1100.
    */
   public static int getWaterOpenTime(int level) {
       if(level >= 0 && level <= 10) {
           return waterOpenTimeMap.get(level);
       }
       return 0;
   }
    /**
     * Level 0 gives 30, not 0; levels 1 to 10 fall by 100 from 28900.
     */
    public static int getWaterCloseTime(int level) {
        if(level >= 0 && level <= 10) {
            return waterCloseTimeMap.get(level);
        }
        return 0;
    }

    /**
     * Needs an exact open-time match: 1500 gives 5, while 1550 finds none and yields 0.
     */
    public static int getWaterLevel(int time) {
        int waterLevel = 0;
        for (Map.Entry<Integer, Integer> entry : waterOpenTimeMap.entrySet()) {
            if (entry.getValue() == time) {
                waterLevel = entry.getKey();
            }
        }
        return waterLevel;
    }
}
