/*
 * Int constants for the four corners, numbered 0 to 3 clockwise from top-left; the annotation is
 * dropped once compiled.
 */
package com.talsanor.common.widget.roundedimageview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface Corner {
    int TOP_LEFT = 0;
    int TOP_RIGHT = 1;
    int BOTTOM_RIGHT = 2;
    int BOTTOM_LEFT = 3;
}
