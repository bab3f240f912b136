package com.talsanor.smartlife.model_3d;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 全局矩阵状态: the current model matrix that translate/rotate/scale change in place, the view and
 * projection matrices, and the camera and light positions the shaders read.
 */
public class MatrixState {
    private static final float[] mProjMatrix = identity();
    private static final float[] mVMatrix = identity();
    private static final float[] currMatrix = identity();
    private static final float[] mMVPMatrix = new float[16];

    /** Camera position (x, y, z) for the lighting shader. */
    public static final FloatBuffer cameraFB = vec3(0f, 0f, 0f);
    /** Light position (x, y, z) for the lighting shader. */
    public static final FloatBuffer lightPositionFB = vec3(0f, 0f, 0f);

    public static void translate(float x, float y, float z) {
        Matrix.translateM(currMatrix, 0, x, y, z);
    }

    public static void rotate(float angle, float x, float y, float z) {
        Matrix.rotateM(currMatrix, 0, angle, x, y, z);
    }

    public static void scale(float x, float y, float z) {
        Matrix.scaleM(currMatrix, 0, x, y, z);
    }

    /** Projection × view × model. */
    public static float[] getFinalMatrix() {
        float[] mvMatrix = new float[16];
        Matrix.multiplyMM(mvMatrix, 0, mVMatrix, 0, currMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mvMatrix, 0);
        return mMVPMatrix;
    }

    public static float[] getMMatrix() {
        return currMatrix;
    }

    private static float[] identity() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    private static FloatBuffer vec3(float x, float y, float z) {
        FloatBuffer fb = ByteBuffer.allocateDirect(3 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        fb.put(new float[]{x, y, z});
        fb.position(0);
        return fb;
    }
}
