/*
 * Corner marker that decodes the bottom_l mipmap image and builds its quad through BaseMap's
 * processPose at half-size 0.2 for every pose.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadanex.control.R;

public class PointBottomLeft extends BaseMap {

    private static final int RES_ID = R.mipmap.bottom_l;

    public PointBottomLeft(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public void processPose(float[] pose) {
        processPose(pose, 0.2f);
    }
}
