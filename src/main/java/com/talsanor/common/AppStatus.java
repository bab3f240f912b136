/*
 * Source-only annotation for int values that are app states; it also holds the normal and recycled
 * constants.
 */
package com.talsanor.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * App状态定义类
 *
 */

@Retention(RetentionPolicy.SOURCE)
public @interface AppStatus {
    int STATUS_NORMAL = 1;//正常状态
    int STATUS_RECYCLE = -1;  //回收状态
}
