/*
 * Map helpers. One shrinks a grid of one-byte cells by loading it into an alpha-only bitmap and
 * scaling it with filtering. The other builds a small non-negative id from a random byte and the
 * clock.
 */
package com.mivevo.v2.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.nio.ByteBuffer;
import java.util.Random;

public class MapUtils {

    private static final String TAG = "MapUtils";

    /**
     * 压缩地图数据
     *
     * @param width 地图宽度
     * @param height 地图高度
     * @param mapData 地图数据
     * @param scale 缩放比例
     * @return 压缩后的地图数据
     */
    public static byte[] compressByteArray(int width, int height, byte[] mapData, float scale) {
        // 创建一个与地图相同大小的 Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        // With ALPHA_8 each pixel is one byte, so mapData must hold at least width*height bytes in
        // row order or the copy into the bitmap fails.
        ByteBuffer buffer = ByteBuffer.wrap(mapData);
        // 将byte数组转换为Bitmap
        bitmap.copyPixelsFromBuffer(buffer);
        // 创建一个Matrix对象
        Matrix matrix = new Matrix();
        // 设置缩放比例
        matrix.setScale(scale, scale);
        // 使用Matrix对象对原始图像进行缩放
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The cast truncates, so 101 cells at scale 0.5 give 50.
        int scaledWidth = (int) (width * scale);
        int scaledHeight = (int) (height * scale);
        int[] pixels = new int[scaledWidth * scaledHeight];
        // 使用getPixels方法获取缩放后图像的像素信息
        scaledBitmap.getPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight);

        byte[] scaleMapData = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // getPixels returns ARGB ints, and for an alpha-only bitmap the cell value sits in the
            // top byte, which the unsigned shift brings back down.
            scaleMapData[i] = (byte) (pixels[i] >>> 24);
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (!scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }
        return scaleMapData;
    }

    /**
     * 获取地图ID
     * @return 地图ID
     */
    public static int getRandomId() {
        Random rand = new Random();
        long currentTime = System.currentTimeMillis();

        // 2的8次方256
        int randomNumber = rand.nextInt((int) Math.pow(2, 8));
        short timeBits = (short) currentTime;

        // The random byte lands in bits 16-23 and the low 16 clock bits sit below it, so 3 and
        // 0x1234 give 0x31234 = 201268. The result stays between 0 and 0xFFFFFF.
        int combined = (randomNumber << 16) | (timeBits & 0xFFFF);
        LogUtils.i(TAG, "getRandomId : " + Math.abs(combined));
        return Math.abs(combined);
    }
}
