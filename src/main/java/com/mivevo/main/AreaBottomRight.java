/*
 * Shows the area_bottom_right mipmap through BaseMap, always with half-size 0.2 instead of the
 * default 0.4, placed and rotated by the given pose.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadanex.control.R;

/**
 * 新设禁区显示类
 */
public class AreaBottomRight extends BaseMap {

    private static final int RES_ID = R.mipmap.area_bottom_right;

    public AreaBottomRight(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public void processPose(float[] pose) {
        processPose(pose, 0.2f);
    }
}
