/*
 * Builds the robot's travelled path as a ribbon of triangles, and builds door lines from
 * room-chain points. Poses come in one at a time through processPose, or in bulk through
 * updateHistoryPath and updateHistoryCoverPose. Each pose is scaled into GL units and appended as
 * a point triple and as ribbon side vertices, and the lists are then copied into new native
 * buffers. mPointX, mPointY and mPreviousUpdate carry state from one pose to the next.
 * createProgram must run with a current GL context before drawMap, which draws the ribbon as one
 * triangle strip.
 */
package com.mivevo.main;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.quadanex.control.R;
import com.mivevo.bean.CleanRoomChain;
import com.mivevo.bean.HistoryPoseInfo;
import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.LogUtils;
import com.mivevo.crl200gd.map.ShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChainMap extends BaseMap {
    private static final String TAG = "RobotMap/ChainMap";

    private static final int POINT_VERTEX = R.raw.map_vertex;
    private static final int POINT_FRAGMENT = R.raw.point_fragment;

    /**
     * These are the z values written as each vertex's third component: NONE_Z for unflagged poses
     * and for the extra vertex where a flagged run starts, POINT_Z for flagged points, and
     * LINE_BLUE_Z for flagged ribbon vertices.
     */
    private static final float NONE_Z = 0.2f;
    private static final float POINT_Z = 0.6f;
    private static final float LINE_Z = 0.6f;
    private static final float WIDTH = 0.6f;
    private static final float LINE_BLUE_Z = 0.4f;

    private int mPointProgram;                //点渲染程序
    private int mPointPositionHandle;    //顶点句柄
    private int mPointSizeHandler;        //点大小句柄
    private int mPointMatrixHandler;    //矩阵句柄

    private FloatBuffer mPointBuffer;
    private FloatBuffer mPositionBuffer;

    private int mCleanMode;

    private float mPointX;
    private float mPointY;

    /**
     * Records whether the last pose given to addPose was flagged; it survives across processPose
     * calls, and resetMap leaves it unchanged.
     */
    private boolean mPreviousUpdate = false;
    private float[] mMVPMatrix = new float[16];
    private List<DoorLine> mDoorLineList = new ArrayList<>();

    private ArrayList mPointList;
    private ArrayList mPositionList;

    public ChainMap(Context context) {
        super(context);
        mPointList = new ArrayList();
        mPositionList = new ArrayList();
    }

    public void createProgram() {
        mPointProgram = ShaderUtils.createProgram(mContext.getResources(), POINT_VERTEX, POINT_FRAGMENT);
        mPointPositionHandle = GLES20.glGetAttribLocation(mPointProgram, "aPosition");
        mPointSizeHandler = GLES20.glGetUniformLocation(mPointProgram, "aPointSize");
        mPointMatrixHandler = GLES20.glGetUniformLocation(mPointProgram, "aMatrix");
    }

    @Override
    public void resetMap() {
        // The point and ribbon lists are cleared. mPointX and mPointY keep their values, so the first
        // vertex pair after a reset is oriented from the last point before it.
        mPointList.clear();
        mPositionList.clear();
        updateLineBuffer();
    }

    public void setMode(int mode) {
        mCleanMode = mode;
    }

    public void updateChain(List<CleanRoomChain.ChainPoint> dataList) {
        resetMap();
        mDoorLineList.clear();

        if (0 == dataList.size()) {
            return;
        }

        // Room values are counted after a cast to byte, so values equal in their low 8 bits count
        // once; this count decides how many door lines are built.
        Set<Byte> setRoomValue = new HashSet<>();
        for (CleanRoomChain.ChainPoint chainPoint : dataList) {
            setRoomValue.add((byte) chainPoint.getValue());
        }
        Log.i(TAG, "updateChain: --->> set: " + setRoomValue);

        // The sort works in place on the caller's list, using the points' natural order, so a
        // door's two points must end up next to each other.
        Collections.sort(dataList);
        Log.i(TAG, "updateChain: ssss--->> list: " + dataList);

        for (int i = 0; i < setRoomValue.size(); i++) {
            DoorLine doorLine = new DoorLine(mContext);
            // Door i takes sorted points 2i and 2i+1. For values 3,3,5,5 the set has two entries
            // and the pairs are (0,1) and (2,3). The list must hold at least twice as many points
            // as there are distinct values.
            CleanRoomChain.ChainPoint chainPoint = dataList.get(2 * i);
            doorLine.setDoorStartX(toGlMapGlobalPointX(chainPoint.getX()));
            doorLine.setDoorStartY(toGlMapGlobalPointY(chainPoint.getY()));

            CleanRoomChain.ChainPoint endPoint = dataList.get(2 * i + 1);
            doorLine.setDoorEndX(toGlMapGlobalPointX(endPoint.getX()));
            doorLine.setDoorEndY(toGlMapGlobalPointY(endPoint.getY()));
            doorLine.setDoorId(chainPoint.getValue());

            doorLine.setIsDoor(true);

            mDoorLineList.add(doorLine);
        }

    }

    /**
     * Turns a grid index into world units using mResolution and the origin mMinX, then into GL
     * units at mScreenResolution per cell. Index 10, resolution 0.05, mMinX -2 and
     * mScreenResolution 1 give (0.5 - 2) / 0.05 = -30.
     */
    private float toGlMapGlobalPointX(float linePoint) {
        return (linePoint * mResolution + mMinX) * GlobalView.mScreenResolution / mResolution;
    }

    private float toGlMapGlobalPointY(float linePoint) {
        return (linePoint * mResolution + mMinY) * GlobalView.mScreenResolution / mResolution;
    }

    public List<DoorLine> getDoorLineList() {
        return mDoorLineList;
    }

    public void updateHistoryPath(List<HistoryPoseInfo> list) {
        LogUtils.i(TAG, "updateHistoryPath -> list.size() : " + list.size());
        resetMap();
        if (list.size() == 0) {
            return;
        }

        boolean isPrevious = false;

        float pointZ;
        float lineZ;
        boolean isNone = false;
        for (HistoryPoseInfo historyPoseInfo : list) {
            if (historyPoseInfo.getUpdate() == 0) {
                isPrevious = false;
                isNone = false;
                pointZ = NONE_Z;
                lineZ = NONE_Z;
            } else {
                pointZ = POINT_Z;
                lineZ = LINE_BLUE_Z;

                isNone = !isPrevious;
                isPrevious = true;
            }

            // Pose coordinates are scaled by mScreenResolution / mResolution with no origin
            // offset, unlike the door-line conversion.
            float mX = historyPoseInfo.getPoseX() * GlobalView.mScreenResolution / mResolution;
            float mY = historyPoseInfo.getPoseY() * GlobalView.mScreenResolution / mResolution;

            // A flagged pose that starts a run first gets an extra vertex at NONE_Z in the same
            // place, so the height changes at that point rather than along the segment before it.
            // The run is tracked by the local isPrevious, not mPreviousUpdate. Flags 0,1,1,0 give
            // ribbon z values 0.2, then 0.2 and 0.4, then 0.4, then 0.2.
            if (isNone) {
                addPointList(mX, mY, NONE_Z);
                addPositionList(mX, mY, NONE_Z);
            }

            addPointList(mX, mY, pointZ);
            addPositionList(mX, mY, lineZ);
        }

        updatePointBuffer();
        updateLineBuffer();
    }

    public void updateHistoryCoverPose(byte[] data) {
        if (null == data || data.length <= 0) {
            return;
        }
        resetMap();

        // The bytes must be consecutive x, y float pairs in the device's native byte order, eight
        // bytes per pose.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length);
        byteBuffer.order(ByteOrder.nativeOrder());
        byteBuffer.put(data);
        byteBuffer.position(0);

        int size = data.length / 4;
        LogUtils.i(TAG, "updateHistoryCoverPose size : " + size / 2);
        // poses[2] is never written here, so it stays 0 and every cover pose takes addPose's
        // unflagged branch with NONE_Z heights, which also clears mPreviousUpdate.
        float[] poses = new float[3];
        for (int i = 0; i < size; ) {
            poses[0] = byteBuffer.getFloat();
            poses[1] = byteBuffer.getFloat();
            addPose(poses);
            i += 2;
        }
        updatePointBuffer();
        updateLineBuffer();
        LogUtils.i(TAG, "updateHistoryCoverPose end");
    }

    private void addPose(float[] poses) {
        LogUtils.i(TAG, "pose x : " + poses[0] + ", y : " + poses[1] + ", z : " + poses[2]);
        boolean isNone = false;

        float pointZ;
        float lineZ;
        float mX = poses[0] * GlobalView.mScreenResolution / mResolution;
        float mY = poses[1] * GlobalView.mScreenResolution / mResolution;

        if (poses[2] == 0) {
            mPreviousUpdate = false;
            pointZ = NONE_Z;
            lineZ = NONE_Z;
        } else {
            // This is the same run-start rule as updateHistoryPath, but kept in mPreviousUpdate so
            // a run continues across separate processPose calls.
            isNone = !mPreviousUpdate;
            mPreviousUpdate = true;
            pointZ = POINT_Z;
            lineZ = LINE_BLUE_Z;
        }

        if (isNone) {
            addPointList(mX, mY, NONE_Z);
            addPositionList(mX, mY, NONE_Z);
        }

        addPointList(mX, mY, pointZ);
        addPositionList(mX, mY, lineZ);
    }

    @Override
    public void processPose(float[] poses) {
        // Both buffers are rebuilt from the whole lists on every pose, so each call takes time
        // proportional to the path length.
        addPose(poses);
        updatePointBuffer();
        updateLineBuffer();
    }

    private void addPointList(float x, float y, float z) {
        mPointList.add(x);
        mPointList.add(y);
        mPointList.add(z);
    }

    private void updatePointBuffer() {
        // The list is unboxed into a new direct native-order buffer at four bytes per float, which
        // replaces the previous mPointBuffer.
        float[] point = new float[mPointList.size()];
        for (int i = 0; i < mPointList.size(); i++) {
            point[i] = (float) mPointList.get(i);
        }

        ByteBuffer pointBuffer = ByteBuffer.allocateDirect(point.length * 4);
        pointBuffer.order(ByteOrder.nativeOrder());
        mPointBuffer = pointBuffer.asFloatBuffer();
        mPointBuffer.put(point);
        mPointBuffer.position(0);
    }

    private void addPositionList(float x, float y, float z) {
        // The previous point is the last one passed here, even across resetMap; before the first
        // call both fields are 0.
        float pointX = mPointX;
        float pointY = mPointY;

        float nX;   //单位方向向量
        float nY;
        // When two consecutive points are identical the direction is zero, so both side vertices
        // fall on the point and the strip gets degenerate triangles.
        if (x == pointX && y == pointY) {
            nX = nY = 0f;
        } else {
            float normal = (float) Math.sqrt(Math.pow(x - pointX, 2) + Math.pow(y - pointY, 2));
            nX = (x - pointX) / normal;
            nY = (y - pointY) / normal;
        }

        // w is the ribbon's half-width along the perpendicular (-nY, nX). With mScreenResolution 1
        // and a step from (0,0) to (3,4), n is (0.6, 0.8) and the new vertices are (2.448, 4.414)
        // and (3.552, 3.586).
        float w = GlobalView.mScreenResolution * 0.69f;

        //列表非空时先补上上一个点的两侧顶点，再添加当前点的两侧顶点
        if (mPositionList.size() > 0) {
            // Repeating the previous pair with the current direction gives each segment its own
            // aligned rectangle; the first call adds two vertices and each later call adds four.
            mPositionList.add(pointX - w * nY);
            mPositionList.add(pointY + w * nX);
            mPositionList.add(z);

            mPositionList.add(pointX + w * nY);
            mPositionList.add(pointY - w * nX);
            mPositionList.add(z);
        }

        mPositionList.add(x - w * nY);
        mPositionList.add(y + w * nX);
        mPositionList.add(z);

        mPositionList.add(x + w * nY);
        mPositionList.add(y - w * nX);
        mPositionList.add(z);

        mPointX = x;
        mPointY = y;
    }

    public void updateLineBuffer() {
        float[] position = new float[mPositionList.size()];
        for (int i = 0; i < mPositionList.size(); i++) {
            position[i] = (float) mPositionList.get(i);
        }

        ByteBuffer positionBuffer = ByteBuffer.allocateDirect(position.length * 4);
        positionBuffer.order(ByteOrder.nativeOrder());
        mPositionBuffer = positionBuffer.asFloatBuffer();
        mPositionBuffer.put(position);
        mPositionBuffer.position(0);
    }

    public void drawMap(float[] mMatrix, int vPosition, int vPointSize, float scale) {
        // At least two ribbon vertices are needed; after a reset the list is empty and nothing is
        // drawn.
        if ((mPositionList.size() / 3) <= 1) {
            return;
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        System.arraycopy(mMatrix, 0, mMVPMatrix, 0, mMVPMatrix.length);

        // This switches to the class's own program and leaves it bound, so anything drawn
        // afterwards has to bind its own program again.
        GLES20.glUseProgram(mPointProgram);
        GLES20.glUniformMatrix4fv(mPointMatrixHandler, 1, false, mMVPMatrix, 0);
        GLES20.glEnableVertexAttribArray(mPointPositionHandle);
        GLES20.glVertexAttribPointer(mPointPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mPositionList.size() / 3);
        GLES20.glDisableVertexAttribArray(mPointPositionHandle);

        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
