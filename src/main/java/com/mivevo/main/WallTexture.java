/*
 * Draws a quad textured with a wall bitmap. The bitmap is decoded at construction, uploaded once
 * by createTexture and then released. processPose refills the inherited position and
 * texture-coordinate buffers, and drawNormalMap then binds the uploaded texture and draws.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quadanex.control.R;

import java.nio.Buffer;

/**
 * Wall Texture
 */
public class WallTexture extends BaseMap {

    private static final int SIZE = 16;
    private static final int RES_ID = R.mipmap.wall_line;

    protected int mNormalTextureId;
    protected int mEditTextureId;

    protected Bitmap mNormalBitmap;
    protected Bitmap mEditBitmap;

    public WallTexture(final Context pContext) {
        super(pContext);
        mNormalBitmap = BitmapFactory.decodeResource(pContext.getResources(), RES_ID, null);
    }

    @Override
    public int createTexture() {
        // The bitmap is recycled and nulled right after upload, so a later call has no bitmap to
        // upload; the method returns 0 and keeps the id in mNormalTextureId.
        mNormalTextureId = getTextureId(mNormalBitmap);
        recycleBitmap();
        return 0;
    }

    @Override
    public void processPose(float[] mapPose) {
        // mapPose holds four x,y corners, and the first and third corners span the quad. Example:
        // a span of 2.0 in x gives x = 5, and indices 3 and 7 get SIZE*5 = 80.
        float x = (float) (Math.abs(mapPose[0] - mapPose[4]) / 0.4);
        float y = (float) (Math.abs(mapPose[1] - mapPose[5]) / 0.4);

        // Corners are stored in the order first, fourth, second, third.
        mPosition[0] = mapPose[0];
        mPosition[1] = mapPose[1];
        mPosition[2] = mapPose[6];
        mPosition[3] = mapPose[7];
        mPosition[4] = mapPose[2];
        mPosition[5] = mapPose[3];
        mPosition[6] = mapPose[4];
        mPosition[7] = mapPose[5];

        mCoordinate[3] = mCoordinate[7] = SIZE * x;
        mCoordinate[4] = mCoordinate[6] = SIZE * y;

        mPositionBuffer.put(mPosition);
        ((Buffer) mPositionBuffer).position(0);
        mCoordinateBuffer.put(mCoordinate);
        ((Buffer) mCoordinateBuffer).position(0);
    }

    /**
     * Collapses the quad onto the origin so nothing is drawn until the next processPose.
     */
    public void clearPositionBuffer() {
        ((Buffer) mPositionBuffer).rewind();
        mPositionBuffer.put(new float[8]);
        ((Buffer) mPositionBuffer).position(0);
    }

    public void drawNormalMap(int aPosition, int aCoordinate) {
        mTextureId = mNormalTextureId;
        drawMap(aPosition, aCoordinate);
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
        // The texture is deleted even if createTexture never ran; glDeleteTextures ignores id 0.
        GLES20.glDeleteTextures(1, new int[] { mNormalTextureId }, 0);
    }

}
