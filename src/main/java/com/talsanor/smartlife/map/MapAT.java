/*
 * Source-retained annotation whose implicitly public static final int fields name map modes;
 * usages of @MapAT are discarded at compile time.
 */
package com.talsanor.smartlife.map;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MapAT {

        int DEFAULT = 0;

        int AREA_SPIT = 1;

        int AREA_SELECT = 2;

        int WALL_FORBIDDEN = 3;

        int DIVIDE_AREA = 4;

        int FIXED_POINT = 5;
        //地毯
        int AREA_CARPET = 7;

        int AREA_SPIT_SELECT = 8;

        //地图清扫
        int AREA_CUSTOMIZE = 9;

        //区域顺序清扫
        int AREA_SEQUENCE = 10;

        //全局清扫
        int AREA_ALL_MAP = 101;

        /**
         * The codes are not contiguous: 6 is absent, and 99 and 101 lie outside the 0 to 10 run.
         */
        int MOVE_NOT_ALLOWED = 99;
}
