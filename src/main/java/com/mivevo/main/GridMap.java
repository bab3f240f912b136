/*
 * Turns a robot's grid map, one byte per cell, into an RGBA pixel buffer, then into an Android
 * Bitmap and an OpenGL texture drawn as a single quad. updateGlobalMap or updateGlobalMapBeauty
 * sets the grid size, world bounds and resolution, and sorts each cell byte into a color: walls,
 * background, room blocks, checkerboard blocks or material patterns. Later calls recolor selected
 * rooms, stamp cleaning coverage or apply local cell updates into the same buffer. Each of them
 * sets mIsDataChange and calls updateBitmap to copy the pixels into mBitmap, and the next drawMap
 * uploads a fresh texture and clears the flag. Material textures from updateMatericalInfo and
 * color ids from setMapRoomList choose the room colors, and the query methods map screen
 * coordinates back to grid cells.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.quadanex.control.R;
import com.quadanex.robot.proto.MapData;
import com.mivevo.bean.CleanRoomChain;
import com.mivevo.bean.MatericalInfo;
import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.LogUtils;
import com.mivevo.utils.MapUtils;
import com.sc.device.mapbeauty.NativeCaller;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 栅格地图显示
 */

public class GridMap extends BaseMap {
    private static final int THEME_COLOR = 0xFF224852; //核心颜色
    public static final int COLOR_AREA = 0xFFDADCE0; //房间区域颜色
    public static final int COLOR_BG = 0xFFF1F4F9; //背景颜色
    public static final int COLOR_COVER = 0xFF3EB1C8; //覆盖颜色
    public static final int COLOR_COVER_TWICE = 0xffff0000;//重复覆盖区域
    public static final int COLOR_WALL = 0xFF344F7C; //墙体颜色
    private static final int HIGH_LIGHT = 0xFFD5F0E8; //高亮颜色
    private static final int CARPET_COLOR = 0x1DFFFFFF; //棋盘格颜色

    /**
     * Background components as 0-255 ints. They match the red, green and blue bytes of COLOR_BG.
     */
    public static final int INT_R_BG = 241; //背景颜色
    public static final int INT_G_BG = 244;
    public static final int INT_B_BG = 249;

    /**
     * Room palette of five ARGB colors. Room colors are picked by (roomID - 10) % 5, or by
     * (colorId - 1) % 5 when setMapRoomList supplied a color id, so rooms 10 and 15 share entry 0.
     */
    public static final int[] ROOM_COLOR = {0xFFAABBFF, 0xFF82BDFF, 0xFF88F3D6, 0xFFFF9478, 0xFFFFD04E};

    public static final int[] ROOM_COLOR_SPLIT = { 0xFFAABBFF, 0xFF82BDFF, 0xFF88F3D6, 0xFFFF9478, 0xFFFFD04E };

    //高光下材质颜色
    public static final int[] ROOM_COLOR_A = {0xFF7A8EDD, 0xFF68A8EF, 0xFF6BE4C4, 0xFFEF7D5F, 0xFFEABA34};
    //高光下材质颜色分割线
    public static final int[] ROOM_COLOR_A_SPLIT = { 0xFFAABBFF, 0xFF82BDFF, 0xFF88F3D6, 0xFFFF9478, 0xFFFFD04E };

    /**
     * The three bytes below match the R, G and B bytes that setColorData writes for COLOR_BG
     * (0xFFF1F4F9 gives F1, F4, F9, FF). The cover stamping tests compare against them to leave
     * background pixels alone.
     */
    private static final byte G_BG = (byte) 0xF4;
    private static final byte R_BG = (byte) 0xF1;
    private static final byte B_BG = (byte) 0xF9;

    private static final byte ALPHA = (byte) 0xFF;

    public static final int MATERICAL_NONE = 0;
    public static final int MATERICAL_CLEANED = 1;
    public static final int MATERICAL_CLEANED_DOUBLE = 2;
    public static final int MATERICAL_SELECTED= 3;

    /**
     * Together with A_WALL these equal the bytes setColorData writes for COLOR_WALL (0xFF344F7C
     * gives 34, 4F, 7C, FF). This lets coverMap and updateCoverHistoryMap recognise wall pixels in
     * the RGBA buffer.
     */
    private static final byte R_WALL = (byte) 0x34; //52
    private static final byte G_WALL = (byte) 0x4f; //79
    private static final byte B_WALL = (byte) 0x7c; //124

    /**
     * Byte values that the cover stamping writes straight into the RGBA buffer. updateLocalMap
     * also checks for them so an area cell does not overwrite a covered pixel.
     */
    private static final byte R_COVER = (byte) 0xd2; //-46
    private static final byte G_COVER = (byte) 0xe0; //-32
    private static final byte B_COVER = (byte) 0xf2; //-14


    private static final byte R_AREA = (byte) 0x00;
    private static final byte G_AREA = (byte) 0x00;
    private static final byte B_AREA = (byte) 0x00;

    /**
     * Wall and background alpha are both 0xFF.
     */
    private static final byte A_WALL = ALPHA;
    private static final byte A_COVER = ALPHA;
    private static final byte A_AREA = (byte) 0x00;
    private static final byte A_BG = ALPHA;

    private static final String TAG = "RobotM/GridMap  new";

    //数据是否有变化需要重新绑定
    private boolean mIsDataChange = false;

    //像素坐标
    private int mSizeX;
    /**
     * mSizeX and mSizeY give the grid width and height in cells. They stay 0 until the first
     * global update assigns them, and resetMap sets them back to 0. Many methods treat a zero size
     * as "no map" and return early.
     */
    private int mSizeY;
    //最大最小坐标
    private float mMinX;
    /**
     * World-space bounds of the grid, in the same units as the resolution. Cell (x, y) lies at
     * roughly mMinX + x * mResolution, mMinY + y * mResolution.
     */
    private float mMinY;
    private float mMaxX;
    private float mMaxY;

    /**
     * Texture corners paired by index with the four vertices in mPosition. Vertex (minX, maxY)
     * gets (0, 1) and vertex (minX, minY) gets (0, 0), so bitmap row 0 is drawn at minY.
     */
    private float[] mCoordinate = { //纹理坐标
            0, 1,
            0, 0,
            1, 1,
            1, 0
    };
    /**
     * Bitmap sized mSizeX by mSizeY that mirrors mColorData. It is replaced only when the size
     * changes and is the source for every texture upload.
     */
    private Bitmap mBitmap;
    //像素存储区域 RGBA
    private byte[] mColorData;
    //栅格地图区域 用于建图中的unknown / free / block 显示
    private byte[] mGridData;

    /**
     * Mode value from setCurrentMode. Only updateGridMap compares it, against 18.
     */
    private int mCurrentMode;

    /**
     * Floor material list. Once it is set by updateMatericalInfo, room cells are painted with
     * setFloorColor and material-dependent patterns instead of plain palette colors.
     */
    private List<MatericalInfo.Materical> mMatericalList;

    /**
     * Maps a room id to a material id. Values 1, 2, 3 and, in the selected texture lookup, 10
     * choose a pattern or texture.
     */
    private Map<Integer, Integer> materiaMap = new HashMap<>();
    /**
     * List stored by setCleanSelectedMaterical.
     */
    private List<Byte> selectedRoom = new ArrayList<>();//选中清扫的房间
    /**
     * Recomputed from the set of cell values after each global update unless it is already 3. It
     * steers the texture choice in updateGridMapOfMaterial.
     */
    private int mCleanType = 0;     //0 无材质 1地图其他状态 2 自定义材质 3 选择状态下自定义材质

    /**
     * Tile pattern spacing in cells: getColorMatral draws split-color lines on every row and
     * column that is a multiple of 12.
     */
    private int width_t = 12;
    private int height_t = 12;

    /**
     * Wood pattern spacing: a horizontal seam every 8 rows and a vertical seam every 30 columns,
     * shifted by 15 columns on odd bands.
     */
    private int width_w = 30;
    private int height_w = 8;

    private Map<Integer, Integer> roomColorIdMap = new HashMap<>();  //房间id，颜色id

    public int getmSizeX() {
        return mSizeX;
    }

    /**
     * The texture coordinates go into a direct buffer in native byte order because
     * glVertexAttribPointer in drawMap reads that memory directly. Resetting the position to 0
     * makes the read start at the first corner.
     */
    public GridMap(Context context) {
        super(context);

        //纹理坐标信息
        ByteBuffer cBuffer = ByteBuffer.allocateDirect(mCoordinate.length * 4);
        cBuffer.order(ByteOrder.nativeOrder()); //保持与当前硬件字节序一致
        mCoordinateBuffer = cBuffer.asFloatBuffer();
        mCoordinateBuffer.put(mCoordinate);
        mCoordinateBuffer.position(0);
        LogUtils.i(TAG, "mScreenResolution : " + GlobalView.mScreenResolution);
    }

    public void setCurrentMode(int mCurrentMode) {
        this.mCurrentMode = mCurrentMode;
    }

    /**
     * Becomes true only after a global update with non-zero sizes, and false again after resetMap.
     */
    public boolean isMapInitialized() {
        return mSizeX > 0 && mSizeY > 0;
    }

    /**
     * Builds the whole pixel buffer from bgData, which holds sx * sy cell bytes in row-major
     * order. The buffer is then pushed to the bitmap, and the grid and bounds are recorded for
     * later recoloring and queries.
     */
    public void updateGlobalMap(int sx, int sy, float maxX, float maxY, float minX, float minY, float res, byte[] bgData) {
        LogUtils.i(TAG, "updateGlobalMap -> mCurrentMode " + mCurrentMode + " sx : " + sx + ", sy : " + sy + ", minX : " + minX + ", minY : " + minY + ", maxX : " + maxX + ", maxY : " + maxY + ", res : " + res + ", gridData : " + bgData.length);
        LogUtils.i(TAG, "updateGlobalMap ->18==" + mMatericalList);

        // mResolution must be set before updatePosition, which divides by it and skips all work
        // when it is 0.
        mResolution = res;
        updatePosition(maxX, maxY, minX, minY);
        Set<Byte> set = new HashSet<>();
        int scan;
        // A new array starts zero-filled, so any cell byte that matches no branch below stays at
        // 0,0,0,0, a fully transparent pixel. Values 3 to 9 and negatives other than -109..-60, -1
        // and -3 end up like that.
        mColorData = new byte[bgData.length * 4];//像素存储区域 RGBA
        for(int y = 0; y < sy; y++) {
            for (int x = 0; x < sx; x++) {
                scan = y * sx + x;
                set.add(bgData[scan]);
                // The bounds are signed bytes: (byte) 0x93 is -109 and (byte) 0xC4 is -60. Cells
                // where x and y have the same parity take CARPET_COLOR, and the others take the
                // room color.
                if (bgData[scan] >= (byte) 0x93 && bgData[scan] <= (byte) 0xC4) {//计算过的分割房间色块 需要当棋盘格子显示
                    if ((y % 2 == 0 && x % 2 == 0) || (y % 2 == 1 && x % 2 == 1)) {
                        setColorData(scan, CARPET_COLOR);
                    } else {
                        // Negating and subtracting 50 maps -109..-60 onto room ids 59..10. For
                        // example, byte -75 gives 75 - 50 = 25, which with no color-id entry is
                        // ROOM_COLOR[(25 - 10) % 5], entry 0.
                        setColorData(scan, getRoomColorByColorId(Math.negateExact(bgData[scan])-50));
                    }
                } else if (bgData[scan] >= 60) {//自定义状态下的扫地模式 类似的wiper模式
                    if (mMatericalList != null) {
                        setFloorColor(scan, getColorMatral(x, y, bgData[scan]));
                    } else {
                        setColorData(scan, getRoomColorByColorId(bgData[scan]-50));
                    }
                } else if (bgData[scan] >= 10 && bgData[scan] < 60) {//默认状态下的房间色块
                    if (mMatericalList != null) {
                        setFloorColor(scan, getColorMatral(x, y, bgData[scan]));
                    } else {
                        setColorData(scan, getRoomColorByColorId(bgData[scan]));
                    }
                } else if (bgData[scan] == 0x01 || bgData[scan] == 0x02) { //房间区域底色
                    setColorData(scan, COLOR_AREA);
                } else if (bgData[scan] == 0x00) {//背景可以清扫区域
                    setColorData(scan, COLOR_BG);
                } else if (bgData[scan] == (byte) 0xFF) {//墙体
                    setColorData(scan, COLOR_WALL);
                } else if (bgData[scan] == (byte) 0xFD) {//棋盘格子
                    // Parity test: a cell whose x and y are both even or both odd takes
                    // CARPET_COLOR. For example, (2, 4) and (3, 5) are carpet, while (2, 5) shows
                    // COLOR_AREA.
                    if ((y % 2 == 0 && x % 2 == 0) || (y % 2 == 1 && x % 2 == 1)) {
                        setColorData(scan, CARPET_COLOR);
                    } else {
                        setColorData(scan, COLOR_AREA);
                    }
                }

            }
        }
        // The set holds every distinct cell value seen in the pass and feeds the classification
        // below.
        LogUtils.i(TAG, "updateGlobalMap set : " + set);

        // A value of 3 set by setCleanSelectedMaterical survives this update. Otherwise the result
        // is 2 if any value is in -108..-60 or equals 3, which stops the scan. If not, it is 1 if
        // any value is 2 or at least 60, and otherwise 0.
        if (mCleanType!=3) {
            mCleanType = 0;
            for (Byte sets : set) {
                if (sets >= -108 && sets <= (byte) 0xC4 || sets == 3) {
                    mCleanType = 2;
                    break;
                } else if (sets == (byte) 2 || sets >= 60) {
                    mCleanType = 1;
                }
            }
        }
        // updateBitmap runs before mSizeX and mSizeY are assigned. It compares the new sx and sy
        // against the old sizes to decide whether to allocate a new bitmap, so swapping this order
        // would keep a bitmap of the wrong size.
        mIsDataChange = true;
        updateBitmap(sx, sy, mColorData);
        mSizeX = sx;
        mSizeY = sy;
        mMinX = minX;
        mMinY = minY;
        mMaxX = maxX;
        mMaxY = maxY;
        // The array reference itself is stored. Later recoloring and queries read its values with
        // the same y * mSizeX + x indexing.
        mGridData = bgData;
    }

    /**
     * Like updateGlobalMap, except the cell bytes first pass through
     * NativeCaller.GetMap2DForDevice with the room chains and bounds, and the array it returns is
     * what gets colored and stored.
     */
    public void updateGlobalMapBeauty(int sx, int sy, float maxX, float maxY, float minX, float minY, float res, byte[] bgData,List<CleanRoomChain.OneRoomChain> areaChainList) {
        LogUtils.i(TAG, "updateGlobalMapBeauty -> mCurrentMode " + mCurrentMode + " sx : " + sx + ", sy : " + sy + ", minX : " + minX + ", minY : " + minY + ", maxX : " + maxX + ", maxY : " + maxY + ", res : " + res + ", gridData : " + bgData.length);
        LogUtils.i(TAG, "updateGlobalMap ->18==" + mMatericalList);

        mResolution = res;
        updatePosition(maxX, maxY, minX, minY);

        int scan;
        // Every cell of 10 or more is overwritten with 127 in the caller's own array before the
        // native call, so the caller sees bgData changed.
        for(int y = 0; y < sy; y++) {
            for (int x = 0; x < sx; x++) {
                scan = y * sx + x;
                if (bgData[scan] >= 10) {
                    bgData[scan] = (byte) 127;
                }
            }
        }
        // The returned array replaces bgData. Its length sets the size of mColorData, and it is
        // indexed as sx * sy below.
        bgData=NativeCaller.GetMap2DForDevice(bgData,res,  sx,sy, areaChainList, maxX,  maxY,minX, minY);
        Set<Byte> set = new HashSet<>();
        mColorData = new byte[bgData.length * 4];//像素存储区域 RGBA
        // Same color rules as updateGlobalMap, but with no branch for -3, so such cells stay
        // transparent here.
        for(int y = 0; y < sy; y++) {
            for (int x = 0; x < sx; x++) {
                scan = y * sx + x;
                set.add(bgData[scan]);
                if (bgData[scan] >= (byte) 0x93 && bgData[scan] <= (byte) 0xC4) {//计算过的分割房间色块 需要当棋盘格子显示
                    if ((y % 2 == 0 && x % 2 == 0) || (y % 2 == 1 && x % 2 == 1)) {
                        setColorData(scan, CARPET_COLOR);
                    } else {
                        setColorData(scan, getRoomColorByColorId(Math.negateExact(bgData[scan])-50));
                    }
                }else if (bgData[scan] >= 60) {//自定义状态下的扫地模式 类似的wiper模式
                    if (mMatericalList != null) {
                        setFloorColor(scan, getColorMatral(x, y, bgData[scan]));
                    } else {
                        setColorData(scan, getRoomColorByColorId(bgData[scan]-50));
                    }
                } else if (bgData[scan] >= 10 && bgData[scan] < 60) {//默认状态下的房间色块
                    if (mMatericalList != null) {
                        setFloorColor(scan, getColorMatral(x, y, bgData[scan]));
                    } else {
                        setColorData(scan, getRoomColorByColorId(bgData[scan]));
                    }
                } else if (bgData[scan] == 0x01 || bgData[scan] == 0x02) { //房间区域底色
                    setColorData(scan, COLOR_AREA);
                } else if (bgData[scan] == 0x00) {//背景可以清扫区域
                    setColorData(scan, COLOR_BG);
                } else if (bgData[scan] == (byte) 0xFF) {//墙体
                    setColorData(scan, COLOR_WALL);
                }

            }
        }
        LogUtils.i(TAG, "updateGlobalMap set11 : " + set);

        // Same classification as in updateGlobalMap, run on the values of the native result.
        if (mCleanType!=3) {
            mCleanType = 0;
            for (Byte sets : set) {
                if (sets >= -108 && sets <= (byte) 0xC4 || sets == 3) {
                    mCleanType = 2;
                    break;
                } else if (sets == (byte) 2 || sets >= 60) {
                    mCleanType = 1;
                }
            }
        }
        mIsDataChange = true;
        updateBitmap(sx, sy, mColorData);
        mSizeX = sx;
        mSizeY = sy;
        mMinX = minX;
        mMinY = minY;
        mMaxX = maxX;
        mMaxY = maxY;
        mGridData = bgData;
    }

    /**
     * 根据roomId获取房间颜色
     * @param roomID
     * @return
     */
    private int getRoomColorByColorId(int roomID){
        // Unselected palette color for a room id.
        return getRoomColorByColorId(roomID,false);
    }

    /**
     * Picks a palette entry for a room. If setMapRoomList stored a color id above 0 for this room,
     * (colorId - 1) % 5 is used; otherwise (roomID - 10) % 5. isSelect switches from ROOM_COLOR to
     * the darker ROOM_COLOR_A. For example, room 12 with color id 3 gives index 2, and room 14
     * with no entry gives index 4.
     */
    private int getRoomColorByColorId(int roomID,boolean isSelect){
        //默认-1
        int roomColorId = -1;
        try {

            // For a room missing from a non-empty map, get returns null, and unboxing it throws.
            // The catch swallows that, so roomColorId stays -1 and the room-id formula is used.
            if(roomColorIdMap!=null && roomColorIdMap.size()>0){
                roomColorId = roomColorIdMap.get(roomID);
            }
        }catch (Exception ignored){
        }

        if(isSelect){
            if(roomColorId>0){
                return ROOM_COLOR_A[(roomColorId-1) % ROOM_COLOR.length];
            }
            return ROOM_COLOR_A[(roomID - 10) % ROOM_COLOR.length];
        }
        if(roomColorId>0){
            return ROOM_COLOR[(roomColorId-1) % ROOM_COLOR.length];
        }
        return ROOM_COLOR[(roomID - 10) % ROOM_COLOR.length];
    }

    /**
     * Highlights every cell whose byte is in roomIDs and greys every other cell of 10 or more.
     * Cells below 10, such as walls and background, keep their colors.
     */
    public void updateGridMap(List<Byte> roomIDs) {
        if (mGridData == null) {
            return;
        }
        for (int i = 0; i < mGridData.length; i++) {
            // roomIDs holds Byte objects, so each cell byte is boxed and compared by value. A cell
            // stored as 62 matches only 62, not 12.
            if (roomIDs.contains(mGridData[i])) {
                setColorData(i, HIGH_LIGHT);
            } else if (mGridData[i] >= 10) {
                setColorData(i, COLOR_AREA);
            }
        }
        mIsDataChange = true;
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * Repaints the cells of one room, matched by roomID or roomID + 50, in its selected or
     * unselected look. With materials, setFloorColor draws the material pattern. Without them, the
     * plain palette color is used, except in mode 18, where cells are left as they are.
     */
    public void updateGridMap(int roomID, boolean isSelect) {
        Log.e("RobotM/GridMap  new", "updateGlobalMap: " + roomID + " ,mCurrentMode " + mCurrentMode + " , " + isSelect + " , " + (mGridData == null ? 0 : mGridData.length) + ",mMatericalList==" + mMatericalList);
        if (mGridData == null) {
            return;
        }
        int scan;
        for (int y = 0; y < mSizeY; y++) {
            for (int x = 0; x < mSizeX; x++) {
                scan = y * mSizeX + x;
                // The byte is sign-extended before the compare, so for roomID 10 to 77 this
                // matches cells 10 to 77 and 60 to 127; negative split cells never match.
                if (mGridData[scan] == roomID || mGridData[scan] == roomID + 50) {
                    if (isSelect) {
                        if (mMatericalList != null) {
                            setFloorColor(scan, getColorMatralSelect(x, y, mGridData[scan]));
                        } else {
                            //模式18下不改变颜色
                            if (mCurrentMode != 18) {
                                setColorData(scan, getRoomColorByColorId(roomID, true));
                            }
                        }
                    } else {
                        if (mMatericalList != null) {

                            setFloorColor(scan, getColorMatral(x, y, mGridData[scan]));
                        } else {
                            if (mCurrentMode != 18) {
                                setColorData(scan, getRoomColorByColorId(roomID, false));
                            }
                        }
                    }
                }
            }
        }
        // getRgb only logs fixed values and changes no pixels.
        getRgb();
        mIsDataChange = true;
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    //美化地图定制化颜色
    public void updateGridMapCustomize(int roomID, boolean isSelect) {
        // Unlike updateGridMap, this ignores materials, color ids and the mode: a matched cell
        // always takes palette entry (roomID - 10) % 5 from ROOM_COLOR_A when selected, or
        // ROOM_COLOR when not.
        Log.e("RobotM/GridMap  new", "updateGlobalMap111: " + roomID + " ,mCurrentMode " + mCurrentMode + " , " + isSelect + " , " + (mGridData == null ? 0 : mGridData.length) + ",mMatericalList==" + mMatericalList);
        if (mGridData == null) {
            return;
        }
        int scan;
        for (int y = 0; y < mSizeY; y++) {
            for (int x = 0; x < mSizeX; x++) {
                scan = y * mSizeX + x;
                if (mGridData[scan] == roomID || mGridData[scan] == roomID + 50) {
                    if (isSelect) {
                            setColorData(scan,ROOM_COLOR_A[(roomID - 10) % ROOM_COLOR_A.length]);
                    } else {
                        setColorData(scan,ROOM_COLOR[(roomID - 10) % ROOM_COLOR.length]);
                    }
                }
            }
        }
        getRgb();
        mIsDataChange = true;
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * Paints cell scan with the ROOM_COLOR_A entry at (roomID - 10) % 5.
     */
    private void setSelectRoomColor(int roomID,int scan,int colorId){
        setColorData(scan, ROOM_COLOR_A[(roomID - 10) % ROOM_COLOR_A.length]);
    }

    /**
     * coverPosition holds four screen-space corners as x, y pairs. The method returns true as soon
     * as any cell inside the rectangle they span is non-zero, and false if the map is not set up
     * or every cell is 0.
     */
    public boolean isSpotIntersectMap(float[] coverPosition) {
        if (mGridData == null || mSizeX==0 ||mSizeY==0|| mSizeX*mSizeY !=mGridData.length) {
            Log.i(TAG, "isSpotOutOfMap: null  ");
            return false;
        }
        // Each screen value is turned back into world units by multiplying by mResolution /
        // mScreenResolution, which undoes the scale in updatePosition. It is then offset by the
        // map origin and divided by the cell size, and the int cast truncates toward zero.
        int x1 = (int) (((coverPosition[0] * mResolution / GlobalView.mScreenResolution - mMinX) / mResolution));
        int y1 = (int) (((coverPosition[1] * mResolution / GlobalView.mScreenResolution - mMinY) / mResolution));
        int x2 = (int) (((coverPosition[2] * mResolution / GlobalView.mScreenResolution - mMinX) / mResolution));
        int y2 = (int) (((coverPosition[3] * mResolution / GlobalView.mScreenResolution - mMinY) / mResolution));
        int x3 = (int) (((coverPosition[4] * mResolution / GlobalView.mScreenResolution - mMinX) / mResolution));
        int y3 = (int) (((coverPosition[5] * mResolution / GlobalView.mScreenResolution - mMinY) / mResolution));
        int x4 = (int) (((coverPosition[6] * mResolution / GlobalView.mScreenResolution - mMinX) / mResolution));
        int y4 = (int) (((coverPosition[7] * mResolution / GlobalView.mScreenResolution - mMinY) / mResolution));
        // Rows run from corner 2's y up to, but not including, corner 1's y, and columns from
        // corner 1's x to corner 3's x. If the corners are not in that order the loops do not run
        // and the result is false.
        for(int y = y2; y < y1; y++){
            for (int x = x1; x < x3; x++){
                // Cells outside the grid are skipped rather than ending the search, so a rectangle
                // partly off the map still tests its inside part.
                if(x < 0 || x >= mSizeX || y < 0 || y >= mSizeY) {
                    continue;
                }
                int scan = y * mSizeX + x;
                if(mGridData.length > scan && mGridData[scan] != 0x00) {
                    return true;
                }
            }
        }

        return false;
    }
    /**
     * 判断点 点是否在地图外
     *
     * @param x0
     * @param y0
     * @return
     */
    public boolean isSpotOutOfMap(float x0, float y0) {
        // Returns false when the grid is missing or its length does not match mSizeX * mSizeY.
        if (mGridData == null || mSizeX==0 ||mSizeY==0|| mSizeX*mSizeY !=mGridData.length) {
            Log.i(TAG, "isSpotOutOfMap: null  ");
            return false;
        }

        // Uses the same screen-to-cell conversion as isSpotIntersectMap.
        int x = (int) (((x0 * mResolution / GlobalView.mScreenResolution - mMinX) / mResolution));
        int y = (int) (((y0 * mResolution / GlobalView.mScreenResolution - mMinY) / mResolution));
        Log.e(TAG, "isSpotOutOfMap: x " + x + " , y " + y);
        boolean inColorMap = false;
        // The result is true only when the cell byte is exactly 0x00. Any exception from the
        // lookup is caught and leaves the result false.
        if(x >= 0 && x <= mSizeX && y >= 0 && y <= mSizeY) {
            int scan = y * mSizeX + x;
            try {
                if (mGridData[scan] == 0x00) {//背景可以清扫区域
                    inColorMap = true;
                }
            }catch (Exception e){

            }
        }
        return inColorMap;
    }

    /**
     * Computes a 50/50 blend of two RGB triples and only logs it: 43 and 186 give 114.5, 83 and
     * 187 give 135, 161 and 225 give 193.
     */
    private void getRgb(){
        float t_r = 43 * 127.5f / 255 + 186 * (1-127.5f / 255);
        float t_g = 83 * 127.5f / 255 + 187 * (1-127.5f / 255);
        float t_b = 161 * 127.5f / 255 + 225 * (1-127.5f / 255);
        Log.i(TAG, "getRgb: t_r  " + t_r + " , t_g " + t_g + " , t_b  " + t_b);
    }

    /**
     * Repaints one room, matched by roomID or roomID + 50, for the selected or unselected state.
     * It chooses between the decoded textures, the flat material pattern and the fixed theme or
     * cover colors, based on mMatericalList, mCleanType and the cell byte range.
     */
    public void updateGridMapOfMaterial(int roomID, boolean isSelect) {
        if (mGridData == null || mSizeX==0 ||mSizeY==0|| mSizeX*mSizeY !=mGridData.length) {
            return;
        }
        Log.i(TAG, "updateGridMap: " + roomID + " , " + isSelect + " , " + mGridData.length + " , mCurrentMode="+mCurrentMode);
        Log.i(TAG, "updateGridMap: select  " + isSelect + " , mCleanType  " + mCleanType + " ," + "mMatericalList " + mMatericalList);
        int scan;
        for (int y = 0; y < mSizeY; y++) {
            for (int x = 0; x < mSizeX; x++) {
                scan = y * mSizeX + x;
                // The cell byte is compared sign-extended, so which of the range branches below a
                // cell reaches depends on roomID. For roomID 12, cells of 12 and 62 match.
                if (mGridData[scan] == roomID || mGridData[scan] == roomID + 50) {
                    if (isSelect) {
                        if (mMatericalList != null) {
                            Log.i(TAG, "updateGridMap: ---- -》》  " + mCleanType);

                            // With mCleanType 3 from setCleanSelectedMaterical, every matched cell
                            // takes the selected texture. Otherwise, -108..-60 takes the
                            // double-cleaned texture, 60 and above takes the cleaned texture, and
                            // anything else takes the selected texture.
                            if (mCleanType == 3) {
                                setFloorColor(scan, getColorSlected2(x, y, mGridData[scan]));
                            } else {
                                // The double-cleaned texture is looked up under negate(byte) - 50,
                                // so -75 maps to material room 25. The cleaned branch maps 62 to
                                // room 12.
                                if (mGridData[scan] >= -108 && mGridData[scan] <= -60) {
                                    setFloorColor(scan, getColorCleanedDouble(x, y, Math.negateExact(mGridData[scan])-50));
                                } else if (mGridData[scan] >= 60) {
                                    setFloorColor(scan, getColorCleaned(x, y, mGridData[scan]-50));
                                } else {
                                    setFloorColor(scan, getColorSlected2(x, y, mGridData[scan]));
                                }
                            }
                        } //If the property of the material is empty, set the color
                        else {
                            Log.i(TAG, "updateGridMap: ---- -》没有材质  ");

                            // Without materials, the same three ranges map to COLOR_COVER_TWICE,
                            // COLOR_COVER and THEME_COLOR.
                            if(mGridData[scan] >= -108 && mGridData[scan] <= -60) {
                                setColorData(scan, COLOR_COVER_TWICE);
                            }else if(mGridData[scan] >= 60) {
                                setColorData(scan, COLOR_COVER);
                            }else {
                                setColorData(scan, THEME_COLOR);
                            }
                        }
                    } else {
                        // Deselection only touches rooms with id 10 or more. For a smaller roomID,
                        // matched cells keep their current color.
                        if (roomID >= 10) {


                            if (mMatericalList != null) {
                                Log.i(TAG, "updateGridMap: -false  --- -   " + mCleanType);

                                if (mCleanType == 3) {
                                    setFloorColor(scan, getColorSlected2(x, y, mGridData[scan]));
                                } else {
                                    setFloorColor(scan, getColorMatral(x, y, mGridData[scan]));
                                }
                            } //If the property of the material is empty, set the color
                            else {
                                Log.i(TAG, "updateGridMap: -false  --- -没有材质  ");

                                setColorData(scan, COLOR_AREA);
                            }
                        }
                    }
                }
            }
        }
        mIsDataChange = true;
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * 自定义模式的选中状态颜色
     * @param x
     * @param y
     * @return
     */
    private int getColorSlected2(int x, int y, int roomID) {
        // Every value from 60 up is stored as room id + 50 and is mapped back to roomID - 50.
        if (roomID >= 60) {
            roomID = roomID - 50;
        }
        // The material id picks one of four selected textures. The cell position is wrapped with
        // modulo so the texture tiles across the grid: for a 16 by 16 texture, cell (35, 20) reads
        // texture pixel (3, 4), index 4 * 16 + 3. These arrays exist only after
        // updateMatericalInfo has run createBitmapSelected.
        if (materiaMap.get(roomID) != null) {
            int cleanedtype = materiaMap.get(roomID);
            if (cleanedtype == 1) {//zhi
                return mPixelsSmoothSelected[(y % mBitmapSmoothSelected.getHeight()) * mBitmapSmoothSelected.getWidth() + (x % mBitmapSmoothSelected.getWidth())];
            } else if (cleanedtype == 2) {//di
                return mPixelsTilesSelected[(y % mBitmapTilesSelected.getHeight()) * mBitmapTilesSelected.getWidth() + (x % mBitmapTilesSelected.getWidth())];
            } else if (cleanedtype == 3) {//mu
                return mPixelsWoodSelected[(y % mBitmapWoodSelected.getHeight()) * mBitmapWoodSelected.getWidth() + (x % mBitmapWoodSelected.getWidth())];
            } else if (cleanedtype == 10) {//di
                return mPixelsCarpetSelected[(y % mBitmapCarpetSelected.getHeight()) * mBitmapCarpetSelected.getWidth() + (x % mBitmapCarpetSelected.getWidth())];
            }
        }
        // Used for rooms with no material entry or an unlisted material id.
        return THEME_COLOR;
    }

    /**
     * Gives cells above 10 their plain palette color again, ignoring materials and color ids. For
     * example, 75 gives 75 - 10 = 65, which is above 60, so entry (75 - 60) % 5 = 0. A cell of 65
     * gives 55, so entry (65 - 10) % 5 = 0. Cells of exactly 10 and all lower values are
     * untouched.
     */
    public void updateGridMapReset() {
        if (mGridData == null) {
            return;
        }

        for (int i = 0; i < mGridData.length; i++) {
            if (mGridData[i] > 10) {
                if ((mGridData[i] - 10) > 60) {
                    setColorData(i, ROOM_COLOR[(mGridData[i] - 60) % ROOM_COLOR.length]);
                } else {
                    setColorData(i, ROOM_COLOR[(mGridData[i] - 10) % ROOM_COLOR.length]);
                }
            }
        }
        mIsDataChange = true;
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * Recolors the cells of oldId and of oldId + 50 with the palette color of newId. Only the
     * pixels change; mGridData keeps the old ids. mGridData must be non-null here, as there is no
     * guard.
     */
    public void changeRoom(byte oldId, byte newId) {
        // For example, newId 13 gives ROOM_COLOR[(13 - 10) % 5], entry 3.
        int color = ROOM_COLOR[(newId - 10) % ROOM_COLOR.length];
        for (int i = 0; i < mGridData.length; i++) {
            if (mGridData[i] >= 60) {
                if (mGridData[i] - 50 == oldId) {
                    setColorData(i, color);
                    continue;
                }
            }
            if (mGridData[i] == oldId) {
                setColorData(i, color);
            }
        }
        mIsDataChange = true;
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * Splits an ARGB int into the buffer's R, G, B, A byte order at four bytes per cell. For
     * example, 0xFF344F7C becomes 34, 4F, 7C, FF. The casts keep only the low eight bits of each
     * shift.
     */
    private void setColorData(int idx, int color) {
        mColorData[idx * 4] = (byte) (color >> 16);
        mColorData[idx * 4 + 1] = (byte) (color >> 8);
        mColorData[idx * 4 + 2] = (byte) color;
        mColorData[idx * 4 + 3] = (byte) (color >> 24);
    }

    /**
     * Sets the four quad vertices from the world bounds, scaled to screen units by
     * mScreenResolution / mResolution. For example, with a scale of 20 and minX -5, the left edge
     * sits at -100.
     */
    private void updatePosition(float maxX, float maxY, float minX, float minY) {
        // Skipping on 0 avoids dividing by zero and leaves the previous vertices in place.
        if (mResolution == 0) {
            return;
        }
        //row0左上 row1左下 row2右上 row3右下 对应返回纹理
        float resolution = GlobalView.mScreenResolution / mResolution;

        // The vertex order is top-left, bottom-left, top-right, bottom-right, which the triangle
        // strip in drawMap needs to cover the rectangle. It also lines up index by index with
        // mCoordinate.
        mPosition[0] = minX * resolution;
        mPosition[1] = maxY * resolution;
        mPosition[2] = minX * resolution;
        mPosition[3] = minY * resolution;
        mPosition[4] = maxX * resolution;
        mPosition[5] = maxY * resolution;
        mPosition[6] = maxX * resolution;
        mPosition[7] = minY * resolution;

        // The buffer is rewound so drawMap's glVertexAttribPointer reads from the first vertex.
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
        LogUtils.i(TAG, "mPosition : " + Arrays.toString(mPosition));
    }

    /**
     * 获取有效的栅格范围，这里是以实物坐标决定的，所以是正负的。
     * @return float[] - x, y, width, height,
     *         null - 没有有效范围
     */
    public float[] getValidArea() {
        // Finds the bounding box of all non-zero cells and returns its center and size in screen
        // units. It returns null for a missing grid, an all-zero grid, or a box only one cell wide
        // or tall.
        if (mGridData == null || mSizeX==0 ||mSizeY==0|| mSizeX*mSizeY != mGridData.length) {
            return null;
        }

        // The bounds start inverted (left at the width, right at 0), so if no cell is non-zero
        // they stay inverted and the strict test below returns null.
        int left = mSizeX, right = 0;
        int top = mSizeY, bottom = 0;

        for(int y = 0; y < mSizeY; y++) {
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

        // For example, non-zero cells spanning x 3..7 and y 2..4 give corners at cells 3 and 7,
        // and 2 and 4. The result is their midpoint and the differences, converted by getGlX and
        // getGlY.
        if (left < right && top < bottom) {
            float fLeft = getGlX(left);
            float fRight = getGlX(right);
            float fTop = getGlY(top);
            float fBottom = getGlY(bottom);
            return new float[]{(fLeft + fRight) / 2.0f, (fTop + fBottom) / 2.0f, fRight - fLeft, fBottom - fTop};
        }

        return null;
    }

    /**
     * getValidAreaSide 用于获取清扫范围
     * @return float[] - left, bottom, right, top
     */
    public float[] getValidAreaSide() {
        // Same scan as getValidArea, but it returns the raw edges in screen units in the order
        // left, bottom, right, top. Here "bottom" is the edge at the larger row index.
        if (mGridData == null || mSizeX==0 ||mSizeY==0|| mSizeX*mSizeY !=mGridData.length) {
            return null;
        }
        int left = mSizeX, right = 0;
        int top = mSizeY, bottom = 0;
        for(int y = 0; y < mSizeY; y++) {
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
        if (left < right && top < bottom) {
            float fLeft = getGlX(left);
            float fRight = getGlX(right);
            float fTop = getGlY(top);
            float fBottom = getGlY(bottom);
            return new float[]{fLeft, fBottom, fRight, fTop};
        }

        return null;
    }

    /**
     * Cell index to screen x: each cell is (mMaxX - mMinX) / mSizeX wide in world units, offset by
     * mMinX, then scaled like the vertices. For example, minX -5, maxX 5 and 200 cells map cell
     * 100 to world 0 and so to screen 0.
     */
    private float getGlX(int valueX) {
        return ((valueX * (mMaxX - mMinX) / mSizeX) + mMinX) * GlobalView.mScreenResolution / mResolution;
    }
    /**
     * Same conversion for rows, using the y bounds.
     */
    private float getGlY(int valueY) {
        return ((valueY * (mMaxY - mMinY) / mSizeY) + mMinY) * GlobalView.mScreenResolution / mResolution;
    }

    /**
     * 绘制建图覆盖区域
     *
     * @param sx
     * @param sy
     * @param maxX
     * @param maxY
     * @param minX
     * @param minY
     * @param res
     * @param covermap
     */
    public void updateCoverHistoryMap(int sx, int sy, float maxX, float maxY, float minX, float minY, float res,
                                      byte[] covermap) {
        // covermap may have its own size and origin. Each 0x00 cell in it is painted as covered at
        // the matching pixel of the global buffer, unless that pixel is a wall or background
        // pixel.
        LogUtils.i(TAG, "UpdateCoverHistoryMap -> sx : " + sx +
                ", sy : " + sy +
                ", minX : " + minX +
                ", minY : " + minY +
                ", maxX : " + maxX +
                ", maxY : " + maxY +
                ", res : " + res +
                ", gridData : " + covermap.length);

        // Cell offset of the cover map's origin inside the global grid. For example, cover minX
        // -4, map minX -5 and res 0.05 give dx = 20; the int cast truncates toward zero.
        int dx = (int) ((minX - mMinX)/res);
        int dy = (int) ((minY - mMinY)/res);

        int scan;
        for(int y = 0; y < sy; y++){
            for (int x = 0; x < sx; x++){
                scan = y * sx + x;
                // (y + dy) * mSizeX * 4 + (x + dx) * 4 is the first byte of that pixel. Since
                // pixel offsets are multiples of 4 and the buffer length is too, scan + 2 < length
                // also keeps scan + 3 in range.
                if(covermap[scan] == 0x00){//已覆盖清扫区域

                    //set绘制像素
                    scan = (y + dy) * (mSizeX * 4) + (x + dx) * 4;
                    // A pixel is painted unless all four of its bytes match the wall color or all
                    // four match the background color.
                    if(scan + 2 < mColorData.length && scan >= 0 &&
                            !(mColorData[scan] == R_WALL && mColorData[scan + 1] == G_WALL && mColorData[scan + 2] == B_WALL && mColorData[scan + 3] == A_WALL) &&
                            !(mColorData[scan] == R_BG && mColorData[scan + 1] == G_BG && mColorData[scan + 2] == B_BG && mColorData[scan + 3] == A_BG)){
                        //未绘制过

                        mColorData[scan] = R_COVER;
                        mColorData[scan + 1] = G_COVER;
                        mColorData[scan + 2] = B_COVER;
                        mColorData[scan + 3] = A_COVER;

                        // The flag is set only when a pixel actually changes, so updateBitmap
                        // below does nothing if no pixel changed and no earlier change is still
                        // waiting.
                        mIsDataChange = true;
                    }
                }
            }
        }

        // updateBitmap reads the current mSizeX and mSizeY, so the global map must already be set
        // up for anything to be copied.
        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * 绘制局部建图
     *
     * @param localData
     */
    public void updateLocalMap(byte[] localData) {
        // localData is a packed list of 5-byte records: short x, short y and one signed occupancy
        // byte, read in native byte order. For example, 10 bytes give two records.
        int dataSize = localData.length / 5;
        LogUtils.i(TAG, "updateLocalMap -> localData length : " + localData.length);
        // The data is copied into a native-order buffer so getShort reads both coordinates in that
        // order.
        ByteBuffer lbuffer = ByteBuffer.allocateDirect(dataSize * 5).order(ByteOrder.nativeOrder());
        lbuffer.put(localData).position(0);

        //分别取出xy值及占用值 0 空闲 大于0 区域 小于0 墙体
        short x, y;
        short block;
        int scan;
        // Each record is applied to the existing buffer by its cell coordinates: positive
        // occupancy paints area, zero paints background and negative paints wall. Records whose
        // offset falls outside the buffer are skipped.
        for(int i = 0; i < dataSize; i++) {
            x = lbuffer.getShort();
            y = lbuffer.getShort();
            block = (short) lbuffer.get();

            scan = y * (mSizeX * 4) + x * 4;
            if (scan + 2 < mColorData.length && scan >= 0) {
                if(block > 0){
                    // An area cell does not overwrite a pixel already drawn in the cover color.
                    // A pixel counts as cover only when all four of its bytes match.
                    if(!(mColorData[scan] == R_COVER && mColorData[scan + 1] == G_COVER && mColorData[scan + 2] == B_COVER && mColorData[scan + 3] == A_COVER)) {
                        setColorData(scan / 4, COLOR_AREA);
                    }
                }else if(block == 0) {
                    setColorData(scan / 4, COLOR_BG);
                }else {
                    setColorData(scan / 4, COLOR_WALL);
                }
                // The change flag is raised for every record inside the buffer, even when the
                // cover check left its pixel unchanged.
                mIsDataChange = true;
            }
        }

        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * Marks the robot's motion between two world poses by stamping squares of 17 by 17 cells, a
     * gap of 8, at both ends. A midpoint stamp is added when the ends are more than 0.3 world
     * units apart.
     */
    public void updateCoverMapExt(float[] startPose, float[] endPose) {
        LogUtils.i(TAG, "updateCoverMapExt -> poseFirst : " + Arrays.toString(startPose) + ", poseSecond : " + Arrays.toString(endPose));
        // Poses are world coordinates; subtracting the map origin and dividing by the cell size
        // gives the cell, rounded to the nearest one.
        int x0 = Math.round((startPose[0] - mMinX) / mResolution);
        int y0 = Math.round((startPose[1] - mMinY) / mResolution);
        int xc = Math.round((endPose[0] - mMinX) / mResolution);
        int yc = Math.round((endPose[1] - mMinY) / mResolution);

        int dx = x0 - xc;
        int dy = y0 - yc;
        // Distance in cells times the cell size gives world units. For example, cells (10, 10) and
        // (20, 10) at res 0.05 give 0.5, so a third stamp lands at (15, 10).
        float dd = (float)Math.sqrt(dx * dx + dy * dy) * mResolution;
        if(dd > 0.3){
            coverMap(x0, y0, 8);
            coverMap(xc, yc, 8);
            coverMap((x0 + xc) / 2, (y0 + yc) / 2, 8);
        }else {
            coverMap(x0, y0, 8);
            coverMap(xc, yc, 8);
        }

        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * array holds pose pairs as four floats each: start x, start y, end x, end y. For example, 10
     * floats give poseNum 2, and the last two floats are not read.
     */
    public void updateCoverPath(float[] array) {
        int poseNum = (array.length / 2) / 2;
        LogUtils.i(TAG, "updateCoverPath -> poseNum : " + poseNum);

        float dd;
        for(int i = 0; i < poseNum; i++){
            // Unlike updateCoverMapExt, these positions are taken relative to the grid center:
            // mSizeX / 2 is integer division, and the sum is rounded to a cell.
            int x0 = Math.round(array[i * 4] / mResolution + mSizeX / 2);
            int y0 = Math.round(array[i * 4 + 1] / mResolution + mSizeY / 2);
            int xc = Math.round(array[i * 4 + 2] / mResolution + mSizeX / 2);
            int yc = Math.round(array[i * 4 + 3] / mResolution + mSizeY / 2);

            int dx = x0 - xc;
            int dy = y0 - yc;
            dd = (float)Math.sqrt(dx * dx + dy * dy) * mResolution;

            // Same stamping rule as updateCoverMapExt: two end stamps, plus one at the midpoint
            // when the ends are more than 0.3 apart.
            if(dd > 0.3){
                coverMap(x0, y0, 8);
                coverMap(xc, yc, 8);
                coverMap((x0 + xc) / 2, (y0 + yc) / 2, 8);
            }else {
                coverMap(x0, y0, 8);
                coverMap(xc, yc, 8);
            }
        }

        updateBitmap(mSizeX, mSizeY, mColorData);
    }

    /**
     * Clears sizes, origin, resolution, the change flag and the pixel buffer. mGridData and
     * mBitmap keep their old values, but most queries return early because mSizeX * mSizeY (0) no
     * longer matches the grid length. The next global update sees a size change and allocates a
     * new bitmap.
     */
    @Override
    public void resetMap() {
        LogUtils.i(TAG, "resetMap");
        mSizeX = 0;
        mSizeY = 0;
        mMinX = 0;
        mMinY = 0;
        mResolution = 0;
        mIsDataChange = false;
        mColorData = null;
    }

    /**
     *
     * @param mx
     * @param my
     * @param coverage_gap 覆盖距离
     */
    private void coverMap(int mx, int my, int coverage_gap){
        // The square is clamped to the grid so stamps near an edge are cut short instead of
        // wrapping into another row.
        int xmin = Math.max(mx - coverage_gap, 0);
        int ymin = Math.max(my - coverage_gap, 0);
        int xmax = Math.min(mx + coverage_gap, mSizeX - 1);
        int ymax = Math.min(my + coverage_gap, mSizeY - 1);
        int xi, yi;

        // Rows run from ymin to ymax and columns from xmin to xmax, both inclusive. For mx = my = 20
        // with a gap of 8, that paints columns 12..28 and rows 12..28, clamped to the grid.
        for(xi = xmin; xi <= xmax; xi++){
            for(yi = ymin; yi <= ymax; yi++){
                // Byte offset of cell (xi, yi) in the four-bytes-per-cell buffer.
                int i = yi * (mSizeX * 4) + xi * 4;
                // The same test as in updateCoverHistoryMap applies here, so wall and background
                // pixels keep their color and other pixels are marked as covered.
                if(i + 2 < mColorData.length && i >= 0 &&
                        !(mColorData[i] == R_WALL && mColorData[i + 1] == G_WALL && mColorData[i + 2] == B_WALL && mColorData[i + 3] == A_WALL) &&
                        !(mColorData[i] == R_BG && mColorData[i + 1] == G_BG && mColorData[i + 2] == B_BG && mColorData[i + 3] == A_BG)){

                    mColorData[i] = R_COVER;
                    mColorData[i + 1] = G_COVER;
                    mColorData[i + 2] = B_COVER;
                    mColorData[i + 3] = A_COVER;

                    mIsDataChange = true;
                }
            }
        }
    }

    /**
     * Packs colorData, stored as R, G, B, A bytes, into ARGB ints and writes them into mBitmap. It
     * does nothing if either size is 0 or no change is pending.
     */
    private void updateBitmap(int sx, int sy, byte[] colorData){
        if(sx == 0 || sy == 0) {
            LogUtils.i(TAG, "sx == 0 or sy == 0");
            return;
        }
        // drawMap clears mIsDataChange after uploading, so this flag gates both the bitmap copy
        // and the next texture upload.
        if(!mIsDataChange) {
            LogUtils.i(TAG, "mIsDataChange is false");
            return;
        }

        // A new bitmap is allocated only when sx and sy differ from the stored sizes, which is why
        // the global updates call this before storing the new sizes.
        if(mSizeX != sx || mSizeY != sy) {
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
            LogUtils.i(TAG, "createBitmap");
            mBitmap = Bitmap.createBitmap(sx, sy, Bitmap.Config.ARGB_8888);
        }

        // colorData must hold at least sx * sy * 4 bytes.
        int total = sx * sy;
        int[] array = new int[total];
        for (int i = 0; i < total; i++) {
            int R = colorData[i * 4 ] & 0xFF;
            int G = colorData[i * 4 + 1] & 0xFF;
            int B = colorData[i * 4 + 2] & 0xFF;
            int A = colorData[i * 4 + 3] & 0xFF;
            // The & 0xFF undoes sign extension. For example, wall bytes 34, 4F, 7C, FF become
            // 0xFF344F7C again.
            array[i] = A << 24 | R << 16 | G << 8 | B;
        }

        // Pixels are written only if the bitmap has not been recycled.
        if(!mBitmap.isRecycled()){
            mBitmap.setPixels(array, 0, sx, 0, 0, sx, sy);
        }
    }
    /**
     * Returns the live bitmap, not a copy, so it changes with each updateBitmap.
     */
    public Bitmap getMemoryMapBitmap() {
        return mBitmap;
    }

    /**
     * Draws the map quad with the current texture. When pixel data changed since the last frame,
     * it first replaces the texture from mBitmap. Nothing is drawn before the first global update
     * sets mSizeX.
     */
    @Override
    public void drawMap(int mPositionHandle, int mCoordinateHandle){
        // mSizeX is 0 before the first global update and after resetMap.
        if (mSizeX == 0) {
            return;
        }
        //1、开启混合
        GLES20.glEnable(GLES20.GL_BLEND);
        //2、混合模式 源颜色x1  目标颜色x(1-源alpha)的模式
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        //3、激活
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        GLES20.glEnableVertexAttribArray(mCoordinateHandle);
        //避免执行多次重绘
        if(mIsDataChange) {
            //刷新纹理数据
            GLES20.glDeleteTextures(1, new int[]{mTextureId}, 0);
            // The old texture name is deleted first so each upload does not leave a texture
            // behind; OpenGL ignores a name of 0 in glDeleteTextures. Clearing the flag afterwards
            // keeps later frames from uploading again until an update sets it.
            mTextureId = createTexture();
            mIsDataChange = false;
        }
        // Both attribute arrays must be enabled and pointed at their buffers before glDrawArrays.
        // The four vertices form two triangles as a strip.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureId);
        //4、获取顶点位置数据与顶点着色器关联
        GLES20.glVertexAttribPointer(mPositionHandle,
                2,
                GLES20.GL_FLOAT, //坐标数据格式
                false, //是否是标准值
                0, //每行数据占的字节数 //跳过（步幅）
                mPositionBuffer);

        GLES20.glVertexAttribPointer(mCoordinateHandle,
                2,
                GLES20.GL_FLOAT, //坐标数据格式
                false, //是否是标准值
                0, //每行数据占的字节数 //跳过（步幅）
                mCoordinateBuffer);

        //5、绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Attribute arrays and blending are turned off again so other drawing on the same context
        // starts from a plain state.
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mCoordinateHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Uploads mBitmap into a new 2D texture with nearest filtering and edge clamping, so each grid
     * cell stays a sharp block when zoomed. It returns 0 when there is no usable bitmap.
     */
    @Override
    public int createTexture() {

        int[] texture = new int[1];
        if (mBitmap != null && !mBitmap.isRecycled()) {

            GLES20.glGenTextures(1, texture, 0);
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            //邻近过滤 还有一种是线性过滤 看场景使用 缩小 放大 （缩小的渲染小 可以使用线性过滤 放大的图缩小 使用邻近过滤）
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_NEAREST);

            //GLES20.GL_CLAMP_TO_EDGE 最后一个像素延伸 GLES20.GL_REPEAT 平铺重复
            //坐标x
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE);
            //坐标y
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE);

            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D,   //纹理类型  OPENGL ES 只支持 GLES20.GL_TEXTURE_2D
                                0,                      //纹理的层次 一般默认为0 对应创建纹理时候的level
                                mBitmap,            //图片对象
                                0   //纹理边框尺寸 建议为0
            );

        }
        // texture[0] stays 0 if the bitmap was missing, and drawMap then binds texture 0.
        return texture[0];
    }


    /**
     * Stores the material list, decodes any texture bitmaps not yet loaded, and records each
     * room's material id. A null list is ignored. Entries are added to or overwrite materiaMap and
     * are never removed here. No pixels are repainted, so the change shows only on a later call
     * that paints rooms.
     */
    public void updateMatericalInfo(List<MatericalInfo.Materical> list,CleanRoomChain mCleanRoomChain) {
        if (list == null) return;
        mMatericalList = list;
        // Each create method decodes only the bitmaps that are still null, so repeated calls do
        // not decode again.
        createBitmapCleaned(mContext);
        createBitmapCleanedDouble(mContext);
        createBitmapSelected(mContext);
        createBitmapNone(mContext);
        for (int i = 0; i < list.size(); i++) {
            MatericalInfo.Materical bean = list.get(i);
            materiaMap.put((int) bean.getRoomId(), (int) bean.getMatericalId());
        }
        Log.i(TAG, "updateMatericalInfo: " + mGridData+" isMapBeauty "+MapUtils.isMapBeauty);
    }

    /**
     * Each texture keeps its decoded Bitmap and an int array of its ARGB pixels from getPixels.
     * The lookups index that array with wrapped coordinates.
     */
    Bitmap mBitmapSmoothNone, mBitmapTilesNone, mBitmapWoodNone;
    int[] mPixelsSmoothNone;
    int[] mPixelsTilesNone;
    int[] mPixelsWoodNone;

    /**
     * Selected-state textures, read by getColorSlected2. The carpet texture serves material id 10.
     */
    Bitmap mBitmapSmoothSelected, mBitmapTilesSelected, mBitmapWoodSelected;
    int[] mPixelsSmoothSelected;
    int[] mPixelsTilesSelected;
    int[] mPixelsWoodSelected;
    Bitmap mBitmapCarpetSelected;
    int[] mPixelsCarpetSelected;

    /**
     * Cleaned-state textures, read by getColorCleaned.
     */
    Bitmap mBitmapSmoothCleaned;
    int[] mPixelsSmoothCleaned;
    Bitmap mBitmapTilesCleaned;
    int[] mPixelsTilesCleaned;
    Bitmap mBitmapWoodCleaned;
    int[] mPixelsWoodCleaned;

    /**
     * Double-cleaned textures, read by getColorCleanedDouble, which assumes they are already
     * decoded.
     */
    Bitmap mBitmapSmoothCleanedDouble;
    int[] mPixelsSmoothCleanedDouble;
    Bitmap mBitmapTilesCleanedDouble;
    int[] mPixelsTilesCleanedDouble;
    Bitmap mBitmapWoodCleanedDouble;
    int[] mPixelsWoodCleanedDouble;


    //创建已清扫区域的图片
    private void createBitmapCleaned(Context mContext) {
        // Decodes the resource and copies its pixels row by row, with stride equal to the width,
        // so index y * width + x in the array is pixel (x, y).
        if (mBitmapSmoothCleaned == null) {
            mBitmapSmoothCleaned = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_smooth_cleaned, null);
            mPixelsSmoothCleaned = new int[mBitmapSmoothCleaned.getWidth() * mBitmapSmoothCleaned.getHeight()];
            mBitmapSmoothCleaned.getPixels(mPixelsSmoothCleaned, 0, mBitmapSmoothCleaned.getWidth(), 0, 0, mBitmapSmoothCleaned.getWidth(), mBitmapSmoothCleaned.getHeight());
        }
        if (mBitmapTilesCleaned == null) {
            mBitmapTilesCleaned = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_tiles_cleaned, null);
            mPixelsTilesCleaned = new int[mBitmapTilesCleaned.getWidth() * mBitmapTilesCleaned.getHeight()];
            mBitmapTilesCleaned.getPixels(mPixelsTilesCleaned, 0, mBitmapTilesCleaned.getWidth(), 0, 0, mBitmapTilesCleaned.getWidth(), mBitmapTilesCleaned.getHeight());
        }
        if (mBitmapWoodCleaned == null) {
            mBitmapWoodCleaned = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_wood_cleaned, null);
            mPixelsWoodCleaned = new int[mBitmapWoodCleaned.getWidth() * mBitmapWoodCleaned.getHeight()];
            mBitmapWoodCleaned.getPixels(mPixelsWoodCleaned, 0, mBitmapWoodCleaned.getWidth(), 0, 0, mBitmapWoodCleaned.getWidth(), mBitmapWoodCleaned.getHeight());
        }
    }

    /**
     * Decodes the three double-cleaned textures the same way, each only when still null.
     */
    private void createBitmapCleanedDouble(Context mContext) {
        if (mBitmapSmoothCleanedDouble == null) {
            mBitmapSmoothCleanedDouble = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_smooth_cleaned_double, null);
            mPixelsSmoothCleanedDouble = new int[mBitmapSmoothCleanedDouble.getWidth() * mBitmapSmoothCleanedDouble.getHeight()];
            mBitmapSmoothCleanedDouble.getPixels(mPixelsSmoothCleanedDouble, 0, mBitmapSmoothCleanedDouble.getWidth(), 0, 0, mBitmapSmoothCleanedDouble.getWidth(), mBitmapSmoothCleanedDouble.getHeight());
        }
        if (mBitmapTilesCleanedDouble == null) {
            mBitmapTilesCleanedDouble = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_tiles_cleaned_double, null);
            mPixelsTilesCleanedDouble = new int[mBitmapTilesCleanedDouble.getWidth() * mBitmapTilesCleanedDouble.getHeight()];
            mBitmapTilesCleanedDouble.getPixels(mPixelsTilesCleanedDouble, 0, mBitmapTilesCleanedDouble.getWidth(), 0, 0, mBitmapTilesCleanedDouble.getWidth(), mBitmapTilesCleanedDouble.getHeight());
        }
        if (mBitmapWoodCleanedDouble == null) {
            mBitmapWoodCleanedDouble = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_wood_cleaned_double, null);
            mPixelsWoodCleanedDouble = new int[mBitmapWoodCleanedDouble.getWidth() * mBitmapWoodCleanedDouble.getHeight()];
            mBitmapWoodCleanedDouble.getPixels(mPixelsWoodCleanedDouble, 0, mBitmapWoodCleanedDouble.getWidth(), 0, 0, mBitmapWoodCleanedDouble.getWidth(), mBitmapWoodCleanedDouble.getHeight());
        }
    }

    //创建未清扫区域的图片
    private void createBitmapNone(Context mContext) {
        // Decodes the three plain textures the same way.
        if (mBitmapSmoothNone == null) {
            mBitmapSmoothNone = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.f_shui_ni, null);
            mPixelsSmoothNone = new int[mBitmapSmoothNone.getWidth() * mBitmapSmoothNone.getHeight()];
            mBitmapSmoothNone.getPixels(mPixelsSmoothNone, 0, mBitmapSmoothNone.getWidth(), 0, 0, mBitmapSmoothNone.getWidth(), mBitmapSmoothNone.getHeight());
        }
        if (mBitmapTilesNone == null) {
            mBitmapTilesNone = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.f_cizhuan, null);
            mPixelsTilesNone = new int[mBitmapTilesNone.getWidth() * mBitmapTilesNone.getHeight()];
            mBitmapTilesNone.getPixels(mPixelsTilesNone, 0, mBitmapTilesNone.getWidth(), 0, 0, mBitmapTilesNone.getWidth(), mBitmapTilesNone.getHeight());
        }
        if (mBitmapWoodNone == null) {
            mBitmapWoodNone = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.f_wood, null);
            mPixelsWoodNone = new int[mBitmapWoodNone.getWidth() * mBitmapWoodNone.getHeight()];
            mBitmapWoodNone.getPixels(mPixelsWoodNone, 0, mBitmapWoodNone.getWidth(), 0, 0, mBitmapWoodNone.getWidth(), mBitmapWoodNone.getHeight());
        }
    }

    //创建选中状态的图片
    private void createBitmapSelected(Context mContext) {
        // Decodes the four selected textures the same way, including the carpet texture.
        if (mBitmapSmoothSelected == null) {
            mBitmapSmoothSelected = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_smooth_selected, null);
            mPixelsSmoothSelected = new int[mBitmapSmoothSelected.getWidth() * mBitmapSmoothSelected.getHeight()];
            mBitmapSmoothSelected.getPixels(mPixelsSmoothSelected, 0, mBitmapSmoothSelected.getWidth(), 0, 0, mBitmapSmoothSelected.getWidth(), mBitmapSmoothSelected.getHeight());
        }
        if (mBitmapTilesSelected == null) {
            mBitmapTilesSelected = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_tiles_selected, null);
            mPixelsTilesSelected = new int[mBitmapTilesSelected.getWidth() * mBitmapTilesSelected.getHeight()];
            mBitmapTilesSelected.getPixels(mPixelsTilesSelected, 0, mBitmapTilesSelected.getWidth(), 0, 0, mBitmapTilesSelected.getWidth(), mBitmapTilesSelected.getHeight());
        }
        if (mBitmapWoodSelected == null) {
            mBitmapWoodSelected = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_wood_selected, null);
            mPixelsWoodSelected = new int[mBitmapWoodSelected.getWidth() * mBitmapWoodSelected.getHeight()];
            mBitmapWoodSelected.getPixels(mPixelsWoodSelected, 0, mBitmapWoodSelected.getWidth(), 0, 0, mBitmapWoodSelected.getWidth(), mBitmapWoodSelected.getHeight());
        }
        if (mBitmapCarpetSelected == null) {
            mBitmapCarpetSelected = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_carpet_texture, null);
            mPixelsCarpetSelected = new int[mBitmapCarpetSelected.getWidth() * mBitmapCarpetSelected.getHeight()];
            mBitmapCarpetSelected.getPixels(mPixelsCarpetSelected, 0, mBitmapCarpetSelected.getWidth(), 0, 0, mBitmapCarpetSelected.getWidth(), mBitmapCarpetSelected.getHeight());
        }
    }

    /**
     * Recycles and nulls the smooth, tiles and wood bitmaps of all four sets, so the create
     * methods decode them again next time. The int pixel arrays are left in place.
     */
    private void recycleBitmapClened() {
        if (mBitmapSmoothCleaned != null && !mBitmapSmoothCleaned.isRecycled()) {
            mBitmapSmoothCleaned.recycle();
            mBitmapSmoothCleaned = null;
        }
        if (mBitmapTilesCleaned != null && !mBitmapTilesCleaned.isRecycled()) {
            mBitmapTilesCleaned.recycle();
            mBitmapTilesCleaned = null;
        }
        if (mBitmapWoodCleaned != null && !mBitmapWoodCleaned.isRecycled()) {
            mBitmapWoodCleaned.recycle();
            mBitmapWoodCleaned = null;
        }

        if (mBitmapSmoothCleanedDouble != null && !mBitmapSmoothCleanedDouble.isRecycled()) {
            mBitmapSmoothCleanedDouble.recycle();
            mBitmapSmoothCleanedDouble = null;
        }
        if (mBitmapTilesCleanedDouble != null && !mBitmapTilesCleanedDouble.isRecycled()) {
            mBitmapTilesCleanedDouble.recycle();
            mBitmapTilesCleanedDouble = null;
        }
        if (mBitmapWoodCleanedDouble != null && !mBitmapWoodCleanedDouble.isRecycled()) {
            mBitmapWoodCleanedDouble.recycle();
            mBitmapWoodCleanedDouble = null;
        }

        if (mBitmapSmoothNone != null && !mBitmapSmoothNone.isRecycled()) {
            mBitmapSmoothNone.recycle();
            mBitmapSmoothNone = null;
        }
        if (mBitmapTilesNone != null && !mBitmapTilesNone.isRecycled()) {
            mBitmapTilesNone.recycle();
            mBitmapTilesNone = null;
        }
        if (mBitmapWoodNone != null && !mBitmapWoodNone.isRecycled()) {
            mBitmapWoodNone.recycle();
            mBitmapWoodNone = null;
        }

        if (mBitmapSmoothSelected != null && !mBitmapSmoothSelected.isRecycled()) {
            mBitmapSmoothSelected.recycle();
            mBitmapSmoothSelected = null;
        }
        if (mBitmapTilesSelected != null && !mBitmapTilesSelected.isRecycled()) {
            mBitmapTilesSelected.recycle();
            mBitmapTilesSelected = null;
        }
        if (mBitmapWoodSelected != null && !mBitmapWoodSelected.isRecycled()) {
            mBitmapWoodSelected.recycle();
            mBitmapWoodSelected = null;
        }
    }

    /**
     * A non-empty list sets mCleanType to 3, which the global updates then keep. An empty list
     * leaves mCleanType as it was but still replaces the stored list.
     */
    public void setCleanSelectedMaterical(List<Byte> selectedRoom) {
        if (selectedRoom.size() > 0) {
            mCleanType = 3;
        }
        this.selectedRoom = selectedRoom;
    }

    /**
     * Flat material color for a room cell, used while materials are loaded. The base is the room's
     * palette color, chosen by color id when set. Material 1 is plain, material 2 draws a tile
     * grid and material 3 draws staggered wood seams in the split palette. Other materials or a
     * missing entry give the base color.
     */
    private int getColorMatral(int x, int y, int roomID) {
        // Values 60 and above are stored as room id + 50, so 62 is looked up as room 12.
        if (roomID >= 60) {
            roomID = roomID - 50;
        }
        int color=ROOM_COLOR[(roomID - 10) % ROOM_COLOR.length];
        int colorId=-1;
        try {
            //默认-1
            if(roomColorIdMap!=null && roomColorIdMap.size()>0){
                // A missing key makes the unboxing throw, which is caught and logged, so colorId
                // stays -1.
                colorId = roomColorIdMap.get(roomID);
            }
        }catch (Exception e){
            Log.e("RobotM/GridMap  new", "getColorMatral: "+e );
        }
        if(colorId>0){
            color=ROOM_COLOR[(colorId-1) % ROOM_COLOR.length];
        }

        if (materiaMap.get(roomID) != null) {
            int cleanedtype = materiaMap.get(roomID);
            switch (cleanedtype) {
                case 1://地板
                    return color;
                case 2://地砖的
                    // Lines fall on every row and column that is a multiple of 12, such as x = 0,
                    // 12, 24. The split color is picked by room id, not by color id.
                    if (y % height_t == 0 || x % width_t == 0) {
                        return ROOM_COLOR_SPLIT[(roomID - 10) % ROOM_COLOR.length];
                    }else {
                        color=ROOM_COLOR[(roomID - 10) % ROOM_COLOR.length];
                        if(colorId>0){
                            color=ROOM_COLOR[(colorId-1) % ROOM_COLOR.length];
                        }
                        return color;
                    }
                case 3://木材的
                    // Rows that are multiples of 8 are seams. In even bands (y / 8 even) vertical
                    // seams sit at x = 0, 30, 60; in odd bands they sit at x = 15, 45, since (x -
                    // 15) % 30 == 0. For example, y = 3 is band 0 and y = 9 is band 1.
                    if (y % height_w == 0 || (y / height_w)%2==0&&(x % width_w == 0)||(y / height_w)%2!=0&&((x-width_w/2) % width_w == 0)) {
                        return ROOM_COLOR_SPLIT[(roomID - 10) % ROOM_COLOR.length];
                    }else {
                        color=ROOM_COLOR[(roomID - 10) % ROOM_COLOR.length];
                        if(colorId>0){
                            color=ROOM_COLOR[(colorId-1) % ROOM_COLOR.length];
                        }
                        return color;
                    }
            }
        }
        return color;
    }

    /**
     * Same patterns as getColorMatral, but built from ROOM_COLOR_A and ROOM_COLOR_A_SPLIT for the
     * selected look.
     */
    private int getColorMatralSelect(int x, int y, int roomID) {
        if (roomID >= 60) {
            roomID = roomID - 50;
        }
        int color=ROOM_COLOR_A[(roomID - 10) % ROOM_COLOR_A.length];
        int colorId=-1;
        try {
            //默认-1
            if(roomColorIdMap!=null && roomColorIdMap.size()>0){
                colorId = roomColorIdMap.get(roomID);
            }
        }catch (Exception e){
            Log.e("RobotM/GridMap  new", "getColorMatralSelect: "+e );
        }
        if(colorId>0){
            color=ROOM_COLOR_A[(colorId-1) % ROOM_COLOR_A.length];
        }

        if (materiaMap.get(roomID) != null) {
            Log.i(TAG, "getColorMatral: " + materiaMap.get(roomID));
            int cleanedtype = materiaMap.get(roomID);
            switch (cleanedtype) {
                case 1://地板
                    return color;
                case 2://地砖的
                    if (y % height_t == 0 || x % width_t == 0) {
                        return ROOM_COLOR_A_SPLIT[(roomID - 10) % ROOM_COLOR.length];
                    }else {
                        color = ROOM_COLOR_A[(roomID - 10) % ROOM_COLOR_A.length];
                        if(colorId>0){
                            color = ROOM_COLOR_A[(colorId-1) % ROOM_COLOR_A.length];
                        }
                        return color;
                    }
                case 3://木材的
                    if (y % height_w == 0 || (y / height_w)%2==0&&(x % width_w == 0)||(y / height_w)%2!=0&&((x-width_w/2) % width_w == 0)) {
                        return ROOM_COLOR_A_SPLIT[(roomID - 10) % ROOM_COLOR.length];
                    }else {
                        color = ROOM_COLOR_A[(roomID - 10) % ROOM_COLOR_A.length];
                        if(colorId>0){
                            color = ROOM_COLOR_A[(colorId-1) % ROOM_COLOR_A.length];
                        }
                        return color;
                    }
            }
        }
        return color;
    }

    /**
     * Cleaned-texture pixel for a room's material, wrapped across the grid. The caller passes the
     * byte already reduced by 50. Material ids other than 1 to 3, a missing entry or an undecoded
     * texture give 0.
     */
    private int getColorCleaned(int x, int y, int roomID) {

        if (materiaMap.get(roomID) != null) {
            int cleanedtype = materiaMap.get(roomID);
            switch (cleanedtype) {
                case 1://zhi
                    if (mBitmapSmoothCleaned != null)
                        return mPixelsSmoothCleaned[(y % mBitmapSmoothCleaned.getHeight()) * mBitmapSmoothCleaned.getWidth() + (x % mBitmapSmoothCleaned.getWidth())];
                    break;
                case 2://di

                    if (mBitmapTilesCleaned != null)
                        return mPixelsTilesCleaned[(y % mBitmapTilesCleaned.getHeight()) * mBitmapTilesCleaned.getWidth() + (x % mBitmapTilesCleaned.getWidth())];
                    break;
                case 3://mu

                    if (mBitmapWoodCleaned != null)
                        return mPixelsWoodCleaned[(y % mBitmapWoodCleaned.getHeight()) * mBitmapWoodCleaned.getWidth() + (x % mBitmapWoodCleaned.getWidth())];
                    break;

            }
        }
        // 0 has alpha 0, so setFloorColor writes a fully transparent pixel.
        return 0;
    }

    /**
     * Same lookup over the double-cleaned textures. It has no null check, so those bitmaps must be
     * decoded before it is reached.
     */
    private int getColorCleanedDouble(int x, int y, int roomID) {
        if (materiaMap.get(roomID) != null) {
            int cleanedtype = materiaMap.get(roomID);
            switch (cleanedtype) {
                case 1://zhi
                    return mPixelsSmoothCleanedDouble[(y % mBitmapSmoothCleanedDouble.getHeight()) * mBitmapSmoothCleanedDouble.getWidth() + (x % mBitmapSmoothCleanedDouble.getWidth())];

                case 2://di
                    return mPixelsTilesCleanedDouble[(y % mBitmapTilesCleanedDouble.getHeight()) * mBitmapTilesCleanedDouble.getWidth() + (x % mBitmapTilesCleanedDouble.getWidth())];

                case 3://mu
                    return mPixelsWoodCleanedDouble[(y % mBitmapWoodCleanedDouble.getHeight()) * mBitmapWoodCleanedDouble.getWidth() + (x % mBitmapWoodCleanedDouble.getWidth())];
            }
        }
        return 0;
    }

    /**
     * Writes the same R, G, B, A bytes as setColorData. For the alpha, masking gives a negative
     * int, but the arithmetic shift and byte cast still leave the top byte, so both produce the
     * same four bytes.
     */
    private void setFloorColor(int idx, int color) {
        mColorData[idx * 4] = (byte) ((color & 0xff0000) >> 16);
        mColorData[idx * 4 + 1] = (byte) ((color & 0x00ff00) >> 8);
        mColorData[idx * 4 + 2] = (byte) ((color & 0x0000ff));
        mColorData[idx * 4 + 3] = (byte) ((color & 0xff000000) >> 24);
    }
    /**
     * Returns the raw cell byte under the first screen point of coverPosition, sign-extended to
     * int, or 0 for a missing map or a point off the grid. A cell stored as 62 returns 62, not 12.
     */
    public int selectRoomId(float[] coverPosition){
        if (mGridData == null || mSizeX==0 ||mSizeY==0|| mSizeX*mSizeY !=mGridData.length) {
            return 0;
        }

        // Uses the same screen-to-cell conversion as isSpotIntersectMap. Only the first x, y pair
        // is read.
        int x = (int) (((coverPosition[0] * mResolution / GlobalView.mScreenResolution - mMinX) / mResolution));
        int y = (int) (((coverPosition[1] * mResolution / GlobalView.mScreenResolution - mMinY) / mResolution));
        Log.e("RobotM/GridMap  new","selectRoomId: x "+x+" , y "+y);
        if(x >= 0 && x < mSizeX && y >= 0 && y < mSizeY) {
            int scan = y * mSizeX + x;
            byte roomId = 0;
            if(mGridData.length > scan) {
                roomId = mGridData[scan];
            }
            Log.i(TAG,"selectRoomId: id "+ roomId);
            return roomId;
        }

        return 0;
    }
    /**
     * Records each room's color id. getRoomColorByColorId, getColorMatral and getColorMatralSelect
     * then pick the palette entry (colorId - 1) % 5, so color id 7 gives entry 1. Entries
     * accumulate and are never cleared here.
     */
    public void setMapRoomList(List<MapData.RoomDataInfo> roomList) {
        Log.i(TAG, "setMapRoomList: "+ roomList);
        for (MapData.RoomDataInfo i : roomList){
            roomColorIdMap.put(i.getRoomId(),i.getColorId());
        }
    }
}
