/*
 * Turns robot map data into Android bitmaps and decodes the byte formats that carry that data. Raw
 * bytes can be QuickLZ-decompressed by decCombyte, then unpacked into one PositionInfo per cell:
 * two bits per cell in parseGlobalMapData3600, four bits per cell in the parseGlobalMapData
 * overloads, with processMapData first stripping a length-prefixed header. createBitmap2 colours
 * each cell into a grid, outlines walkable areas and lets mapBeauty enlarge every cell to a 6x6
 * pixel block. createCacheMapBitmap then crops that bitmap to the occupied bounds and flips it.
 * createBitmap2 changes types inside the caller's list, and both bitmap builders are synchronized
 * on the class.
 */
package com.mivevo.crl200gd.map;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.mivevo.bean.MapInfo;
import com.mivevo.utils.QuickLZ;
import com.mivevo.utils.UtilTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MapProcessUtil {
    protected static final String TAG = "Robot/MapProcessUtil";
    public static long PACKAGE_ID = 0;
    public static long LAST_UPLOAD_PACKAGE_ID = -1;

    /**
     * 将地图点绘制成位图，每个点放大为 multiple*multiple 的方块
     */
    public static synchronized Bitmap createBitmap2(List<PositionInfo> list, MapInfo mapInfo) {
        // An empty list yields null, so callers must handle a null bitmap.
        if (list.size() <= 0) return null;
        int width = 256, height = 256;//默认的分辨率
        if (null != mapInfo) {
            // Each axis is chosen separately: a 320x200 map gets a 512-wide, 256-tall grid, while
            // anything under 300 on an axis keeps 256.
            width = mapInfo.getPixelWidth() >= 300 ? 512 : 256;
            height = mapInfo.getPixelHeight() >= 300 ? 512 : 256;
        }
        int multiple = 6;//画刷变粗倍数

        int[] pointColors = new int[width * height];
        // The outline pass below relies on this exact unknown colour to spot neighbours that no
        // cell has painted.
        Arrays.fill(pointColors, 0xFFF9F9F9);//未知点

        int listSize = list.size();
        //剔除周围信息点
        int minMaxXY_minX1 = 0;
        // The edge index is the last coordinate of the raw grid: 299 for a large map, 119
        // otherwise, which matches the 120x120 grids the parsers produce.
        if (null != mapInfo && mapInfo.getPixelWidth() >= 300) {
            minMaxXY_minX1 = 299;
        } else {
            minMaxXY_minX1 = 119;
        }
        for (int i = 0; i < list.size(); i++) {
            PositionInfo info = list.get(i);
            int x = info.getX();
            int y = info.getY();

            // Free (1) and type-4 cells lying on row or column 0, or on the last index, are
            // retyped as obstacles (2) so the map border draws as a wall. This writes into the
            // caller's PositionInfo objects, so the change outlives the call.
            if (info.getType() == 1 || info.getType() == 4) {
                if (x == 0 || x == minMaxXY_minX1) {
                    Log.i("info", "getMinMaxXY_minX1==" + (info.getType()) + ",X==" + x + ",Y==" + y);
                    info.setType(2);
                }

                if (y == 0 || y == minMaxXY_minX1) {
                    info.setType(2);
                }
            }
        }
        for (int i = 0; i < listSize; i++) {
            PositionInfo info = list.get(i);
            int x = info.getX();
            int y = info.getY();
            // One pixel per cell is painted by type, at index y * width + x, so every x must be
            // below width and every y below height. Type 0 and any type not listed keep the
            // unknown colour, and types 4 and 5 share one colour.
            switch (info.getType()) {
                case 0://未知点
                    break;
                case 1://空闲可移动点
                    pointColors[y * width + x] = 0xFFD5F0E8;
                    break;
                case 2://障碍物点
                    pointColors[y * width + x] = 0xFF25C7AE;
                    break;
                case 4:
                case 5://充电桩点
                    pointColors[y * width + x] = 0xFFF0FFF0;
                    break;
                case 9://终点
                    pointColors[y * width + x] = 0xFFFF0000;
                    break;
            }
        }

        //边线
        for (int i = 0; i < listSize; i++) {
            // Each walkable cell (type 1, 4 or 5) turns any of its four neighbours that still
            // holds the unknown colour into obstacle colour, giving a one-cell outline. Painted
            // neighbours are left alone, and the bounds checks stop x - 1 and x + 1 from wrapping
            // onto the adjacent row.
            PositionInfo info = list.get(i);
            int x = info.getX();
            int y = info.getY();
            int type = info.getType();
            if (type == 1 || type == 4 || type == 5) {
                if (y > 0) {
                    if (pointColors[(y - 1) * width + x] == 0xFFF9F9F9) {
                        pointColors[(y - 1) * width + x] = 0xFF25C7AE;
                    }
                }
                if (y < height - 1) {
                    if (pointColors[(y + 1) * width + x] == 0xFFF9F9F9) {
                        pointColors[(y + 1) * width + x] = 0xFF25C7AE;
                    }
                }
                if (x > 0) {
                    if (pointColors[y * width + x - 1] == 0xFFF9F9F9) {
                        pointColors[y * width + x - 1] = 0xFF25C7AE;
                    }
                }
                if (x < width - 1) {
                    if (pointColors[y * width + x + 1] == 0xFFF9F9F9) {
                        pointColors[y * width + x + 1] = 0xFF25C7AE;
                    }
                }
            }
        }
        // One int per output pixel: a 256x256 grid gives 65,536 cells times 36, that is 2,359,296
        // ints for a 1536x1536 bitmap.
        int[] mapData=new int[pointColors.length*multiple*multiple];//变粗后的地图点

        // mapBeauty fills this array in place and returns it. Any pixel it never writes stays 0,
        // which is fully transparent in ARGB_8888; this includes unknown cells, obstacle interiors
        // and the end-point colour.
        mapData = mapBeauty(width, height, pointColors, multiple, mapData);//美化地图

        //创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(width * multiple, height * multiple, Bitmap.Config.ARGB_8888);
        // The stride equals the bitmap width, so the buffer is copied row by row with no gaps.
        bitmap.setPixels(mapData, 0, width * multiple, 0, 0, width * multiple, height * multiple);
        return bitmap;
    }

    /**
     * 地图美化
     *
     * @param width      地图宽度
     * @param height     地图高度
     * @param srcmapData 地图点数据源
     * @param multiple   变粗倍数
     * @param mapData    新的地图数据源
     */
    private static int[] mapBeauty(int width, int height, int[] srcmapData, int multiple, int[] mapData) {
        // Free and charge-colour cells fill their whole multiple x multiple block. An
        // obstacle-colour cell paints only the block edges that face a free or charge-colour
        // neighbour, so walls become one-pixel lines.
        int other = 0xFFF0FFF0;
        int free = 0xFFD5F0E8;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int srcRGBDia = srcmapData[j * width + i];
                if (srcRGBDia == free) {
                    for (int multipleY = 0; multipleY < multiple; multipleY++) {
                        for (int multipleX = 0; multipleX < multiple; multipleX++) {
                            // The block for cell (i, j) starts at pixel row j*multiple and pixel
                            // column i*multiple. For cell (2, 1) with multiple 6 and width 256,
                            // the rows start at 6 and the columns at 12, so sub-pixel (mx, my) is
                            // at (6 + my) * 1536 + 12 + mx.
                            mapData[(j * multiple + multipleY) * (width * multiple) + (i * multiple + multipleX)] = free;
                        }
                    }
                } else if (srcRGBDia == other) {
                    for (int multipleY = 0; multipleY < multiple; multipleY++) {
                        for (int multipleX = 0; multipleX < multiple; multipleX++) {
                            mapData[(j * multiple + multipleY) * (width * multiple) + (i * multiple + multipleX)] = other;
                        }
                    }
                } else if (srcRGBDia == 0xFF25C7AE) {//边线
                    // 四方位
                    if (j >= 1) {
                        // An open cell above paints the top pixel row of this block; the next
                        // three checks do the same for the bottom row, the left column and the
                        // right column.
                        int widthTemp = srcmapData[(j - 1) * width + i];
                        if (widthTemp == free || widthTemp == other) {
                            for (int multipleX = 0; multipleX < multiple; multipleX++) {
                                mapData[(j * multiple + 0) * (width * multiple) + (i * multiple + multipleX)] = 0xFF25C7AE;
                            }
                        }
                    }
                    if (j < height - 1) {
                        int widthTemp = srcmapData[(j + 1) * width + i];
                        if (widthTemp == free || widthTemp == other) {
                            for (int multipleX = 0; multipleX < multiple; multipleX++) {
                                mapData[(j * multiple + (multiple - 1)) * (width * multiple) + (i * multiple + multipleX)] = 0xFF25C7AE;
                            }
                        }
                    }
                    if (i >= 1) {
                        int heightTemp = srcmapData[j * width + i - 1];
                        if (heightTemp == free || heightTemp == other) {
                            for (int multipleY = 0; multipleY < multiple; multipleY++) {
                                mapData[(j * multiple + multipleY) * (width * multiple) + (i * multiple + 0)] = 0xFF25C7AE;
                            }
                        }
                    }
                    if (i < width - 1) {
                        int heightTemp = srcmapData[j * width + i + 1];
                        if (heightTemp == free || heightTemp == other) {
                            for (int multipleY = 0; multipleY < multiple; multipleY++) {
                                mapData[(j * multiple + multipleY) * (width * multiple) + (i * multiple + (multiple - 1))] = 0xFF25C7AE;
                            }
                        }
                    }
                    // 四叉点
                    if (j >= 1 && i >= 1) {
                        // A diagonal joint is filled when the diagonal neighbour is also an
                        // outline cell and exactly one of the two shared side neighbours is free.
                        // For the upper-left case with a free left cell, the bottom-left pixel of
                        // the block above is painted, which joins the two strokes at the step.
                        if (srcmapData[(j - 1) * width + (i - 1)] == 0xFF25C7AE) {
                            if ((srcmapData[j * width + (i - 1)] == free) && (srcmapData[(j - 1) * width + i] != free)) {
                                mapData[((j - 1) * multiple + (multiple - 1)) * (width * multiple) + (i * multiple + 0)] = srcRGBDia;
                            } else if ((srcmapData[j * width + (i - 1)] != free) && (srcmapData[(j - 1) * width + i] == free)) {
                                mapData[(j * multiple + 0) * (width * multiple) + ((i - 1) * multiple + (multiple - 1))] = srcRGBDia;
                            }
                        }
                    }
                    // The same diagonal rule, mirrored for the upper-right neighbour; the corner
                    // pixel goes into the block above or the block to the right.
                    if (j >= 1 && i < width - 1) {
                        if (srcmapData[(j - 1) * width + (i + 1)] == 0xFF25C7AE) {
                            if ((srcmapData[j * width + (i + 1)] == free) && (srcmapData[(j - 1) * width + i] != free)) {
                                mapData[((j - 1) * multiple + (multiple - 1)) * (width * multiple) + (i * multiple + (multiple - 1))] = srcRGBDia;
                            } else if ((srcmapData[j * width + (i + 1)] != free) && (srcmapData[(j - 1) * width + i] == free)) {
                                mapData[(j * multiple + 0) * (width * multiple) + ((i + 1) * multiple + 0)] = srcRGBDia;
                            }
                        }
                    }
                    // The same rule for the lower-left diagonal; the corner pixel goes into the
                    // block to the left or the block below.
                    if (j < height - 1 && i >= 1) {
                        if (srcmapData[(j + 1) * width + (i - 1)] == 0xFF25C7AE) {
                            if ((srcmapData[j * width + (i - 1)] != free) && (srcmapData[(j + 1) * width + i] == free)) {
                                mapData[(j * multiple + (multiple - 1)) * (width * multiple) + ((i - 1) * multiple + (multiple - 1))] = srcRGBDia;
                            } else if ((srcmapData[j * width + (i - 1)] == free) && (srcmapData[(j + 1) * width + i] != free)) {
                                mapData[((j + 1) * multiple + 0) * (width * multiple) + (i * multiple + 0)] = srcRGBDia;
                            }
                        }
                    }
                    // The same rule for the lower-right diagonal; the corner pixel goes into the
                    // block to the right or the block below.
                    if (j < height - 1 && i < width - 1) {
                        if (srcmapData[(j + 1) * width + (i + 1)] == 0xFF25C7AE) {
                            if ((srcmapData[j * width + (i + 1)] != free) && (srcmapData[(j + 1) * width + i] == free)) {
                                mapData[(j * multiple + (multiple - 1)) * (width * multiple) + ((i + 1) * multiple + 0)] = srcRGBDia;
                            } else if ((srcmapData[j * width + (i + 1)] == free) && (srcmapData[(j + 1) * width + i] != free)) {
                                mapData[((j + 1) * multiple + 0) * (width * multiple) + (i * multiple + (multiple - 1))] = srcRGBDia;
                            }
                        }
                    }
                }
            }
        }

        return mapData;
    }

    /**
     * @param list    --扫描生成的地图所有点的列表（地图坐标需要转化的）
     * @param mapInfo
     */
    public static synchronized Bitmap createCacheMapBitmap(List<PositionInfo> list, MapInfo mapInfo) {
        // The bounds come from the same list after createBitmap2 has retyped its edge cells. That
        // retyping never turns a cell into type 0 or 9, so the bounds it yields are unchanged.
        Bitmap bitmap = MapProcessUtil.createBitmap2(list, mapInfo);
        int[] minMaxXYs = getMinMaxXY(list);

        int minX = minMaxXYs[0];
        int minY = minMaxXYs[1];
        int maxX = minMaxXYs[2];
        int maxY = minMaxXYs[3];
        int multiple = 6;
        int MARGIN = 10;
        //补充边幅
        int buChangX = (MARGIN > minX ? minX : MARGIN);
        buChangX = (buChangX > bitmap.getWidth() - maxX ? bitmap.getWidth() - maxX : buChangX);
        int buChangY = (MARGIN > minY ? minY : MARGIN);
        buChangY = (buChangY > bitmap.getHeight() - maxY ? bitmap.getHeight() - maxY : buChangY);
        int buChangDia = (buChangX > buChangY ? buChangY : buChangX);
        minX = minX - buChangDia;
        minY = minY - buChangDia;
        // maxX and maxY now hold the crop size in cells, not coordinates. For minX 20 and maxX 80
        // the margin is 10, so the crop starts at cell 10 and is 81 cells, or 486 pixels, wide.
        maxX = maxX - minMaxXYs[0] + 1 + buChangDia * 2;
        maxY = maxY - minMaxXYs[1] + 1 + buChangDia * 2;

        // 首先向左右镜像一次，然后在翻转180度（相当于上下镜像）
        Matrix m = new Matrix();
        // A horizontal mirror followed by a 180-degree rotation nets out to scale(1, -1): rows are
        // reversed and columns stay in place.
        m.postScale(-1, 1);  //镜像水平翻转
        m.postRotate(-180);  //旋转-180度
        try {
            // Cell bounds are multiplied by 6 to get pixel bounds. If createBitmap throws, for
            // example on a region that runs past the source, the exception is swallowed and the
            // full, unflipped bitmap is returned.
            bitmap = Bitmap.createBitmap(bitmap, minX * multiple, minY * multiple, maxX * multiple, maxY * multiple, m, false);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * @param list -----所有点
     * @return minX = minMaxXYs[0];
     * minY = minMaxXYs[1];
     * maxX = minMaxXYs[2];
     * maxY = minMaxXYs[3];
     */
    public static int[] getMinMaxXY(List<PositionInfo> list) {
        // Returns null for a null or empty list; every other list returns four values.
        if (list == null || list.isEmpty()) {
            return null;
        }

        // The first counted point seeds all four bounds, so no sentinel values are needed. Unknown
        // (0) and end-point (9) cells are skipped, and if every point is one of those the result
        // is {0, 0, 0, 0}.
        boolean isStart = false;
        int minX = 0, minY = 0, maxX = 0, maxY = 0;
        for (PositionInfo item : list) {
            if (item.getType() == 0 || item.getType() == 9) {//未知点、终点
                continue;
            }
            if (!isStart) {
                minX = item.getX();
                maxX = item.getX();
                minY = item.getY();
                maxY = item.getY();
                isStart = true;
                continue;
            }
            if (minX > item.getX())
                minX = item.getX();
            if (maxX < item.getX())
                maxX = item.getX();
            if (minY > item.getY())
                minY = item.getY();
            if (maxY < item.getY())
                maxY = item.getY();
        }

        return new int[]{minX, minY, maxX, maxY};

    }

    //实时地图数据
    public static List<PositionInfo> processMapData(byte[] returnData) {
        List<PositionInfo> positionInfos = new ArrayList<>();

        try {
            Log.e(TAG, "processMapData: ");
            byte[] LengthData = new byte[4];
            System.arraycopy(returnData, 0, LengthData, 0, 4);//取出前四位，消息长度
            byte[] reversedLengthData = new byte[4];
            for (int i = 0; i < 4; i++) {
                reversedLengthData[i] = LengthData[4 - i - 1];
            }

            // The declared header length is read from bytes 2 and 3 only; the map body later
            // starts at this length plus the 4-byte prefix.
            long allDataLen = UtilTool.getUnsignedShort(returnData[3], returnData[2]);

            Log.e(TAG, "allDataLen==" + allDataLen);

            byte[] times;//时间戳

            int timesLen;
            byte[] packageId;//地图包id

            int packageIdLen;//地图包id长度

            int headIndex = 4;
//步骤一：取出包头数据
            timesLen = UtilTool.getUnsignedShort(returnData[5], returnData[4]);
            times = new byte[timesLen];
            System.arraycopy(returnData, headIndex + 2, times, 0, timesLen);
            try {
                Log.i(TAG, "processMapData11==" + UtilTool.byteToString(times));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The id length sits right after the timestamp. With a 13-byte timestamp it is read
            // from bytes 19 and 20, and the id starts at byte 21.
            packageIdLen = UtilTool.getUnsignedShort(returnData[headIndex + 1 + 2 + timesLen], returnData[headIndex + 2 + timesLen]);
            packageId = new byte[packageIdLen];
            System.arraycopy(returnData, headIndex + 2 + 2 + timesLen, packageId, 0, packageIdLen);

            // Both header fields are decimal text; a non-numeric value throws and is caught by the
            // outer handler.
            long timesT = Long.parseLong(UtilTool.byteToString(times));
            long packageIdT = Long.parseLong(UtilTool.byteToString(packageId));
            Log.i(TAG, "timesT ==" + timesT + " packageIdT:" + packageIdT);
            Log.i(TAG, "获取到的全图的 packageIdT:" + packageIdT);

//步骤二：取出返回消息数据
            byte mapInfoData[] = new byte[returnData.length - ((int) allDataLen + 4)];
            // With a 13-byte timestamp and a 3-byte id, the header after the prefix is 2 + 13 + 2
            // + 3 = 20 bytes, so a declared length of 20 starts the body at offset 24 and copies
            // it to the end of the array.
            System.arraycopy(returnData, (int) allDataLen + 4, mapInfoData, 0, returnData.length - ((int) allDataLen + 4));


            // The body must be exactly 3600 bytes; any other size yields an empty list, and then
            // get(0) below throws and is caught.
            positionInfos = parseGlobalMapData3600(mapInfoData, 120, 120);//未压缩  地图数据解析出来
            try {
                // The timestamp and package id are stored on the first cell only.
                positionInfos.get(0).timestamp = Long.parseLong(UtilTool.byteToString(times));
                positionInfos.get(0).packId = packageIdT;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // If a header step fails, the exception is only logged and the list returned is still
            // the empty one created above.
            Log.e(TAG, "processMapData: " + e.getMessage() );
        }
        return positionInfos;
    }

    /**
     * 地图解析（压缩后）
     *
     * @param mapInfoData --解压缩后地图数据
     */
    public static List<PositionInfo> parseGlobalMapData(byte[] mapInfoData) {
        int rawpixelWith = 120;//地图原始分辨率得宽
        int rawpixelHeight = 120;//地图原始分辨率得高
        ArrayList<PositionInfo> positionInfos = new ArrayList<PositionInfo>();
        Log.i(TAG, "mapInfoDataArrayparseGlobalMapData ==" + mapInfoData.length);
        // A 120x120 grid at 4 bits per cell needs 7200 bytes; extra bytes are ignored.
        if (mapInfoData.length >= rawpixelWith * rawpixelHeight / 2) {
            int index = 0;
            for (int j = 0; j < rawpixelHeight; j++) {
                for (int i = 0; i < rawpixelWith; i++) {
                    PositionInfo positionInfo = new PositionInfo();
                    positionInfo.setX(i);
                    positionInfo.setY(j);
                    // Cell n uses byte n/2, high nibble for even n and low nibble for odd n. Cell
                    // (3, 0) is n = 3, so it takes byte 1, low nibble. Type 8 is folded into free
                    // (1).
                    byte b = mapInfoData[index / 2];
                    if (index % 2 == 0) {//高四位
                        int type = (b & 0xF0) >> 4;
                        if (type == 8) {
                            type = 1;
                        }
                        positionInfo.setType(type);
                    } else {//低四位
                        int type = b & 0x0F;
                        if (type == 8) {
                            type = 1;
                        }
                        positionInfo.setType(type);
                    }
                    positionInfos.add(positionInfo);
                    index++;
                }
            }
        } else {
            // A short input yields a single PositionInfo that carries only error text: the current
            // time, the byte count and a hex dump.
            PositionInfo positionInfo = new PositionInfo();
            String message = getCurrentTime() + "获取全图数据不够,共计" + mapInfoData.length + "字节---->" + toHexString(mapInfoData);

            positionInfo.setErrorText("" + message);
            positionInfos.add(positionInfo);

        }///未返回全图
        return positionInfos;

    }

    /**
     * 地图解析3600，每个点占两位
     */
    public static List<PositionInfo> parseGlobalMapData3600(byte[] mapInfoData, int MAP_WIDTH, int MAP_HEIGHT) {
        PositionInfo positionInfo;

        List<PositionInfo> positionInfos = new ArrayList<PositionInfo>();
        // Only exactly 3600 bytes are decoded, which is 120 x 120 cells at 2 bits each; any other
        // length returns an empty list.
        if (mapInfoData.length == 3600) {
            for (int j = 0; j < MAP_WIDTH; j++) {
                for (int i = 0; i < MAP_HEIGHT; i++) {
                    try {
                        positionInfo = new PositionInfo();
                        positionInfo.setX(i);
                        positionInfo.setY(j);
                        // Each byte packs a 2x2 block of cells, with 60 bytes per pair of rows.
                        // Cell x=5, y=2 uses byte 1*60 + 2 = 62, and selector 0 + 1*2 = 2 picks
                        // bits 3-2. Only types 0 to 3 can result.
                        byte b = mapInfoData[(j / 2) * 60 + i / 2];
                        switch ((j % 2) + (i % 2) * 2) {
                            case 0:
                                //  b和11000000做“与运算”，然后向右移6位
                                positionInfo.setType((b & 0xC0) >> 6);
                                break;
                            case 1:
                                //  b和00110000做“与运算”，然后向右移4位
                                positionInfo.setType((b & 0x30) >> 4);
                                break;
                            case 2:
                                //  b和00001100做“与运算”，然后向右移2位
                                positionInfo.setType((b & 0x0C) >> 2);
                                break;
                            case 3:
                                //  b和00000011做“与运算”
                                positionInfo.setType((b & 0x03));
                                break;
                        }
                        positionInfos.add(positionInfo);
                    } catch (Exception e) {
                        Log.i(TAG, "parseGlobalMapData3600 转成 List<PositionInfo>后异常原因:" + e.getMessage());
                        return positionInfos;
                    }

                }
            }
        }
        return positionInfos;
    }

    /**
     * 地图解析（压缩前）
     *
     * @param mapInfoData --解压缩后地图数据
     * @param pixelWith   --地图宽
     * @param pixeHeight  --地图高
     */
    public static List<PositionInfo> parseGlobalMapData(byte[] mapInfoData, int pixelWith, int pixeHeight) {
        ArrayList<PositionInfo> list = new ArrayList<PositionInfo>();
        PositionInfo positionInfo;

        // This uses the same nibble packing as the fixed-size overload, but the caller supplies
        // the size and there is no length check.
        int index = 0;
        for (int j = 0; j < pixeHeight; j++) {
            for (int i = 0; i < pixelWith; i++) {
                try {
                    positionInfo = new PositionInfo();
                    positionInfo.setX(i);
                    positionInfo.setY(j);
                    byte b = mapInfoData[index / 2];
                    if (index % 2 == 0) {//高四位
                        int type = (b & 0xF0) >> 4;
                        // Types 4, 5 and 8 all become free (1), so charging cells are not kept
                        // apart from free cells here.
                        if (type == 4 || type == 5 || type == 8) {
                            type = 1;
                        }
                        positionInfo.setType(type);
                    } else {//低四位
                        int type = b & 0x0F;
                        if (type == 4 || type == 5 || type == 8) {
                            type = 1;
                        }
                        positionInfo.setType(type);
                    }
                    list.add(positionInfo);
                    index++;
                } catch (Exception e) {
                    Log.i(TAG, "全图解析后List<positionInfos>异常=" + e.getMessage());
                    return list;
                }

            }
        }

        return list;
    }

    /***
     * Convert byte[] to hex string.
     *
     * @param src byte[] data
     * @return hex string
     */
    public static String toHexString(byte[] src) {
        String stmp = "";
        // Each byte becomes two uppercase hex digits and a space, so {0x0A, -1} gives "0A FF ".
        // Negative bytes print as their unsigned value.
        for (int n = 0; n < src.length; n++) {
            stmp = stmp + String.format("%02X ", src[n]);
        }
        return stmp;
    }

    //获取当前系统时间
    private static String getCurrentTime() {
        // Uses the device's default time zone, formatted in 24-hour time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String time = formatter.format(curDate);
        return time;
    }

    /**
     * 数据解压缩
     */
    public static byte[] decCombyte(byte[] allMapByte) {

        byte[] mapByte = new byte[0];
        byte[] dec = null;//解压缩后
        int FileLength = 0;
        int offset = 0;
        List<byte[]> listMap = new ArrayList<byte[]>();
        int la;//用于拟定解压缩初始长度
        while (true) {
            try {
                // The input is a run of concatenated QuickLZ blocks. The first 9 bytes at the
                // current offset are passed to QuickLZ.sizeCompressed to learn the block's length,
                // which is then clamped to the bytes left.
                la = 9;
                byte[] file = new byte[la];
                System.arraycopy(allMapByte, offset, file, 0, la);
                la = (int) QuickLZ.sizeCompressed(file);
                if (la > allMapByte.length - offset) {
                    la = allMapByte.length - offset;
                }
                file = new byte[la];

                System.arraycopy(allMapByte, offset, file, 0, la);
                dec = QuickLZ.decompress(file);

                listMap.add(dec);

            } catch (Exception e) {
                break;
            }

            FileLength += la;
            offset += la;
            // For blocks of 40 and 25 bytes in a 65-byte input, the offset goes 0, 40, 65 and the
            // loop stops. If no block decodes, an empty array is returned.
            if (allMapByte.length <= FileLength) {
                break;
            }
        }
        if (listMap.size() > 0) {
            mapByte = getListByte(listMap);
        }
        return mapByte;
    }

    /**
     * 将二维的List转化为byte[]
     */
    private static byte[] getListByte(List<byte[]> listByte) {

        // The first pass totals the block lengths and the second copies the blocks in order.
        // Lengths 3600 and 10 give a 3610-byte array, with the second block starting at 3600.
        int listByteMorkSize = 0;
        for (int k = 0; k < listByte.size(); k++) {
            listByteMorkSize += listByte.get(k).length;
        }
        byte[] mapByteData = new byte[listByteMorkSize];
        int listByteMorkSizeIndex = 0;
        for (int k = 0; k < listByte.size(); k++) {
            try {
                System.arraycopy(listByte.get(k), 0, mapByteData, listByteMorkSizeIndex, listByte.get(k).length);
                listByteMorkSizeIndex += listByte.get(k).length;
            } catch (Exception e) {
            }
        }
        return mapByteData;
    }

}
