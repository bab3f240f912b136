/*
 * Builds and draws a robot path as a thick line plus dots with its own GL program. Each update
 * method, and processPose for a single pose, fills flat Float lists of x,y,z triples
 * (mPositionList for the line, mPointList for the dots) and then copies them into native-order
 * direct FloatBuffers. drawMap sends those buffers as a triangle strip and as GL_POINTS with the
 * caller's matrix. Map coordinates are scaled by GlobalView.mScreenResolution / mResolution. Each
 * vertex's z is set to NONE_Z, LINE_Z or POINT_Z by how its pose was reported. createProgram must
 * run on the GL thread before drawMap.
 */
package com.mivevo.a2.main;

import android.content.Context;
import android.opengl.GLES20;

import com.quadanex.control.R;
import com.mivevo.a2.bean.CleanRoomChain;
import com.mivevo.a2.bean.HistoryPoseInfo;
import com.mivevo.a2.glview.GlobalView;
import com.mivevo.utils.LogUtils;
import com.mivevo.utils.ShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class ChainMap extends BaseMap {
    private static final String TAG = "RobotMap/ChainMap";

    /**
     * Last position given to addPositionList; the next segment's direction is measured from it,
     * and resetMap leaves it as it was.
     */
    private float mPointX,mPointY;
    /**
     * Whether the last pose given to addPose had a non-zero third value; it is kept across
     * processPose calls, so a breakpoint is found between separate calls.
     */
    private boolean mPreviousUpdate=false;

    private float[] mMVPMatrix = new float[16];

    private int mPointProgram;
    /**
     * Flat x,y,z triples of boxed Float for the GL_POINTS dots; the vertex count is size / 3.
     */
    private ArrayList mPointList=new ArrayList();
    private FloatBuffer mPointBuffer;
    private int mPointPositionHandle, mPointSizeHandler, mPointMatrixHandler;

    /**
     * Flat x,y,z triples for the triangle strip: two vertices for the first point and four for
     * each later one.
     */
    private ArrayList mPositionList=new ArrayList();
    private FloatBuffer mPositionBuffer;

    private static final int POINT_VERTEX = R.raw.map_vertex;
    private static final int POINT_FRAGMENT = R.raw.point_fragment;

    private static final float WIDTH = 1.2F;
    /**
     * Per-vertex z tags: NONE_Z for non-update poses, room changes and break joins, LINE_Z for
     * line vertices and POINT_Z for dots.
     */
    private static final float LINE_Z = 0.3F;
    private static final float NONE_Z = 0.1F;
    private static final float POINT_Z = 0.5F;

    public ChainMap(Context context) {
        super(context);
    }

    /**
     * Compiles the map_vertex/point_fragment program and caches its handles; it needs a current GL
     * context, and drawMap uses these handles.
     */
    public void createProgram() {
        mPointProgram = ShaderUtils.createProgram(mContext.getResources(), POINT_VERTEX, POINT_FRAGMENT);
        mPointPositionHandle = GLES20.glGetAttribLocation(mPointProgram, "aPosition");
        mPointSizeHandler = GLES20.glGetUniformLocation(mPointProgram, "aPointSize");
        mPointMatrixHandler = GLES20.glGetUniformLocation(mPointProgram, "aMatrix");
    }

    @Override
    public void resetMap() {
        // Empties both lists and rebuilds both buffers as empty, so drawMap's guard skips drawing
        // until new data arrives.
        mPositionList.clear();
        mPointList.clear();
        updatePointBuffer();
        updateLineBuffer();
    }

    public void updateChain(List<CleanRoomChain.ChainPoint> chainPoints){
        resetMap();
        if(chainPoints.size()==0){
            return;
        }
        float x,y;
        // Starting one above the first room id forces the first point into the room-changed
        // branch, so a chain always begins with a NONE_Z vertex.
        int roomId = chainPoints.get(0).getmRoomId() + 1;
        float z;
        for(CleanRoomChain.ChainPoint point:chainPoints){
            // A segment takes the z of its end point, so the segment into a new room is NONE_Z;
            // within a room, a value of -2 also gives NONE_Z.
            if(point.getmRoomId()!=roomId){
                roomId=point.getmRoomId();
                z = NONE_Z;
            }else{
                if(point.getValue()!=-2){
                    z = LINE_Z;
                }else{
                    z = NONE_Z;
                }
            }
            // Grid cell to map units (cell * mResolution + origin), then to view units; e.g. cell
            // 10 with mResolution 0.05 and mMinX -5 gives -4.5 before the final scaling.
            x = toGlMapGlobalPointX(point.getX()) * GlobalView.mScreenResolution / mResolution;
            y = toGlMapGlobalPointY(point.getY()) * GlobalView.mScreenResolution / mResolution;
            addPositionList(x,y,z);
        }
        // Only the line buffer is rebuilt; mPointList stays empty after resetMap, so a chain draws
        // no dots.
        updateLineBuffer();
    }

    private float toGlMapGlobalPointX(float x){
        return x * mResolution + mMinX;
    }

    private float toGlMapGlobalPointY(float y){
        return y * mResolution + mMinY;
    }

    public void updateHistoryPath(List<HistoryPoseInfo> poseInfoList) {
        LogUtils.i(TAG, "updateHistoryPath -> list.size() : " + poseInfoList.size());
        resetMap();
        if(poseInfoList.size()==0){
            return;
        }
        float x,y;
        //是否有断点
        boolean hasBreakpoint = false;
        //上一次报的数据是update还是route
        boolean lastUpdate = false;
        //绘制时的lineZ
        float lineZ = NONE_Z;
        //绘制时的pointZ
        float pointZ = NONE_Z;
        for (HistoryPoseInfo poseInfo : poseInfoList) {
            if(poseInfo.getUpdate()==0){
                lastUpdate  = false;
                //只画点
                lineZ = NONE_Z;
                pointZ = NONE_Z;
            }else{
                // This is true on the first update pose after a non-update pose or at the list
                // start. The update==0 branch leaves it unchanged, so in the sequence 1,0 the 0
                // pose also gets the extra vertices.
                hasBreakpoint = !lastUpdate;
                lastUpdate  = true;
                //画点画线
                lineZ = LINE_Z;
                pointZ = POINT_Z;
            }
            x = poseInfo.getPoseX() * GlobalView.mScreenResolution / mResolution;
            y = poseInfo.getPoseY() * GlobalView.mScreenResolution / mResolution;
            // The extra NONE_Z vertices at the same spot make the segment coming into this run
            // NONE_Z before the LINE_Z ones begin.
            if(hasBreakpoint){
                addPointList(x,y,NONE_Z);
                addPositionList(x,y,NONE_Z);
            }
            addPointList(x,y,pointZ);
            addPositionList(x,y,lineZ);
        }
        updatePointBuffer();
        updateLineBuffer();
    }

    public void updateHistoryCoverPose(byte[] mCoverRobotPose) {
        if(mCoverRobotPose == null || mCoverRobotPose.length <= 0){
            return;
        }
        resetMap();
        ByteBuffer buffer = ByteBuffer
                .allocateDirect(mCoverRobotPose.length)
                .order(ByteOrder.nativeOrder());
        buffer.put(mCoverRobotPose).position(0);
        // Count of 4-byte floats; each pose is an x,y pair, so the loop steps by 2 and the log
        // shows size / 2 poses.
        int size = mCoverRobotPose.length / 4;
        LogUtils.i(TAG, "updateHistoryCoverPose size : " + size / 2);
        // data[2] is never set and stays 0.0, so addPose treats every cover pose as non-update and
        // tags it NONE_Z.
        float[] data = new float[3];
        for (int i = 0; i < size; i += 2){
            data[0] = buffer.getFloat();
            data[1] = buffer.getFloat();
            addPose(data);
        }
        updatePointBuffer();
        updateLineBuffer();
        LogUtils.i(TAG, "updateHistoryCoverPose end");
    }

    private void addPose(float[] pose) {
        LogUtils.i(TAG, "pose x : " + pose[0] + ", y : " + pose[1] + ", z : " + pose[2]);
        float x = pose[0] * GlobalView.mScreenResolution / mResolution;
        float y = pose[1] * GlobalView.mScreenResolution / mResolution;
        //是否有断点
        boolean hasBreakpoint = false;
        //绘制时的lineZ
        float lineZ = NONE_Z;
        //绘制时的pointZ
        float pointZ = NONE_Z;
        if (pose[2] == 0) {
            mPreviousUpdate = false;
            lineZ = NONE_Z;
            pointZ = NONE_Z;
        } else {
            // Same breakpoint rule as updateHistoryPath, but hasBreakpoint is local and stays
            // false in the zero branch, and the previous state comes from the field.
            hasBreakpoint = !mPreviousUpdate;
            mPreviousUpdate = true;
            lineZ = LINE_Z;
            pointZ = POINT_Z;
        }
        if (hasBreakpoint) {
            addPointList(x, y, NONE_Z);
            addPositionList(x, y, NONE_Z);
        }
        addPointList(x, y, pointZ);
        addPositionList(x, y, lineZ);
    }

    @Override
    public void processPose(float[] pose) {
        // Both buffers are rebuilt from the whole lists on each pose, so the cost grows with the
        // path length.
        addPose(pose);
        updatePointBuffer();
        updateLineBuffer();
    }

    private void addPointList(float x, float y, float z) {
        mPointList.add(x);
        mPointList.add(y);
        mPointList.add(z);
    }

    /**
     * Unboxes the list into a float[] and copies it into a new native-order direct buffer, which
     * glVertexAttribPointer needs. position(0) makes GL read from the first float.
     */
    private void updatePointBuffer() {
        float pointCoord[] = new float[mPointList.size()];
        for (int i = 0; i < mPointList.size(); i++) {
            pointCoord[i] = (float) mPointList.get(i);
        }
        ByteBuffer poiBuffer = ByteBuffer.allocateDirect(pointCoord.length * 4);
        poiBuffer.order(ByteOrder.nativeOrder());
        mPointBuffer = poiBuffer.asFloatBuffer();
        mPointBuffer.put(pointCoord);
        mPointBuffer.position(0);
    }

    private void addPositionList(float x, float y, float z) {
        float m, n, a, b;

        // (m, n) is the unit direction from the previous point. A repeated point gives 0 instead
        // of dividing by zero, and both vertices of its pair fall on the point.
        if (x != mPointX || y != mPointY) {
            float len = (float) Math.sqrt(Math.pow((x - mPointX), 2) + Math.pow((y - mPointY), 2));
            m = (x - mPointX) / len;
            n = (y - mPointY) / len;
        } else {
            m = 0.0F;
            n = 0.0F;
        }

        // Half-width of the line; each vertex pair lies at ±r along the normal (-n, m). E.g. r =
        // 1, previous (0,0) and new (3,4) give m = 0.6, n = 0.8 and the pairs
        // (-0.8,0.6),(0.8,-0.6) and (2.2,4.6),(3.8,3.4).
        float r = GlobalView.mScreenResolution * 1.38F;

        // Re-emits the previous point with this segment's normal, so each quad has parallel edges;
        // both pairs take this call's z, and the first point after a reset has no previous pair.
        if (mPositionList.size() > 0) {
            a = mPointX - r * n;
            b = mPointY + r * m;
            float c = mPointX + r * n;
            float d = mPointY - r * m;
            mPositionList.add(a);
            mPositionList.add(b);
            mPositionList.add(z);
            mPositionList.add(c);
            mPositionList.add(d);
            mPositionList.add(z);
        }
        a = x - r * n;
        b = y + r * m;
        float c = x + r * n;
        float d = y - r * m;
        mPositionList.add(a);
        mPositionList.add(b);
        mPositionList.add(z);
        mPositionList.add(c);
        mPositionList.add(d);
        mPositionList.add(z);

        mPointX = x;
        mPointY = y;
    }

    public void updateLineBuffer() {
        float floatCoord[] = new float[mPositionList.size()];
        for (int i = 0; i < mPositionList.size(); i++) {
            floatCoord[i] = (float) mPositionList.get(i);
        }

        ByteBuffer poiBuffer = ByteBuffer.allocateDirect(floatCoord.length * 4);
        poiBuffer.order(ByteOrder.nativeOrder());
        mPositionBuffer = poiBuffer.asFloatBuffer();
        mPositionBuffer.put(floatCoord);
        mPositionBuffer.position(0);
    }

    public void drawMap(float[] mvpMatrix, int aPositionHandle, int aCoordinateHandle, float scale) {
        // At least two strip vertices are needed; the dot count is not checked, so a chain without
        // dots still draws its line.
        if (mPositionList.size()/3 <= 1) {
            return;
        }

        GLES20.glEnable(GLES20.GL_BLEND);//启用混合
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);//RGBA颜色源因子，RGBA颜色目标因子

        // The line and the dots share the program, the matrix and the position attribute; only the
        // bound buffer and the draw mode change between the two draws.
        System.arraycopy(mvpMatrix, 0, mMVPMatrix, 0, mMVPMatrix.length);
        GLES20.glUseProgram(mPointProgram);

        GLES20.glUniformMatrix4fv(mPointMatrixHandler, 1, false, mMVPMatrix, 0);
        GLES20.glEnableVertexAttribArray(mPointPositionHandle);
        GLES20.glVertexAttribPointer(mPointPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mPositionList.size()/3);
        GLES20.glDisableVertexAttribArray(mPointPositionHandle);

        GLES20.glEnableVertexAttribArray(mPointPositionHandle);
        GLES20.glVertexAttribPointer(mPointPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mPointBuffer);
        //mResolution / GlobalView.mScreenResolution * scale 表示渲染像素点个数
        GLES20.glUniform1f(mPointSizeHandler, mResolution / GlobalView.mScreenResolution * scale * WIDTH * 0.4F);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, mPointList.size() / 3);
        GLES20.glDisableVertexAttribArray(mPointPositionHandle);

        // Blending is turned off again so later draws are not blended.
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
