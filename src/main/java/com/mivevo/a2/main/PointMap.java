/*
 * Keeps the latest pose and draws the map_navigation bitmap only while a pose is held. clearPose
 * and the sentinel pose both drop it.
 */
package com.mivevo.a2.main;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadanex.control.R;

public class PointMap extends BaseMap {
    private float[] mCurrentPose;
    private static final int RES_ID = R.mipmap.map_navigation;

    public PointMap(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public void processPose(float[] pose) {
        // A pose whose x and y both equal 1100 clears the pose and skips the base update. The
        // stored array is the caller's own reference, and getPoseArray returns it.
        if (pose[0] == 1100.0f && pose[1] == 1100.0f){
            mCurrentPose = null;
            return;
        }
        mCurrentPose = pose;
        processPose(pose, 0.4f);
    }

    public float[] getPoseArray() {
        return mCurrentPose;
    }

    public void clearPose() {
        mCurrentPose = null;
    }

    @Override
    public void drawMap(int glPosition, int glCoordinate) {
        if (mCurrentPose == null) {
            return;
        }
        super.drawMap(glPosition, glCoordinate);
    }
}
