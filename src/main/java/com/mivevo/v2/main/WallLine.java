/*
 * Draws a four-cornered outline as a closed line loop, with a point at each corner, in one of
 * three preset colours. processPose turns x,y pairs into a vertex buffer at a fixed depth, and
 * each draw method loads its colour before the shared private drawMap.
 */
package com.mivevo.v2.main;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class WallLine extends BaseMap {
    private FloatBuffer mColorBuffer;
    private static final float WALL_LINE_Z = 0.1f;
    private static final float WIDTH = 3f;
    /**
     * RGBA values repeated once for each of the four vertices, because the colour attribute is
     * read per vertex.
     */
    private static final float[] WALL_COLOR = new float[]{
            1, 0.847f, 0.596f, 1,
            1, 0.847f, 0.596f, 1,
            1, 0.847f, 0.596f, 1,
            1, 0.847f, 0.596f, 1
    };
    private static final float[] WALL_COLOR_EDIT = new float[]{
            1, 0.623f, 0f, 1,
            1, 0.623f, 0f, 1,
            1, 0.623f, 0f, 1,
            1, 0.623f, 0f, 1
    };
    private static final float[] CLEANED_COLOR = new float[]{
            1, 1, 1, 0.8F,
            1, 1, 1, 0.8F,
            1, 1, 1, 0.8F,
            1, 1, 1, 0.8F
    };

    WallLine(Context context) {
        super(context);
        // Sets a colour at construction so the colour buffer exists before any draw.
        updateWallColor(WALL_COLOR);
    }

    /**
     * Allocates a new direct buffer on every call, and every public draw method calls it.
     */
    public void updateWallColor(float[] colorArr) {
        ByteBuffer pointByte = ByteBuffer.allocateDirect(colorArr.length * 4);
        pointByte.order(ByteOrder.nativeOrder());
        mColorBuffer = pointByte.asFloatBuffer();
        mColorBuffer.put(colorArr);
        mColorBuffer.position(0);
    }

    /**
     * 实时单个点坐标
     * @param position：实时单个点坐标
     */
    @Override
    public void processPose(float[] position) {
        // Always four vertices: position must hold x,y pairs with at most 8 values, and any vertex
        // it leaves unset stays at 0,0,0.
        mPosition = new float[3 * 4];
        for (int i = 0, k = 0; i < position.length; i += 2, k += 3) {
            mPosition[k] = position[i];
            mPosition[k + 1] = position[i + 1];
            mPosition[k + 2] = WALL_LINE_Z;
        }

        // 创建位置数据缓冲区；
        ByteBuffer pointByte = ByteBuffer.allocateDirect(mPosition.length * 4);
        pointByte.order(ByteOrder.nativeOrder());
        mPositionBuffer = pointByte.asFloatBuffer();
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
    }

    public void drawNormalMap(int pLocation, int cLocation, int sLocation, float scale) {
        updateWallColor(WALL_COLOR);
        drawMap(pLocation, cLocation, sLocation, scale);
    }

    public void drawEditMap(int pLocation, int cLocation, int sLocation, float scale) {
        updateWallColor(WALL_COLOR_EDIT);
        drawMap(pLocation, cLocation, sLocation, scale);
    }

    public void drawCleanedMap(int pLocation, int cLocation, int sLocation, float scale) {
        updateWallColor(CLEANED_COLOR);
        drawMap(pLocation, cLocation, sLocation, scale);
    }

    private void drawMap(int pLocation, int cLocation, int sLocation, float scale) {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // 允许访问顶点数组；
        GLES20.glEnableVertexAttribArray(pLocation);
        GLES20.glEnableVertexAttribArray(cLocation);

        // A stride of 12 bytes equals three tightly packed floats, the same as a stride of 0.
        GLES20.glVertexAttribPointer(pLocation, 3, GLES20.GL_FLOAT, false, 3 * 4, mPositionBuffer);
        GLES20.glVertexAttribPointer(cLocation, 4, GLES20.GL_FLOAT, false, 0, mColorBuffer);
        float lineW = WIDTH * scale;
        // OpenGL may clamp this width to the range the device supports.
        GLES20.glLineWidth(lineW);
        // The same shader input receives half the line width, and the corner points drawn next use
        // it.
        GLES20.glUniform1f(sLocation, lineW / 2);

        // GL_LINE_LOOP also joins the fourth vertex back to the first, closing the outline.
        GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 4);

        GLES20.glDisableVertexAttribArray(pLocation);
        GLES20.glDisableVertexAttribArray(cLocation);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

}
