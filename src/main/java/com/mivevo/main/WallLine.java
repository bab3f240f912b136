/*
 * Draws a four-corner outline. processPose turns up to four x,y corners into direct vertex data at
 * a fixed z. Each draw*Map method first swaps in one of three fixed colour buffers and then calls
 * the shared drawMap. drawMap reads the position buffer filled by processPose, strokes a closed
 * loop and draws points at the same corners.
 */
package com.mivevo.main;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Wall Line
 */
public class WallLine extends BaseMap {

    /**
     * One RGBA entry per vertex, for four vertices, matching the four corners drawn.
     */
    private static final float[] WALL_COLOR = {
            1.000f, 0.725f, 0.340f, 1.0f,
            1.000f, 0.725f, 0.340f, 1.0f,
            1.000f, 0.725f, 0.340f, 1.0f,
            1.000f, 0.725f, 0.340f, 1.0f};

    private static final float[] CLEANED_COLOR = {
            0.114f, 0.349f, 0.761f, 1.0f,
            0.114f, 0.349f, 0.761f, 1.0f,
            0.114f, 0.349f, 0.761f, 1.0f,
            0.114f, 0.349f, 0.761f, 1.0f};

    private static final float[] MOP_COLOR = {
            0.306f, 0.718f, 0.859f, 1.0f,
            0.306f, 0.718f, 0.859f, 1.0f,
            0.306f, 0.718f, 0.859f, 1.0f,
            0.306f, 0.718f, 0.859f, 1.0f};

    private static final float WIDTH = 0.75f;

    private static final float WALL_LINE_Z = 0.1f;

    private FloatBuffer mColorBuffer;

    WallLine(final Context context) {
        super(context);
        updateWallColor(WALL_COLOR);
    }

    /**
     * update Wall Color
     *
     * @param color color
     */
    public void updateWallColor(float[] color) {
        // Four bytes per float; direct, native-order storage is what glVertexAttribPointer needs
        // in order to read a client-side buffer.
        ByteBuffer buffer = ByteBuffer.allocateDirect(color.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        mColorBuffer = buffer.asFloatBuffer();
        mColorBuffer.put(color);
        ((Buffer) mColorBuffer).position(0);
    }

    /**
     * process Pose
     *
     * @param mapPose map pose
     */
    @Override
    public void processPose(final float[] mapPose) {
        mPosition = new float[12];
        int index = 0;
        // mapPose holds x,y pairs; its length must be even and at most 8, or the loop reads or
        // writes past an array end. Missing corners stay at 0,0,0. Example: {1,2,3,4} gives
        // {1,2,0.1, 3,4,0.1, 0,0,0, 0,0,0}.
        for (int i = 0; i < (mapPose.length); i += 2, index += 3) {
            mPosition[index] = mapPose[i];
            mPosition[index + 1] = mapPose[i + 1];
            mPosition[index + 2] = WALL_LINE_Z;
        }

        ByteBuffer bb = ByteBuffer.allocateDirect(mPosition.length * 4);
        bb.order(ByteOrder.nativeOrder());
        mPositionBuffer = bb.asFloatBuffer();
        mPositionBuffer.put(mPosition);
        ((Buffer) mPositionBuffer).position(0);
    }

    /**
     * draw visited room
     *
     * @param aPosition position
     * @param aColor    color
     * @param aPointSize adjust line round
     * @param mapScale  map scale
     */
    public void drawNormalMap(int aPosition, int aColor, int aPointSize, float mapScale) {
        updateWallColor(WALL_COLOR);
        drawMap(aPosition, aColor, aPointSize, mapScale);
    }

    /**
     * draw cleaned room
     *
     * @param aPosition position
     * @param aColor    color
     * @param aPointSize adjust line round
     * @param mapScale  map scale
     */
    public void drawCleanedMap(int aPosition, int aColor, int aPointSize, float mapScale) {
        updateWallColor(CLEANED_COLOR);
        drawMap(aPosition, aColor, aPointSize, mapScale);
    }

    /**
     * draw mop area outline
     */
    public void drawMopMap(int aPosition, int aColor, int aPointSize, float mapScale) {
        updateWallColor(MOP_COLOR);
        drawMap(aPosition, aColor, aPointSize, mapScale);
    }

    /**
     * draw map
     *
     * @param aPosition position
     * @param aColor    color
     * @param aPointSize adjust line round
     * @param mapScale  map scale
     */
    protected void drawMap(int aPosition, int aColor, int aPointSize, float mapScale) {
        GLES20.glEnable(GLES20.GL_BLEND);
        // This blend treats the source as premultiplied colour; with these alpha-1 colours the
        // line simply covers what lies below it.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glEnableVertexAttribArray(aColor);
        // Stride 12 is three floats per vertex; stride 0 for colour means tightly packed RGBA.
        GLES20.glVertexAttribPointer(aPosition, 3, GLES20.GL_FLOAT, false, 12, mPositionBuffer);
        GLES20.glVertexAttribPointer(aColor, 4, GLES20.GL_FLOAT, false, 0, mColorBuffer);

        // Example: mapScale 4 gives a 3-pixel line and a point-size uniform value of 1.5, half the
        // line width.
        float lineWidth = mapScale * WIDTH;
        GLES20.glLineWidth(lineWidth);
        GLES20.glUniform1f(aPointSize, lineWidth / 2);

        // The loop closes the fourth corner back to the first; the points drawn next sit on the
        // same four corners.
        GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 4);
        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aColor);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
