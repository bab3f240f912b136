package com.talsanor.smartlife.map;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 划区/合区/重置 查看模式
 **/
@IntDef(value = {
        MapActionType.AREA_MERGE,
        MapActionType.AREA_SPIT,
        MapActionType.AREA_RESET,
}, flag = true)
@Retention(RetentionPolicy.SOURCE)
public @interface MapActionType {
    //合区
    int AREA_MERGE = 1;
    //划区
    int AREA_SPIT = 2;
    //重置
    int AREA_RESET = 3;
    //指定清扫
    int AREA_CLEAN = 4;
    //重命名
    int AREA_RENAME = 5;
}
