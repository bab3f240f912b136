/*
 * Defines integer codes 1 to 5 for area operations, kept only in source by its retention.
 */
package com.talsanor.smartlife.map;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AreaOperateType {
    int AREA_MERGE = 1;
    int AREA_SPIT = 2;
    int AREA_RESET = 3;
    int AREA_CLEAN = 4;
    int AREA_RENAME = 5;
}
