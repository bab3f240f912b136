/*
 * Covers a four-corner quad with the area bitmap repeated across it. createTexture uploads the
 * bitmap with nearest filtering and repeat wrapping, which lets texture coordinates above 1 tile
 * the image. processPose works as in CleanedTexture but with SIZE 24, and writes the corners and
 * coordinates that BaseMap's drawing uses.
 */
package com.mivevo.a2.main;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.quadanex.control.R;

public class DiscoveryTexture extends BaseMap{

    private static final float SIZE = 24;
    private static final int RES_ID = R.mipmap.area;
    public DiscoveryTexture(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public int createTexture() {
        int[] texture = new int[1];
        // Nothing is uploaded if the bitmap is gone; because it is recycled after upload, a second
        // call returns 0 and leaves mTextureId unchanged.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            //生成纹理
            GLES20.glGenTextures(1, texture, 0);
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            //设置放大过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            //设置环绕方向S为重复平铺
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            //设置环绕方向T为重复平铺
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
            //根据以上指定的参数，生成一个2D纹理
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);
            mTextureId = texture[0];
            // The pixels are on the GPU after texImage2D, so the bitmap can be freed.
            recycleBitmap();
            return texture[0];
        }
        return 0;
    }

    @Override
    public void processPose(float[] pose) {
        // E.g. a span of 1.2 from corner 0 to corner 2 gives 3, so that coordinate reaches 72 and
        // the image repeats along that edge.
        float x = (float) (Math.abs(pose[0] - pose[4]) / 0.4);
        float y = (float) (Math.abs(pose[1] - pose[5]) / 0.4);

        // Corner order 0, 3, 1, 2 suits the triangle strip.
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

        // Resetting position to 0 after each put makes the next put and the draw start at the
        // first float.
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
        mCoordinateBuffer.put(mCoordinate);
        mCoordinateBuffer.position(0);
    }
}
