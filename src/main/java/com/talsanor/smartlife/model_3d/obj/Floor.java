/*
 * Draws the floor from Map3DData as one lit, textured triangle list, using the same shader pair as
 * Face. updatePoints skips null data or a missing floor part; otherwise it rebuilds the vertex,
 * texture coordinate and normal buffers. drawSelf uses those buffers with the texture id the
 * caller passes, so it depends on one earlier successful update.
 */
package com.talsanor.smartlife.model_3d.obj;

import android.content.Context;
import android.opengl.GLES20;

import com.talsanor.smartlife.model_3d.MatrixState;
import com.talsanor.smartlife.model_3d.ShaderUtil;
import com.talsanor.smartlife.model_3d.bean.Map3DData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Floor {

    String mVertexShader;
    String mFragmentShader;
    FloatBuffer mVertexBuffer;
    FloatBuffer mNormalBuffer;
    FloatBuffer mTexCoorBuffer;
    int mProgram;

    int muMVPMatrixHandle;

    int maPositionHandle;
    int maNormalHandle;
    int maTexCoorHandle;
    int maCameraHandle;
    int maLightLocationHandle;

    int muMMatrixHandle;

    /**
     * Number of vertices drawn; stays 0 until points arrive.
     */
    int vCount = 0;

    public Floor(Context context) {
        initShader(context);
    }

    public void updatePoints(Map3DData data) {
        // The early return leaves vCount and the buffers unchanged, so a later draw repeats the
        // previous floor.
        if (data == null || data.getFloorData() == null) {
            return;
        }
        initVertexData(data.getFloorData().getPoints(), data.getFloorData().getTexCoor());
    }

    private void initVertexData(float[] points, float[] texCoor) {
        // Points are x,y,z triples: 12 floats give 4 vertices, but GL_TRIANGLES draws only
        // complete groups of three, so one triangle.
        vCount = points.length / 3;
        ByteBuffer vbb = ByteBuffer.allocateDirect(points.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = vbb.asFloatBuffer();
        mVertexBuffer.put(points);
        mVertexBuffer.position(0);

        // One normal per vertex, each pointing along +Z.
        float[] normals = new float[points.length];
        for (int i = 0; i < normals.length; i += 3) {
            normals[0 + i] = 0;
            normals[1 + i] = 0;
            normals[2 + i] = 1;
        }
        ByteBuffer nbb = ByteBuffer.allocateDirect(normals.length * 4);
        nbb.order(ByteOrder.nativeOrder());
        mNormalBuffer = nbb.asFloatBuffer();
        mNormalBuffer.put(normals);
        mNormalBuffer.position(0);

        // Copied as given; drawSelf reads two floats per vertex.
        ByteBuffer coorBb = ByteBuffer.allocateDirect(texCoor.length * 4);
        coorBb.order(ByteOrder.nativeOrder());
        mTexCoorBuffer = coorBb.asFloatBuffer();
        mTexCoorBuffer.put(texCoor);
        mTexCoorBuffer.position(0);
    }

    /**
     * Called from the constructor, so a Floor must be created while a GL context is current.
     */
    public void initShader(Context context) {
        mVertexShader = ShaderUtil.loadFromAssetsFile("vertex_tex_light.sh", context.getResources());
        mFragmentShader = ShaderUtil.loadFromAssetsFile("frag_tex_light.sh", context.getResources());
        mProgram = ShaderUtil.createProgram(mVertexShader, mFragmentShader);
        maPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
        maTexCoorHandle = GLES20.glGetAttribLocation(mProgram, "aTexCoor");
        muMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        maNormalHandle = GLES20.glGetAttribLocation(mProgram, "aNormal");
        maCameraHandle = GLES20.glGetUniformLocation(mProgram, "uCamera");
        maLightLocationHandle = GLES20.glGetUniformLocation(mProgram, "uLightLocation");
        muMMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMMatrix");
    }

    public void drawSelf(int texId) {
        GLES20.glUseProgram(mProgram);
        // The matrices are read from MatrixState at draw time, so the caller's transforms must
        // already be applied; the camera and light positions come from the same place.
        GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, MatrixState.getFinalMatrix(), 0);
        GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, MatrixState.getMMatrix(), 0);
        GLES20.glUniform3fv(maCameraHandle, 1, MatrixState.cameraFB);
        GLES20.glUniform3fv(maLightLocationHandle, 1, MatrixState.lightPositionFB);
        GLES20.glVertexAttribPointer(maPositionHandle, 3,
                GLES20.GL_FLOAT, false,
                3 * 4, mVertexBuffer);
        GLES20.glVertexAttribPointer(maNormalHandle, 3,
                GLES20.GL_FLOAT, false,
                3 * 4, mNormalBuffer);
        GLES20.glVertexAttribPointer(maTexCoorHandle, 2,
                GLES20.GL_FLOAT, false,
                2 * 4, mTexCoorBuffer);
        // All three attributes are enabled after their pointers are set; a disabled attribute
        // would give the shader a constant value instead.
        GLES20.glEnableVertexAttribArray(maPositionHandle);
        GLES20.glEnableVertexAttribArray(maNormalHandle);
        GLES20.glEnableVertexAttribArray(maTexCoorHandle);
        // The floor texture is bound to texture unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vCount);
    }
}
