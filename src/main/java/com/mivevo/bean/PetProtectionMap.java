/*
 * Places a pet protection marker, a square textured with a bitmap decoded from a resource at
 * construction, on an OpenGL ES 2.0 map. processPose turns a pose of x, y and a heading in radians
 * into four screen-space corners in mPosition and then hands the pose to the base class's
 * two-argument processPose with 0.5; drawMap2 renders those vertices unless the map has been
 * reset.
 */
package com.mivevo.bean;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import com.quadanex.control.R;
import com.mivevo.main.BaseMap;
import com.mivevo.main.glview.GlobalView;

import java.util.Arrays;

/**
 * 宠物保护区  Map
 */
public class PetProtectionMap extends BaseMap {
    private static final String TAG = "RobotMap";
    private static final int RES_ID = R.mipmap.img_pet_protection;
    /**
     * Stored only through the setters; processPose positions the marker from its pose argument,
     * not from these.
     */
    private float mX;
    private float mY;
    /**
     * -1 until setObjectId is called.
     */
    private int objectId = -1;
    private Context mContext;

    public PetProtectionMap(Context context) {
        super(context);
        mContext = context;
        // The decoded image goes into the bitmap field inherited from BaseMap.
        mBitmap = BitmapFactory.decodeResource(mContext.getResources(), RES_ID, null);
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        this.mX = x;
    }

    public float getY() {
        return mY;
    }

    public void setY(float y) {
        this.mY = y;
    }

    @Override
    public String toString() {
        return "PetProtectionMap{" +
                "mX=" + mX +
                ", mY=" + mY +
                '}';
    }

    @Override
    public void processPose(float[] pose) {
        // A pose of exactly (1100, 1100) resets the map and skips the vertex work, so drawMap2
        // draws nothing.
        if (pose[0] == 1100 && pose[1] == 1100) {
            resetMap();
            return;
        }
        // Converts map units to screen units; for example, a screen resolution of 2 and an
        // mResolution of 0.2 give a size of 10.
        float size = GlobalView.mScreenResolution / mResolution;
        // A unit square scaled by size, with corners ordered top-left, bottom-left, top-right,
        // bottom-right, which is the order a four-vertex triangle strip needs.
        float[] texData = new float[]{
                -0.5f * size, 0.5f * size,
                -0.5f * size, -0.5f * size,
                0.5f * size, 0.5f * size,
                0.5f * size, -0.5f * size
        };

        // Row-major rotation by heading minus a quarter turn; a heading of π/2 gives the identity,
        // leaving the square unrotated.
        float[] m2d = {
                (float) Math.cos(pose[2]-Math.PI/2), (-(float) Math.sin(pose[2]-Math.PI/2)),
                (float) Math.sin(pose[2]-Math.PI/2), (float) Math.cos(pose[2]-Math.PI/2),
        };
        for (int i = 0; i < 4; i++) {
            // Rotates each corner, then shifts it by the pose times size; with size 10 and pose
            // (1, 2, π/2), the top-left corner (-5, 5) lands at (5, 25).
            mPosition[2 * i] = (texData[2 * i] * m2d[0] + texData[2 * i + 1] * m2d[1] + pose[0] * size);
            mPosition[2 * i + 1] = (texData[2 * i] * m2d[2] + texData[2 * i + 1] * m2d[3] + pose[1] * size);
        }
        Log.i(TAG, "processPose: 直径  "+Arrays.toString(mPosition));
        Log.i(TAG, "processPose: 直径  "+(mPosition[6] -mPosition[0]));
        processPose(pose, 0.5f);
    }
    /**
     * Blends with GL_ONE and GL_ONE_MINUS_SRC_ALPHA, which suits premultiplied-alpha textures, and
     * disables both attributes and blending afterwards so later draws start from a clean GL state.
     */
    public void drawMap2(int glPosition, int glCoordinate, int mTextureId) {
        if (mResetMap) {
            return;
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(glPosition);
        GLES20.glEnableVertexAttribArray(glCoordinate);

        GLES20.glVertexAttribPointer(glPosition, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        GLES20.glVertexAttribPointer(glCoordinate, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(glPosition);
        GLES20.glDisableVertexAttribArray(glCoordinate);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

}
