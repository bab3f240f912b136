package com.talsanor.smartlife.map;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Integer constants used only at compile time. The annotation is not kept at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RegionType {
    int FORBIDDEN_CLEAN = 1; // 禁止清扫
    int FORBIDDEN_MOP = 2; // 不可拖地 禁强
    int VIRTUAL_WALL = 3; // 虚拟墙 ,
    int AREA_DIVIDE = 4; // 区域
    int AREA_POINT = 5; //  区域 - 增减点
    int AREA_POINT_FIXED = 6; // 区域 - 固定点
    int AREA_CARPET = 7; //地毯模式
}
