/*
 * Draws the discovery area as a repeating tiled texture stretched over a four-corner rectangle.
 * createTexture uploads the decoded bitmap and then frees it. processPose reorders the corners
 * into strip order and scales the texture coordinates, so the number of tiles grows with the
 * rectangle's size.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.quadanex.control.R;

/**
 * 显示发现区域
 */

public class DiscoveryTexture extends BaseMap {

    private static final int RES_ID = R.mipmap.area;
    private static final float SIZE = 24.0f; //正方形边长,即发现区域默认边长

    public DiscoveryTexture(Context context) {
        super(context);
        mBitmap = BitmapFactory.decodeResource(context.getResources(),RES_ID,null);
    }

    public int createTexture(){
        int [] texture = new int[1];

        // Once the first upload has recycled the bitmap, later calls return 0 and create no
        // texture.
        if(mBitmap != null && !mBitmap.isRecycled()){
            GLES20.glGenTextures(1,texture,0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_NEAREST);
            // REPEAT wrapping lets coordinates above 1 tile the bitmap instead of clamping it.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_REPEAT);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D,0,mBitmap,0);
            mTextureId=texture[0];
            recycleBitmap();
            return texture[0];
        }else {
            return 0;
        }
    }

    public void processPose(float[] rect){
        // Side lengths come from diagonal corners 0 and 2. For example, |rect[0]-rect[4]| = 0.4
        // gives zoomX 1, and the coordinate becomes 1 * SIZE = 24 repeats.
        float zoomX = (float) (Math.abs(rect[0] - rect[4]) / (0.1*4));
        float zoomY = (float) (Math.abs(rect[1] - rect[5]) / (0.1*4));
        float[] position = mPosition;
        // Corners are stored in order 0, 3, 1, 2 so that the triangle strip alternates sides and
        // covers the rectangle.
        position[0] = rect[0];
        position[1] = rect[1];
        position[2] = rect[6];
        position[3] = rect[7];
        position[4] = rect[2];
        position[5] = rect[3];
        position[6] = rect[4];
        position[7] = rect[5];

        float[] coordinate = mCoordinate;
        // Only entries 3, 4, 6 and 7 change: zoomX sets the t coordinate of vertices 1 and 3, and
        // zoomY sets the s coordinate of vertices 2 and 3. Other entries keep their previous
        // values.
        coordinate[7] = coordinate[3] = zoomX * SIZE;
        coordinate[6] = coordinate[4] = zoomY * SIZE;


        mPositionBuffer.put(position);
        // Rewinding after put lets GL read from the start and lets the next call overwrite the
        // same slots.
        mPositionBuffer.position(0);
        mCoordinateBuffer.put(coordinate);
        mCoordinateBuffer.position(0);
    }

}
