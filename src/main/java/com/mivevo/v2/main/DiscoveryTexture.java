/*
 * Draws a tiled pattern texture over a quad given by pose points. The constructor decodes a
 * drawable resource into mBitmap. createTexture uploads it once with nearest filtering and repeat
 * wrapping, then releases the bitmap. processPose reorders the incoming corners and stretches the
 * texture coordinates, so the pattern repeats more times as the quad grows and does not stretch.
 */
package com.mivevo.v2.main;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.quadanex.control.R;

public class DiscoveryTexture extends BaseMap {
    private static final float SIZE = 3 * 8f;

    private static final int RES_ID = R.mipmap.area;

    public DiscoveryTexture(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    /**
     * Returns 0 and leaves mTextureId untouched when there is no live bitmap. On success the id is
     * stored in mTextureId before the bitmap is released.
     */
    @Override
    public int createTexture() {
        int[] texture = new int[1];
        if (mBitmap != null && !mBitmap.isRecycled()) {
            //生成纹理
            GLES20.glGenTextures(1, texture, 0);
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            //设置放大过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            //设置环绕方向S为重复
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            //设置环绕方向T为重复
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
            //实际加载纹理
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);

            mTextureId = texture[0];
            //清除位图
            recycleBitmap();
            return texture[0];
        }
        return 0;
    }


    /**
     * points holds four x,y pairs, and pairs 0 and 2 give the span that sets the repeat count.
     * With GL_REPEAT, coordinates above 1 tile the image. For example, |points[0]-points[4]| = 0.8
     * gives xScale 2, so mCoordinate[3] = 24 * 2 = 48 repeats across x.
     */
    @Override
    public void processPose(float[] points) {
        //按两点间距离计算纹理重复的缩放比例
        float xScale = (float) (Math.abs(points[0] - points[4]) / 0.4);
        float yScale = (float) (Math.abs(points[1] - points[5]) / 0.4);
        // Corners are copied in the order 0, 3, 1, 2, so the triangle strip draws the quad without
        // a crossed edge.
        mPosition[0] = points[0];
        mPosition[1] = points[1];
        mPosition[2] = points[6];
        mPosition[3] = points[7];
        mPosition[4] = points[2];
        mPosition[5] = points[3];
        mPosition[6] = points[4];
        mPosition[7] = points[5];
        mCoordinate[3] = SIZE * xScale;
        mCoordinate[4] = SIZE * yScale;
        mCoordinate[6] = SIZE * yScale;
        mCoordinate[7] = SIZE * xScale;
        // Rewinding after each put keeps the buffers readable from index 0 by
        // glVertexAttribPointer.
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
        mCoordinateBuffer.put(mCoordinate);
        mCoordinateBuffer.position(0);
    }
}
