/*
 * Builds a thick path from robot poses and draws it as one OpenGL triangle strip. Each pose is
 * scaled from map units to screen units by GlobalView.mScreenResolution / mResolution. Each scaled
 * pose is stored as an x,y,z triple in mPointList and widened into left/right vertex pairs in
 * mPositionList. updateHistoryPath and updateHistoryCoverPose replace the whole path, while
 * processPose appends one pose; each of them rebuilds the direct float buffers afterwards.
 * createProgram must run with a current GL context before drawMap, which draws only
 * mPositionBuffer.
 */
package com.mivevo.a2.main;

import android.content.Context;
import android.opengl.GLES20;

import com.quadanex.control.R;
import com.mivevo.a2.bean.HistoryPoseInfo;
import com.mivevo.a2.glview.GlobalView;
import com.mivevo.utils.LogUtils;
import com.mivevo.utils.ShaderUtils;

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
     * Depth values: P_POINT_Z and P_LINE_Z mark updated poses, and P_NONE_Z marks non-updated
     * poses and the extra pair that opens each updated run.
     */
    private static final float P_POINT_Z = 0.2f;
    private static final float P_LINE_Z = 0.4f;
    private static final float P_NONE_Z = 0.6f;
    private static final float WIDTH = 0.4f;

    private int mPointProgram;
    private int mPointPositionHandle;
    private int mPointMatrixHandler;
    private int mPointSizeHandler;
    private FloatBuffer mPointBuffer;
    private FloatBuffer mPositionBuffer;
    private float[] mMVPMatrix = new float[16];

    /**
     * Carries the last pose's updated state across addPose calls, so a streamed run of updated
     * poses gets only one opening P_NONE_Z pair; resetMap sets it back to false.
     */
    private boolean mPreviousUpdate = false;
    private ArrayList mPointList = new ArrayList();
    /**
     * Flat x,y,z triples of strip vertices, held as boxed Floats and unboxed by updateLineBuffer.
     */
    private ArrayList mPositionList = new ArrayList();

    /**
     * Last position given to addPositionList; it is 0,0 after a reset, so the first segment's
     * direction is measured from the origin.
     */
    private float mPointX;
    private float mPointY;

    public PathMap(Context context) {
        super(context);
    }

    public void createProgram() {
        mPointProgram = ShaderUtils.createProgram(mContext.getResources(), POINT_VERTEX, POINT_FRAGMENT);
        mPointPositionHandle = GLES20.glGetAttribLocation(mPointProgram, "aPosition");
        mPointSizeHandler = GLES20.glGetUniformLocation(mPointProgram, "aPointSize");
        mPointMatrixHandler = GLES20.glGetUniformLocation(mPointProgram, "aMatrix");
    }

    @Override
    public void resetMap() {
        mPointList.clear();
        mPositionList.clear();
        mPreviousUpdate = false;
        mPointX = 0;
        mPointY = 0;
        updatePointBuffer();
        updateLineBuffer();
    }

    /**
     * The list must not be null, because size() is called before anything else. This method uses a
     * local previousUpdate and never sets mPreviousUpdate, which stays false after resetMap, so a
     * later processPose with an updated pose opens a new run.
     */
    public void updateHistoryPath(List<HistoryPoseInfo> list) {
        LogUtils.i(TAG, "updateHistoryPath -> list.size() : " + list.size());
        resetMap();
        if (list.size() == 0){
            return;
        }

        boolean previousUpdate = false;
        boolean isNoPos = false;
        float z;
        float lineZ;
        for (HistoryPoseInfo info : list){
            if (info.getUpdate() == 0){
                isNoPos = false;
                previousUpdate = false;
                z = P_NONE_Z;
                lineZ = P_NONE_Z;
            }else {
                // True only for the first updated pose after a non-updated one or at the start;
                // for update flags 0,1,1 only the second pose gets the extra pair.
                isNoPos = !previousUpdate;
                previousUpdate = true;
                z = P_POINT_Z;
                lineZ = P_LINE_Z;
            }
            // Example: with mScreenResolution 10 and mResolution 0.05, a pose x of 1.5 becomes 1.5
            // * 10 / 0.05 = 300.
            float x = info.getPoseX() * GlobalView.mScreenResolution / mResolution;
            float y = info.getPoseY() * GlobalView.mScreenResolution / mResolution;
            // The opening pair sits at the same x,y, so the following addPositionList call finds
            // no movement and adds four zero-offset vertices at that point.
            if (isNoPos) {
                addPointList(x, y, P_NONE_Z);
                addPositionList(x, y, P_NONE_Z);
            }
            addPointList(x, y, z);
            addPositionList(x, y, lineZ);
        }
        updatePointBuffer();
        updateLineBuffer();
    }


    /**
     * Null or empty data leaves the current path untouched. Otherwise, the bytes are read as
     * native-order float pairs x,y; 16 bytes give 4 floats and two poses. pose[2] stays 0 for
     * every entry, so each pose takes the non-updated branch at P_NONE_Z.
     */
    public void updateHistoryCoverPose(byte[] data) {
        if (data != null && data.length > 0){
            resetMap();
            ByteBuffer buffer = ByteBuffer.allocateDirect(data.length).order(ByteOrder.nativeOrder());
            // put leaves the position at the end, so it is rewound before the getFloat reads.
            buffer.put(data).position(0);
            int size = data.length / 4;
            LogUtils.i(TAG, "updateHistoryCoverPose size : " + size / 2);
            float[] pose = new float[3];
            for (int i = 0; i < size; i += 2) {
                pose[0] = buffer.getFloat();
                pose[1] = buffer.getFloat();
                addPose(pose);
            }
            updatePointBuffer();
            updateLineBuffer();
            LogUtils.i(TAG, "updateHistoryCoverPose end");
        }
    }

    /**
     * pose needs at least three elements, and a zero pose[2] marks a non-updated pose.
     */
    private void addPose(float[] pose) {
        LogUtils.i(TAG, "pose x : " + pose[0] + ", y : " + pose[1] + ", z : " + pose[2]);
        boolean isNoPos = false;
        float z;
        float lineZ;
        float x = pose[0] * GlobalView.mScreenResolution / mResolution;
        float y = pose[1] * GlobalView.mScreenResolution / mResolution;
        if (pose[2] == 0) {
            mPreviousUpdate = false;
            z = P_NONE_Z;
            lineZ = P_NONE_Z;
        } else {
            isNoPos = !mPreviousUpdate;
            mPreviousUpdate = true;
            z = P_POINT_Z;
            lineZ = P_LINE_Z;
        }
        if (isNoPos) {
            addPointList(x, y, P_NONE_Z);
            addPositionList(x, y, P_NONE_Z);
        }
        addPointList(x, y, z);
        addPositionList(x, y, lineZ);
    }

    @Override
    public void processPose(float[] pose) {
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
     * Uses 4 bytes per float; the direct, native-order buffer is rewound to position 0 so a GL
     * read starts at the first vertex.
     */
    private void updatePointBuffer() {
        float[] points = new float[mPointList.size()];
        for (int i = 0; i < mPointList.size(); i++) {
            points[i] = (float) mPointList.get(i);
        }

        ByteBuffer buffer = ByteBuffer.allocateDirect(points.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        mPointBuffer = buffer.asFloatBuffer();
        mPointBuffer.put(points);
        mPointBuffer.position(0);
    }

    /**
     * The unit direction from the last point to x,y is turned by 90 degrees, to (-dy, dx), to
     * place a left and a right vertex dis_width away. Example: last point 0,0, new point 10,0,
     * mScreenResolution 10 give dis_width 4.6 and direction 1,0, adding
     * (0,4.6),(0,-4.6),(10,4.6),(10,-4.6). The first call after a reset adds only the current
     * pair. Identical consecutive points give zero offsets and so avoid dividing by a zero
     * distance.
     */
    private void addPositionList(float x, float y, float z) {
        float previousPointX = mPointX;
        float previousPointY = mPointY;
        float orig_x, orig_y;
        if (x == mPointX && y == mPointY) {
            orig_x = 0;
            orig_y = 0;
        } else {
            float dis = (float) Math.sqrt(Math.pow(x - mPointX, 2) + Math.pow(y - mPointY, 2));
            orig_x = (x - mPointX) / dis;
            orig_y = (y - mPointY) / dis;
        }
        // Half of the strip width, so the full width is 0.92 screen-resolution units.
        float dis_width = GlobalView.mScreenResolution * 0.46f;
        // connect the strip to the previous point
        if (mPositionList.size() > 0) {
            mPositionList.add(previousPointX - orig_y * dis_width);
            mPositionList.add(previousPointY + orig_x * dis_width);
            mPositionList.add(z);
            mPositionList.add(previousPointX + orig_y * dis_width);
            mPositionList.add(previousPointY - orig_x * dis_width);
            mPositionList.add(z);
        }
        mPositionList.add(x - orig_y * dis_width);
        mPositionList.add(y + orig_x * dis_width);
        mPositionList.add(z);
        mPositionList.add(x + orig_y * dis_width);
        mPositionList.add(y - orig_x * dis_width);
        mPositionList.add(z);
        // Updated last, because both pairs above are built from the old last point.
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

    /**
     * Returns unless the strip has at least two vertices. The blend function (ONE,
     * ONE_MINUS_SRC_ALPHA) expects premultiplied-alpha colours, and blending is switched off again
     * after the draw.
     */
    public void drawMap(float[] sMVPMatrix, int glPosition, int glPointSize, float scale) {
        if (mPositionList.size() / 3 <= 1) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        System.arraycopy(sMVPMatrix, 0, mMVPMatrix, 0, mMVPMatrix.length);
        GLES20.glUseProgram(mPointProgram);
        GLES20.glUniformMatrix4fv(mPointMatrixHandler, 1, false, mMVPMatrix, 0);
        GLES20.glEnableVertexAttribArray(mPointPositionHandle);
        GLES20.glVertexAttribPointer(mPointPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        // In a triangle strip each vertex forms a triangle with the two before it, so consecutive
        // left/right pairs fill quads.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mPositionList.size() / 3);
        GLES20.glDisableVertexAttribArray(mPointPositionHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
