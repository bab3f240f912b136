/*
 * Draws a cleaned-area bitmap as a texture over a four-corner region. The constructor decodes the
 * bitmap, createTexture uploads it, and processPose fills the vertex and texture-coordinate
 * buffers. drawNormalMap draws using the stored id, and onDestroy deletes the texture.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quadanex.control.R;

public class CleanedTexture extends BaseMap {
    private static final int RES_ID = R.mipmap.map_area_region;
    private static final int SIZE = 16;

    protected Bitmap mNormalBitmap;
    protected int mNormalTextureId;

    public CleanedTexture(Context context) {
        super(context);
        mNormalBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public int createTexture() {
        mNormalTextureId = getTextureId(mNormalBitmap);
        recycleBitmap();
        return 0;
    }

    @Override
    public void processPose(float[] pose) {
        // Unlike the carpet, the span is divided by a fixed 0.4 and each coordinate is scaled by
        // SIZE; a span of 0.8 gives ratio 2 and coordinate 32.
        float ratio_x = (float) (Math.abs(pose[0] - pose[4]) / 0.4);
        float ratio_y = (float) (Math.abs(pose[1] - pose[5]) / 0.4);
        mPosition[0] = pose[0];
        mPosition[1] = pose[1];
        mPosition[2] = pose[6];
        mPosition[3] = pose[7];
        mPosition[4] = pose[2];
        mPosition[5] = pose[3];
        mPosition[6] = pose[4];
        mPosition[7] = pose[5];

        mCoordinate[3] = ratio_x * SIZE;
        mCoordinate[4] = ratio_y * SIZE;
        mCoordinate[6] = ratio_y * SIZE;
        mCoordinate[7] = ratio_x * SIZE;

        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
        mCoordinateBuffer.put(mCoordinate);
        mCoordinateBuffer.position(0);
    }

    /**
     * 绘制普通顶点图
     *
     * @param vPosition   顶点
     * @param vCoordinate 纹理
     */
    public void drawNormalMap(int vPosition, int vCoordinate) {
        mTextureId = mNormalTextureId;
        drawMap(vPosition, vCoordinate);
    }

    @Override
    public void recycleBitmap() {
        // Only mNormalBitmap is recycled here; because the field is set to null, a second call
        // does nothing.
        if (null != mNormalBitmap && !mNormalBitmap.isRecycled()) {
            mNormalBitmap.recycle();
            mNormalBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        recycleBitmap();
        // Deleting the texture needs a current GL context.
        int[] texture = {mNormalTextureId};
        GLES20.glDeleteTextures(1, texture, 0);
    }
}
