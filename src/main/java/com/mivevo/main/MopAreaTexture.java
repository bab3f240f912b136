/*
 * Draws a textured quad for a mop area. The image is decoded when the object is built and uploaded
 * once by createTexture. processPose turns eight corner values into new position and
 * texture-coordinate buffers. drawNormalMap selects the uploaded texture and hands drawing to the
 * inherited drawMap.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.quadanex.control.R;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MopAreaTexture extends BaseMap {

    private static final int RES_ID = R.mipmap.img_mop_texture;

    private static final int SIZE = 16;

    protected int mNormalTextureId;

    protected int mEditTextureId;

    protected Bitmap mNormalBitmap;

    protected Bitmap mEditBitmap;

    public MopAreaTexture(Context context) {
        super(context);
        mNormalBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
    }

    @Override
    public int createTexture() {
        mNormalTextureId = getTextureId(mNormalBitmap);
        // The bitmap is freed right after upload, so a later call has no bitmap left to upload.
        recycleBitmap();
        return 0;
    }

    @Override
    public void processPose(float[] data) {
        // Extents between the first and third corners, in units of 0.4, scale the texture
        // coordinates. Corners 0.8 apart in x and 0.4 in y give sizeX 2 and sizeY 1, so the four
        // coordinate entries set below become 32, 16, 16 and 32.
        float sizeX = (float)(Math.abs(data[0] - data[4]) / 0.4);
        float sizeY = (float)(Math.abs(data[1] - data[5]) / 0.4);
        // Corners are stored in the order first, fourth, second, third.
        mPosition[0] = data[0];
        mPosition[1] = data[1];
        mPosition[2] = data[6];
        mPosition[3] = data[7];

        mPosition[4] = data[2];
        mPosition[5] = data[3];
        mPosition[6] = data[4];
        mPosition[7] = data[5];
        mCoordinate[3] = sizeX * SIZE;
        mCoordinate[4] = sizeY * SIZE;
        mCoordinate[6] = sizeY * SIZE;
        mCoordinate[7] = sizeX * SIZE;
        ByteBuffer buf = ByteBuffer.allocateDirect(mPosition.length * 4);
        buf.order(ByteOrder.nativeOrder());
        mPositionBuffer = buf.asFloatBuffer();
        mPositionBuffer.put(mPosition);
        ((Buffer) mPositionBuffer).position(0);
        ByteBuffer buf1 = ByteBuffer.allocateDirect(mCoordinate.length * 4);
        buf1.order(ByteOrder.nativeOrder());
        mCoordinateBuffer = buf1.asFloatBuffer();
        mCoordinateBuffer.put(mCoordinate);
        ((Buffer) mCoordinateBuffer).position(0);
    }

    public void clearPositionBuffer() {
        ((Buffer) mPositionBuffer).rewind();
        // Eight zero floats (32 bytes) collapse every vertex onto the origin, so the quad covers
        // no area.
        ByteBuffer buf = ByteBuffer.allocateDirect(32);
        buf.order(ByteOrder.nativeOrder());
        mPositionBuffer = buf.asFloatBuffer();
        mPositionBuffer.put(new float[]{0,0,0,0,0,0,0,0});
        ((Buffer) mPositionBuffer).position(0);
    }

    public void drawNormalMap(int position, int coordinate) {
        mTextureId = mNormalTextureId;
        drawMap(position, coordinate);
    }

    @Override
    public void recycleBitmap() {
        // The null and recycled checks make repeat calls, such as from both createTexture and
        // onDestroy, do nothing.
        if (mNormalBitmap != null && !mNormalBitmap.isRecycled()) {
            mNormalBitmap.recycle();
            mNormalBitmap = null;
        }
    }

    @Override
    public void onDestroy() {
        recycleBitmap();
        // This is a GL call, so it has to run on the thread that owns the GL context.
        GLES20.glDeleteTextures(1, new int[] { mNormalTextureId }, 0);
    }
}
