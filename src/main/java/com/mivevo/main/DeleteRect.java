/*
 * Draws the delete rectangle as a textured quad. The constructor decodes the bitmap into the
 * inherited mBitmap, and processPose hands the corner array to the inherited two-argument
 * overload. drawMap renders four vertices from the inherited position and coordinate buffers, so
 * callers must have a program bound whose attributes match the two locations passed in.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quadanex.control.R;

/**
 * 用户删除点的 矩形 框
 */

public class DeleteRect extends BaseMap {

    private static final int RES_ID = R.mipmap.map_delete;

    public DeleteRect(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(),RES_ID,null);
    }

    public void processPose(float[] rect){
        // The second argument is fixed at 0.3 for every delete rectangle.
        processPose(rect,0.3f);
    }

    public void drawMap(int aPositionLocation, int aTextureCoordLocation){
        // While the inherited mResetMap flag is set, the quad is skipped and no GL state is
        // touched.
        if (mResetMap){
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        // The source colour is taken unscaled and the destination is scaled by one minus source
        // alpha, which is the blend for premultiplied-alpha textures.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(aPositionLocation);
        GLES20.glEnableVertexAttribArray(aTextureCoordLocation);

        // Each vertex reads two tightly packed floats (stride 0), so both buffers need at least
        // eight floats from index 0.
        GLES20.glVertexAttribPointer(aPositionLocation, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        GLES20.glVertexAttribPointer(aTextureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisableVertexAttribArray(aTextureCoordLocation);

        GLES20.glDisable(GLES20.GL_BLEND);        // 禁用混合
    }

    /**
     * Same as the overload above, but it binds the caller's texture instead of mTextureId.
     */
    public void drawMap(int aPositionLocation, int aTextureCoordLocation,int textureId){
        if (mResetMap){
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(aPositionLocation);
        GLES20.glEnableVertexAttribArray(aTextureCoordLocation);

        GLES20.glVertexAttribPointer(aPositionLocation, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        GLES20.glVertexAttribPointer(aTextureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisableVertexAttribArray(aTextureCoordLocation);

        GLES20.glDisable(GLES20.GL_BLEND);        // 禁用混合
    }
}
