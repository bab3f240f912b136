/*
 * Draws a small textured marker from the map_area_rotate image; the quad is built by BaseMap's
 * processPose at half-size 0.2 and rendered by its own drawMap.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quadanex.control.R;

public class RoateRect extends BaseMap {

    private static final int RES_ID = R.mipmap.map_area_rotate;

    public RoateRect(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public void processPose(float[] pose) {
        processPose(pose, 0.2f);
    }

    /**
     * Skips drawing while mResetMap is set; otherwise it draws the four vertices as a triangle
     * strip with premultiplied-alpha blending, then turns off the attributes and blending it
     * enabled.
     */
    @Override
    public void drawMap(int mPositionHandle, int mTexCoorHandle) {
        if (mResetMap)
            return;
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // 每个顶点 2 个分量
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        GLES20.glEnableVertexAttribArray(mTexCoorHandle);
        GLES20.glVertexAttribPointer(
                mPositionHandle, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);


        GLES20.glVertexAttribPointer(
                mTexCoorHandle, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mTexCoorHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
