/*
 * Renders a robot's grid map with OpenGL ES 2.0 in three layers: a point cloud of cells drawn as
 * GL_POINTS with its own shader program, a map bitmap built from the same cells and drawn as a
 * textured quad, and two small textured quads for the robot and the charge dock. Data calls such
 * as updateData, updateDataBitmap, updateRobotPose and updateChargePos turn grid cells into GL
 * coordinates through getGlPointX/getGlPointY and refill the direct float buffers that the draw
 * calls read. Those conversions depend on the MapInfo passed to updateWidthAndHeight, so it should
 * be set before cells arrive. On the GL thread, createProgram and the create*Texture methods must
 * run before the matching draw methods, and onDestroy deletes the textures. getMapValidArea and
 * getValidArea reduce the stored cell list to a centre and size for framing the view.
 */
package com.mivevo.crl200gd.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.quadanex.control.R;
import com.mivevo.utils.LogUtils;
import com.mivevo.bean.MapInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseMap, which supplies mBitmap, mRobotBitmap and mChargeBitmap used below.
 */
public class GridMap extends BaseMap {
    private static final String TAG = "Robot/GridMap";

    /** 背景颜色 */
    public static final int INT_BG = 0xFFF9F9F9;
    /** 覆盖区域颜色 */
    public static final int INT_COVER = 0xFFD5F0E8;
    /** 障碍物颜色 */
    public static final int INT_OBSTACLE = 0xFFF0FFF0;
    /** 墙颜色 */
    public static final int INT_WALL = 0xFF25C7AE;
    public static final int INT_TESTRED = 0xFFFF0000;
    /****以下为自定义地图颜色 */
    /**
     * 地图背景
     */
    public static final int INT_R_BG = 0xF1;
    public static final int INT_G_BG = 0xF4;
    public static final int INT_B_BG = 0xF9;
    public static final int INT_A_BG = 0xFF;

    /**
     * 地图覆盖区域
     */
    public static final int INT_R_COVER = 0xD5;
    public static final int INT_G_COVER = 0xF0;
    public static final int INT_B_COVER = 0xE8;

    /**
     * 地图Wall
     */
    public static final int INT_R_WALL = 0x25;
    public static final int INT_G_WALL = 0xC7;
    public static final int INT_B_WALL = 0xAE;

    /**
     * Bitmap rendered from the latest cell list by updateDataBitmap; drawMapGlobal uploads it as a
     * fresh texture on every frame.
     */
    private Bitmap mMapBitmap;

    /**
     * Copy of the caller's 4x4 matrix, filled in drawMap before it is passed to the aMatrix
     * uniform.
     */
    private float[] mMVPMatrix = new float[16];

    /**
     * Raw shader resources for the point program, and drawable ids for the robot and charge icons.
     */
    private static final int POINT_VERTEX = R.raw.map_vertex;
    private static final int POINT_FRAGMENT = R.raw.position_fragment;
    private static final int RES_ID = R.mipmap.map_position_gd;
    private static final int RES_ID_CHARGE_POS = R.mipmap.map_charge_gd;
    /**
     * Program and handles for the point-cloud shader; all stay 0 until createProgram runs on the
     * GL thread.
     */
    private int mPointProgram;
    private int mPointPositionHandle;
    private int mPointSizeHandler;
    private int mPointMatrixHandler;
    /**
     * Point cloud as x, y, z triples, rebuilt by updatePointBuffer whenever mPointList changes.
     */
    private FloatBuffer mPointBuffer;

    /**
     * Base point size; drawMap scales it by camera distance and aspect ratio.
     */
    private static final float SIZE = 2.3f;
    /**
     * These z values double as cell-type tags in mPointList: updateData gives cover 0.2, wall 0.4
     * and both empty and current cells 1.0, and a z below 0.01 marks a type it skips.
     */
    private static final float WALL_Z = 0.4f;
    private static final float CURRENT_Z = 0.8f;
    private static final float COVER_Z = 0.2f;
    private static final float NONE_Z = 1.0f;

    protected Context mContext;
    /**
     * Eight floats each: four x, y corners in GL units, ordered for a triangle strip so they pair
     * with mCoordinate.
     */
    protected FloatBuffer mMapPositionBuffer;
    protected FloatBuffer mPositionBuffer;
    /**
     * Zero-filled corners used to seed all three quad buffers in the constructor.
     */
    protected float[] mPosition = new float[8];

    protected FloatBuffer mChargePositionBuffer;
    /**
     * Last charge-dock corners written by updateChargePos or updateChargePos2.
     */
    private float[] mChargePointList;

    /**
     * Half-width of the robot and charge-dock quads in GL units, so each quad is 0.0056 wide.
     */
    private static final float ROBOTSIZE = 0.0028f;
    private static final float CHARGE_SIZE = 0.0022f;

    /**
     * Copy of the last cell list passed to updateData or updateDataBitmap; the area queries and
     * isHasMapToShowCharge read it.
     */
    List<PositionInfo> mPositionInfoList = new ArrayList<>();

    protected FloatBuffer mCoordinateBuffer;
    /**
     * Texture coordinates (0,0), (0,1), (1,0), (1,1), paired in order with the four quad corners
     * so each quad shows the whole texture.
     */
    protected float[] mCoordinate = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};

    protected int mTextureId;
    protected int mChargeTextureId;
    /**
     * True after resetMap and false after updateRobotPose; while true, drawRobotMap and
     * drawChargeMap draw nothing.
     */
    protected boolean mResetMap;
    protected float mResolution;

    /**
     * Raw list of boxed Float values, three per point (x, y, z in GL units); it grows across
     * updateData calls and is emptied only by resetMap.
     */
    private ArrayList mPointList = new ArrayList();
    private MapInfo mMapInfo;
    /**
     * Edge length in grid cells of the map bitmap quad: 256 at start and 512 once MapInfo reports
     * a pixel width of 300.
     */
    private int maxMapSize = 256;

    /**
     * Cell holding the robot's current position; updateRobotPose is driven from it.
     */
    private PositionInfo mCurrentInfo;

    /**
     * Decodes the robot and charge icons and allocates the quad and texture-coordinate buffers.
     * Buffers are direct and in native byte order because glVertexAttribPointer reads them from
     * native memory; each is rewound to position 0 so GL reads from the first float.
     */
    public GridMap(Context context, float resolution) {
        super(context, resolution);
        mContext = context;
        mRobotBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID, null);
        ByteBuffer buffer = ByteBuffer.allocateDirect(mPosition.length * 4);
        buffer.order(ByteOrder.nativeOrder());
        mPositionBuffer = buffer.asFloatBuffer();
        mPositionBuffer.put(mPosition);
        mPositionBuffer.position(0);
        mChargeBitmap = BitmapFactory.decodeResource(context.getResources(), RES_ID_CHARGE_POS, null);
        ByteBuffer chargeBuffer = ByteBuffer.allocateDirect(mPosition.length * 4);
        chargeBuffer.order(ByteOrder.nativeOrder());
        mChargePositionBuffer = chargeBuffer.asFloatBuffer();
        mChargePositionBuffer.put(mPosition);
        mChargePositionBuffer.position(0);
        ByteBuffer b = ByteBuffer.allocateDirect(mPosition.length * 4);
        b.order(ByteOrder.nativeOrder());
        mMapPositionBuffer = b.asFloatBuffer();
        mMapPositionBuffer.put(mPosition);
        mMapPositionBuffer.position(0);
        ByteBuffer textureBuffer = ByteBuffer.allocateDirect(mCoordinate.length * 4);
        textureBuffer.order(ByteOrder.nativeOrder());
        mCoordinateBuffer = textureBuffer.asFloatBuffer();
        mCoordinateBuffer.put(mCoordinate);
        mCoordinateBuffer.position(0);

    }
    /**
     * Compiles the point shader from raw resources and looks up its attribute and uniforms. Needs
     * a current GL context and must run before drawMap, whose handles are otherwise all 0.
     */
    public void createProgram() {
        mPointProgram = ShaderUtils.createProgram(mContext.getResources(), POINT_VERTEX, POINT_FRAGMENT);
        mPointPositionHandle = GLES20.glGetAttribLocation(mPointProgram, "aPosition");
        mPointSizeHandler = GLES20.glGetUniformLocation(mPointProgram, "aPointSize");
        mPointMatrixHandler = GLES20.glGetUniformLocation(mPointProgram, "aMatrix");
    }

    /**
     * Clears the point cloud and hides the robot and charge icons by setting mResetMap until the
     * next updateRobotPose.
     */
    @Override
    public void resetMap() {
        mPointList.clear();
        mResetMap = true;
        updatePointBuffer();
        // Putting an empty array writes nothing, so the charge quad keeps its previous corners;
        // only the buffer position is rewound.
        float[] cellPointLe = new float[]{};
        if (mChargePositionBuffer == null) {
            // allocate a buffer
            ByteBuffer buffer = ByteBuffer.allocateDirect(4);
            // use the device hardware's native byte order
            buffer.order(ByteOrder.nativeOrder());
            // create a floating point buffer from the ByteBuffer
            mChargePositionBuffer = buffer.asFloatBuffer();
        }
        // add the coordinates to the FloatBuffer
        mChargePositionBuffer.put(cellPointLe);
        // set the buffer to read the first coordinate
        mChargePositionBuffer.position(0);
    }

    /**
     * Appends one x, y, z triple per drawable cell to the point cloud and repositions the robot.
     * Cells are added on top of earlier calls rather than replacing them, so a repeated cell
     * produces a repeated point. A null list is ignored; an empty list still empties
     * mPositionInfoList and rebuilds the buffer.
     */
    public void updateData(List<PositionInfo> infoList) {
        if (infoList == null) {
            return;
        }
        // Drops the last triple when its z equals CURRENT_Z; the Float is unboxed, so this
        // compares values, not references.
        if (mPointList.size() > 0 && ((Float) mPointList.get(mPointList.size() - 1)) == CURRENT_Z) {
            mPointList.remove(mPointList.size() - 1);
            mPointList.remove(mPointList.size() - 1);
            mPointList.remove(mPointList.size() - 1);
        }
        mPositionInfoList.clear();
        mPositionInfoList.addAll(infoList);

        for (PositionInfo info : infoList) {
            int type = info.getType();
            // z stays 0 for types outside 0 to 3, and the check below then skips the cell.
            float z = 0;
            switch (type) {
                case 0:
                    z = NONE_Z;
                    break;
                case 1:
                    z = COVER_Z;
                    break;
                case 2:
                    z = WALL_Z;
                    break;
                // Type 3 marks the robot's own cell: it is drawn like an empty cell and also
                // remembered for the pose update.
                case 3:
                    z = NONE_Z;
                    mCurrentInfo = info;
                    break;
                default:
            }
            if (z < 0.01f) {
                continue;
            }
            // Example with no MapInfo set: a wall cell at (188, 60) becomes (0.5, 0.0, 0.4).
            mPointList.add(getGlPointX(info.getX()));
            mPointList.add(getGlPointY(info.getY()));
            mPointList.add(z);
        }
        updatePointBuffer();
        // mCurrentInfo keeps its value from earlier calls, so the robot is repositioned even when
        // this list has no type-3 cell.
        if (mCurrentInfo != null) {
            updateRobotPose(getGlPointX(mCurrentInfo.getX()), getGlPointY(mCurrentInfo.getY()));
        }
    }

    /**
     * Builds the map bitmap from a full cell list and repositions the robot; null or empty lists
     * are ignored and leave the previous bitmap in place. The type counts only feed the log line.
     */
    public void updateDataBitmap(List<PositionInfo> infoList) {
        if (infoList == null) {
            return;
        }

        if(infoList.size() == 0)
        {
            return;
        }
        if (mPointList.size() > 0 && ((Float) mPointList.get(mPointList.size() - 1)) == CURRENT_Z) {
            mPointList.remove(mPointList.size() - 1);
            mPointList.remove(mPointList.size() - 1);
            mPointList.remove(mPointList.size() - 1);
        }
        mPositionInfoList.clear();
        mPositionInfoList.addAll(infoList);
        // Set of distinct type codes, logged to show which kinds of cell arrived.
        Map<String, String> maps = new HashMap<>();

        int wallSize = 0;
        int coverSize = 0;
        int obstacleSize = 0;
        int currentSize=0;

        for (PositionInfo info : infoList) {
            int type = info.getType();
            maps.put(String.valueOf(type),String.valueOf(type));
            switch (type) {
                case 0:
                    break;
                case 1:
                    coverSize++;
                    break;
                case 2:
                    wallSize++;
                    break;
                case 3:
                    // The current cell is switched to type 1 in place, so the caller's object
                    // changes and the bitmap builder treats it as covered.
                    mCurrentInfo = info;
                    //避免重复点将其设置为图像
                    mCurrentInfo.setType(1);
                    currentSize++;
                    break;
                // Types 4 and 5 are both counted as obstacles.
                case 4:
                case 5:
                    obstacleSize++;
                    break;
                default:
            }
        }
        Log.i(TAG, "---99-->展示地图中的数据:"+maps.keySet()+" 总个数:" + infoList.size() + " 墙个数:" + wallSize + " 覆盖个数:" + coverSize +" 障碍物个数:" + obstacleSize+",current:"+currentSize);

        // maxMapSize only rises to 512 here; getMapValidArea and getValidArea are what set it back
        // to 256.
        if(mMapInfo!=null){
            if(mMapInfo.getPixelWidth() == 300){
                maxMapSize = 512;
            }
        }
        // Maps the bitmap quad over grid cells 0 to maxMapSize on both axes; see updateMapPos.
        updateMapPos(maxMapSize, maxMapSize);
        // The bitmap builder receives the static MapInfo.getMapInfo(), while the coordinate
        // helpers in this class use mMapInfo from updateWidthAndHeight.
        mMapBitmap = MapProcessUtil.createBitmap2(infoList, MapInfo.getMapInfo());
        if (mCurrentInfo != null) {
            updateRobotPose(getGlPointX(mCurrentInfo.getX()), getGlPointY(mCurrentInfo.getY()));
        }
    }

    /**
     * Variant that takes the robot's cell separately instead of finding a type-3 cell in the list;
     * type 3 is neither counted nor rewritten here.
     */
    public void updateDataBitmap(List<PositionInfo> infoList, PositionInfo currentInfo) {
        if (infoList == null) {
            return;
        }
        if(infoList.size() == 0)
        {
            return;
        }
        if (mPointList.size() > 0 && ((Float) mPointList.get(mPointList.size() - 1)) == CURRENT_Z) {
            mPointList.remove(mPointList.size() - 1);
            mPointList.remove(mPointList.size() - 1);
            mPointList.remove(mPointList.size() - 1);
        }
        // Set before the loop; a null currentInfo clears the robot cell, and the robot quad is
        // then left where it was.
        mCurrentInfo = currentInfo;
        mPositionInfoList.clear();
        mPositionInfoList.addAll(infoList);
        Map<String, String> maps = new HashMap<>();
        
        int wallSize = 0;
        int coverSize = 0;
        int obstacleSize = 0;
        for (PositionInfo info : infoList) {
            int type = info.getType();
            maps.put(String.valueOf(type),String.valueOf(type));
            if (mCurrentInfo != null && info.getX() == mCurrentInfo.getX() && info.getY() == mCurrentInfo.getY()) {
                // 当前位置点照常计数
            }
            switch (type) {
                case 0:
                    break;
                case 1:
                    coverSize++;
                    break;
                case 2:
                    wallSize++;
                    break;
                case 4:
                case 5:
                    obstacleSize++;
                    break;
                default:
            }
        }
        Log.i(TAG, "---99-->展示地图中的数据1:"+maps.keySet()+" 总个数:" + infoList.size() + " 墙个数:" + wallSize + " 覆盖个数:" + coverSize +" 障碍物个数:" + obstacleSize);

        if(mMapInfo!=null){
            if(mMapInfo.getPixelWidth() == 300){
                maxMapSize = 512;
            }
        }
        updateMapPos(maxMapSize, maxMapSize);
        // Releases the old bitmap's pixels before the new one is assigned; drawMapGlobal uploads
        // mMapBitmap again on its next frame.
        recycleMapBitmap();
        mMapBitmap = MapProcessUtil.createBitmap2(infoList, MapInfo.getMapInfo());
        if (mCurrentInfo != null) {
            updateRobotPose(getGlPointX(mCurrentInfo.getX()), getGlPointY(mCurrentInfo.getY()));
        }
    }

    /**
     * Forgets the robot cell and moves the robot quad to GL coordinate -1000, far outside the map
     * quad; through updateRobotPose this also clears mResetMap.
     */
    public void clearRobotPos(){
        mCurrentInfo=null;
        Log.e(TAG, "---99-->清除点当前地图中的实时位置点");
        updateRobotPose(-1000,-1000);
    }

    /**
     * 绘制地图
     */
    public void drawMapGlobal(int aPosition, int aCoordinate) {
        // Deletes the previous frame's map texture and uploads mMapBitmap again, so bitmap changes
        // appear on the next frame at the cost of a full upload each time. If the bitmap is null
        // or recycled, createTextureMap returns 0 and the default texture 0 is bound;
        // glDeleteTextures ignores the name 0.
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source factor ONE assumes colours already multiplied by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glEnableVertexAttribArray(aCoordinate);
        int[] textures = new int[1];
        textures[0] = mTextureIdGlobal;
        GLES20.glDeleteTextures(1, textures, 0);
        mTextureIdGlobal = createTextureMap();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureIdGlobal);

        // The four corners from updateMapPos, drawn as a triangle strip, cover the bitmap's whole
        // square.
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false,
                0, mMapPositionBuffer);
        GLES20.glVertexAttribPointer(aCoordinate, 2, GLES20.GL_FLOAT, false,
                0, mCoordinateBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aCoordinate);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Name of the map texture created in drawMapGlobal; 0 until an upload succeeds.
     */
    int mTextureIdGlobal;

    /**
     * Uploads mMapBitmap into a new texture and returns its name, or returns 0 without any GL call
     * when the bitmap is null or recycled; the caller owns the returned texture and deletes it.
     */
    public int createTextureMap() {
        int[] texture = new int[1];
        if (mMapBitmap != null && !mMapBitmap.isRecycled()) {
            //生成纹理
            GLES20.glGenTextures(1, texture, 0);
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            //设置放大过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            //设置环绕方向S，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            //设置环绕方向T，截取纹理坐标到[1/2n,1-1/2n]。将导致永远不会与border融合
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            //根据以上指定的参数，生成一个2D纹理
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, mMapBitmap, 0);

            return texture[0];
        }

        return 0;
    }

    /**
     * Converts a grid column to GL x: subtract half the map width (60 when no MapInfo is set),
     * then divide by 512 for a 300-wide map, else 256. Example: width 300 and x = 406 give (406 -
     * 150) / 512 = 0.5; no MapInfo and x = 188 give (188 - 60) / 256 = 0.5.
     */
    public float getGlPointX(int pointX) {
        return 1.0f * (pointX - ((mMapInfo != null) ?mMapInfo.getPixelWidth()/2:60)) / ((mMapInfo != null && mMapInfo.getPixelWidth() == 300)?512:256);
    }

    /**
     * Same conversion for rows, using the map height for both the centre and the 300 check; with
     * height 120, y = 80 gives (80 - 60) / 256 ≈ 0.078.
     */
    public float getGlPointY(int pointY) {
        return 1.0f * (pointY - ((mMapInfo != null) ?mMapInfo.getPixelHeight()/2:60)) / ((mMapInfo != null && mMapInfo.getPixelHeight() == 300)?512:256);
    }

    /**
     * Copies the boxed list into a new direct buffer of 12 bytes per point; an empty list yields
     * an empty buffer. Must follow every change to mPointList, because drawMap takes coordinates
     * only from mPointBuffer.
     */
    private void updatePointBuffer() {
        float[] pointData = new float[mPointList.size()];
        for (int i = 0; i < mPointList.size(); i++) {
            pointData[i] = (float) mPointList.get(i);
        }
        // allocate a buffer
        ByteBuffer buffer = ByteBuffer.allocateDirect(pointData.length * 4);
        // use the device hardware's native byte order
        buffer.order(ByteOrder.nativeOrder());
        // create a floating point buffer from the ByteBuffer
        mPointBuffer = buffer.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        mPointBuffer.put(pointData);
        // set the buffer to read the first coordinate
        mPointBuffer.position(0);
    }

    /**
     * Draws the point cloud with the caller's matrix and needs createProgram first. Nothing is
     * drawn until the list holds at least two points, since size / 3 must exceed 1.
     */
    public void drawMap(float[] matrix,float CameraZ,float currentAspectRatio) {
        if (mPointList.size() / 3 <= 1) {
            return;
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        System.arraycopy(matrix, 0, mMVPMatrix, 0, mMVPMatrix.length);
        GLES20.glUseProgram(mPointProgram);
        GLES20.glUniformMatrix4fv(mPointMatrixHandler, 1, false, mMVPMatrix, 0);

        // 启用顶点的句柄
        GLES20.glEnableVertexAttribArray(mPointPositionHandle);

        // 准备坐标数据
        GLES20.glVertexAttribPointer(mPointPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mPointBuffer);

        // Point size grows with camera distance and aspect ratio; CameraZ 2 and aspect 1.5 give
        // 2.3 * 2 * 1.5 = 6.9.
        float drawMapSIZE= SIZE * CameraZ * currentAspectRatio;
        Log.i(TAG, "drawMapSIZE: "+ drawMapSIZE+" , "+CameraZ+" , "+currentAspectRatio);
        GLES20.glUniform1f(mPointSizeHandler, drawMapSIZE);
        int POINT_PER_VERTEX = 3; // x, y, z
        // The count is taken from mPointList, so it matches mPointBuffer only while
        // updatePointBuffer has run since the last change.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, mPointList.size() / POINT_PER_VERTEX);

        GLES20.glDisableVertexAttribArray(mPointPositionHandle);

        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * 是否有足够的地图数据来显示充电座
     */
    public boolean isHasMapToShowCharge(){
        // Enough means at least 120 * 120 = 14400 stored cells, of any type.
        if (mPositionInfoList!=null && mPositionInfoList.size()>=120*120){
            return true;
        }
        return false;
    }


    /**
     * 获取当前地图可显示范围
     */
    public float[] getMapValidArea(int tagpos) {
        // Returns {centre x, centre y, width, height} in GL units, or null. For tagpos 1 or 2 it
        // frames the covered (type 1) cells only when at least 14400 cells are stored and one is
        // covered; otherwise it falls back to a zero-size box at the map centre. For any other
        // tagpos it frames covered cells from a list of any size and returns null when none are
        // covered.
        float[] result;
        // Unlike updateDataBitmap, this resets maxMapSize to 256 for maps not 300 wide.
        if(mMapInfo!=null){
            if(mMapInfo.getPixelWidth() == 300){
                maxMapSize = 512;
            }else {
                maxMapSize = 256;
            }
        }
        int top = 0, bottom = 0, left = 0, right = 0;
        boolean isalladd=false;//没有覆盖点时使用默认的中心区域
        if(tagpos==1||tagpos==2){
            if (mPositionInfoList!=null && mPositionInfoList.size()>=120*120) {
                boolean shouldaddpoint=false;
                for (int i=0;i<mPositionInfoList.size();i++
                ) {
                    if(mPositionInfoList.get(i).getType()==1){
                        shouldaddpoint=true;
                    }
                }
                if(shouldaddpoint){
                    // Seeds the minima with maxMapSize and the maxima with 0 so the first covered
                    // cell replaces both.
                    top = maxMapSize;
                    left = maxMapSize;
                    List<PositionInfo> cPositionInfoList = new ArrayList<>();
                    for (int i=0;i<mPositionInfoList.size();i++
                    ) {
                        if(mPositionInfoList.get(i).getType()==1){
                            cPositionInfoList.add(mPositionInfoList.get(i));
                        }
                    }
                    // Cannot be empty here, since shouldaddpoint was set by a type-1 cell that
                    // this filter also collects.
                    if(cPositionInfoList.isEmpty()){
                        return null;
                    }
                    for (int i = 0; i < cPositionInfoList.size(); i++) {
                        int x = cPositionInfoList.get(i).getX();
                        int y = cPositionInfoList.get(i).getY();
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

                    // A single covered cell gives a zero-size box and is allowed; with more cells,
                    // a box that is flat in either direction returns null.
                    if (cPositionInfoList.size() > 1) {
                        if (left>=right || top>=bottom) {
                            return null;
                        }
                    }
                }else{
                    Log.i(TAG, "getMapValidAreadrawMapSIZE2: ");
                    isalladd=true;
                }
            }else{
                isalladd=true;
            }
        }else {
            if(mPositionInfoList==null){
                return null;
            }
            top = maxMapSize;
            left = maxMapSize;
            List<PositionInfo> cPositionInfoList = new ArrayList<>();
            for (int i=0;i<mPositionInfoList.size();i++
            ) {
                if(mPositionInfoList.get(i).getType()==1){
                    cPositionInfoList.add(mPositionInfoList.get(i));
                }
            }
            if(cPositionInfoList.isEmpty()){
                return null;
            }
            for (int i = 0; i < cPositionInfoList.size(); i++) {
                int x = cPositionInfoList.get(i).getX();
                int y = cPositionInfoList.get(i).getY();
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

            // This branch compares strictly, so a single row or column of covered cells still
            // yields a box with zero height or width.
            if (cPositionInfoList.size() > 1) {
                if (left>right || top>bottom) {
                    return null;
                }
            }
        }
        // The fallback box collapses to one point at the map centre, 150 for a 300-wide map, 60
        // otherwise and 0 without MapInfo, so width and height come out 0.
        if(isalladd){
            if(mMapInfo == null)
            {
                left = 0;
                top = 0;
                right = 0;
                bottom = 0;
            }
            else
            {
                if(mMapInfo.getPixelWidth() == 300)
                {
                    left = 150;
                    top = 150;
                    right = 150;
                    bottom = 150;
                }
                else
                {
                    left = 60;
                    top = 60;
                    right = 60;
                    bottom = 60;
                }
            }

        }
        float tempLeft = getGlPointX(left);
        float tempRight = getGlPointX(right);
        float tempTop = getGlPointY(top);
        float tempBottom = getGlPointY(bottom);

        // Example: covered cells spanning (100, 80) to (140, 120) on a 120 by 120 map give left
        // 0.156 and right 0.3125, so centre x ≈ 0.234 and width ≈ 0.156.
        float centerX = (tempLeft + tempRight) / 2;
        float centerY = (tempTop + tempBottom) / 2;

        // topTemp holds the horizontal extent and heightTemp the vertical one.
        float topTemp = (tempRight - tempLeft);
        float heightTemp = tempBottom - tempTop;

        LogUtils.i(TAG, "getValidArea -> centerX : " + centerX + ", centerY : " + centerY + ", top : " + topTemp + ", height : " + heightTemp);

        result = new float[]{centerX, centerY, topTemp, heightTemp};
        return result;
    }

    /**
     * 获取当前地图可显示范围
     */
    public float[] getValidArea() {
        // Frames every stored cell regardless of type, returning {centre x, centre y, width,
        // height} in GL units, or null when the list is missing or its bounding box is flat in
        // either direction. An empty list leaves left at maxMapSize and right at 0, which also
        // returns null.
        if(mPositionInfoList==null){
            return null;
        }
        if(mMapInfo!=null){
            if(mMapInfo.getPixelWidth() == 300){
                maxMapSize = 512;
            }else {
                maxMapSize = 256;
            }
        }
        float[] result;
        int top = 0, bottom = 0, left = 0, right = 0;
        top = maxMapSize;
        left = maxMapSize;
        for (int i = 0; i < mPositionInfoList.size(); i++) {
            int x = mPositionInfoList.get(i).getX();
            int y = mPositionInfoList.get(i).getY();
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
        if (left >= right || top >= bottom) {
            return null;
        }
        float tempLeft = getGlPointX(left);
        float tempRight = getGlPointX(right);
        float tempTop = getGlPointY(top);
        float tempBottom = getGlPointY(bottom);

        float centerX = (tempLeft + tempRight) / 2;
        float centerY = (tempTop + tempBottom) / 2;

        float topTemp = (tempRight - tempLeft);
        float heightTemp = tempBottom - tempTop;

        LogUtils.i(TAG, "getValidArea -> centerX : " + centerX + ", centerY : " + centerY + ", top : " + topTemp + ", height : " + heightTemp);

        result = new float[]{centerX, centerY, topTemp, heightTemp};
        return result;
    }

    /**
     * Moves the robot quad to GL point (x, y) and clears mResetMap so the robot and charge icons
     * draw again. Each corner is the centre plus or minus ROBOTSIZE, then shifted by ROBOTSIZE * 2
     * / 3 on both axes: for (0, 0) the quad spans about -0.00093 to 0.00467.
     */
    public void updateRobotPose(float x, float y) {
        Log.i(TAG, "updateRobotPose: ----"+ " x="+x +",y="+y);
        mResetMap = false;
        float[] cellPointLe = new float[8];

        // Corner order (-,+), (-,-), (+,+), (+,-) matches the order of mCoordinate for the
        // triangle strip.
        cellPointLe[0] = (x - ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[1] = (y + ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[2] = (x - ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[3] = (y - ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[4] = (x + ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[5] = (y + ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[6] = (x + ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[7] = (y - ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        if (mPositionBuffer == null) {
            // allocate a buffer
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            // use the device hardware's native byte order
            buffer.order(ByteOrder.nativeOrder());
            // create a floating point buffer from the ByteBuffer
            mPositionBuffer = buffer.asFloatBuffer();
        }
        // add the coordinates to the FloatBuffer
        mPositionBuffer.put(cellPointLe);
        // set the buffer to read the first coordinate
        mPositionBuffer.position(0);
    }

    /**
     * Uploads any bitmap into a new repeat-wrapped texture and returns its name, or returns 0 with
     * no GL call when the bitmap is null or recycled.
     */
    @Override
    protected int getTextureId(Bitmap bitmap) {
        int[] texture = new int[1];
        if (bitmap != null && !bitmap.isRecycled()) {
            //生成纹理
            GLES20.glGenTextures(1, texture, 0);
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            //设置放大过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            //设置环绕方向S为重复
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            //设置环绕方向T为重复
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
            //根据以上指定的参数，生成一个2D纹理
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

            return texture[0];
        }

        return 0;
    }

    /**
     * Uploads BaseMap's mBitmap and then recycles it; GL keeps its own copy of the pixels, so the
     * texture stays usable. A second call finds no bitmap and sets mTextureId to 0.
     */
    @Override
    public int createTexture() {
        mTextureId = getTextureId(mBitmap);
        recycleBitmap();
        return mTextureId;
    }

    /**
     * Draws the robot icon quad from mPositionBuffer with mRobotTextureId; createRobotTexture must
     * have run on the GL thread, and nothing is drawn after resetMap until the next
     * updateRobotPose.
     */
    public void drawRobotMap(int aPosition, int aCoordinate) {
        if (mResetMap) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glEnableVertexAttribArray(aCoordinate);

        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false,
                0, mPositionBuffer);
        GLES20.glVertexAttribPointer(aCoordinate, 2, GLES20.GL_FLOAT, false,
                0, mCoordinateBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mRobotTextureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aCoordinate);

        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Recycles at most once and nulls the field, so a second call does nothing.
     */
    @Override
    public void recycleBitmap() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
    /**
     * Places the charge-dock quad at a grid cell with the same size and 2/3 shift as the robot
     * quad; without MapInfo, cell (188, 60) centres it at GL (0.5, 0) before the shift.
     */
    public void updateChargePos(int x, int y) {
        float fx = getGlPointX(x);
        float fy = getGlPointY(y);
        Log.i(TAG, "updateChargePos:x0: "+fx+" , y0:"+fy);
        float[] cellPointLe = new float[8];
        cellPointLe[0] = (fx - ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[1] = (fy + ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[2] = (fx - ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[3] = (fy - ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[4] = (fx + ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[5] = (fy + ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[6] = (fx + ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        cellPointLe[7] = (fy - ROBOTSIZE) + ROBOTSIZE * 2 / 3;
        mChargePointList = cellPointLe;
        if (mChargePositionBuffer == null) {
            // allocate a buffer
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            // use the device hardware's native byte order
            buffer.order(ByteOrder.nativeOrder());
            // create a floating point buffer from the ByteBuffer
            mChargePositionBuffer = buffer.asFloatBuffer();
        }
        // add the coordinates to the FloatBuffer
        mChargePositionBuffer.put(cellPointLe);
        // set the buffer to read the first coordinate
        mChargePositionBuffer.position(0);
    }

    /**
     * Grid -1000 converts to about -4.14 in GL without MapInfo, or -2.25 for a 300-wide map, which
     * puts the dock quad well outside the map quad.
     */
    public void clearChargePos(){
        Log.e(TAG, "---99-->清除点当前地图中的充电座");
        updateChargePos(-1000,-1000);
    }

    /**
     * Variant of updateChargePos with a fixed offset of -0.0058 in x and -0.002 in y instead of
     * the 2/3 shift; for a cell at GL (0, 0), x spans -0.0086 to -0.003.
     */
    public void updateChargePos2(int x, int y) {
        Log.i(TAG, "updateChargePos:x0: "+x+" , y0:"+y);
        float fx = getGlPointX(x);
        float fy = getGlPointY(y);
        float[] cellPointLe = new float[8];
        cellPointLe[0] = (fx - ROBOTSIZE) - 0.0058f;
        cellPointLe[1] = (fy + ROBOTSIZE) - 0.002f;
        cellPointLe[2] = (fx - ROBOTSIZE) - 0.0058f;
        cellPointLe[3] = (fy - ROBOTSIZE) - 0.002f;
        cellPointLe[4] = (fx + ROBOTSIZE) - 0.0058f;
        cellPointLe[5] = (fy + ROBOTSIZE) - 0.002f;
        cellPointLe[6] = (fx + ROBOTSIZE) - 0.0058f;
        cellPointLe[7] = (fy - ROBOTSIZE) - 0.002f;
        mChargePointList = cellPointLe;
        if (mChargePositionBuffer == null) {
            // allocate a buffer
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            // use the device hardware's native byte order
            buffer.order(ByteOrder.nativeOrder());
            // create a floating point buffer from the ByteBuffer
            mChargePositionBuffer = buffer.asFloatBuffer();
        }
        // add the coordinates to the FloatBuffer
        mChargePositionBuffer.put(cellPointLe);
        // set the buffer to read the first coordinate
        mChargePositionBuffer.position(0);
    }

    /**
     * Sets the map quad to cover grid cells 0 to width on x and 0 to height on y, converted with
     * getGlPointX/Y. Example with a 300 by 300 MapInfo and 512: x runs from -150/512 ≈ -0.293 to
     * 362/512 ≈ 0.707, so grid cell 150 lands at GL 0.
     */
    public void updateMapPos(int width, int height) {
        float[] cellPointLe = new float[8];
        float fx1 =  getGlPointX(0);
        float fy1 =  getGlPointY(0);
        float fx2 =  getGlPointX(0);
        float fy2 =  getGlPointY(height);
        float fx3 =  getGlPointX(width);
        float fy3 =  getGlPointY(0);
        float fx4 =  getGlPointX(width);
        float fy4 =  getGlPointY(height);
        cellPointLe[0] = fx1;
        cellPointLe[1] = fy1;
        cellPointLe[2] = fx2;
        cellPointLe[3] = fy2;
        cellPointLe[4] = fx3;
        cellPointLe[5] = fy3;
        cellPointLe[6] = fx4;
        cellPointLe[7] = fy4;

        Log.i(TAG, "updateMapPos: + + ++ "+ Arrays.toString(cellPointLe));

        if (mMapPositionBuffer == null) {
            // allocate a buffer
            ByteBuffer buffer = ByteBuffer.allocateDirect(12);
            // use the device hardware's native byte order
            buffer.order(ByteOrder.nativeOrder());
            // create a floating point buffer from the ByteBuffer
            mMapPositionBuffer = buffer.asFloatBuffer();
        }
        // add the coordinates to the FloatBuffer
        mMapPositionBuffer.put(cellPointLe);
        // set the buffer to read the first coordinate
        mMapPositionBuffer.position(0);
    }

    /**
     * Same upload as getTextureId, used for the robot and charge icons; returns 0 with no GL call
     * when the bitmap is missing or recycled.
     */
    protected int getChargeTextureId(Bitmap bitmap) {
        int[] texture = new int[1];
        if (null != bitmap && !bitmap.isRecycled()) {
            //生成纹理
            GLES20.glGenTextures(1, texture, 0);
            //绑定纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            //设置放大过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            //设置环绕方向S为重复
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            //设置环绕方向T为重复
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
            //根据以上指定的参数，生成一个2D纹理
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

            return texture[0];
        }

        return 0;
    }

    /**
     * Robot icon texture from createRobotTexture; 0 until then.
     */
    protected int mRobotTextureId;

    /**
     * Uploads and then recycles the decoded icon, so a second call returns 0; createChargeTexture
     * below follows the same rule.
     */
    public int createRobotTexture() {
        mRobotTextureId = getChargeTextureId(mRobotBitmap);
        recycleRobotBitmap();
        return mRobotTextureId;
    }

    public int createChargeTexture() {
        mChargeTextureId = getChargeTextureId(mChargeBitmap);
        recycleChargeBitmap();
        return mChargeTextureId;
    }

    /**
     * Draws the charge-dock quad; it is gated on mResetMap, the same flag as the robot, so it
     * stays hidden after resetMap until updateRobotPose runs, whatever updateChargePos has
     * written.
     */
    public void drawChargeMap(int aPosition, int aCoordinate) {
        if (mResetMap) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glEnableVertexAttribArray(aCoordinate);

        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false,
                0, mChargePositionBuffer);
        GLES20.glVertexAttribPointer(aCoordinate, 2, GLES20.GL_FLOAT, false,
                0, mCoordinateBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mChargeTextureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aCoordinate);

        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void recycleChargeBitmap() {
        if (mChargeBitmap != null && !mChargeBitmap.isRecycled()) {
            mChargeBitmap.recycle();
            mChargeBitmap = null;
        }
    }

    public void recycleRobotBitmap() {
        if (mRobotBitmap != null && !mRobotBitmap.isRecycled()) {
            mRobotBitmap.recycle();
            mRobotBitmap = null;
        }
    }

    /**
     * Also called by the two-argument updateDataBitmap before each new bitmap is assigned.
     */
    public void recycleMapBitmap() {
        if (mMapBitmap != null && !mMapBitmap.isRecycled()) {
            mMapBitmap.recycle();
            mMapBitmap = null;
        }
    }

    /**
     * Frees the bitmaps and deletes all four texture names; needs the GL context current on the
     * calling thread, and names that are 0 are ignored by glDeleteTextures.
     */
    @Override
    public void onDestroy() {
        recycleRobotBitmap();
        recycleChargeBitmap();
        recycleMapBitmap();
        int[] textures = new int[1];
        textures[0] = mTextureId;
        GLES20.glDeleteTextures(1, textures, 0);
        int[] textures2 = new int[1];
        textures2[0] = mChargeTextureId;
        GLES20.glDeleteTextures(1, textures2, 0);
        int[] textures3 = new int[2];
        textures3[0] = mRobotTextureId;
        textures3[1] = mTextureIdGlobal;
        GLES20.glDeleteTextures(2, textures3, 0);
        mTextureIdGlobal = 0;
    }

    /**
     * Empties only the stored cell list; the point cloud and bitmap stay, and the area queries
     * then see no cells.
     */
    public void clearPointList(){
        if(mPositionInfoList != null)
            mPositionInfoList.clear();
    }

    /**
     * Stores the map dimensions used by getGlPointX/Y and the area queries; until this is called,
     * conversions assume a centre of 60 and divide by 256.
     */
    public void updateWidthAndHeight(MapInfo mapInfo)
    {
        mMapInfo = mapInfo;
    }
}
