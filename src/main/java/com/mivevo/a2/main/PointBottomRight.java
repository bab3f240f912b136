/*
 * Decodes the bottom_r bitmap into mBitmap at construction and forwards each pose to the inherited
 * two-argument processPose with 0.2f.
 */
package com.mivevo.a2.main;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadanex.control.R;

public class PointBottomRight extends BaseMap {
    private static final int RES_ID = R.mipmap.bottom_r;

    public PointBottomRight(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public void processPose(float[] pose) {
        processPose(pose, 0.2f);
    }
}
