/*
 * Map helpers: one scales a one-byte-per-pixel grid through an ALPHA_8 Bitmap and reads the alpha
 * channel back, the other builds a non-negative id from clock bits and a random byte.
 */
package com.mivevo.a2.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.nio.ByteBuffer;
import java.util.Random;

public class MapUtils {
    private static final String TAG = "MapUtils";

    public static byte[] compressByteArray(int width, int height, byte[] data, float mapScale) {
        //create bitmap
        Bitmap srcBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        ByteBuffer hoothBuffer = ByteBuffer.wrap(data);
        // data must hold at least width*height bytes, read row by row; copyPixelsFromBuffer throws
        // if the buffer is too small.
        srcBmp.copyPixelsFromBuffer(hoothBuffer);

        //scale size
        Matrix matrix = new Matrix();
        matrix.setScale(mapScale, mapScale);
        Bitmap scaledBmp = Bitmap.createBitmap(srcBmp, 0, 0, srcBmp.getWidth(), srcBmp.getHeight(), matrix, true);

        // The output size is truncated, e.g. 101x50 at scale 0.5 gives 50x25, so the result array
        // has 1250 bytes.
        int outDataWidth = (int) (width * mapScale);
        int outDataHeight = (int) (height * mapScale);
        int[] dataIntBuff = new int[outDataWidth * outDataHeight];
        scaledBmp.getPixels(dataIntBuff, 0, outDataWidth, 0, 0, outDataWidth, outDataHeight);
        byte[] outByteArray = new byte[outDataWidth * outDataHeight];
        for (int i = 0; i < dataIntBuff.length; i++) {
            // The alpha value sits in the top 8 bits of each packed ARGB int.
            outByteArray[i] = (byte) (dataIntBuff[i] >>> 24);
        }
        if (!srcBmp.isRecycled()) srcBmp.recycle();
        if (!scaledBmp.isRecycled()) scaledBmp.recycle();

        return outByteArray;
    }

    /**
     * app端添加房间或者虚拟墙标记时id协议
     *
     * @return 随机数
     */
    public static int getRandomId() {
        Random random = new Random();
        long currentTimeMillis = System.currentTimeMillis();

        short localId = (short) currentTimeMillis;
        int type = (int) Math.pow(2, 8);
        short labelID = (short) (random.nextInt(type)); //随机数范围0-255

        //合成的一个int 值,高16位是labelID, 低16位是localId
        int id = (labelID << 16) | (localId & 0xFFFF);
        com.mivevo.utils.LogUtils.i(TAG, "getRandomId : " + Math.abs(id));
        return Math.abs(id);
    }

}
