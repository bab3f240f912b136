/*
 * Draws the robot position bitmap; a (1100, 1100) pose calls resetMap, and any other pose is
 * passed to the base class's processPose with the value 4.
 */
package com.mivevo.v2.main;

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

    /**
     * 实时单个点坐标
     * @param position：实时单个点坐标
     */
    @Override
    public void processPose(float[] position) {
        // Both coordinates must equal 1100 for the reset branch.
        if(position[0] == 1100 && position[1] == 1100){
            resetMap();
        }else {
            super.processPose(position, 4);
        }
    }
}
