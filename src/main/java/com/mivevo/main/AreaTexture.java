/*
 * Fills a four-cornered area with a tiled image, drawn with one of two uploaded textures.
 * createTexture uploads both bitmaps and recycles them. processPose copies the given corners into
 * the vertices and stretches the texture coordinates so the image repeats. drawNormalMap or
 * drawEditMap picks the texture by setting mTextureId and then draws through BaseMap.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quadanex.control.R;

import java.nio.Buffer;

/**
 * sweep图层显示类
 */
public class AreaTexture extends BaseMap {

    private static final int RES_ID = R.mipmap.area_texture;
    private static final int RES_EDIT_ID = R.mipmap.area_texture;
    /**
     * The image repeats this many times per 0.4 units of extent in processPose.
     */
    private static final int SIZE = 16;

    protected Bitmap mNormalBitmap, mEditBitmap;

    protected int mNormalTextureId, mEditTextureId;

    public AreaTexture(Context context) {
        super(context);
        mNormalBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
        mEditBitmap = BitmapFactory.decodeResource(context.getResources(), RES_EDIT_ID, null);
    }

    @Override
    public int createTexture() {
        // 加载纹理
        mNormalTextureId = getTextureId(mNormalBitmap);
        mEditTextureId = getTextureId(mEditBitmap);
        // 创建后回收图片
        recycleBitmap();
        // Both ids are kept in fields, and neither is returned.
        return 0;
    }

    @Override
    public void processPose(float[] aabb) {
        mResetMap = false;
        // Corners 0 and 2 are taken as opposite, and dividing by 0.4 counts 0.4-unit steps; for
        // example, x0 0 and x2 0.8 give w 2, so texture v reaches 32 between the first two
        // vertices.
        float w = Math.abs(aabb[0] - aabb[4]);
        float h = Math.abs(aabb[1] - aabb[5]);
        w /= 0.4;
        h /= 0.4;

        // aabb must hold at least 8 floats; corners are copied without wr scaling or a resolution
        // check, in the order 0, 3, 1, 2 for the triangle strip.
        mPosition[0] = aabb[0];
        mPosition[1] = aabb[1];
        mPosition[2] = aabb[6];
        mPosition[3] = aabb[7];
        mPosition[4] = aabb[2];
        mPosition[5] = aabb[3];
        mPosition[6] = aabb[4];
        mPosition[7] = aabb[5];

        mCoordinate[3] = w * SIZE;
        mCoordinate[4] = h * SIZE;
        mCoordinate[6] = h * SIZE;
        mCoordinate[7] = w * SIZE;

        mPositionBuffer.put(mPosition);
        ((Buffer) mPositionBuffer).position(0);
        mCoordinateBuffer.put(mCoordinate);
        ((Buffer) mCoordinateBuffer).position(0);
    }

    public void drawNormalMap(int glHPosition, int glHCoordinate) {
        // mTextureId is shared, so each draw method sets it before drawMap; until one of them
        // runs, it is 0.
        mTextureId = mNormalTextureId;
        drawMap(glHPosition, glHCoordinate);
    }

    public void drawEditMap(int glHPosition, int glHCoordinate) {
        mTextureId = mEditTextureId;
        drawMap(glHPosition, glHCoordinate);
    }

    @Override
    public void recycleBitmap() {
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
        int[] textureIds = new int[1];
        textureIds[0] = mNormalTextureId;
        // 删除纹理
        GLES20.glDeleteTextures(1, textureIds, 0);

        int[] id2 = new int[1];
        id2[0] = mEditTextureId;
        // 删除纹理
        GLES20.glDeleteTextures(1, id2, 0);
    }
}
