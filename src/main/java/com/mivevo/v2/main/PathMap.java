/*
 * Builds and draws the robot's path as a wide ribbon of triangles plus a dot at each pose. Poses
 * arrive as a full history list (updateHistoryPath), as a packed float byte array
 * (updateHistoryCoverPose) or one at a time (processPose). Each pose is scaled to screen units and
 * then appended to two lists: mPointList holds one x,y,z per pose, and mPositionList holds the
 * ribbon's edge vertices. After every change both lists are copied into direct FloatBuffers, which
 * drawMap passes to OpenGL using the program built by createProgram.
 */
package com.mivevo.v2.main;

import android.content.Context;
import android.opengl.GLES20;

import com.quadanex.control.R;
import com.mivevo.v2.bean.HistoryPoseInfo;
import com.mivevo.v2.glview.GlobalView;
import com.mivevo.v2.prender.GlobalRender;
import com.mivevo.v2.utils.LogUtils;
import com.mivevo.v2.utils.ShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class PathMap extends BaseMap {
    private static final String TAG = "PathMap";

    private static final int POINT_VERTEX = R.raw.map_vertex;
    private static final int POINT_FRAGMENT = R.raw.point_fragment;

    /**
     * Half-width factor of the ribbon: addPositionList offsets each edge by (WIDTH + 0.075) *
     * mScreenResolution, and drawMap also uses it for the dot size.
     */
    private static final float WIDTH = 0.5f;
    /**
     * Z per vertex: NONE_Z is used for poses whose update flag is 0, and POINT_Z and LINE_Z for
     * the dots and ribbon of updated poses.
     */
    private static final float NONE_Z = 0.6f;
    private static final float LINE_Z = 0.4f;
    private static final float POINT_Z = 0.2f;

    private FloatBuffer mPositionBuffer;

    /**
     * point drawing
     */
    private int mPointProgram;
    private int mPointPositionHandle;
    private int mPointSizeHandler;
    private int mPointMatrixHandler;

    /**
     * Last point given to addPositionList, which uses it to find the direction of the next
     * segment; resetMap does not clear it.
     */
    private float mPointX;
    private float mPointY;
    /**
     * Update flag of the previous pose seen by addPose, kept across processPose calls so a run of
     * updated poses gets one NONE_Z lead-in vertex.
     */
    private boolean mPreviousUpdate = false;
    private FloatBuffer mPointBuffer;
    private float[] mMVPMatrix = new float[16];
    /**
     * Raw lists of boxed floats in x,y,z triples; the FloatBuffers are snapshots of them and must
     * be rebuilt after every change.
     */
    private ArrayList mPointList = new ArrayList();
    private ArrayList mPositionList = new ArrayList();

    public PathMap(Context context) {
        super(context);
    }

    /**
     * Needs a current GL context, so call it on the render thread before drawMap.
     */
    public void createProgram() {
        // point
        mPointProgram = ShaderUtils.createProgram(
                mContext.getResources(), POINT_VERTEX, POINT_FRAGMENT);
        mPointPositionHandle = GLES20.glGetAttribLocation(mPointProgram, "aPosition");
        mPointSizeHandler = GLES20.glGetUniformLocation(mPointProgram, "aPointSize");
        mPointMatrixHandler = GLES20.glGetUniformLocation(mPointProgram, "aMatrix");
    }

    /**
     * reset the path data
     */
    @Override
    public void resetMap() {
        mPointList.clear();
        mPositionList.clear();
        // Rebuilding the empty buffers keeps them in step with the cleared lists that drawMap uses
        // for its vertex counts.
        updatePointBuffer();
        updateLineBuffer();
    }

    public void updateHistoryPath(List<HistoryPoseInfo> list) {
        LogUtils.i(TAG, "updateHistoryPath -> list.size() : " + list.size());
        resetMap();
        if (list.size() == 0)
            return;
        // The flags are local, so each history load starts as not updated; for update values
        // 0,1,1,0,1, isUpdate is true only at the second and fifth poses.
        boolean update = false;
        boolean isUpdate = false;
        float z1, z2;
        for (HistoryPoseInfo historyPoseInfo : list) {
            if (historyPoseInfo.getUpdate() == 0) {
                update = false;
                isUpdate = false;
                z1 = NONE_Z;
                z2 = NONE_Z;
            } else {
                z1 = POINT_Z;
                z2 = LINE_Z;
                isUpdate = !update;
                update = true;
            }
            //drawing scale
            float poseX = historyPoseInfo.getPoseX() * GlobalView.mScreenResolution/ mResolution;
            float poseY = historyPoseInfo.getPoseY() * GlobalView.mScreenResolution/ mResolution;
            // At the start of an updated run, an extra vertex is added at the same x,y with
            // NONE_Z, so the ribbon changes depth in place instead of sloping across a segment.
            if (isUpdate) {
                addPointList(poseX, poseY, NONE_Z);
                addPositionList(poseX, poseY, NONE_Z);
            }
            addPointList(poseX, poseY, z1);
            addPositionList(poseX, poseY, z2);
        }
        updatePointBuffer();
        updateLineBuffer();
    }

    /**
     * update history path data
     *
     * @param data history path data
     */
    public void updateHistoryCoverPose(byte[] data) {
        if (data != null && data.length > 0) {
            resetMap();
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length).order(ByteOrder.nativeOrder());
            byteBuffer.put(data).position(0);
            // Each float is 4 bytes, and the loop reads one x,y pair per step, so 16 bytes give
            // two poses.
            int size = data.length / 4;
            int poseSize = size / 2;
            LogUtils.i(TAG, "updateHistoryCoverPose size : " + poseSize);
            for (int i = 0; i < size; i += 2) {
                // pose[2] is never set here and stays 0, so addPose treats every pose in this
                // array as not updated.
                float[] pose = new float[3];
                pose[0] = byteBuffer.getFloat();
                pose[1] = byteBuffer.getFloat();
                addPose(pose);
            }
            updatePointBuffer();
            updateLineBuffer();
            LogUtils.i(TAG, "updateHistoryCoverPose end");
        }
    }

    private void addPose(float[] pose) {
        boolean isUpdate = false;
        float z1, z2;
        LogUtils.i(TAG, "pose x : " + pose[0] + ", y : " + pose[1] + ", z : " + pose[2]);
        //drawing scale
        float poseX = pose[0] * GlobalView.mScreenResolution / mResolution;
        float poseY = pose[1] * GlobalView.mScreenResolution / mResolution;
        // A zero third value marks a pose as not updated; for flags 0,1,1 only the second pose
        // sees mPreviousUpdate false and gets the lead-in vertex.
        if (pose[2] == 0) {
            mPreviousUpdate = false;
            z1 = NONE_Z;
            z2 = NONE_Z;
        } else {
            isUpdate = !mPreviousUpdate;
            mPreviousUpdate = true;
            z1 = POINT_Z;
            z2 = LINE_Z;
        }
        if (isUpdate) {
            addPointList(poseX, poseY, NONE_Z);
            addPositionList(poseX, poseY, NONE_Z);
        }
        addPointList(poseX, poseY, z1);
        addPositionList(poseX, poseY, z2);
    }

    /**
     * handle the real-time path data
     *
     * @param pose path data
     */
    @Override
    public void processPose(float[] pose) {
        addPose(pose);
        updatePointBuffer();
        updateLineBuffer();
    }

    /**
     * append a point to the point list
     */
    private void addPointList(float x, float y, float z) {
        mPointList.add(x);
        mPointList.add(y);
        mPointList.add(z);
    }

    /**
     * rebuild the point's buffer
     */
    private void updatePointBuffer() {
        float[] result = new float[mPointList.size()];
        for (int i = 0; i < mPointList.size(); i++) {
            result[i] = (float) mPointList.get(i);
        }

        // Direct, native-order storage lets OpenGL read the floats; the position is reset to 0 so
        // drawing starts at the first vertex.
        ByteBuffer pointByte = ByteBuffer.allocateDirect(result.length * 4);
        pointByte.order(ByteOrder.nativeOrder());
        mPointBuffer = pointByte.asFloatBuffer();
        mPointBuffer.put(result);
        mPointBuffer.position(0);
    }

    /**
     * append the line's vertices for a point
     */
    private void addPositionList(float x, float y, float z) {
        float distance;
        float rx = 0, ry = 0;
        // A repeated point has no direction: rx and ry stay 0, so every edge vertex falls on the
        // point and the triangles have no area.
        if (x == mPointX && y == mPointY) {
            distance = 0.0f;
        } else {
            // Unit direction from the previous point: from (0,0) to (3,4), distance is 5, so rx =
            // 0.6 and ry = 0.8.
            distance = (float) Math.sqrt(Math.pow(x - mPointX, 2) + Math.pow(y - mPointY, 2));
            rx = (x - mPointX) / distance;
            ry = (y - mPointY) / distance;
        }
        // If mScreenResolution were 1, r = 0.575, and for the (3,4) example the edges would be
        // (2.54, 4.345) and (3.46, 3.655).
        float targetWidth = WIDTH + 0.075f;
        float r = targetWidth * GlobalView.mScreenResolution;
        float sx, sy, ex, ey;
        //add the joInt between the two lines
        if (mPositionList.size() > 0) {
            sx = mPointX - ry * r;
            sy = mPointY + rx * r;
            ex = mPointX + ry * r;
            ey = mPointY - rx * r;
            mPositionList.add(sx);
            mPositionList.add(sy);
            mPositionList.add(z);
            mPositionList.add(ex);
            mPositionList.add(ey);
            mPositionList.add(z);
        }
        //one side of the current point, perpendicular to the direction
        sx = x - ry * r;
        sy = y + rx * r;
        //the other side of the current point
        ex = x + ry * r;
        ey = y - rx * r;
        mPositionList.add(sx);
        mPositionList.add(sy);
        mPositionList.add(z);
        mPositionList.add(ex);
        mPositionList.add(ey);
        mPositionList.add(z);
        mPointX = x;
        mPointY = y;
    }

    /**
     * rebuild the line's buffer
     */
    public void updateLineBuffer() {
        float[] result = new float[mPositionList.size()];
        for (int i = 0; i < mPositionList.size(); i++) {
            result[i] = (float) mPositionList.get(i);
        }
        ByteBuffer pointByte = ByteBuffer.allocateDirect(result.length * 4);
        pointByte.order(ByteOrder.nativeOrder());
        mPositionBuffer = pointByte.asFloatBuffer();
        mPositionBuffer.put(result);
        mPositionBuffer.position(0);
    }

    public void drawMap(int glPosition, int glPointSize, float scale) {
        // At most one vertex cannot form a triangle, so nothing is drawn.
        if (mPositionList.size() / 3 <= 1) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        // Uses GL_ONE with GL_ONE_MINUS_SRC_ALPHA, the standard blend for colours already
        // multiplied by their alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        float[] matrix = GlobalRender.sMVPMatrix;
        // Copies the shared matrix before uploading it.
        System.arraycopy(matrix, 0, mMVPMatrix, 0, mMVPMatrix.length);
        GLES20.glUseProgram(mPointProgram);
        // transfer matrix
        GLES20.glUniformMatrix4fv(mPointMatrixHandler, 1, false, mMVPMatrix, 0);
        //draw the line
        GLES20.glEnableVertexAttribArray(mPointPositionHandle);
        GLES20.glVertexAttribPointer(mPointPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        // Vertex counts come from the lists, so they are only right while the buffers were rebuilt
        // after the last change.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mPositionList.size() / 3);
        GLES20.glDisableVertexAttribArray(mPointPositionHandle);
        //draw the points
        GLES20.glEnableVertexAttribArray(mPointPositionHandle);
        GLES20.glVertexAttribPointer(mPointPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mPointBuffer);
        // The dot size reverses the pose scaling (mResolution / mScreenResolution) and then
        // applies the zoom scale, WIDTH and LINE_Z.
        GLES20.glUniform1f(mPointSizeHandler, mResolution / GlobalView.mScreenResolution * scale * WIDTH * LINE_Z);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, mPointList.size() / 3);
        GLES20.glDisableVertexAttribArray(mPointPositionHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
