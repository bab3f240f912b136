/*
 * Shows the map_charge bitmap as a BaseMap sprite: each pose goes to BaseMap.processPose with
 * 0.2F, except the pose (1100, 1100), which clears it through resetMap instead.
 */
package com.mivevo.a2.main;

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
        if(pose[0]==1100&&pose[1]==1100){
            resetMap();
        }else{
            processPose(pose,0.2F);
        }
    }
}
