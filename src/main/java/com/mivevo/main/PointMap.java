/*
 * Represents one placed point: a rotated marker quad of half-size 0.4 map units, drawn over a
 * PointAreaMap that holds the area square, wall line and delete button. processPose records the
 * position, builds the marker quad and forwards the pose to the area. drawMap draws the area first
 * and then the marker on top. The point also carries a flag, an index and an edit state for
 * callers, and x = y = 1100 marks it hidden.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.quadanex.control.R;
import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *  pointmap 地图
 *  1、红点
 *  2、删除按钮
 *
 */

public class PointMap extends BaseMap {

    private final String TAG = "Robot/" + this.getClass().getSimpleName();
    private static final int RES_ID = R.mipmap.ic_map_spot;
    private PointAreaMap mPointAreaMap;

    public PointMap(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
        mPointAreaMap = new PointAreaMap(context);
    }
    public static final int FLAG_NONE = -1;
    public static final int FLAG_DEFAULT = 0;
    private int mFlag = FLAG_NONE;

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int mFlag) {
        this.mFlag = mFlag;
    }


    /**
     * Both start at the hide value 1100, so an unplaced point reads the same as a cleared one.
     */
    private float mPosX = 1100;
    private float mPosY = 1100;

    public float getPosX() {
        return mPosX;
    }

    public void setPosX(float posX) {
        this.mPosX = posX;
    }

    public float getPosY() {
        return mPosY;
    }

    public void setPosY(float posY) {
        this.mPosY = posY;
    }


    private boolean mIsEdit;

    public boolean getIsEdit() {
        return mIsEdit;
    }

    public void setEdit(boolean mIsEdit) {
        this.mIsEdit = mIsEdit;
    }


    private int mIndex;

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    @Override
    public void processPose(float[] pose) {
        // The position is recorded before the hide check, so after hiding, getPosX and getPosY
        // return 1100.
        setPosX(pose[0]);
        setPosY(pose[1]);
        float x = pose[0], y = pose[1];
        // The hide pose is not forwarded to the area; the area is still not drawn because drawMap
        // returns on a null mCurrentPose.
        if ((x == 1100.0f) && (y == 1100.0f)) {
            mCurrentPose = null;
            return;
        }
        mCurrentPose = pose;
        processPose2(pose, 0.4f);

        mPointAreaMap.processPose(pose);
    }

    private float[] mCurrentPose;


    @Override
    public void setResolution(float resolution) {
        this.mResolution = resolution;
        // The area needs the same resolution, or its processPose logs and builds nothing.
        mPointAreaMap.setResolution(resolution);
    }

    public float[] getDeletePose() {
        return mPointAreaMap.getDeletePose();
    }


    /**
     * Same math as the area's geometry, but with half-size `size` in map units and corners ordered
     * top-left, bottom-left, top-right, bottom-right; size 0.4 with num = 4 gives corners at ±1.6
     * before rotation and translation.
     */
    public void processPose2(float[] pose, float size) {
        if (mResolution == 0) {
            LogUtils.i(TAG, "processPose mResolution is 0 !");
            return;
        }
        mResetMap = false;
        final float num = GlobalView.mScreenResolution / mResolution;
        float width_half = -size * num;
        float height_half = size * num;
        float[] pos_glNoRotate = {
                width_half,
                height_half,
                width_half,
                width_half,
                height_half,
                height_half,
                height_half,
                width_half
        };
        float[] rotate = {
                (float) Math.cos(pose[2] - Math.PI / 2),
                -(float) Math.sin(pose[2] - Math.PI / 2),
                (float) Math.sin(pose[2] - Math.PI / 2),
                (float) Math.cos(pose[2] - Math.PI / 2)};
        for (int i = 0; i < 4; i++) {
            mPosition[2 * i] = pos_glNoRotate[2 * i] * rotate[0] + pos_glNoRotate[2 * i + 1] * rotate[1] + pose[0] * num;
            mPosition[2 * i + 1] = pos_glNoRotate[2 * i] * rotate[2] + pos_glNoRotate[2 * i + 1] * rotate[3] + pose[1] * num;
        }
        // Created once and rewound after each put, so every call overwrites the same eight floats.
        if (mPositionBuffer == null) {
            // 分配内存空间,每个浮点型占4字节空间
            ByteBuffer vbb = ByteBuffer.allocateDirect(mPosition.length * 4);
            // 设置顶点顺序
            vbb.order(ByteOrder.nativeOrder());
            // 转换为浮点型缓冲
            mPositionBuffer = vbb.asFloatBuffer();
        }
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
    }

    public float[] getPoseArray() {
        return mCurrentPose;
    }

    public void clearPose() {
        mCurrentPose = null;
    }


    /**
     * The area, wall line and delete button are drawn before the marker so the marker ends up on
     * top; all GL handles are passed straight through.
     */
    public void drawMap(int mPositionHandle,
                        int mTexCoorHandle, int mColor, int mPointSize, float mWidthRatio, int mTextureId_Area_region, int delete_Id, boolean isEdit) {
        if (mCurrentPose == null)
            return;
        mPointAreaMap.drawMap2(mPositionHandle, mTexCoorHandle, mColor, mPointSize, mWidthRatio, mTextureId_Area_region, delete_Id, isEdit);
        super.drawMap(mPositionHandle, mTexCoorHandle);
    }

    @Override
    public String toString() {
        // Only position and flag are printed; index and edit state are left out.
        return "{" +
                "mPosX=" + mPosX +
                ", mPosY=" + mPosY +
                ", mFlag=" + mFlag +
                '}';
    }

}
