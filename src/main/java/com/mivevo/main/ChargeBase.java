/*
 * Shows the charging-base icon at the base's pose.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadanex.control.R;

public class ChargeBase extends BaseMap{
    private static final String TAG = "ChargeBase";
    private static final int RES_ID = R.mipmap.map_charge;

    public ChargeBase(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public void processPose(float[] pose) {
        // A pose of exactly (1100, 1100) clears the icon; any other pose goes to the inherited
        // two-argument processPose.
        if ((1100.0f == pose[0]) && (1100.0f == pose[1])) {
            resetMap();
            return;
        }
        super.processPose(pose, 0.2f);
    }
}
