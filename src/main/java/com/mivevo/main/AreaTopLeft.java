/*
 * Renders the area_top_left mipmap via BaseMap, with processPose always passing half-size 0.2
 * before BaseMap scales it by wr.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadanex.control.R;

/**
 * 新设禁区显示类
 */
public class AreaTopLeft extends BaseMap {

    private static final int RES_ID = R.mipmap.area_top_left;

    public AreaTopLeft(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public void processPose(float[] pose) {
        processPose(pose, 0.2f);
    }
}
