/*
 * Fills a four-corner quad with a bitmap that has its own texture id, mNormalTextureId.
 * createTexture uploads the bitmap through getTextureId and frees it. processPose turns an 8-float
 * corner pose into vertex and texture-coordinate buffers whose coordinate range grows with the
 * quad. drawNormalMap points mTextureId at that texture and draws through BaseMap.drawMap.
 */
package com.mivevo.a2.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quadanex.control.R;

public class CleanedTexture extends BaseMap {

    private static final int RES_ID = R.mipmap.cleaned_texture;

    private static final int SIZE = 16;

    protected int mNormalTextureId;
    protected Bitmap mNormalBitmap;

    public CleanedTexture(Context context) {
        super(context);
        mNormalBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);

    }

    @Override
    public int createTexture() {
        mNormalTextureId = getTextureId(mNormalBitmap);
        recycleBitmap();
        // The return value is always 0; the id is kept only in mNormalTextureId.
        return 0;
    }

    @Override
    public void processPose(float[] pose) {
        // Spans from corner 0 to corner 2 in units of 0.4; e.g. a span of 0.8 gives 2, and SIZE
        // makes that coordinate 32.
        float x = (float) (Math.abs(pose[0] - pose[4]) / 0.4);
        float y = (float) (Math.abs(pose[1] - pose[5]) / 0.4);

        // Corners go into the buffer in the order 0, 3, 1, 2 to suit the triangle strip.
        mPosition[0] = pose[0];
        mPosition[1] = pose[1];
        mPosition[2] = pose[6];
        mPosition[3] = pose[7];
        mPosition[4] = pose[2];
        mPosition[5] = pose[3];
        mPosition[6] = pose[4];
        mPosition[7] = pose[5];

        mCoordinate[3] = x * SIZE;
        mCoordinate[4] = y * SIZE;
        mCoordinate[6] = y * SIZE;
        mCoordinate[7] = x * SIZE;

        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
        mCoordinateBuffer.put(mCoordinate);
        mCoordinateBuffer.position(0);
    }

    public void drawNormalMap(int aPositionHandle, int aCoordinateHandle) {
        // Must be set before each draw, because BaseMap.drawMap binds whatever mTextureId holds.
        mTextureId = mNormalTextureId;
        drawMap(aPositionHandle, aCoordinateHandle);
    }

    @Override
    public void recycleBitmap() {
        if (mNormalBitmap != null && !mNormalBitmap.isRecycled()) {
            mNormalBitmap.recycle();
            mNormalBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        recycleBitmap();
        int[] textures = new int[1];
        textures[0] = mNormalTextureId;
        GLES20.glDeleteTextures(1, textures, 0);
    }
}
