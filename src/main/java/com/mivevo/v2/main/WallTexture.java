/*
 * Draws a rectangular wall strip textured with a normal or an edit pattern. Both bitmaps are
 * decoded in the constructor, uploaded in createTexture and then recycled. processPose reorders
 * the four corners and sets texture coordinates in proportion to the strip's size. The draw
 * methods pick a texture id before calling the base drawMap.
 */
package com.mivevo.v2.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quadanex.control.R;

public class WallTexture extends BaseMap {
    private static final int RES_ID = R.mipmap.wall_line;
    private static final int RES_EDIT_ID = R.mipmap.wall_line_edit;
    /**
     * Multiplier from size in 0.4-unit steps to texture coordinate values.
     */
    private static final int SIZE = 16;
    protected Bitmap mNormalBitmap;
    protected int mNormalTextureId;
    protected Bitmap mEditBitmap;
    protected int mEditTextureId;

    public WallTexture(Context context) {
        super(context);
        mNormalBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
        mEditBitmap = BitmapFactory.decodeResource(context.getResources(), RES_EDIT_ID, null);
    }

    @Override
    public int createTexture() {
        mNormalTextureId = getTextureId(mNormalBitmap);
        mEditTextureId = getTextureId(mEditBitmap);
        // The bitmaps are freed right after upload, so the textures can only be created once for
        // each instance.
        recycleBitmap();
        return 0;
    }

    @Override
    public void processPose(float[] position) {
        // Corners 0 and 2 are opposite; for a span of 0.8 by 0.4, width = 2 and height = 1.
        float width = (float) Math.abs((position[0] - position[4]) / 0.4);
        float height = (float) Math.abs((position[1] - position[5]) / 0.4);
        //X position
        mPosition[0] = position[0];
        mPosition[1] = position[1];
        mPosition[2] = position[6];
        mPosition[3] = position[7];
        mPosition[4] = position[2];
        mPosition[5] = position[3];
        mPosition[6] = position[4];
        mPosition[7] = position[5];
        //texture x coordinate
        mCoordinate[3] = width * SIZE;
        mCoordinate[4] = height * SIZE;
        mCoordinate[6] = height * SIZE;
        mCoordinate[7] = width * SIZE;
        // Each put writes from the buffer's current position, so the reset to 0 after it keeps the
        // next put and the GL read at the start.
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
        mCoordinateBuffer.put(mCoordinate);
        mCoordinateBuffer.position(0);
    }

    /**
     * draw maps
     *
     * @param pLocation position
     * @param cLocation texture coordinates
     */
    public void drawNormalMap(int pLocation, int cLocation) {
        // The base drawMap uses mTextureId, so it must be set before that call.
        this.mTextureId = mNormalTextureId;
        super.drawMap(pLocation, cLocation);
    }

    /**
     * edit maps
     *
     * @param pLocation position
     * @param cLocation texture coordinates
     */
    public void drawEditMap(int pLocation, int cLocation) {
        this.mTextureId = mEditTextureId;
        super.drawMap(pLocation, cLocation);
    }

    @Override
    public void recycleBitmap() {
        // Setting the fields to null makes repeat calls do nothing.
        if (mNormalBitmap != null && !mNormalBitmap.isRecycled()) {
            mNormalBitmap.recycle();
            mNormalBitmap = null;
        }
        if (mEditBitmap != null && !mEditBitmap.isRecycled()) {
            mEditBitmap.recycle();
            mEditBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        recycleBitmap();
        // Deleting GL textures needs the context current, so this must run on the render thread.
        GLES20.glDeleteTextures(1, new int[]{mNormalTextureId}, 0);
        GLES20.glDeleteTextures(1, new int[]{mEditTextureId}, 0);
    }

}
