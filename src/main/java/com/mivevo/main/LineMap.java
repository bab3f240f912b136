/*
 * Builds and draws a straight band between two map points. The segment is cut into equal pieces of
 * 3.6 screen-resolution units, and each piece becomes a four-vertex quad widened along the
 * perpendicular. The quads' vertices are kept in one float list. updateLineData replaces that list
 * and updateLineData2 appends to it; both then copy the list into a direct buffer. drawMap feeds
 * that buffer to a caller-supplied program as one triangle strip.
 */
package com.mivevo.main;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.mivevo.main.glview.GlobalView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class LineMap extends BaseMap {
    private static final String TAG = "RobotM/DoorLine";

    private static final float WIDTH = 4.4f;

    private static final float TOUCH_SIZE = 0.02f;
    private static final float MAX_TOUCH = 0.012f;

    private static final float D_BLUE_POINT_Z = 0.4f;
    private static final float D_BLUE_LINE_Z = 0.8f;
    private static final float D_POINT_Z = 0.2f;
    private static final float D_LINE_Z = 1;

    private float mStep = 0.01f;

    private FloatBuffer mBluePositionBuffer;

    /**
     * Flat x, y, z triples, four vertices per quad; each entry is read back with a float cast, so
     * only boxed floats may be added.
     */
    private ArrayList mBluePositionList = new ArrayList();

    private float mBluePointX;
    private float mBluePointY;

    public LineMap(Context context) {
        super(context);
    }

    @Override
    public void resetMap() {
        // The buffer is rebuilt as well, so a draw right after a reset finds no vertices and the
        // guard in drawMap skips it.
        mBluePositionList.clear();
        updateBlueLineBuffer();
    }

    public void updateLineData(float x1, float y1, float x2, float y2,float z) {
        Log.i(TAG, "updateDoorLine: x1: " + x1 + " ,y1: " + y1 + " , x2: " + x2 + " , y2: " + y2);
        resetMap();
        addBluePositionList(x1, y1, x2, y2,z);
        updateBlueLineBuffer();
    }

    /** 不清空缓冲区 */
    public void updateLineData2(float x1, float y1, float x2, float y2,float z) {
        Log.i(TAG, "updateDoorLine: x1: " + x1 + " ,y1: " + y1 + " , x2: " + x2 + " , y2: " + y2);
        // Both bands go out in the same strip, so the strip also bridges the end of the earlier
        // band to the start of this one.
        addBluePositionList(x1, y1, x2, y2,z);
        updateBlueLineBuffer();
    }

    private void addBluePositionList(float startX, float startY,
                                      float endX, float endY,float z) {
        float width = endX - startX;
        float height = endY - startY;
        float length = (float)Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        // Recomputed on every call from GlobalView.mScreenResolution, overwriting the field's
        // initial value.
        mStep = 3.6f * (GlobalView.mScreenResolution);
        float x = width / length;
        float y = height / length;
        // count becomes the number of whole pieces that fit: length 10 with step 3 gives ceil 4,
        // 12 exceeds 10, so count drops to 3 and the last unit is not drawn. A zero-length segment
        // gives count 0, so the NaN direction above is never used.
        int count = (int)Math.ceil(length / mStep);
        if (mStep * count > length) {
            count = count - 1;
        }
        for (int i = 0; i < count; i++) {
            float startPX;
            float startPY;
            float endPX;
            float endPY;
            float startD = mStep * i;
            float endEnd = mStep * (i + 1);
            // Every branch places piece i from step*i to step*(i+1) measured from one endpoint, so
            // adjacent pieces meet at the same point.
            if (startX < endX) {
                if ((startX + endEnd * x) > endX) {
                    endEnd = length;
                }
                if (startY < endY) {
                    startPX = startX + startD * x;
                    startPY = startY + startD * y;
                    endPX = startX + endEnd * x;
                    endPY = startY + endEnd * y;
                    addBluePositionListStep(startPX, startPY, endPX, endPY,z);
                } else {
                    // y1 equals -y, so these expressions still walk along the segment; a piece
                    // whose start or end falls below endY ends the loop early.
                    float y1 = (startY - endY) / length;
                    startPX = startX + startD * x;
                    startPY = startY - startD * y1;
                    if (startPY < endY) {
                        break;
                    }
                    endPX = startX + endEnd * x;
                    endPY = startY - endEnd * y1;
                    if (endPY < endY) {
                        break;
                    }
                    addBluePositionListStep(startPX, startPY, endPX, endPY,z);
                }
            } else if (startX == endX){
                if (startY < endY) {
                    startPX = startX;
                    startPY = startY + mStep * i;
                    endPX = startX;
                    endPY = startY + mStep * (i + 1);
                    addBluePositionListStep(startPX, startPY, endPX, endPY,z);
                } else {
                    startPX = endX;
                    startPY = endY + mStep * i;
                    endPX = endX;
                    endPY = endY + mStep * (i + 1);
                    addBluePositionListStep(startPX, startPY, endPX, endPY,z);
                }
            } else {
                float x1 = (startX - endX) / length;
                startPX = startX - startD * x1;
                if (startPX < endX) {
                    endEnd = startX - endX;
                }
                if (startY > endY) {
                    float y1 = (startY - endY) / length;
                    startPY = startY - startD * y1;
                    endPX = startX - endEnd * x1;
                    endPY = startY - endEnd * y1;
                    addBluePositionListStep(startPX, startPY, endPX, endPY,z);
                } else {
                    startPY = startY + startD * y;
                    endPX = startX - endEnd * x1;
                    endPY = startY + endEnd * y;
                    addBluePositionListStep(startPX, startPY, endPX, endPY,z);
                }
            }
        }
    }

    /**
     * Offsets both ends of a piece by 0.704 screen-resolution units to each side, in start-left,
     * start-right, end-left, end-right order so a strip fills the quad with two triangles. For
     * example, a piece from (0,0) to (1,0) at resolution 1 gives (0,0.704), (0,-0.704), (1,0.704),
     * (1,-0.704).
     */
    private void addBluePositionListStep(float startX, float startY,
                                      float endX, float endY,float z) {
        float width = endX - startX;
        float height = endY - startY;
        float length = (float)Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
        float stepSize = (GlobalView.mScreenResolution) * 0.704f;
        float dx = height / length * stepSize;
        float dy = stepSize * (width / length);
        mBluePositionList.add(startX - dx);
        mBluePositionList.add(startY + dy);
        mBluePositionList.add(z);
        mBluePositionList.add(startX + dx);
        mBluePositionList.add(startY - dy);
        mBluePositionList.add(z);
        mBluePositionList.add(endX - dx);
        mBluePositionList.add(endY + dy);
        mBluePositionList.add(z);
        mBluePositionList.add(endX + dx);
        mBluePositionList.add(endY - dy);
        mBluePositionList.add(z);
    }

    /**
     * drawMap takes its vertex count from the list and its data from this buffer, so this must run
     * after every list change; native order and position 0 let GL read from the first vertex.
     */
    public void updateBlueLineBuffer() {
        float[] doorPositionArray = new float[mBluePositionList.size()];
        for (int i = 0; i < mBluePositionList.size(); i++) {
            doorPositionArray[i] = ((float) mBluePositionList.get(i));
        }
        ByteBuffer vbb = ByteBuffer.allocateDirect(doorPositionArray.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        mBluePositionBuffer = vbb.asFloatBuffer();
        mBluePositionBuffer.put(doorPositionArray);
        ((Buffer) mBluePositionBuffer).position(0);
    }

    public void drawMap(float[] matrix, int lineProgram, int uMatrixHandler,
                        int lineHandle, int sizeHandler, float lineWidth) {
        // size/3 is the vertex count; fewer than two vertices draws nothing.
        if (mBluePositionList.size() / 3 <= 1) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(lineProgram);
        GLES20.glUniformMatrix4fv(uMatrixHandler, 1, false, matrix, 0);
        GLES20.glEnableVertexAttribArray(lineHandle);
        GLES20.glVertexAttribPointer(lineHandle,
                3, GLES20.GL_FLOAT, false,
                0, mBluePositionBuffer);
        // Inside one band the triangles at piece joins are degenerate, because each piece's end
        // pair equals the next piece's start pair.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0,
                mBluePositionList.size() / 3);
        GLES20.glDisableVertexAttribArray(lineHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
