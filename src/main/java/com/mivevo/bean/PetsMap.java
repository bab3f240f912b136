/*
 * Places a pet marker on the OpenGL map and hit-tests touches against it. processPosePets keeps
 * the last pose, record flag and view angle, then builds the marker either through BaseMap's
 * processPose when recording or through processPose2, which rotates the pose by the view angle and
 * writes a 0.2-scaled square into mPositionBuffer. setDividerRotate replays the stored pose when
 * the angle changes, and drawMap2 renders the current vertices.
 */
package com.mivevo.bean;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.quadanex.control.R;
import com.mivevo.main.BaseMap;
import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 宠物
 */
public class PetsMap extends BaseMap {
    private static final int RES_ID = R.mipmap.ic_object_pets;
    private static final String TAG = "PetsMap";

    private float mX;
    private float mY;
    private final float TOUCH_SIZE = 0.03f;
    private int objectId = -1;
    private int typeId = -1;
    /**
     * Remembers which path the last processPosePets call took, so setDividerRotate repeats that
     * same path.
     */
    private boolean mIsRecord;
    private Context mContext;

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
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

    public PetsMap(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only stores the value; processPose2 does nothing while it is 0.
     */
    @Override
    public void setResolution(float resolution) {
        this.mResolution = resolution;
    }

    /**
     * Takes the centre as the midpoint of corners 0 and 2 in x and of corners 0 and 1 in y, which
     * is the middle of the square. A point is a hit only when it lies strictly closer than 0.013
     * in mPosition units; centre (0.1, 0.1) and point (0.105, 0.11) are 0.0112 apart, so that is a
     * hit.
     */
    public boolean isPetMapCircle(float x, float y) {
        LogUtils.i(TAG, "isPetMapCircle isInAiObject  mPosition: " + Arrays.toString(mPosition));
        LogUtils.i(TAG, "isPetMapCircle isInAiObject  : " + x + " , " + y);
        LogUtils.i(TAG, "isPetMapCircle isInAiObject mx : " + mX + " , " + mY);
        float cx = (mPosition[0] + mPosition[4]) / 2;
        float cy = (mPosition[1] + mPosition[3]) / 2;
        double temDis = Math.sqrt((Math.pow(cx - x, 2)) + Math.pow(cy - y, 2));
        LogUtils.i(TAG, "isPetMapCircle isInAiObject temDis : " + temDis);
        if (temDis < 0.013) {
            LogUtils.i(TAG, "isPetMapCircle isInAiObject 点在Ai 上 : " + temDis);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "PetProtectionMap{" +
                "mX=" + mX +
                ", mY=" + mY +
                '}';
    }

    /**
     * Before the first non-null pose this only records the angle; later calls rebuild the vertices
     * at once.
     */
    public void setDividerRotate(float angle) {
        mAngle = angle;
        Log.i(TAG, "setDividerRotate: qqqqqq  angle  " + angle + " , " + Arrays.toString(mCurrentPose));
        if (mCurrentPose != null) {
            processPosePets(mCurrentPose, mIsRecord, angle);
        }
    }

    public void processPosePets(float[] pose, boolean isRecord, float angle) {
        // A null pose resets the map but keeps the stored pose, flag and angle, so a later
        // setDividerRotate can rebuild the old position.
        if (pose == null) {
            resetMap();
            return;
        }
        mIsRecord = isRecord;
        mCurrentPose = pose;
        mAngle = angle;
        if (isRecord) {
            processPose(pose, 0.2f);
        } else {
            processPose2(pose, 0.2f);
        }
    }

    /**
     * Clears mResetMap so drawMap2 draws again, then rotates the pose and the square separately
     * before combining them.
     */
    public void processPose2(float[] pose, float meters) {
        if (mResolution == 0) {
            LogUtils.i(TAG, "processPose mResolution is 0 !");
            return;
        }
        mResetMap = false;
        float size = GlobalView.mScreenResolution / mResolution;
        // Float angles are matched exactly, so a value such as 90.5 falls back to realAngle =
        // -mAngle.
        float tem = -90;
        float realAngle = -mAngle;
        float y = pose[1] - 0;
        float x = pose[0];

        // Each matched case works out to a whole multiple of 360 degrees, for example 90 gives -90
        // - 180 - 90 = -360, so the pose stays unrotated; the ±0 terms leave x and y equal to the
        // pose.
        if (mAngle == -90) {
            realAngle = -mAngle - 180 + tem + 180;

            x = pose[0] - 0;
            y = pose[1];
        }
        if (mAngle == 90) {
            realAngle = -mAngle - 180 + tem;

            x = pose[0] + 0;
            y = pose[1];
        }
        if (mAngle == -270) {
            realAngle = -mAngle - 180 - tem + 180;
            x = pose[0] + 0;
            y = pose[1];
        }
        if (mAngle == 270) {
            realAngle = -mAngle - 180 - tem;
            x = pose[0] - 0;
            y = pose[1];
        }
        if (Math.abs(mAngle) == 180) {
            realAngle = -mAngle + 180;
            x = pose[0];
            y = pose[1] - 0;
        }
        if (Math.abs(mAngle) == 0) {
            x = pose[0];
            y = pose[1] + 0;
        }
        // Standard counter-clockwise rotation of the pose point by realAngle, converted to
        // radians.
        double radians3 = realAngle * Math.PI / 180;
        float x6 = (float) (x * Math.cos(radians3) - y * Math.sin(radians3));
        float y6 = (float) (y * Math.cos(radians3) + x * Math.sin(radians3));

        Log.i(TAG, "processPose2: mAngle " + mAngle);
        Log.i(TAG, "processPose2: " + Arrays.toString(pose));

        float[] texData = new float[]{
                -meters * size, meters * size,
                -meters * size, -meters * size,
                meters * size, meters * size,
                meters * size, -meters * size
        };
        // Corners turn by -mAngle around the square's centre, then shift by the rotated pose times
        // size; with angle 0, size 10 and pose (1, 2), the top-left corner (-2, 2) lands at (8,
        // 22).
        double radians = -mAngle * Math.PI / 180;
        for (int i = 0; i < 4; i++) {
            mPosition[2 * i] = (float) (texData[2 * i] * Math.cos(radians) - texData[2 * i + 1] * Math.sin(radians) + x6 * size);
            mPosition[2 * i + 1] = (float) (texData[2 * i + 1] * Math.cos(radians) + texData[2 * i] * Math.sin(radians) + y6 * size);
        }
        // Created once as a direct native-order buffer of 4 bytes per float, which
        // glVertexAttribPointer needs.
        if (mPositionBuffer == null) {
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(mPosition.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            mPositionBuffer = byteBuffer.asFloatBuffer();
        }
        mPositionBuffer.put(mPosition);
        // Rewinds to the start so GL reads the vertices from the beginning.
        mPositionBuffer.position(0);
    }

    /**
     * Returns early after a reset; otherwise binds the position and coordinate buffers, draws the
     * four-vertex strip, then restores the attribute and blend state.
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
