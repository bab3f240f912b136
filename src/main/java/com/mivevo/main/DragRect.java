/*
 * Draws the user's drawn rectangle as a textured quad with premultiplied-alpha blending, using the
 * inherited position and coordinate buffers. The constructor decodes the default scale bitmap, and
 * setIsWall can swap in the horizontal variant.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quadanex.control.R;

/**
 * 用户绘图 描绘的 矩形 框
 */

public class DragRect extends BaseMap {

    private static final int RES_ID = R.mipmap.map_area_scale;
    private static final int RES_ID1 = R.mipmap.map_area_scale_hor;

    public DragRect(Context context) {
        super(context);

        mBitmap = BitmapFactory.decodeResource(context.getResources(),RES_ID,null);
    }

    public void processPose(float[] rect){
        // Delegates to the inherited overload with the second argument fixed at 0.3.
        processPose(rect,0.3F);
    }

    public void drawMap(int aPositionLocation, int aTextureCoordLocation){
        // The quad is skipped while the inherited mResetMap flag is set.
        if (mResetMap){
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(aPositionLocation);
        GLES20.glEnableVertexAttribArray(aTextureCoordLocation);

        // Each vertex takes two floats read from buffer position 0, and the four vertices are
        // drawn as a strip.
        GLES20.glVertexAttribPointer(aPositionLocation, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        GLES20.glVertexAttribPointer(aTextureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisableVertexAttribArray(aTextureCoordLocation);

        GLES20.glDisable(GLES20.GL_BLEND);        // 禁用混合
    }

    /**
     * The parameter named mTextureId shadows the field, so this overload binds the caller's
     * texture, not the stored one.
     */
    public void drawMap(int aPositionLocation, int aTextureCoordLocation, int mTextureId){
        if (mResetMap){
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(aPositionLocation);
        GLES20.glEnableVertexAttribArray(aTextureCoordLocation);

        GLES20.glVertexAttribPointer(aPositionLocation, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        GLES20.glVertexAttribPointer(aTextureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisableVertexAttribArray(aTextureCoordLocation);

        GLES20.glDisable(GLES20.GL_BLEND);        // 禁用混合
    }
    public void setIsWall(boolean isWall) {
        // Only false has an effect: it replaces mBitmap with the horizontal bitmap. Passing true
        // keeps whichever bitmap is current, so this method never switches back.
        if (!isWall){
            mBitmap =  BitmapFactory.decodeResource(mContext.getResources(),RES_ID1,null);
        }
    }
}
