/*
 * Turns a pose history into a drawn path. Each pose is scaled from map units to screen units and
 * added twice: once as a point vertex and once as vertex pairs that widen the path into a ribbon.
 * Poses whose update flag is nonzero get POINT_Z/LINE_Z depth and the others get NONE_Z. A NONE_Z
 * vertex is inserted wherever a flagged run begins. Both direct buffers are rebuilt after every
 * list change. drawMap, once createProgram has run on the GL thread, draws the ribbon as a
 * triangle strip and then the points.
 */
package com.mivevo.main;

import android.content.Context;
import android.opengl.GLES20;

import com.quadanex.control.R;
import com.mivevo.bean.HistoryPoseInfo;
import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.LogUtils;
import com.mivevo.crl200gd.map.ShaderUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class PathMap extends BaseMap {

    private static final String TAG = "PathMap";

    private static final float WIDTH = 0.4f;

    private static final float POINT_Z = 0.2f;

    private static final float LINE_Z = 0.4f;

    private static final float NONE_Z = 0.5f;

    private static final int POINT_VERTEX = R.raw.map_vertex;

    private static final int POINT_FRAGMENT = R.raw.point_fragment;

    private int mPointProgram;

    private int mPointPositionHandle;

    private int mPointSizeHandler;

    private int mPointMatrixHandler;

    private FloatBuffer mPointBuffer;

    /**
     * Private, so it hides BaseMap's field of the same name; BaseMap code reading mPositionBuffer
     * does not see this buffer.
     */
    private FloatBuffer mPositionBuffer;

    /**
     * Flag state of the last pose passed to addPose; it persists across calls, and resetMap does
     * not clear it.
     */
    private boolean mPreviousUpdate = false;

    /**
     * Last point given to addPositionList, used for the next segment's direction; resetMap leaves
     * it unchanged too.
     */
    private float mPointX;

    private float mPointY;

    private float[] mMVPMatrix = new float[16];

    private ArrayList mPointList = new ArrayList();

    private ArrayList mPositionList = new ArrayList();

    public PathMap(Context context) {
        super(context);
    }

    /**
     * The handles are looked up by the shader's attribute and uniform names.
     */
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
        updatePointBuffer();
        updateLineBuffer();
    }

    /**
     * preUpdate restarts at false on every call, so a flagged first pose gets a separator vertex
     * even if the previous batch ended flagged. The ribbon still continues from the previous
     * batch's last point.
     */
    public void updateHistoryPathNoReset(List<HistoryPoseInfo> list) {
        if (list.size() == 0) {
            return;
        }
        boolean preUpdate = false;
        boolean cleanPrevious = false;
        float z;
        float lineZ;
        for (HistoryPoseInfo pose : list) {
            if (pose.getUpdate() == 0) {
                lineZ = NONE_Z;
                z = NONE_Z;
                preUpdate = false;
                cleanPrevious = false;
            } else {
                lineZ = LINE_Z;
                z = POINT_Z;
                cleanPrevious = !preUpdate;
                preUpdate = true;
            }
            float poseX = pose.getPoseX();
            float poseY = pose.getPoseY();
            // With mScreenResolution 0.01 and mResolution 0.05, a pose x of 1.0 becomes 0.2.
            float currentX = poseX * GlobalView.mScreenResolution / mResolution;
            float currentY = poseY * GlobalView.mScreenResolution / mResolution;
            // an extra vertex at NONE_Z separates a new cleaning segment from the previous one
            if (cleanPrevious) {
                addPointList(currentX, currentY, NONE_Z);
                addPositionList(currentX, currentY, NONE_Z);
            }
            addPointList(currentX, currentY, z);
            addPositionList(currentX, currentY, lineZ);
        }
        updatePointBuffer();
        updateLineBuffer();
    }


    public void updateHistoryPath(List<HistoryPoseInfo> list) {
        LogUtils.i(TAG, "updateHistoryPath -> list.size() : " + list.size());
        LogUtils.i(TAG, "updateHistoryPath -> list.size() : " + list.toString());
        // The reset comes before the size check, so an empty list still clears the path.
        resetMap();
        if (list.size() == 0) {
            return;
        }
        boolean preUpdate = false;
        boolean cleanPrevious = false;
        float z;
        float lineZ;
        for (HistoryPoseInfo pose : list) {
            if (pose.getUpdate() == 0) {
                lineZ = NONE_Z;
                z = NONE_Z;
                preUpdate = false;
                cleanPrevious = false;
            } else {
                lineZ = LINE_Z;
                z = POINT_Z;
                // Flags 0, 1, 1, 0, 1 put a separator before the second and fifth poses only,
                // because cleanPrevious is true just for a flagged pose that starts the list or
                // follows an unflagged one.
                cleanPrevious = !preUpdate;
                preUpdate = true;
            }
            float poseX = pose.getPoseX();
            float poseY = pose.getPoseY();
            float currentX = poseX * GlobalView.mScreenResolution / mResolution;
            float currentY = poseY * GlobalView.mScreenResolution / mResolution;
            if (cleanPrevious) {
                addPointList(currentX, currentY, NONE_Z);
                addPositionList(currentX, currentY, NONE_Z);
            }
            addPointList(currentX, currentY, z);
            addPositionList(currentX, currentY, lineZ);
        }
        updatePointBuffer();
        updateLineBuffer();
    }

    public void updateHistoryCoverPose(byte[] historyArray) {
        if (historyArray != null && historyArray.length > 0) {
            resetMap();
            ByteBuffer mPoseBuffer = ByteBuffer.allocateDirect(historyArray.length)
                    .order(ByteOrder.nativeOrder());
            ((Buffer) mPoseBuffer.put(historyArray)).position(0);
            // Bytes are read as native-order floats in x, y pairs: 16 bytes give size 4 and two
            // poses, and trailing bytes short of a whole float are ignored.
            int size = historyArray.length / 4;
            LogUtils.i(TAG, "updateHistoryCoverPose size : " + size / 2);
            float[] pose = new float[3];
            // cover poses carry no flag; each one is treated as an updating pose
            pose[2] = 1;
            for (int i = 0; i < size; i += 2) {
                pose[0] = mPoseBuffer.getFloat();
                pose[1] = mPoseBuffer.getFloat();
                // addPose keeps its run state in mPreviousUpdate, which survives resetMap. The
                // first pose therefore gets a separator only if the last pose handled by addPose
                // was unflagged.
                addPose(pose);
            }
            updatePointBuffer();
            updateLineBuffer();
            LogUtils.i(TAG, "updateHistoryCoverPose end");
        }
    }

    /**
     * Follows the same rule as the list loops, but the flag is in pose[2] and the run state lives
     * in a field, so live poses continue a run across calls.
     */
    private void addPose(float[] pose) {
        boolean cleanPrevious = false;
        LogUtils.i(TAG, "pose x : " + pose[0] + ", y : " + pose[1] + ", z : " + pose[2]);
        float z =pose[2];
        float lineZ;
        if (z == 0) {
            lineZ = NONE_Z;
            z = NONE_Z;
            mPreviousUpdate = false;
        } else {
            cleanPrevious = !mPreviousUpdate;
            mPreviousUpdate = true;
            z = POINT_Z;
            lineZ = LINE_Z;
        }
        float currentX = pose[0] * GlobalView.mScreenResolution / mResolution;
        float currentY = pose[1] * GlobalView.mScreenResolution / mResolution;
        if (cleanPrevious) {
            addPointList(currentX, currentY, NONE_Z);
            addPositionList(currentX, currentY, NONE_Z);
        }
        addPointList(currentX, currentY, z);
        addPositionList(currentX, currentY, lineZ);
    }

    @Override
    public void processPose(float[] data) {
        // Both buffers are rebuilt from the full lists for every single pose.
        addPose(data);
        updatePointBuffer();
        updateLineBuffer();
    }

    private void addPointList(float x, float y, float z) {
        mPointList.add(x);
        mPointList.add(y);
        mPointList.add(z);
    }

    /**
     * Copies the boxed list into a fresh native-order buffer and rewinds it so GL reads from the
     * first vertex.
     */
    private void updatePointBuffer() {
        float[] array = new float[mPointList.size()];
        for (int i = 0; i < mPointList.size(); i++) {
            array[i] = ((float) mPointList.get(i));
        }
        ByteBuffer vbb = ByteBuffer.allocateDirect(array.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        mPointBuffer = vbb.asFloatBuffer();
        mPointBuffer.put(array);
        ((Buffer) mPointBuffer).position(0);
    }

    /**
     * Offsets each side by 0.46 screen-resolution units, perpendicular to the direction from the
     * previous point. If vertices already exist, a pair at the previous point is emitted first
     * using the new direction. Each segment thus gets its own quad, and the strip triangles
     * between the old and new pairs fill the bend. All of these vertices take the current pose's
     * z.
     */
    private void addPositionList(float currentX, float currentY, float z) {
        float dx = 0;
        float dy = 0;
        // A repeated point leaves dx and dy at 0, so its pairs collapse onto the point and no zero
        // length is divided by.
        if (currentX != mPointX || currentY != mPointY) {
            float length = (float)Math.sqrt(Math.pow(currentX - mPointX, 2) + Math.pow(currentY - mPointY, 2));
            dx = (currentX - mPointX) / length;
            dy = (currentY - mPointY) / length;
        }
        // Example: previous (0,0), current (3,4), resolution 1. This gives dx 0.6, dy 0.8 and step
        // 0.46, so the pair at (0,0) is (-0.368, 0.276) and (0.368, -0.276).
        float step = 0.46f * (GlobalView.mScreenResolution);
        if (mPositionList.size() > 0) {
            float startPX1 = mPointX - step * dy;
            float startPY1 = mPointY + step * dx;
            float endPX1 = mPointX + step * dy;
            float endPY1 = mPointY - step * dx;
            mPositionList.add(startPX1);
            mPositionList.add(startPY1);
            mPositionList.add(z);
            mPositionList.add(endPX1);
            mPositionList.add(endPY1);
            mPositionList.add(z);
        }
        float startPX = currentX - step * dy;
        float startPY = currentY + step * dx;
        float endPX = currentX + step * dy;
        float endPY = currentY - step * dx;
        mPositionList.add(startPX);
        mPositionList.add(startPY);
        mPositionList.add(z);
        mPositionList.add(endPX);
        mPositionList.add(endPY);
        mPositionList.add(z);

        mPointX = currentX;
        mPointY = currentY;
    }

    public void updateLineBuffer() {
        float[] array = new float[mPositionList.size()];
        for (int i = 0; i < mPositionList.size(); i++) {
            array[i] = ((float) mPositionList.get(i));
        }
        ByteBuffer vbb = ByteBuffer.allocateDirect(array.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        mPositionBuffer = vbb.asFloatBuffer();
        mPositionBuffer.put(array);
        ((Buffer) mPositionBuffer).position(0);
    }

    public void drawMap(float[] matrix, int uMatrixHandler, int sizeHandler, float pointSize) {
        // This guard covers both draws, so the points are skipped too when the ribbon has at most
        // one vertex.
        if (mPositionList.size() / 3 <= 1) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        System.arraycopy(matrix, 0, mMVPMatrix, 0, mMVPMatrix.length);
        GLES20.glUseProgram(mPointProgram);
        GLES20.glUniformMatrix4fv(mPointMatrixHandler, 1, false, mMVPMatrix, 0);
        GLES20.glEnableVertexAttribArray(mPointPositionHandle);
        GLES20.glVertexAttribPointer(mPointPositionHandle,
                3, GLES20.GL_FLOAT, false,
                0, mPositionBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0,
                mPositionList.size() / 3);
        GLES20.glDisableVertexAttribArray(mPointPositionHandle);

        GLES20.glEnableVertexAttribArray(mPointPositionHandle);
        GLES20.glVertexAttribPointer(mPointPositionHandle, 3,
                GLES20.GL_FLOAT, false, 0, mPointBuffer);
        // For example, mResolution 0.05, mScreenResolution 0.01 and pointSize 10 give 5 * 10 * 0.4
        // * 0.8 = 16.
        float size = mResolution / GlobalView.mScreenResolution * pointSize * WIDTH * 0.8f;
        GLES20.glUniform1f(mPointSizeHandler, size);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, mPointList.size() / 3);
        GLES20.glDisableVertexAttribArray(mPointPositionHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
