/*
 * Turns an occupancy grid of signed byte cells into a colored Android Bitmap and then into a GL
 * texture drawn on one world-space quad. updateGlobalMap must run first: it sets the size, the
 * origin, the resolution, the RGBA buffer mColorData and the raw cells in mGridData. The room,
 * cover, local-map and path methods then repaint cells in mColorData, set mIsDataChange and
 * rebuild the bitmap. drawMap checks that same flag to re-upload the texture and clears it, so
 * CPU-side edits reach the GPU on the next frame drawn on the GL thread.
 */
package com.mivevo.a2.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.mivevo.a2.glview.GlobalView;
import com.mivevo.utils.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述 : 栅格地图类
 */

public class GridMap extends BaseMap {

    private static final String TAG = "RobotM/GridMap";

    public static final int COLOR_WALL = 0xFF344F7C; // 墙颜色
    public static final int COLOR_AREA = 0xFFD2E0F2; // 地区颜色
    public static final int COLOR_BG = 0xFFFFFFFF;   // 背景颜色

    /**
     * Color given by the list-based updateGridMap to the rooms whose ids are in its list.
     */
    private static final int HIGH_LIGHT = 0xFFD5F0E8; // 高亮颜色
    //房间颜色
    public static final int[] ROOM_COLOR = new int[]{
        0xFF97B2D7,
        0xFF528DCA,
        0xFFF7AD71,
        0xFFF3D26A
    };
    //房间颜色
    public static final int[] ROOM_COLOR_A = new int[]{
        0xFF97B2D7,
        0xFF528DCA,
        0xFFF7AD71,
        0xFFF3D26A
    };
    public static final int INT_R_BG = 0xff;  // 背景颜色
    public static final int INT_G_BG = 0xff;  // 背景颜色
    public static final int INT_B_BG = 0xff;  // 背景颜色

    private static final byte ALPHA = -1;

    /**
     * These cover bytes are 0xD2, 0xE0, 0xF2, 0xFF, the same RGBA bytes setColorData writes for
     * COLOR_AREA, so area cells and covered cells share one color.
     */
    private static final byte R_COVER = -46;
    private static final byte G_COVER = -32;
    private static final byte B_COVER = -14;
    private static final byte A_COVER = -1;

    /**
     * These bytes equal what setColorData writes for COLOR_WALL (0x34=52, 0x4F=79, 0x7C=124,
     * 0xFF=-1), which lets the cover code find wall pixels by comparing bytes.
     */
    private static final byte R_WALL = 52;
    private static final byte G_WALL = 79;
    private static final byte B_WALL = 124;
    private static final byte A_WALL = -1;

    private static final byte R_AREA = 0;
    private static final byte G_AREA = 0;
    private static final byte B_AREA = 0;
    private static final byte A_AREA = 0;

    private static final byte R_BG = -1;
    private static final byte G_BG = -1;
    private static final byte B_BG = -1;
    private static final byte A_BG = -1;

    private int mSizeX; // 横向像素
    private int mSizeY; // 纵向像素
    private float mMinX; // 左上角x坐标
    private float mMinY; // 左上角y坐标
    private float mMaxX; // 右下角x坐标
    private float mMaxY;  // 右下角坐标
    /**
     * Four bytes per cell in R, G, B, A order, row-major with mSizeX cells per row; cell n starts
     * at byte 4*n.
     */
    private byte[] mColorData;
    /**
     * Set by every repaint and cleared only in drawMap after the texture is rebuilt; updateBitmap
     * does nothing while it is false.
     */
    private boolean mIsDataChange = false;
    /**
     * Texture coordinates matching, vertex by vertex, the quad order updatePosition writes:
     * (minX,maxY), (minX,minY), (maxX,maxY), (maxX,minY).
     */
    private float[] mCoordinate = { 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f };

    private Bitmap mBitmap;

    /**
     * Read only by updateGlobalMap: in modes below 20 and in 20, 22, 23 and 28, room cells get the
     * ROOM_COLOR table; in any other mode they get COLOR_AREA.
     */
    private int mCurrentMode;
    public void setCurrentMode(int mCurrentMode) {
        this.mCurrentMode = mCurrentMode;
    }
    /**
     * Raw cell values from the last accepted updateGlobalMap; the array passed in is kept as is,
     * without a copy, and the room methods read room ids from it.
     */
    private byte[] mGridData;

    /**
     * 实例化对象
     * @param context Context
     */
    public GridMap(Context context) {
        super(context);
        // Four bytes per float, in native byte order, so GL can read the buffer directly as vertex
        // attributes.
        ByteBuffer cbb = ByteBuffer.allocateDirect(mCoordinate.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        mCoordinateBuffer = cbb.asFloatBuffer();
        mCoordinateBuffer.put(mCoordinate);
        ((Buffer) mCoordinateBuffer).position(0);
        LogUtils.i(TAG, "mScreenResolution : " + GlobalView.mScreenResolution);
    }

    /**
     * 判断地图数据是否有效
     * @return  true false
     */
    public boolean isMapInitialized() {
        // Both sizes are set only by updateGlobalMap and set back to 0 by resetMap.
        if (mSizeX > 0 && mSizeY > 0) {
            return true;
        }
        return false;
    }

    /**
     *
     * @param sx 横向像素数
     * @param sy 纵向像素数
     * @param maxX 最大x坐标
     * @param maxY 最大Y坐标
     * @param minX 最小x坐标
     * @param minY 最小y坐标
     * @param res 分辨率 m/px
     * @param data 栅格地图信息
     */
    public void updateGlobalMap(int sx, int sy, float maxX, float maxY, float minX, float minY, float res, byte[] data) {
        LogUtils.i(TAG, "updateGlobalMap -> sx : " + sx + ", sy : " + sy + ", minX : " + minX + ", minY : " + minY + ", maxX : " + maxX + ", maxY : " + maxY + ", res : " + res + ", gridData : " + data.length);
        // The product is computed in long so a large sx*sy cannot overflow int. data may be longer
        // than sx*sy, but a shorter array is rejected before any state changes.
        if (sx < 0 || sy < 0 || (long) sx * sy > data.length) {
            LogUtils.i(TAG, "updateGlobalMap -> size does not match gridData");
            return;
        }
        mResolution = res;
        // Uses the new resolution with the new bounds; the old sizes and origin are still in place
        // at this point.
        updatePosition(maxX, maxY, minX, minY);
        // Collects the distinct cell values only for the log line below.
        Set s = new HashSet<>();
        // Sized from data.length, not sx*sy. Cells whose value matches none of the branches keep
        // all-zero bytes, which is fully transparent.
        mColorData = new byte[4 * data.length];
        for (int i = 0; i < data.length; i++) {
            s.add(data[i]);// set保存非重复数据
            // Bytes are signed, so this branch covers 60..127. Example: 63 gives (63-60)%4 = 3,
            // the same color as room 13 in the next branch, so a room's cells may be stored as id
            // or id+50.
            if(data[i]>=60)
            {
                if(mCurrentMode==22||mCurrentMode<20||mCurrentMode==23||mCurrentMode==28||mCurrentMode==20)
                {
                    setColorData(i, ROOM_COLOR[(data[i] - 60) % 4]);  
                }else {
                    setColorData(i, COLOR_AREA);
                }
            } else if(data[i]>=10){
                if (mCurrentMode == 22||mCurrentMode<20||mCurrentMode==23||mCurrentMode==28||mCurrentMode==20) {
                    setColorData(i, ROOM_COLOR[(data[i] - 10) % 4]);
                }else {
                    setColorData(i, COLOR_AREA);
                }
            }else if (data[i] == 1 || data[i] == 2) {
                setColorData(i, COLOR_AREA);
            } else if (data[i] == 0) {   //背景色
                setColorData(i, COLOR_BG);
            } else if (data[i] == -1) {  //墙地图
                setColorData(i, COLOR_WALL);
            }
        }
        LogUtils.i(TAG, "updateGlobalMap  mCurrentMode: "+mCurrentMode+", set : " + s);
        // Set before updateBitmap, and mSizeX/mSizeY are assigned only after it, so updateBitmap
        // compares the new size with the old one and recreates the bitmap when they differ.
        mIsDataChange = true;
        updateBitmap(sx, sy, mColorData);
        mSizeX = sx;
        mSizeY = sy;
        mMinX = minX;
        mMinY = minY;
        mMaxX = maxX;
        mMaxY = maxY;
        mGridData = data;
    }


    /**
     * 框选房间
     *
     * @param pid 需要高亮的房间id
     */
    public void updateGridMap(List<Byte> pid) {
        // Both arrays exist only after a successful updateGlobalMap.
        if (mGridData == null || mColorData == null) {
            return;
        }
        for (int i = 0; i < mGridData.length; i++) {   //框选房间 原色刷新
            //判断是否在高亮pid.
            if (pid.contains(mGridData[i])) {
                setColorData(i, HIGH_LIGHT);
            } else {
                //判断是否为房间
                if (mGridData[i] >= 10) {
                    setColorData(i, COLOR_AREA);
                }
            }
        }

        mIsDataChange = true;
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    public void updateGridMap( int id,boolean isHL) {//按pid jump 房间
        Log.e(TAG, "updateGridMap: "+id+" , "+isHL+" , "+(mGridData == null ? "null" : String.valueOf(mGridData.length)));
        if (mGridData == null || mColorData == null) {
            return;
        }
        for (int i = 0; i < mGridData.length; i++) {   //框选房间 原色刷新
            //判断是否在高亮pid.
            if (mGridData[i]==id||mGridData[i]==(id+50)) {
                if (isHL){
                    setColorData(i,ROOM_COLOR[(id-10)%4]);
                }else {
                    setColorData(i,ROOM_COLOR_A[(id-10)%4]);
                }

            }
        }

        mIsDataChange = true;
        updateBitmap(mSizeX, mSizeY, mColorData);
    }
    public void updateGridMapReset() {
        if (mGridData == null) {
            return;
        }
        // Uses the same room table as the first paint in updateGlobalMap, whatever mCurrentMode
        // is; cells below 10 are left untouched.
        for (int i = 0; i < mGridData.length; i++) {   //房间恢复原色
            // Room cells of 10 or more are repainted with the same color table as the initial
            // paint.
            if (mGridData[i] >= 60) {
                setColorData(i, ROOM_COLOR[(mGridData[i] - 60)%4]);
            } else if (mGridData[i]>=10) {
                setColorData(i, ROOM_COLOR[(mGridData[i] - 10)%4]);
            }
        }

        mIsDataChange = true;
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * Repaints the cells of room fromID (stored as fromID or fromID+50) with toID's color.
     * mGridData is not changed, so updateGridMapReset later restores fromID's own color. Example:
     * fromID 12, toID 15 paints cells 12 and 62 with ROOM_COLOR[1].
     */
    public void changeRoom(byte fromID,byte toID) {
         int color=ROOM_COLOR[(toID-10)%4];//新的id颜色
        for (int i = 0; i < mGridData.length; i++) {   //判断老区的pid ，刷新新区的color
            if (mGridData[i]>=60&&(mGridData[i]-50)==fromID) {
                setColorData(i, color);
            }else if (mGridData[i]==fromID){
                setColorData(i, color);
            }
        }
        mIsDataChange = true;
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * 设置像素点颜色信息
     * @param offset 地址偏移量
     * @param color  颜色信息
     */
    private void setColorData(int offset, int color) {
        // Takes an ARGB int and stores it as R, G, B, A bytes. Example: 0xFF344F7C becomes 52, 79,
        // 124, -1.
        mColorData[offset * 4] = (byte) (color >> 16);
        mColorData[offset * 4 + 1] = (byte) (color >> 8);
        mColorData[offset * 4 + 2] = (byte) color;
        mColorData[offset * 4 + 3] = (byte) (color >> 24);

    }

    /**
     * 更新位置坐标
     * @param maxX 最大x坐标
     * @param maxY 最大y坐标
     * @param minX 最小x坐标
     * @param minY 最小y左边
     */
    private void updatePosition(float maxX, float maxY, float minX, float minY) {
        // With no resolution, the previous quad stays in mPositionBuffer.
        if (mResolution == 0) {
            return;
        }
        // 位置转成GL 坐标
        float glResolution = GlobalView.mScreenResolution / mResolution;

        // Four corners in triangle-strip order, each paired with the texture coordinate at the
        // same index in mCoordinate.
        mPosition[0] = glResolution * minX;
        mPosition[1] = glResolution * maxY;
        mPosition[2] = glResolution * minX;
        mPosition[3] = glResolution * minY;
        mPosition[4] = glResolution * maxX;
        mPosition[5] = glResolution * maxY;
        mPosition[6] = glResolution * maxX;
        mPosition[7] = glResolution * minY;
        mPositionBuffer.put(mPosition);
        ((Buffer) mPositionBuffer).position(0);
        LogUtils.i(TAG, "mPosition : " + Arrays.toString(mPosition));
    }

    /**
     * 获取地图有效区域
     * @return x, y, width, height
     */
    public float[] getValidArea() {
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        // Requires the stored cells to fill the grid exactly; updateGlobalMap also accepts longer
        // arrays, and for those this returns null.
        if (mGridData == null || mSizeX == 0 || mSizeY == 0 || mSizeX * mSizeY != mGridData.length) {
            // 未初始化或数据错误
            return null;
        }
        // left and top start at the far edge and right and bottom at 0, so an all-zero grid keeps
        // left >= right and returns null below.
        left = mSizeX;
        top = mSizeY;
        for (int i = 0; i < mSizeY; i++) {
            for (int j = 0; j < mSizeX; j++) {
                if (mGridData[i * mSizeX + j] != 0) {
                    if (j < left) {
                        left = j;
                    }
                    if (j > right) {
                        right = j;
                    }
                    if (i < top) {
                        top = i;
                    }
                    if (i > bottom) {
                        bottom = i;
                    }
                }
            }
        }
        LogUtils.i(TAG, "getValidArea -> left : " + left + ", right : " + right + ", top : " + top + ", bottom : " + bottom);

        // A box one column wide or one row high also returns null. Example: non-zero cells only in
        // column 7 give left = right = 7.
        if (left >= right || top >= bottom) {
            return null;
        }
        float startX = getGlX(left);
        float endX = getGlX(right);
        float startY = getGlY(top);
        float endY = getGlY(bottom);
        float[] area = new float[4];
        // Result is the box center x, y, then width and height, all in the same GL units as the
        // quad.
        area[0] = (startX + endX) / 2;
        area[1] = (startY + endY) / 2;
        area[2] = endX - startX;
        area[3] = endY - startY;
        return area;
    }

    /**
     * 将x计算为GL Position
     * @param x 地图x坐标
     * @return GL Position
     */
    private float getGlX(int x) {
        // Interpolates the cell index across the map bounds, then scales by the same ratio as
        // updatePosition. Example: x = mSizeX gives mMaxX times the ratio.
        return  (x * (mMaxX - mMinX) / mSizeX + mMinX) * GlobalView.mScreenResolution / mResolution;
    }

    /**
     * 将y计算为GL Position
     * @param y 地图y坐标
     * @return  GL Position
     */
    private float getGlY(int y) {
        return  (y * (mMaxY - mMinY) / mSizeY + mMinY) * GlobalView.mScreenResolution / mResolution;
    }


    /**
     * 更新历史足迹信息
     * @param coverSx 横向像素
     * @param coverSy 纵向像素
     * @param maxX 最大x坐标
     * @param maxY 最大y坐标
     * @param minX  最小x坐标
     * @param minY  最小y坐标
     * @param res   分辨率 m/px
     * @param data  栅格地图信息
     */
    public void updateCoverHistoryMap(int coverSx, int coverSy, float maxX, float maxY, float minX, float minY, float res, byte[] data) {
        LogUtils.i(TAG, "UpdateCoverHistoryMap -> sx : " + coverSx + ", sy : " + coverSy + ", minX : " + minX + ", minY : " + minY + ", maxX : " + maxX + ", maxY : " + maxY + ", res : " + res + ", gridData : " + data.length);
        if (coverSx < 0 || coverSy < 0 || (long) coverSx * coverSy > data.length) {
            LogUtils.i(TAG, "UpdateCoverHistoryMap -> size does not match gridData");
            return;
        }
        // Cell offset of the cover grid's origin inside the global grid, truncated toward zero and
        // using this call's res. Example: minX 1.0, mMinX -2.0, res 0.05 gives 60.
        int rxL = (int) ((minX - mMinX) / res);
        int ryL = (int) ((minY - mMinY) / res);
        for (int i = 0; i < coverSy; i++) {
            for (int j = 0; j < coverSx; j++) {
                // Only cells equal to 0 in the cover grid are painted. Wall pixels and pixels
                // already in the cover color are skipped, and only an actual change raises
                // mIsDataChange.
                if (data[j + i * coverSx] == 0) {
                    int index = (i + ryL) * (mSizeX * 4) + (j + rxL) * 4;
                    if (index + 2 < mColorData.length && index >= 0) {
                        if ((mColorData[index] == R_WALL) && (mColorData[index + 1] == G_WALL) && (mColorData[index + 2] == B_WALL) && (mColorData[index + 3] == A_WALL)) {
                            continue;
                        } else if ((mColorData[index] == R_COVER) && (mColorData[index + 1] == G_COVER) && (mColorData[index + 2] == B_COVER) && (mColorData[index + 3] == A_COVER)) {
                            continue;
                        }
                        mColorData[index] = R_COVER;
                        mColorData[index + 1] = G_COVER;
                        mColorData[index + 2] = B_COVER;
                        mColorData[index + 3] = A_COVER;
                        mIsDataChange = true;
                    }
                }
            }
        }
        // If nothing changed, updateBitmap only logs and the old bitmap stays.
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * 刷新local map
     * @param data 更新的栅格数据, 每5字节为 x(short), y(short), 值(byte)
     */
    public void updateLocalMap(byte[] data) {
        // Each record is 5 bytes: x short, y short, value byte, read in the device's native byte
        // order, so the sender must use the same order.
        int localNum = data.length / 5;
        LogUtils.i(TAG, "updateLocalMap -> localData length : " + data.length);
        ByteBuffer bb = ByteBuffer.allocateDirect(localNum * 5).order(ByteOrder.nativeOrder());
        ((Buffer) bb.put(data)).position(0);
        for (int i = 0; i < localNum; i++) {
            final short x = bb.getShort();
            final short y = bb.getShort();
            // The byte is sign-extended, so negative values reach the wall branch.
            final short d = (short) bb.get();
            int index = y * (mSizeX * 4) + x * 4;
            if (index + 2 < mColorData.length && index >= 0) {
                // Positive values paint area unless the pixel already shows the cover color; zero
                // paints background; any negative value paints wall.
                if (d > 0) {
                    if ((mColorData[index] != R_COVER) || (mColorData[index + 1] != G_COVER) || (mColorData[index + 2] != B_COVER) || (mColorData[index + 3] != A_COVER)) {
                        setColorData(index / 4, COLOR_AREA);
                    }
                } else if (d == 0) {
                    setColorData(index / 4, COLOR_BG);
                } else {
                    setColorData(index / 4, COLOR_WALL);
                }
                mIsDataChange = true;
            }
        }
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * 根据两点坐标在地图上覆盖值
     * @param mapPose0 pose0 x, y, angle
     * @param mapPose1 pose1 x, y, angle
     */
    public void updateCoverMapExt(float[] mapPose0, float[] mapPose1) {
        LogUtils.i(TAG, "updateCoverMapExt -> poseFirst : " + Arrays.toString(mapPose0) + ", poseSecond : " + Arrays.toString(mapPose1));
        // World pose to cell index: distance from the map origin divided by the cell size,
        // rounded.
        int imagePoseFirstX = Math.round((mapPose0[0] - mMinX) / mResolution);
        int imagePoseFirstY = Math.round((mapPose0[1] - mMinY) / mResolution);
        int imagePoseSecondX = Math.round((mapPose1[0] - mMinX) / mResolution);
        int imagePoseSecondY = Math.round((mapPose1[1] - mMinY) / mResolution);
        int imageX1 = imagePoseFirstX - imagePoseSecondX;
        int imageY1 = imagePoseFirstY - imagePoseSecondY;
        // Cell distance converted back to map units. Example: a 6 by 8 cell gap at res 0.05 is 10
        // cells = 0.5, above 0.3, so a third square is stamped at the midpoint.
        float distance = (float) Math.sqrt(imageX1 * imageX1 + imageY1 * imageY1) * mResolution;
        if (distance > 0.3) {
            // Each call stamps a square of up to 17 by 17 cells (8 on each side) around the given
            // cell.
            coverMap(imagePoseFirstX, imagePoseFirstY, 8);
            coverMap(imagePoseSecondX, imagePoseSecondY, 8);
            coverMap((imagePoseFirstX + imagePoseSecondX) / 2, (imagePoseFirstY + imagePoseSecondY) / 2, 8);
        } else {
            coverMap(imagePoseFirstX, imagePoseFirstY, 8);
            coverMap(imagePoseSecondX, imagePoseSecondY, 8);
        }
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * 在地图上画覆盖路径
     * @param path 路径数组 x0, y0, x1, y1...
     */
    public void updateCoverPath(float[] path) {
        // Four floats per segment (two points); floats left over after the last full group of four
        // are not read.
        int n = path.length / 2 / 2;    //点的个数 除以2个点为一组
        LogUtils.i(TAG, "updateCoverPath -> poseNum : " + n);
        for (int i = 0; i < n; i++) {
            // 坐标转换成像素坐标
            int imagePoseFirstX = Math.round(path[i * 4] / mResolution + (mSizeX / 2));
            int imagePoseFirstY = Math.round(path[i * 4 + 1] / mResolution + (mSizeY / 2));
            int imagePoseSecondX = Math.round(path[i * 4 + 2] / mResolution + (mSizeX / 2));
            int imagePoseSecondY = Math.round(path[i * 4 + 3] / mResolution + (mSizeY / 2));
            int imageX1 = imagePoseFirstX - imagePoseSecondX;
            int imageY1 = imagePoseFirstY - imagePoseSecondY;
            float distance = (float) Math.sqrt(imageX1 * imageX1 + imageY1 * imageY1) * mResolution;
            if (distance > 0.3) {
                coverMap(imagePoseFirstX, imagePoseFirstY, 8);
                coverMap(imagePoseSecondX, imagePoseSecondY, 8);
                coverMap((imagePoseFirstX + imagePoseSecondX) / 2, (imagePoseFirstY + imagePoseSecondY) / 2, 8);
            } else {
                coverMap(imagePoseFirstX, imagePoseFirstY, 8);
                coverMap(imagePoseSecondX, imagePoseSecondY, 8);
            }
        }
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * 重置地图
     */
    @Override
    public void resetMap() {
        LogUtils.i(TAG, "resetMap");
        // Zero sizes make isMapInitialized false and make drawMap and updateBitmap return early.
        // mGridData, mBitmap, mMaxX/mMaxY and the quad are kept.
        mSizeX = 0;
        mSizeY = 0;
        mMinX = 0;
        mMinY = 0;
        mResolution = 0;
        mIsDataChange = false;
        mColorData = null;
    }

    /**
     * 在指定位置覆盖规定大小的覆盖色
     * @param x          覆盖区域x轴坐标
     * @param y          覆盖区域y轴坐标
     * @param coverRange 覆盖范围
     */
    private void coverMap(int x, int y, int coverRange) {
        // Clamps the square to the grid so stamps near an edge are cut off rather than wrapping.
        int smallX = x - coverRange;
        if (smallX < 0) {
            smallX = 0;
        }
        int smallY = y - coverRange;
        if (smallY < 0) {
            smallY = 0;
        }
        int bigX = x + coverRange;
        if (bigX > mSizeX - 1) {
            bigX = mSizeX - 1;
        }
        int bigY = y + coverRange;
        if (bigY > mSizeY - 1) {
            bigY = mSizeY - 1;
        }
        for (int i = smallX; i <= bigX; i++) {
            for (int j = smallY; j <= bigY; j++) {
                // i is the column and j the row, in the same RGBA layout as setColorData.
                int index = i * 4 + j * mSizeX * 4;
                if (index + 2 < mColorData.length && index >= 0) {
                    // Wall pixels and pixels already showing the cover color are left as they are.
                    if ((mColorData[index] == R_WALL) && (mColorData[index + 1] == G_WALL) && (mColorData[index + 2] == B_WALL) && (mColorData[index + 3] == A_WALL)) {
                        continue;
                    } else if ((mColorData[index] == R_COVER) && (mColorData[index + 1] == G_COVER) && (mColorData[index + 2] == B_COVER) && (mColorData[index + 3] == A_COVER)) {
                        continue;
                    }
                    mColorData[index] = R_COVER;
                    mColorData[index + 1] = G_COVER;
                    mColorData[index + 2] = B_COVER;
                    mColorData[index + 3] = A_COVER;
                    mIsDataChange = true;
                }
            }
        }
    }

    /**
     * 根据地图数据创建地图Bitmap
     * @param width width
     * @param height height
     * @param data 栅格地图信息
     */
    private void updateBitmap(int width, int height, byte[] data) {
        // Size 0 means no map yet or a map cleared by resetMap.
        if (width == 0 || height == 0) {
            LogUtils.i(TAG, "sx == 0 or sy == 0");
            return;
        }
        if (mIsDataChange) {
            // Compares with the stored size, which updateGlobalMap has not yet updated, so a size
            // change replaces the bitmap and the old one is recycled.
            if (mSizeX != width || mSizeY != height) {
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                LogUtils.i(TAG, "createBitmap");
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            // Converts the RGBA bytes back to ARGB ints; & 0xff undoes the sign of each byte.
            int[] pixels = new int[width * height];
            for (int m = 0; m < width * height; m++) {
                int r = data[m * 4] & 0xff;
                int g = data[m * 4 + 1] & 0xff;
                int b = data[m * 4 + 2] & 0xff;
                int a = data[m * 4 + 3] & 0xff;
                pixels[m] = a << 24 | r << 16 | g << 8 | b;
            }
            if (!mBitmap.isRecycled()) {
                mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            }
        } else {
            LogUtils.i(TAG, "mIsDataChange is false");
        }
    }

    public Bitmap getMemoryMapBitmap() {
        return mBitmap;
    }

    /**
     * 实现父类抽象方法 画图
     * @param positionHandle 顶点坐标参数句柄
     * @param coordinateHandle 纹理坐标参数句柄
     */
    @Override
    public void drawMap(int positionHandle, int coordinateHandle) {
        // Nothing is drawn until updateGlobalMap has set a size.
        if (mSizeX == 0) {
            return;
        }
        // 设置混合模式
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source colors are added as already multiplied by alpha, so transparent zero cells leave
        // what is behind them.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // 启用位置的句柄
        GLES20.glEnableVertexAttribArray(positionHandle);
        // 启用纹理坐标的句柄
        GLES20.glEnableVertexAttribArray(coordinateHandle);

        // The old texture is deleted and a new one is built from mBitmap; clearing the flag here
        // means the next upload waits for the next repaint.
        if (mIsDataChange) {
            int[] texture = new int[1];
            texture[0] = mTextureId;
            GLES20.glDeleteTextures(1, texture, 0);
            mTextureId = createTexture();
            mIsDataChange = false;
        }
        // 绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
        // 顶点位置数据传入顶点坐标句柄
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        // 传入顶点纹理坐标数据到顶点纹理坐标句柄
        GLES20.glVertexAttribPointer(coordinateHandle, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);
        // 绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // 禁用顶点位置的句柄
        GLES20.glDisableVertexAttribArray(positionHandle);
        // 禁用顶点纹理坐标的句柄
        GLES20.glDisableVertexAttribArray(coordinateHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * 实现父类的抽象方法 创建纹理
     * @return  int
     */
    @Override
    public int createTexture() {
        // Returns 0 when there is no usable bitmap, so drawMap then binds texture 0.
        int[] texture = new int[1];
        if (mBitmap != null && !mBitmap.isRecycled()) {
            // 生成纹理
            GLES20.glGenTextures(1, texture, 0);
            // 绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            // 设置纹理过滤参数
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            // Nearest filtering keeps cell edges sharp when the map is scaled, and no mipmaps are
            // built.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            // 将Bitmap加载到纹理
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);
            return texture[0];
        }
        return 0;
    }
}
