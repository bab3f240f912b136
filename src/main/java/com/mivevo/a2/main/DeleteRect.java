/*
 * Draws the map_delete icon as a textured quad. BaseMap.processPose places it with 0.25F, and this
 * class's own drawMap adds alpha blending.
 */
package com.mivevo.a2.main;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quadanex.control.R;

public class DeleteRect extends BaseMap{
    private static final int RES_ID = R.mipmap.map_delete;
    public DeleteRect(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public void processPose(float[] pose) {
        processPose(pose,0.25F);
    }

    @Override
    public void drawMap(int aPositionHandle, int aCoordinateHandle) {
        // Nothing is drawn while mResetMap is true.
        if(mResetMap){
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);//启用混合
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);//RGBA颜色源因子，RGBA颜色目标因子

        GLES20.glEnableVertexAttribArray(aPositionHandle);
        GLES20.glEnableVertexAttribArray(aCoordinateHandle);

        // Two floats per vertex for both position and texture coordinate, read from BaseMap's
        // buffers.
        GLES20.glVertexAttribPointer(aPositionHandle, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        GLES20.glVertexAttribPointer(aCoordinateHandle, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
        // The four vertices form the icon quad as two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPositionHandle);
        GLES20.glDisableVertexAttribArray(aCoordinateHandle);

        // Blending is turned off again so later draws are not blended.
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
