/*
 * Decodes the map_position bitmap at construction and forwards poses to the inherited processPose
 * with 0.35f.
 */
package com.mivevo.a2.main;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadanex.control.R;

public class RobotMap extends BaseMap {
    private static final String TAG = "RobotMap";
    private static final int RES_ID = R.mipmap.map_position;

    public RobotMap(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public void processPose(float[] pose) {
        // A pose with x and y both 1100 calls resetMap instead of processPose.
        if (pose[0] == 1100.0f && pose[1] == 1100.0f){
            resetMap();
            return;
        }
        processPose(pose, 0.35f);
    }
}
