/*
 * Draws a marker bitmap decoded from the bottom_l mipmap and passes every incoming position to the
 * base class's processPose with the value 5.
 */
package com.mivevo.v2.main;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadanex.control.R;

public class PointBottomLeft extends BaseMap {
    private static final int RES_ID = R.mipmap.bottom_l;

    public PointBottomLeft(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    /**
     * 实时单个点坐标
     * @param position：实时单个点坐标
     */
    @Override
    public void processPose(float[] position) {
        processPose(position, 5);
    }
}
