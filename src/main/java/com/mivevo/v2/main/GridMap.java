/*
 * Renders an occupancy grid as a single textured quad and paints the robot's cleaning trail onto
 * it. updateGlobalMap turns each grid byte into four RGBA bytes in mColorData and sets the grid
 * size and bounds. It also places the quad in GL units scaled by GlobalView.mScreenResolution /
 * mResolution. updateCoverMap and coverMap overwrite cells of mColorData and copy them into
 * mBitmap, and they set mIsDataChange. drawMap sees the flag, rebuilds the GL texture from mBitmap
 * and clears it. updateGlobalMap must run first, because the cover and query methods rely on its
 * sizes, bounds and color array.
 */
package com.mivevo.v2.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.mivevo.v2.glview.GlobalView;
import com.mivevo.v2.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GridMap extends BaseMap {
    private static final String TAG = "GridMap";

    public static final int INT_R_BG = 255;
    public static final int INT_G_BG = 255;
    public static final int INT_B_BG = 255;

    /**
     * Java bytes are signed, so channel values above 127 appear as negatives. updateBitmap masks
     * each byte with 0xFF to get back 0–255.
     */
    public static final byte R_AREA = (byte) -1;
    public static final byte G_AREA = (byte) -1;
    public static final byte B_AREA = (byte) -1;
    public static final byte A_AREA = (byte) -1;

    public static final byte R_WALL = (byte) 37;//墙壁
    public static final byte G_WALL = (byte) -57;
    public static final byte B_WALL = (byte) -82;
    public static final byte A_WALL = (byte) -1;

    public static final byte R_COVER = (byte) -43;//覆盖
    public static final byte G_COVER = (byte) -16;
    public static final byte B_COVER = (byte) -24;
    public static final byte A_COVER = (byte) -1;

    public static final byte R_COVER_Light = (byte) -1;
    public static final byte G_COVER_Light = (byte) -1;
    public static final byte B_COVER_Light = (byte) -1;
    public static final byte A_COVER_Light = (byte) -1;

    public static final byte R_COVER_DEEP = (byte) 62;//深度覆盖
    public static final byte G_COVER_DEEP = (byte) -97;
    public static final byte B_COVER_DEEP = (byte) -74;
    public static final byte A_COVER_DEEP = (byte) -1;

    public static final byte R_BG = (byte) INT_R_BG;//背景
    public static final byte G_BG = (byte) INT_G_BG;
    public static final byte B_BG = (byte) INT_B_BG;
    public static final byte A_BG = (byte) -1;

    /**
     * 0、1:区域
     * 2:覆盖
     * -1:墙壁
     * 3:深度覆盖
     * 4:背景
     */
    private byte[] mGridData;

    /**
     * 颜色数据
     */
    private byte[] mColorData;

    /**
     * Grid width and height in cells. They stay 0 until updateGlobalMap succeeds, and
     * isMapInitialized and drawMap treat 0 as not loaded yet.
     */
    private int mSizeX;
    private int mSizeY;
    /**
     * 栅格数据x轴最小坐标值
     */
    private float mMinX;
    /**
     * 栅格数据y轴最小坐标值
     */
    private float mMinY;
    /**
     * 栅格数据x轴最大坐标值
     */
    private float mMaxX;
    /**
     * 栅格数据y轴最大坐标值
     */
    private float mMaxY;
    //当前地图MAP解析的模式
    private int mCurrentMode;

    /**
     * Set whenever mColorData changes. updateBitmap does nothing while it is false, and drawMap
     * rebuilds the texture and resets it.
     */
    private boolean mIsDataChange = false;
    /**
     * Declared here, this field hides the mBitmap that DiscoveryTexture uses from BaseMap.
     * updateBitmap and createTexture in this class work only on this one.
     */
    private Bitmap mBitmap;

    /**
     * Texture coordinates in the same vertex order as updatePosition. Bitmap row 0 sits at t = 0,
     * which is the minY vertices, so grid row 0 is drawn at minY, matching getGlY.
     */
    private float[] mCoordinate = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f
    };

    /**
     * Previous pose. Index 2 is read as a mode flag that picks normal or deep coverage.
     */
    private float[] mLastPose;

    public GridMap(Context context) {
        super(context);
        // glVertexAttribPointer needs a direct buffer in native byte order, at 4 bytes per float.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(mCoordinate.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        mCoordinateBuffer = byteBuffer.asFloatBuffer();
        mCoordinateBuffer.put(mCoordinate);
        mCoordinateBuffer.position(0);
        LogUtils.i(TAG, "mScreenResolution : " + GlobalView.mScreenResolution);
    }

    public void setCurrentMode(int mode) {
        mCurrentMode = mode;
    }

    public boolean isMapInitialized() {
        return (mSizeX > 0 && mSizeY > 0);
    }

    /**
     * data is row-major, sx * sy cells. Values 0 and 1 get the area color, and 2, -1, 3 and 4 get
     * the cover, wall, deep-cover and background colors. Any other value keeps the zero bytes of
     * the new array, giving alpha 0. An exception is only logged, so mResolution and the quad
     * position may already be updated while the sizes and grid stay old.
     */
    public void updateGlobalMap(int sx, int sy, float maxX, float maxY, float minX, float minY, float res, byte[] data) {
        LogUtils.i(TAG, "updateGlobalMap -> sx : " + sx + ", sy : " + sy + ", minX : " + minX + ", minY : " + minY
                + ", maxX : " + maxX + ", maxY : " + maxY + ", res : " + res + ", gridData : " + data.length);
        try {
            mResolution = res;
            updatePosition(maxX, maxY, minX, minY);
            //将grid数据转换成color数据
            Set<Byte> set=new HashSet<Byte>();
            mColorData = new byte[data.length * 4];
            for (int i = 0; i < data.length; i++) {
                set.add(data[i]);
                if (data[i] == 1) {
                    mColorData[i * 4] = R_AREA;
                    mColorData[i * 4 + 1] = G_AREA;
                    mColorData[i * 4 + 2] = B_AREA;
                    mColorData[i * 4 + 3] = A_AREA;
                } else if (data[i] == 0) {
                    mColorData[i * 4] = R_AREA;
                    mColorData[i * 4 + 1] = G_AREA;
                    mColorData[i * 4 + 2] = B_AREA;
                    mColorData[i * 4 + 3] = A_AREA;
                } else if (data[i] == 2) {
                    mColorData[i * 4] = R_COVER;
                    mColorData[i * 4 + 1] = G_COVER;
                    mColorData[i * 4 + 2] = B_COVER;
                    mColorData[i * 4 + 3] = A_COVER;
                } else if (data[i] == -1) {
                    mColorData[i * 4] = R_WALL;
                    mColorData[i * 4 + 1] = G_WALL;
                    mColorData[i * 4 + 2] = B_WALL;
                    mColorData[i * 4 + 3] = A_WALL;
                } else if (data[i] == 3) {
                    mColorData[i * 4] = R_COVER_DEEP;
                    mColorData[i * 4 + 1] = G_COVER_DEEP;
                    mColorData[i * 4 + 2] = B_COVER_DEEP;
                    mColorData[i * 4 + 3] = A_COVER_DEEP;
                }else if (data[i] == 4) {
                    mColorData[i * 4] = R_BG;
                    mColorData[i * 4 + 1] = G_BG;
                    mColorData[i * 4 + 2] = B_BG;
                    mColorData[i * 4 + 3] = A_BG;
                }
            }
            Log.e(TAG, "updateGlobalMap: set "+set );

            // This must come before updateBitmap, which returns early while the flag is false.
            mIsDataChange = true;
            // updateBitmap compares sx and sy with the old mSizeX and mSizeY to decide whether to
            // allocate a new bitmap. That is why the sizes are assigned only after this call.
            updateBitmap(sx, sy, mColorData);

            mSizeX = sx;
            mSizeY = sy;
            mMinX = minX;
            mMinY = minY;
            mMaxX = maxX;
            mMaxY = maxY;
            mGridData = data;
        } catch (Exception e) {
            Log.e(TAG, "updateGlobalMap: Exception:-->> "+e );
        }

    }

    /**
     * Turns map bounds into GL vertices by multiplying by GlobalView.mScreenResolution /
     * mResolution. For example, a ratio of 20 puts minX -2.5 at -50. Vertices go top-left,
     * bottom-left, top-right, bottom-right for a triangle strip. A zero resolution returns before
     * dividing and keeps the previous vertices.
     */
    private void updatePosition(float maxX, float maxY, float minX, float minY) {
        if (mResolution == 0) return;
        float ration = GlobalView.mScreenResolution / mResolution;
        mPosition[0] = minX * ration;
        mPosition[1] = maxY * ration;
        mPosition[2] = minX * ration;
        mPosition[3] = minY * ration;
        mPosition[4] = maxX * ration;
        mPosition[5] = maxY * ration;
        mPosition[6] = maxX * ration;
        mPosition[7] = minY * ration;
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
        LogUtils.i(TAG, "mPosition : " + Arrays.toString(mPosition));
    }

    /**
     * 获取有效区域边界
     *
     * @return out[0] = (left+right)/2, out[1] = (top+bottom)/2
     * out[2] = right - left, out[3] = bottom - top
     */
    public float[] getValidArea() {
        // Finds the bounding box of all nonzero cells, so cells equal to 0 are left out while
        // walls, covers and value 1 count. It then converts the box to GL units as a center plus a
        // size. It returns null when the grid is absent or its length is not mSizeX * mSizeY.
        float[] out = null;
        if (mGridData != null && mSizeX != 0 && mSizeY != 0 && mSizeX * mSizeY == mGridData.length) {
            int left = mSizeX;
            int right = 0;
            int top = mSizeY;
            int bottom = 0;
            for (int y = 0; y < mSizeY; y++) {
                for (int x = 0; x < mSizeX; x++) {
                    if (mGridData[y * mSizeX + x] != 0) {
                        if (x < left) {
                            left = x;
                        }
                        if (x > right) {
                            right = x;
                        }
                        if (y < top) {
                            top = y;
                        }
                        if (y > bottom) {
                            bottom = y;
                        }
                    }
                }
            }
            LogUtils.i(TAG, "getValidArea -> left : " + left + ", right : " + right + ", top : " + top + ", bottom : " + bottom);
            // No nonzero cell leaves left = mSizeX and right = 0, so this also catches an empty
            // grid. A box only one cell wide or tall returns null too.
            if (left >= right || top >= bottom) {
                return out;
            }
            // For example, nonzero cells spanning columns 10..30 give width getGlX(30) -
            // getGlX(10), and the center is halfway between them.
            float fLeft = getGlX(left);
            float fRight = getGlX(right);
            float fTop = getGlY(top);
            float fBottom = getGlY(bottom);
            out = new float[4];
            out[0] = (fLeft + fRight) / 2;
            out[1] = (fTop + fBottom) / 2;
            out[2] = fRight - fLeft;
            out[3] = fBottom - fTop;
        }
        return out;
    }

    /**
     * 获取地图有效区域(返回左下右上点)
     */
    public float[] getValidAreaSide() {
        float[] out = null;
        if (mGridData != null && mSizeX != 0 && mSizeY != 0 && mSizeX * mSizeY == mGridData.length) {
            int left = mSizeX;
            int right = 0;
            int top = mSizeY;
            int bottom = 0;
            for (int y = 0; y < mSizeY; y++) {
                for (int x = 0; x < mSizeX; x++) {
                    if (mGridData[y * mSizeX + x] != 0) {
                        if (x < left) {
                            left = x;
                        }
                        if (x > right) {
                            right = x;
                        }
                        if (y < top) {
                            top = y;
                        }
                        if (y > bottom) {
                            bottom = y;
                        }
                    }
                }
            }
            LogUtils.i(TAG, "getValidAreaSide -> left : " + left + ", right : " + right + ", top : " + top + ", bottom : " + bottom);
            if (left >= right || top >= bottom) {
                return out;
            }
            float fLeft = getGlX(left);
            float fRight = getGlX(right);
            float fTop = getGlY(top);
            float fBottom = getGlY(bottom);
            LogUtils.i(TAG, "getValidAreaSide -> mSizeY : " + mSizeY + ", minX : " + mMinX + ", mMaxX : "
                    + mMaxX + ", mMinY : " + mMinY + ", mMaxY : " + mMaxY);
            out = new float[4];
            out[0] = fLeft;
            out[1] = fBottom;
            out[2] = fRight;
            out[3] = fTop;
        }
        return out;
    }

    /**
     * Maps a cell index linearly from minX to maxX across mSizeX cells, then to GL units. For
     * example, mSizeX 100, minX -2 and maxX 3 give x = 50 → 50 * 5 / 100 - 2 = 0.5 before scaling.
     */
    private float getGlX(int x) {
        return ((x * (mMaxX - mMinX) / mSizeX) + mMinX) * GlobalView.mScreenResolution / mResolution;
    }

    private float getGlY(int y) {
        return ((y * (mMaxY - mMinY) / mSizeY) + mMinY) * GlobalView.mScreenResolution / mResolution;
    }


    /**
     * Paints the segment between the previous pose and this one. The first pose, or any pose where
     * either flag is 0, is only stored. Flag pairs (1,2), (2,1) and (2,2) paint deep coverage, and
     * any other nonzero pair paints normal coverage. The caller's array itself is kept, not a
     * copy.
     */
    public void updateCoverMap(float[] pose) {
        if (pose == null) return;
        if (mLastPose == null || pose[2] == 0 || mLastPose[2] == 0) {
            mLastPose = pose;
            return;
        }
        if (pose[2] == 1 && mLastPose[2] == 2 || pose[2] == 2 && mLastPose[2] == 1 || pose[2] == 2 && mLastPose[2] == 2) {
            updateCoverMapExt(mLastPose, pose, true);
        } else {
            updateCoverMapExt(mLastPose, pose, false);
        }
        mLastPose = pose;
    }

    /**
     * 根据当前位置坐标位置来更新覆盖图像
     *
     * @param first      第一个位置坐标
     * @param two        第二个位置坐标
     * @param deepCovery 是否是深度覆盖
     */
    // update cover location map by poses
    public void updateCoverMapExt(float[] first, float[] two, boolean deepCovery) {

        // first and two are map coordinates converted to cell indices with the grid origin at
        // mMinX, mMinY. It stamps both ends and three points between them, then refreshes the
        // bitmap once. It returns before any change until a positive resolution is set.
        LogUtils.i(TAG, "updateCoverMapExt -> mSizeX : " + mSizeX + ", mSizeY : " + mSizeY);
        LogUtils.i(TAG, "updateCoverMapExt -> poseFirst : " + Arrays.toString(first) + ", poseSecond : " + Arrays.toString(two));
        if (mResolution <= 0) {
            return;
        }
        //清扫半径
        final float COVER_RIDUS = (float) 0.3;
        // Half the radius in cells, cut to an integer. For example, resolution 0.05 gives 0.3 /
        // 0.05 = 6, then 3. Any resolution above 0.15 gives 0.
        final int coverage_gap = (int) (((COVER_RIDUS / mResolution) / 2));

        //第一个坐标位置计算
        //=（机器人实际位置-最小坐标）/地图分辨率
        final int mx1 = Math.round((first[0] - mMinX) / mResolution);
        final int my1 = Math.round((first[1] - mMinY) / mResolution);
        //第二个坐标位置计算
        final int mx2 = Math.round((two[0] - mMinX) / mResolution);
        final int my2 = Math.round((two[1] - mMinY) / mResolution);
        final int distance = (int) Math.sqrt(Math.pow((mx1 - mx2), 2) + Math.pow(my1 - my2, 2));
        // Quarter steps from the second point toward the first. For example, mx1 = 20 and mx2 = 10
        // give xd = 2.5, and the int casts below stamp at 12, 15 and 17.
        float xd = (float) (mx1 - mx2) / 4;
        float yd = (float) (my1 - my2) / 4;

        Log.i(TAG, "updateCoverMapExt: " + " x1: " + mx1 + " ,y1: " + my1 + " ,x2: " + mx2 + "  ,y2: " + my2);
        //将清扫半径（coverage_gap）范围内的地图格子（color_data）改变颜色
        coverMap(mx1, my1, coverage_gap, deepCovery);
        //覆盖第二个坐标及其到第一个坐标之间的插值点
        coverMap(mx2, my2, coverage_gap, deepCovery);
        coverMap(mx2 + (int) (1 * xd), my2 + (int) (1 * yd), coverage_gap, deepCovery);
        coverMap(mx2 + (int) (2 * xd), my2 + (int) (2 * yd), coverage_gap, deepCovery);
        coverMap(mx2 + (int) (3 * xd), my2 + (int) (3 * yd), coverage_gap, deepCovery);
        // Sizes match mSizeX and mSizeY, so the existing bitmap is reused and only its pixels
        // change.
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * Sets every cell to the background color and flags a change, so drawMap uploads the cleared
     * map. Cells whose bytes would fall outside mColorData are skipped.
     */
    @Override
    public void resetMap() {
        LogUtils.i(TAG, "resetMap");
        try {
            for (int x = 0; x < mSizeX; x++) {
                for (int y = 0; y < mSizeY; y++) {
                    // This equals (y * mSizeX + x) * 4, the first of the cell's four RGBA bytes in
                    // row-major order.
                    int index = x * 4 + mSizeX * y * 4;
                    int index3 = index + 3;
                    if (index3 < mColorData.length && index >= 0) {
                        mColorData[index] = R_BG;
                        mColorData[index + 1] = G_BG;
                        mColorData[index + 2] = B_BG;
                        mColorData[index3] = -1;
                        mIsDataChange = true;
                    }
                }
            }
            updateBitmap(mSizeX, mSizeY, mColorData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据条件修改地图格子颜色
     *
     * @param mx            清扫x坐标
     * @param my            清扫y坐标
     * @param coverage_gap  清扫半径
     * @param is_deep_cover 是否深度清扫
     */
    private void coverMap(int mx, int my, int coverage_gap, boolean is_deep_cover) {
        // Upper bounds are exclusive and clamp to size - 1. Along x the range starts at mx - 2 and
        // ends before mx + 2 unless clamped, while y uses coverage_gap. For example, mx = 50, my =
        // 50, gap 3 and a 100×100 grid paint x 48..51 and y 47..52.
        LogUtils.i(TAG, "updateCoverMapExt ->  mx: " + mx + " , my: " + my + " , coverage_gap: " + coverage_gap + " , isDeepCover: " + is_deep_cover);

        /**
         * 注释是最小擦除宽度两个像素点
         */
        int xmin = mx - coverage_gap < 0 ? 0 : mx - 2;
        int ymin = my - coverage_gap < 0 ? 0 : my - coverage_gap;

        int xmax = mx + coverage_gap > mSizeX - 1 ? mSizeX - 1 : mx + 2;
        int ymax = my + coverage_gap > mSizeY - 1 ? mSizeY - 1 : my + coverage_gap;

        for (int x = xmin; x < xmax; x++) {
            for (int y = ymin; y < ymax; y++) {
                int index = x * 4 + mSizeX * y * 4;

                int index3 = index + 3;
                // Skips cells whose bytes fall outside the color array, for instance a negative
                // row.
                if (index3 < mColorData.length && index >= 0) {
                    //深度清扫将颜色改为深度清扫色值
                    if (is_deep_cover) {
                        mColorData[index] = R_COVER_DEEP;
                        mColorData[index + 1] = G_COVER_DEEP;
                        mColorData[index + 2] = B_COVER_DEEP;
                        mColorData[index3] = -1;
                        LogUtils.i(TAG, "updateCoverMapExt -> 深度覆盖。。。");
                        mIsDataChange = true;
                    } else {            //普通清扫将颜色改为普通清扫色值
                        mColorData[index] = R_COVER;
                        mColorData[index + 1] = G_COVER;
                        mColorData[index + 2] = B_COVER;
                        mColorData[index3] = -1;
                        mIsDataChange = true;
                    }
                }
            }
        }
    }


    /**
     * Checks the eight cells around poseRobot at distance offset. Where a cell already holds color
     * R_32, it writes new_R to the matching cell at offset + 1. Otherwise it writes old_R to that
     * cell. Only R_32 and old_R are length-checked, and the indices are not bounds-checked.
     */
    private void updateCoverRobotPose(int[] poseRobot, int offset, byte[] R_32, byte[] old_R, byte[] new_R) {
        if (R_32.length != 4 || old_R.length != 4) {
            Log.e(TAG, "参数有误，请检查参数值或者参数值大小长度！");
            return;
        }
        int[] old_color_array = getPointArray(poseRobot, offset);
        int[] new_color_array = getPointArray(poseRobot, offset + 1);
        if (old_color_array.length == new_color_array.length) {
            for (int i = 0; i < old_color_array.length; i++) {
                int old_temp = old_color_array[i];
                int new_temp = new_color_array[i];
                if (mColorData[old_temp] == R_32[0] && mColorData[old_temp + 1] == R_32[1] && mColorData[old_temp + 2] == R_32[2] && mColorData[old_temp + 3] == R_32[3]) {
                    //第二次旋转到轨迹线
                    mColorData[new_temp] = new_R[0];
                    mColorData[new_temp + 1] = new_R[1];
                    mColorData[new_temp + 2] = new_R[2];
                    mColorData[new_temp + 3] = new_R[3];
                } else {
                    mColorData[old_temp] = old_R[0];
                    mColorData[old_temp + 1] = old_R[1];
                    mColorData[old_temp + 2] = old_R[2];
                    mColorData[old_temp + 3] = old_R[3];
                }
            }
        }
    }

    /**
     * Returns the RGBA byte index of eight cells at distance offset from (po[0], po[1]). The order
     * is left, right, below and above, then bottom-left, top-left, bottom-right and top-right,
     * where below means y - offset.
     */
    private int[] getPointArray(int[] po, int offset) {
        int array[] = new int[8];
        int x = po[0];
        int y = po[1];
        /**
         * bottom, left
         */
        int temp1 = (x - offset) * 4 + mSizeX * 4 * (y - offset);

        /**
         * bottom, right
         */
        int temp2 = (x + offset) * 4 + mSizeX * 4 * (y - offset);

        /**
         * top, left
         */
        int temp3 = (x - offset) * 4 + mSizeX * 4 * (y + offset);

        /**
         * top, right
         */
        int temp4 = (x + offset) * 4 + mSizeX * 4 * (y + offset);

        /**
         * 中间四点
         */
        int temp5 = (x) * 4 + mSizeX * 4 * (y + offset);
        int temp6 = (x) * 4 + mSizeX * 4 * (y - offset);
        int temp7 = (x - offset) * 4 + mSizeX * 4 * (y);
        int temp8 = (x + offset) * 4 + mSizeX * 4 * (y);
        array[0] = temp7;
        array[1] = temp8;
        array[2] = temp6;
        array[3] = temp5;
        array[4] = temp1;
        array[5] = temp3;
        array[6] = temp2;
        array[7] = temp4;

        return array;
    }

    /**
     * Packs each cell's R, G, B, A bytes into one ARGB int for setPixels. For example, bytes (-1,
     * 0, 0, -1) give 0xFFFF0000. A new bitmap is made only when sx, sy differ from mSizeX, mSizeY,
     * which includes the first load while those are 0.
     */
    private void updateBitmap(int sx, int sy, byte[] colorData) {
        if (sx == 0 || sy == 0) {
            LogUtils.i(TAG, "sx == 0 or sy == 0");
            return;
        }
        if (!mIsDataChange) {
            LogUtils.i(TAG, "mIsDataChange is false");
            return;
        }
        if (mSizeX != sx || mSizeY != sy) {
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            LogUtils.i(TAG, "createBitmap");
            mBitmap = Bitmap.createBitmap(sx, sy, Bitmap.Config.ARGB_8888);
        }
        int[] pixels = new int[sx * sy];
        int r, g, b, a;
        for (int i = 0; i < sx * sy; i++) {
            r = colorData[i * 4] & 0xFF;
            g = colorData[i * 4 + 1] & 0xFF;
            b = colorData[i * 4 + 2] & 0xFF;
            a = colorData[i * 4 + 3] & 0xFF;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        mBitmap.setPixels(pixels, 0, sx, 0, 0, sx, sy);
    }

    /**
     * Blends with GL_ONE, GL_ONE_MINUS_SRC_ALPHA, which treats the bitmap colors as already
     * multiplied by alpha. A changed map is re-uploaded here, on the GL thread, by deleting the
     * old texture first. OpenGL ignores a texture name of 0, so this is harmless before the first
     * upload.
     */
    @Override
    public void drawMap(int aPositionHandle, int aTextureCoordHandle) {
        if (mSizeX == 0) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        //允许顶点属性数组
        GLES20.glEnableVertexAttribArray(aPositionHandle);
        GLES20.glEnableVertexAttribArray(aTextureCoordHandle);
        if (mIsDataChange) {
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            mTextureId = createTexture();
            mIsDataChange = false;
        }
        //绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
        //设置顶点属性指针
        GLES20.glVertexAttribPointer(aPositionHandle, 2, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
        GLES20.glVertexAttribPointer(aTextureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, mCoordinateBuffer);

        // The four vertices form two triangles covering the quad between the map bounds.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        //禁止顶点属性数组
        GLES20.glDisableVertexAttribArray(aPositionHandle);
        GLES20.glDisableVertexAttribArray(aTextureCoordHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Clamps to the edge so border cells do not wrap to the opposite side. Unlike
     * DiscoveryTexture, the bitmap is kept, because updateBitmap writes later changes into it. It
     * returns 0 when no bitmap exists.
     */
    @Override
    public int createTexture() {
        int[] texture = new int[1];
        if (mBitmap != null && !mBitmap.isRecycled()) {

            //生成纹理
            GLES20.glGenTextures(1, texture, 0);
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            //设置放大过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            //设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            //设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            //实际加载纹理
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mBitmap, 0);
            return texture[0];
        }
        return 0;
    }
}
