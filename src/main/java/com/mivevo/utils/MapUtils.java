package com.mivevo.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.mivevo.bean.MapPointInfos;
import com.mivevo.bean.Rectangle;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Random;

/**
 * Map helpers that share no state: shrinking a one-byte-per-cell grid through Android bitmap
 * scaling, making a small random int id, computing the overlap area of two axis-aligned
 * rectangles, and a point-in-polygon test that counts edge crossings. isMapBeauty is a public
 * static flag not read in this class.
 */
public class MapUtils {
    private static final String TAG = "MapUtils";

    public static boolean isMapBeauty = false;

    public static byte[] compressByteArray(int width, int height, byte[] gridCellData, float compress) {

        Bitmap mapBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        mapBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(gridCellData));
        Matrix matrix = new Matrix();
        matrix.setScale(compress, compress);
        Bitmap resizeBmp = Bitmap.createBitmap(mapBitmap, 0, 0, mapBitmap.getWidth(), mapBitmap.getHeight(), matrix, true);
        int pixw = (int) (width * compress);
        int pixh = (int) (height * compress);
        int[] pixels = new int[pixw * pixh];
        // Example: width 100, height 50 and compress 0.5 give a 50x25 pixel read and 1250 output
        // bytes. Each ARGB int keeps the cell value in its alpha byte, which >>> 24 extracts
        // without sign extension.
        resizeBmp.getPixels(pixels, 0, pixw, 0, 0, pixw, pixh);
        byte[] cellData = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            cellData[i] = (byte) (pixels[i] >>> 24);
        }

        // createBitmap may return the source bitmap itself when nothing changes, so the isRecycled
        // checks stop a second recycle on a bitmap that is already recycled.
        if (!mapBitmap.isRecycled()) {
            mapBitmap.recycle();
        }
        if (!resizeBmp.isRecycled()) {
            resizeBmp.recycle();
        }
        return cellData;
    }

    public static int getRandomId() {
        Random random = new Random();
        long currentTimeMillis = System.currentTimeMillis();
        // The short cast keeps the clock's low 16 bits, sign-extended, and the random 0..255 fills
        // bits 16-23; for example, low bits 0x1234 with random 7 give 463412. A negative short
        // already has all upper bits set, so the OR has no effect and Math.abs returns at most
        // 32768.
        int id = ((short) currentTimeMillis) | (random.nextInt((int) Math.pow(2, 8)) << 16);
        LogUtils.i(TAG, "getRandomId : " + Math.abs(id));
        return Math.abs(id);
    }

    /**
     * ＲECT_A，矩形ＲECT_B，
     * 都用长度、宽度、原点坐标描述，描述三个参数分别为：长度length、宽度width、原点坐标（x,y)。长度是沿X轴的长度，宽度是y轴的长度。
     * 若矩形A和矩形B有重叠的面积，计算重叠面积o,若无重叠，o = 0
     *
     * @return 重叠面积；任一矩形为 null 时返回 -1
     */
    public double CalculateOverlapArea(final Rectangle rect_a,
                                       final Rectangle rect_b) {
        if (null == rect_a || null == rect_b) {
            return -1;
        }

        double min_ax = rect_a.getX();
        double max_ax = min_ax + rect_a.getLength();
        double min_ay = rect_a.getY();
        double max_ay = min_ay + rect_a.getWidth();

        double min_bx = rect_b.getX();
        double max_bx = min_bx + rect_b.getLength();
        double min_by = rect_b.getY();
        double max_by = min_by + rect_b.getWidth();

        // Rectangles whose edges only touch pass this test and get an area of 0 from a zero-length
        // side. Example: A at (0,0) with length 4 and width 3, and B at (2,1) with length 4 and
        // width 4, overlap 2 by 2, giving area 4.
        if (min_ax > max_bx ||
                max_ax < min_bx ||
                min_ay > max_by ||
                max_ay < min_by) {
            return 0;
        }

        // 如果有重叠，重叠矩形的左下角坐标是两个矩形四个x坐标的中间两个，右上角坐标是四个y坐标的中间两个
        return ((Math.min(max_ax, max_bx) - Math.max(min_ax, min_bx)) * (Math.min(max_ay, max_by) - Math.max(min_ay, min_by)));
    }

    /**
     * Counts the edges crossed by the vertical ray from iPt toward larger y, closing the polygon
     * by wrapping with i % nCount; an odd count means inside, and an empty list throws at get(0).
     * Example: the square (0,0),(10,0),(10,10),(0,10) with point (5,5) crosses only the top edge,
     * so the count is 1 and the point is inside.
     */
    public static boolean IsPtInPoly(MapPointInfos iPt, List<MapPointInfos> pPtList) {
        int iCross = 0;        // 经过数
        int nCount = pPtList.size();

        // 第一个点
        MapPointInfos pLast = pPtList.get(0);

        for (int i = 1; i <= nCount; ++i) {
            // 如果点是顶点
            if (iPt.equals(pLast)) {
                return true;
            }

            MapPointInfos pNext = pPtList.get(i % nCount);

            // 点的x不在该边的x范围内，跳过
            if (iPt.x < Math.min(pLast.x, pNext.x) || iPt.x > Math.max(pLast.x, pNext.x)) {
                pLast = pNext;
                continue;
            }
            if (iPt.x > Math.min(pLast.x, pNext.x) && iPt.x < Math.max(pLast.x, pNext.x)) {
                if (iPt.y <= Math.max(pLast.y, pNext.y)) {
                    if (pLast.x == pNext.x && iPt.y >= Math.min(pLast.y, pNext.y)) {
                        return true;
                    }
                    if (pLast.y == pNext.y) {
                        if (pLast.y == iPt.y) {
                            return true;
                        } else {
                            ++iCross;
                        }
                    } else {
                        double x = (iPt.x - pLast.x) * (pNext.y - pLast.y) / (pNext.x - pLast.x) + pLast.y;
                        // 点在线上就算在多边形内
                        if (Math.abs(iPt.y - x) < 2e-10) {
                            return true;
                        }
                        if (iPt.y < x) {
                            ++iCross;
                        }
                    }
                }
            } else if (iPt.x == pNext.x && iPt.y <= pNext.y) {
                MapPointInfos pTmp = pPtList.get((i + 1) % nCount);

                if (iPt.x >= Math.min(pLast.x, pTmp.x) && iPt.x <= Math.max(pLast.x, pTmp.x)) {
                    ++iCross;
                } else {
                    iCross += 2;
                }
            }
            pLast = pNext;
        }

        return (iCross % 2 != 0);
    }

}
