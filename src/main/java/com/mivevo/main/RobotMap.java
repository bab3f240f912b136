/*
 * Draws the robot position marker from the map_position image, built at half-size 0.22.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadanex.control.R;

/**
 * des: 机器人位置地图
 * <p>
 */
public class RobotMap extends BaseMap {
    private static final String TAG = "RobotMap";
    private static final int RES_ID = R.mipmap.map_position;

    public RobotMap(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public void processPose(float[] pose) {
        float x = pose[0];
        float y = pose[1];
        // x = y = 1100 means there is no position: resetMap is called and no quad is built.
        if ((x == 1100.0f) && (y == 1100.0f)){
            resetMap();
            return;
        }
        processPose(pose, 0.22f);
    }
}
