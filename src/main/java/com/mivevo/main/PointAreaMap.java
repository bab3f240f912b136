/*
 * Builds and draws the square area that surrounds a placed point, together with its wall line and
 * a delete button at one corner. processPose turns a map pose [x, y, heading] into four rotated
 * GL-space corners in mPosition. It passes those corners to the WallLine, places the DeleteRect
 * and fills mPositionBuffer, and drawMap2 later renders from that buffer. setResolution must be
 * given a non-zero value before processPose; otherwise the pose is stored but no geometry is
 * built. A pose with x = y = 1100 hides the area.
 */
package com.mivevo.main;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 删除按钮  的处理
 */
public class PointAreaMap extends BaseMap {
    private final String TAG = "Robot/" + this.getClass().getSimpleName();
    private float[] mCurrentPose;
    private DeleteRect mDeleteRect;

    public PointAreaMap(Context context) {
        super(context);
        mWallLine = new WallLine(context);
        mWallOutLine = new WallOutLine(mContext);
        mDeleteRect = new DeleteRect(context);
    }

    @Override
    public void processPose(float[] pose) {
        Log.i(TAG, "processPose:--->>>  " + Arrays.toString(pose));
        float x = pose[0], y = pose[1];
        // x = y = 1100 is the hide marker: clearing mCurrentPose makes drawMap2 return at once,
        // while the geometry from the last real pose stays as it was.
        if ((x == 1100.0f) && (y == 1100.0f)) {
            mCurrentPose = null;
            return;
        }
        mCurrentPose = pose;
        // A zero resolution would make num infinite, so geometry is skipped while mCurrentPose
        // still keeps the pose.
        if (mResolution == 0) {
            LogUtils.i(TAG, "processPose mResolution is 0 !");
            return;
        }
        mResetMap = false;
        // num scales map units to GL units, and numInverse is its inverse. For example, screen
        // resolution 2 and map resolution 0.5 give num = 4 and numInverse = 0.25.
        final float num = GlobalView.mScreenResolution / mResolution;
        final float numInverse = mResolution / GlobalView.mScreenResolution;
        float width_half = -1 * num;
        float height_half = 1 * num;
        // Unrotated corners of half-size num in fan order: (-num, num), (-num, -num), (num, -num),
        // (num, num), that is top-left, bottom-left, bottom-right, top-right.
        float[] pos_glNoRotate = {
                width_half,
                height_half,
                width_half,
                width_half,
                height_half,
                width_half,
                height_half,
                height_half
        };
        // Rotation by heading minus π/2, so a heading of π/2 leaves the square unrotated.
        float[] rotate = {
                (float) Math.cos(pose[2] - Math.PI / 2),
                -(float) Math.sin(pose[2] - Math.PI / 2),
                (float) Math.sin(pose[2] - Math.PI / 2),
                (float) Math.cos(pose[2] - Math.PI / 2)};
        // Each corner is rotated, then moved by the pose scaled into GL units; with num = 4 and
        // pose (1, 2, π/2), corner 0 becomes (-4 + 4, 4 + 8) = (0, 12).
        for (int i = 0; i < 4; i++) {
            mPosition[2 * i] = pos_glNoRotate[2 * i] * rotate[0] + pos_glNoRotate[2 * i + 1] * rotate[1] + pose[0] * num;
            mPosition[2 * i + 1] = pos_glNoRotate[2 * i] * rotate[2] + pos_glNoRotate[2 * i + 1] * rotate[3] + pose[1] * num;
        }
        float angle_rad = 0.0f;
        // angle_rad is atan((corner0.y − corner1.y) / (corner2.x − corner0.x)); for the unrotated
        // square both spans are 2·num, which gives π/4, and a zero x span keeps 0 instead of
        // dividing by zero.
        if (mPosition[4] - mPosition[0] != 0) {
            angle_rad = (float) (Math.atan((mPosition[1] - mPosition[3]) / (mPosition[4] - mPosition[0])));
        }
        // After the numInverse factor, each offset term below works out to OUT_LINE_OFF_SIZE *
        // mResolution * sin or cos.
        mSinAngle = GlobalView.mScreenResolution * (float) (Math.sin(angle_rad));
        mCosAngle = GlobalView.mScreenResolution * (float) (Math.cos(angle_rad));
        outLineCords[0] = mPosition[0] - mCosAngle * OUT_LINE_OFF_SIZE * numInverse - mSinAngle * OUT_LINE_OFF_SIZE * numInverse;
        outLineCords[1] = mPosition[1] + mSinAngle * OUT_LINE_OFF_SIZE * numInverse + mCosAngle * OUT_LINE_OFF_SIZE * numInverse;
        outLineCords[2] = mPosition[2] - mCosAngle * OUT_LINE_OFF_SIZE * numInverse - mSinAngle * OUT_LINE_OFF_SIZE * numInverse;
        outLineCords[3] = mPosition[3] - mSinAngle * OUT_LINE_OFF_SIZE * numInverse - mCosAngle * OUT_LINE_OFF_SIZE * numInverse;

        outLineCords[4] = mPosition[4] + mCosAngle * OUT_LINE_OFF_SIZE * numInverse + mSinAngle * OUT_LINE_OFF_SIZE * numInverse;
        outLineCords[5] = mPosition[5] - mSinAngle * OUT_LINE_OFF_SIZE * numInverse - mCosAngle * OUT_LINE_OFF_SIZE * numInverse;
        outLineCords[6] = mPosition[6] + mCosAngle * OUT_LINE_OFF_SIZE * numInverse + mSinAngle * OUT_LINE_OFF_SIZE * numInverse;
        outLineCords[7] = mPosition[7] + mSinAngle * OUT_LINE_OFF_SIZE * numInverse + mCosAngle * OUT_LINE_OFF_SIZE * numInverse;

        // The wall line follows the same four GL-space corners.
        mWallLine.processPose(mPosition);

        // The delete button is corner 0 shifted by OUT_LINE_OFF_SIZE·mResolution times the cos/sin
        // of angle_rad; at π/4 the two terms cancel, so the button lands exactly on corner 0, and
        // dividing by num hands DeleteRect map units with the original heading.
        mDeleteX = mPosition[0] - mCosAngle * OUT_LINE_OFF_SIZE * numInverse + mSinAngle * OUT_LINE_OFF_SIZE * numInverse;
        mDeleteY = mPosition[1] + mCosAngle * OUT_LINE_OFF_SIZE * numInverse - mSinAngle * OUT_LINE_OFF_SIZE * numInverse;
        mDeleteRect.processPose(new float[]{mDeleteX / num, mDeleteY / num, pose[2]});
        // Allocated only once: 8 floats × 4 bytes, in native byte order for GL.
        if (mPositionBuffer == null) {
            ByteBuffer vbb = ByteBuffer.allocateDirect(mPosition.length * 4);
            vbb.order(ByteOrder.nativeOrder());
            mPositionBuffer = vbb.asFloatBuffer();
        }
        // put writes from the current position, so rewinding to 0 lets the next put overwrite the
        // same floats and lets GL read from the start.
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
    }

    private float mDeleteX, mDeleteY;

    /**
     * Converts the stored GL-space delete position back to map units with the current resolution;
     * the values are 0 until processPose has built geometry once.
     */
    public float[] getDeletePose() {
        float num = GlobalView.mScreenResolution / mResolution;
        return new float[]{mDeleteX / num, mDeleteY / num};
    }

    @Override
    public void setResolution(float resolution) {
        // 分辨率
        this.mResolution = resolution;
        mWallLine.setResolution(resolution);
        mWallOutLine.setResolution(resolution);
        mDeleteRect.setResolution(resolution);

    }


    public float[] getPoseArray() {
        return mCurrentPose;
    }

    public void clearPose() {
        mCurrentPose = null;
    }

    /**
     * Draws nothing while the pose is hidden or mResetMap is set; the quad is a four-vertex fan
     * with GL_ONE / GL_ONE_MINUS_SRC_ALPHA blending, the wall line is drawn over it, and the
     * delete button is drawn only when isEdit is true.
     */
    public void drawMap2(int mPositionHandle, int mTexCoorHandle, int mColor, int mPointSize, float mWidthRatio, int mTextureId, int delete_Id, boolean isEdit) {
        if (mCurrentPose == null)
            return;
        if (mResetMap)
            return;
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // 每个顶点 2 个分量
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        GLES20.glEnableVertexAttribArray(mTexCoorHandle);
        GLES20.glVertexAttribPointer(
                mPositionHandle, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);

        GLES20.glVertexAttribPointer(
                mTexCoorHandle, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
        // The attributes and blending turned on above are turned off again before the child
        // drawers run.
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mTexCoorHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
        mWallLine.drawNormalMap(mPositionHandle, mColor, mPointSize, mWidthRatio);
        Log.i("info", "drawMap2" + "drawMap2" + "==" + isEdit);
        if (isEdit) {
            mDeleteRect.drawMap(mPositionHandle, mTexCoorHandle, delete_Id);
        }
    }

    private WallLine mWallLine;
    private WallOutLine mWallOutLine;
    float[] outLineCords = new float[8];
    private float mSinAngle, mCosAngle;

    /**
     * Offset factor for the delete button and outline corners; in GL units it becomes this value
     * times mResolution.
     */
    private static final float OUT_LINE_OFF_SIZE = 0.3f;

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then each child drawer is released.
        super.onDestroy();
        mDeleteRect.onDestroy();
        mWallLine.onDestroy();
        mWallOutLine.onDestroy();
    }
}
