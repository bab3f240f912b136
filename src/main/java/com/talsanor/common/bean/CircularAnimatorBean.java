/*
 * Plain public holder for a view plus a center point and start and end radii.
 */
package com.talsanor.common.bean;

import android.view.View;

public class CircularAnimatorBean {
    public int cx = 0;
    public int cy = 0;
    public float startRadius = 0f;
    public float endRadius = 0f;
    public View view;
}
