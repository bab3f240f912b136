/*
 * Draws a carpet bitmap as a texture stretched over a four-corner region given by a pose. The
 * constructor decodes the bitmap and createTexture uploads it. processPose fills the vertex and
 * texture-coordinate buffers. drawMap draws those buffers with whatever texture id it is passed,
 * so processPose has to run first for the region to be current.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import com.quadanex.control.R;

import java.util.Arrays;

public class CarpetTexture extends BaseMap {
    private static final int RES_ID = R.mipmap.img_carpet_texture;
    private static final int SIZE = 1;

    protected Bitmap mNormalBitmap;
    protected int mNormalTextureId;
    protected Bitmap mEditBitmap;
    protected int mEditTextureId;

    protected CarpetTexture(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public int createTexture() {
        // The uploaded id is kept in mTextureId before recycleBitmap runs; the returned 0 is not a
        // texture id.
        mTextureId = getTextureId(mBitmap);
        recycleBitmap();
        return 0;
    }

    @Override
    public void processPose(float[] pose) {
        // The repeat count along each axis is the span between corners 0 and 2 divided by
        // mResolution; pose[0]=0, pose[4]=2 and mResolution 0.5 give ratio_x 4, and the
        // coordinates below get 2.
        float ratio_x = Math.abs(pose[0] - pose[4]) / mResolution;
        float ratio_y = Math.abs(pose[1] - pose[5]) / mResolution;
        Log.i("Carpet", "processPoseCarpet: " + ratio_x + "," + "ratio_y " + ratio_y);
        // Corners arrive as 0,1,2,3 and are stored as 0,3,1,2 so that the four vertices form a
        // two-triangle strip.
        mPosition[0] = pose[0];
        mPosition[1] = pose[1];
        mPosition[2] = pose[6];
        mPosition[3] = pose[7];
        mPosition[4] = pose[2];
        mPosition[5] = pose[3];
        mPosition[6] = pose[4];
        mPosition[7] = pose[5];

        mCoordinate[3] = ratio_x * 1f / 2;
        mCoordinate[4] = ratio_y * 1f / 2;
        mCoordinate[6] = ratio_y * 1f / 2;
        mCoordinate[7] = ratio_x * 1f / 2;
        Log.i("Carpet", "processPoseCarpet: " + Arrays.toString(mCoordinate));
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
        mCoordinateBuffer.put(mCoordinate);
        mCoordinateBuffer.position(0);
    }

    public void drawMap(int vPosition, int vCoordinate, int textureId) {
        if (mResetMap) {
            return;
        }

        // No program is bound here, so the caller must already have bound the program that
        // vPosition and vCoordinate came from.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(vPosition);
        GLES20.glEnableVertexAttribArray(vCoordinate);
        GLES20.glVertexAttribPointer(vPosition, 2, GLES20.GL_FLOAT, false, 0,
                mPositionBuffer);
        GLES20.glVertexAttribPointer(vCoordinate, 2, GLES20.GL_FLOAT, false, 0
                , mCoordinateBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(vPosition);
        GLES20.glDisableVertexAttribArray(vCoordinate);
        GLES20.glDisable(GLES20.GL_BLEND);
        Log.i("Carpet", "drawMap: Carpet  " + Arrays.toString(mPosition));
    }
}
