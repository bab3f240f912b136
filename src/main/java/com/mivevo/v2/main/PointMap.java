/*
 * Draws the navigation marker bitmap at the latest pose and hides it when that pose is the (1100,
 * 1100) marker value.
 */
package com.mivevo.v2.main;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadanex.control.R;

public class PointMap extends BaseMap {
    private static final int RES_ID = R.mipmap.map_navigation;
    /**
     * The caller's array is stored as is, not copied, so later changes by the caller show through
     * getPoseArray.
     */
    private float[] mCurrentPose;
    public PointMap(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    /**
     * 实时单个点坐标
     * @param position：实时单个点坐标
     */
    @Override
    public void processPose(float[] position) {
        // Only the pair x = 1100 and y = 1100 clears the pose; if either value differs, the pose
        // is kept and drawn.
        if (position[0] != 1100 || position[1] != 1100) {
            this.mCurrentPose = position;
            super.processPose(position, 8);
        } else {
            mCurrentPose = null;
        }
    }

    public float[] getPoseArray() {
        return mCurrentPose;
    }

    public void clearPose(){
        mCurrentPose = null;
    }

    @Override
    public void drawMap(int pLocation, int cLocation) {
        // While no pose is stored, nothing is drawn.
        if (mCurrentPose == null) {
            return;
        }
        super.drawMap(pLocation, cLocation);
    }
}
