/*
 * Draws a cleaning robot's map in OpenGL ES 2.0 and converts touch positions between view pixels,
 * drawing units and map units. The GL callbacks (onSurfaceCreated, onSurfaceChanged, onDrawFrame)
 * render these layers in order: the occupancy grid, the charge base and robot, special shapes,
 * areas and walls, the navigation point and room labels. Most update methods take the same
 * ReentrantLock as the draw pass, so the two never run at once. Areas and walls sit in fixed pools
 * of ten AreaMap slots. The pools are filled by addAreaRect or updateAreaData, picked by
 * isInCircle or detectPressPoint, dragged by editAreaMap, and exported back in map units by
 * getAreaData or getAreaByteInfo.
 */
package com.mivevo.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import com.quadanex.control.R;
import com.mivevo.bean.AreaByteInfo;
import com.mivevo.bean.CleanPlanInfo;
import com.mivevo.bean.CleanRoomChain;
import com.mivevo.bean.HistoryPoseInfo;
import com.mivevo.bean.MatericalSpInfo;
import com.mivevo.common.BitmapReadyCallback;
import com.mivevo.main.AreaMap;
import com.mivevo.main.ChainMap;
import com.mivevo.main.ChargeBase;
import com.mivevo.main.DiscoveryTexture;
import com.mivevo.main.DoorLine;
import com.mivevo.main.GridMap;
import com.mivevo.main.PathMap;
import com.mivevo.main.PointMap;
import com.mivevo.main.RobotMap;
import com.mivevo.main.RoomTexture;
import com.mivevo.main.ShapeMap;
import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.DataUtils;
import com.mivevo.utils.LogUtils;
import com.mivevo.crl200gd.map.ShaderUtils;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * As a GLSurfaceView.Renderer its three callbacks run on the GL thread, while the public update
 * and query methods may be called from elsewhere; mLock is what keeps map data from changing in
 * the middle of a frame.
 */
public class GlobalRender2 implements GLSurfaceView.Renderer {

    public static final String TAG = "Robot/GlobalRender";
    /**
     * Raw shader resources that createProgram compiles into mProgram.
     */
    private static final int VERTEX = R.raw.map_vertex;
    private static final int FRAGMENT = R.raw.map_fragment;
    private static final int POINT_VERTEX = R.raw.map_vertex;

    /**
     * Zoom used at construction and restored by defaultTransform.
     */
    public static final float SCALE_DEFAULT = 1.6f;
    public static final float RATIO_DEFAULT = 0.618f;

    private static final float OFFSET_DEFAULT = 0.05f;

    /**
     * Clean-mode codes compared against mCleanMode. Modes below CLEAN_MODE_MAP_NAME (20) draw the
     * robot and charge base in onDrawFrame, and updateChain widens door lines from 0.6 to 0.8 for
     * modes of 20 and above.
     */
    public static final int CLEAN_MODE_SPOT = 3;
    public static final int CLEAN_MODE_AREA = 4;
    public static final int CLEAN_MODE_ROOM = 10;
    public static final int CLEAN_MODE_WALL = 13;
    public static final int CLEAN_MODE_ROOM_SCRUBBING = 16;
    public static final int CLEAN_MODE_ROOM_EDGE = 17;

    public static final int CLEAN_MODE_MAP_NAME = 20;

    /**
     * Room edit, merge and split modes; only CLEAN_MODE_ROOM_SPLIT changes how updateGridMap(int,
     * boolean) behaves.
     */
    public static final int CLEAN_MODE_ROOM_EDIT = 24;
    public static final int CLEAN_MODE_ROOM_MERGE = 22;
    public static final int CLEAN_MODE_ROOM_SPLIT = 23;

    /**
     *  规划编辑
     */
    public static final int CLEAN_MODE_PLAN_NAME = 25;
    public static final int CLEAN_MODE_PLAN_SELECT = 26;
    public static final int CLEAN_MODE_PLAN_WALL = 27;

    public static final int CLEAN_MODE_MAP_SELECT = 28;

    /**
     * Surface size from onSurfaceChanged. The view/GL conversions use it to undo the centring of
     * the square viewport, and the bitmap capture uses it for its size.
     */
    public int mWidth;
    public int mHeight;

    private int mProgram;

    /**
     * Shader attribute and uniform locations filled by createProgram and handed to every
     * drawable's draw call, so they are valid only after onSurfaceCreated.
     */
    private int mPositionHandle;
    private int mCoordinateHandle;
    private int mColorHandle;
    private int mSizeHandle;
    private int mMatrixHandle;

    /**
     * View transform. The setters only store values; sMVPMatrix changes only when computeMVP runs,
     * so call it after changing scale or translation.
     */
    private float mScale = SCALE_DEFAULT;
    private float mTranslateX = 0;
    private float mTranslateY = 0;
    /**
     * Kept in (-180, 180] by setIncreaseAngle; computeMVP does not use it, so it has no effect on
     * the drawn matrix.
     */
    private float mAngle = 0;

    /**
     * Diagonal stagger that getOffsetPose adds to new areas created at the same view centre;
     * clearAreaMap resets it to 0.
     */
    private float mOffSet;

    /**
     * Area last picked by isInCircle or detectPressPoint and the target of editAreaMap and
     * setDeleteAreaMap; it stays null until the first pick and is not cleared when a later press
     * misses.
     */
    private AreaMap mEditAreaMap;

    /**
     * Guards the drawables and poses between the GL thread and update calls.
     */
    private ReentrantLock mLock;

    private Context mContext;

    /**
     * Fixed pools of ten slots each: a slot is in use when getFlag() is not AreaMap.FLAG_NONE, and
     * the pool never grows, so an eleventh area is silently not added.
     */
    private List<AreaMap> mAreaMapList;
    private List<AreaMap> mWallMapList;
    private List<ShapeMap> mShapeMapList;

    private GridMap mGridMap;
    private PathMap mPathMap;
    private ChainMap mChainMap;
    private RobotMap mRobot;
    private ChargeBase mChargeBase;
    private PointMap mPointMap;
    private DiscoveryTexture mDiscoveryTexture;

    /**
     * Room labels, rebuilt from scratch by each updateCleanPlan call.
     */
    private List<RoomTexture> mRoomTextureList;

    private BitmapReadyCallback mBitmapCallBack;

    /**
     * Replaced by ChainMap's own list on every updateChain.
     */
    private List<DoorLine> mDoorLineList;

    /**
     * Public transform built by computeMVP; onDrawFrame copies it into mMVPMatrix before
     * uploading, so a frame uses one consistent snapshot.
     */
    public float[] sMVPMatrix;
    private float[] mMVPMatrix = new float[16];
    /**
     * Both hold the larger surface side, which is the edge of the square viewport set in
     * onSurfaceChanged and the divisor in every pixel/NDC conversion.
     */
    public int mViewMaxOutLine;
    public int sViewMax;

    /**
     * View centre (drawing units) seen by the previous getOffsetPose call.
     */
    private float[] mCenterPose = new float[2];

    /**
     * Map resolution from updateGlobalMap. GlobalView.mScreenResolution / mResolution is the
     * factor from map units to drawing units; before the first map arrives this default is used.
     */
    private float mResolution = 0.05f;

    private int mCleanMode;

    private PointF mCenterPoint = new PointF(0, 0);

    /**
     * mIsEdit together with mIsShowArea enables area text; mIsAreaEdit shows edit and delete
     * handles and makes updateAreaData ignore server data.
     */
    private boolean mIsEdit = false;
    private boolean mIsAreaEdit = false;

    private boolean mIsShowArea = false;

    public void setVWallResult(boolean pass) {

    }

    /**
     * 创建整个画板的矩阵
     */
    public void computeMVP() {

        // Allocated lazily because the constructor calls computeMVP before anything else reads
        // sMVPMatrix.
        if (sMVPMatrix==null){
            sMVPMatrix = new float[16];
        }

        Matrix.setIdentityM(sMVPMatrix, 0);
        // Scale is applied before the translate call, so in the final matrix a point becomes scale
        // * (p + t).
        Matrix.scaleM(sMVPMatrix, 0, mScale, mScale, 1);
        // Dividing by mScale cancels the later scale, so the on-screen shift is mTranslateX *
        // mScreenResolution at any zoom: with mScale 2 and mTranslateX 10 the stored translation
        // is 5R, which the scale turns into 10R (R = mScreenResolution).
        Matrix.translateM(sMVPMatrix, 0, mTranslateX* GlobalView.mScreenResolution/mScale, mTranslateY * GlobalView.mScreenResolution/mScale, 0);
    }

    /**
     * Only read by the log line in updateCleanPlan.
     */
    private boolean isSelectRoom = false;

    /**
     * Builds every drawable and both slot pools without any GL calls; GL programs and textures
     * come later in onSurfaceCreated, which needs a live context.
     */
    public GlobalRender2(Context context) {
        mContext = context;

        computeMVP();

        mGridMap = new GridMap(context);
        mPathMap = new PathMap(context);
        mChainMap = new ChainMap(context);
        mRobot = new RobotMap(context);
        mChargeBase = new ChargeBase(context);
        mPointMap = new PointMap(context);
        mDiscoveryTexture = new DiscoveryTexture(context);

        mAreaMapList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AreaMap areaMap = new AreaMap(context);
            // Slots get indices 0–9 in list order; detectPressPoint logs this index.
            areaMap.setIndex(i);
            mAreaMapList.add(areaMap);
        }

        mWallMapList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AreaMap areaMap = new AreaMap(context);
            areaMap.setIndex(i);
            mWallMapList.add(areaMap);
        }
        mShapeMapList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ShapeMap shapeMap = new ShapeMap(context);
            mShapeMapList.add(shapeMap);
        }
        mRoomTextureList = new ArrayList<>();
        mDoorLineList = new ArrayList<>();

        mLock = new ReentrantLock();
    }

    /**
     * 创建program
     */
    private void createProgram() {

        // Links the map shaders; the handle lookups below depend on it succeeding.
        mProgram = ShaderUtils.createProgram(
                mContext.getResources(),
                VERTEX,
                FRAGMENT);

        // aPosition, aCoordinate and aColor are per-vertex attributes, while aPointSize and
        // aMatrix are uniforms, hence the two different lookups.
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mCoordinateHandle = GLES20.glGetAttribLocation(mProgram, "aCoordinate");
        mColorHandle = GLES20.glGetAttribLocation(mProgram, "aColor");
        mSizeHandle = GLES20.glGetUniformLocation(mProgram, "aPointSize");
        mMatrixHandle = GLES20.glGetUniformLocation(mProgram, "aMatrix");
    }

    public float getTranslateX() {
        return mTranslateX;
    }

    public float getTranslateY() {
        return mTranslateY;
    }

    public void setTranslateX(float translateX) {
        mTranslateX = translateX;
    }

    public void setTranslateY(float translateY) {
        mTranslateY = translateY;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public float getAngle() {
        return mAngle;
    }

    public void setAngle(float angle) {
        this.mAngle = angle;
    }

    public void setIncreaseAngle(float angle) {
        // Wraps the running angle into (-180, 180]: with 170 + 30 the sum is 200, which exceeds
        // 180, so the result is -160; with -170 - 30 the result is (-200 + 360) % 360 = 160.
        // Adding 360 keeps the remainder non-negative only while mAngle + angle is at least -360.
        mAngle = (mAngle + angle + 360) % 360;
        if (mAngle > 180) {
            mAngle = mAngle - 360;
        }
    }

    public void defaultTransform() {
        // Restores the default zoom and centre and rebuilds the matrix; mAngle is left as it is.
        mScale = SCALE_DEFAULT;
        mTranslateX = 0;
        mTranslateY = 0;

        computeMVP();
    }

    public void defaultTransform2() {
        // Same as defaultTransform but at zoom 1.
        mScale = 1;
        mTranslateX = 0;
        mTranslateY = 0;
        computeMVP();
    }

    /**
     * 生命周期
     *
     * @param gl
     * @param config
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Held so no draw or update sees drawables whose GL resources are half created.
        mLock.lock();

        LogUtils.i(TAG, "onSurfaceCreated");
        // Background that every glClear in onDrawFrame fills with.
        GLES20.glClearColor(241.0f / 255.0f, 244.0f / 255.0f, 249.0f / 255.0f, 1.0f);

        // Must run whenever the context is (re)created, since the handles used by every draw are
        // looked up here.
        createProgram();

        mPathMap.createProgram();

        mRobot.createTexture();
        mChargeBase.createTexture();
        mPointMap.createTexture();

        mDiscoveryTexture.createTexture();
        for (AreaMap areaMap : mAreaMapList) {
            areaMap.createTexture();
        }

        for (AreaMap areaMap : mWallMapList) {
            areaMap.createTexture();
        }
        mLock.unlock();
    }

    /**
     * 生命周期
     *
     * @param gl
     * @param width
     * @param height
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Stored without the lock; the conversions read these on whatever thread calls them.
        mWidth = width;
        mHeight = height;

        Log.e("CommonView", "CommonRenderer  onSurfaceChanged:  mWidth " + mWidth + "   ,mHeight  " + mHeight);

        // The larger side becomes the edge of the square viewport below.
        if (mWidth >= mHeight) {
            mViewMaxOutLine = mWidth;
            sViewMax = mViewMaxOutLine;
        } else {
            mViewMaxOutLine = mHeight;
            sViewMax = mViewMaxOutLine;
        }

        LogUtils.i(TAG, "onSurfaceChanged width : " + width + ", height : " + height);

        // square viewport with the larger side, centered on the surface
        int x, y;
        if (width < height) {
            // Portrait example: 1080x1920 gives x = (1080 - 1920) / 2 = -420, and the viewport
            // becomes 1920x1920 starting at -420. The square hangs equally off both sides, so NDC
            // units are the same size on both axes and nothing is stretched.
            x = (width - height) / 2;
            y = 0;
            width = height;
        } else {
            x = 0;
            // Landscape mirrors this: for 1920x1080, y = -420 and width stays 1920.
            y = (height - width) / 2;
        }
        GLES20.glViewport(x, y, width, width);
    }

    /**
     * <p>
     * 生命周期
     *
     * @param gl
     *            生命周期
     * @see #onSurfaceCreated(GL10, EGLConfig)
     * @see #onSurfaceChanged(GL10, int, int)
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // Held for the whole frame, including the optional pixel read-back, so updates wait for it
        // to finish.
        mLock.lock();

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        System.arraycopy(sMVPMatrix, 0, mMVPMatrix, 0, mMVPMatrix.length);

        GLES20.glUseProgram(mProgram);
        GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, mMVPMatrix, 0);
        // The grid is drawn first so every later layer paints over it.
        mGridMap.drawMap(mPositionHandle, mCoordinateHandle);

        // Re-selects the program and matrix so the layers below use them whatever the grid draw
        // left active.
        GLES20.glUseProgram(mProgram);
        GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, mMVPMatrix, 0);

        // The charge base and robot appear only in cleaning modes (codes below 20), not in the
        // map, plan or room-editing modes.
        if(mCleanMode<CLEAN_MODE_MAP_NAME){
            mChargeBase.drawMap(mPositionHandle, mCoordinateHandle);
            mRobot.drawMap(mPositionHandle, mCoordinateHandle);
        }

        // Layer order is special shapes, then areas and walls, then room labels on top.
        drawMatericalSpecialShapeMap();

        drawAreaOrWall();

        drawRoomTexture();

        if(mBitmapCallBack!=null){
            // When a callback is set, every frame reads back a region 90% of the surface width and
            // height from the GL origin (bottom-left) and passes it on; the bitmap is null if the
            // read throws GLException.
            mBitmapCallBack.onBitmapReady(createBitmapFromGLSurface( 0, 0, (int) (mWidth*0.9), (int) (mHeight*0.9), gl));
        }
        mLock.unlock();
    }

    private void drawAreaOrWall() {
        // Walls are passed every frame; drawArea itself returns without drawing unless mIsShowArea
        // is set.
        drawArea(mWallMapList);
        // Areas are drawn only in area or wall mode; the navigation point is drawn only in spot or
        // wall mode.
        if ((mCleanMode == CLEAN_MODE_AREA)
                ||(mCleanMode == CLEAN_MODE_WALL)){
            drawArea(mAreaMapList);
        }

        if ((mCleanMode == CLEAN_MODE_SPOT)
                ||(mCleanMode == CLEAN_MODE_WALL)){
            mPointMap.drawMap(mPositionHandle, mCoordinateHandle);
        }

        /**
         * 编辑模式的测试文字
         */
        if (mIsEdit && mIsShowArea){
            // Text labels need both the edit flag and the show flag. In wall or plan-select mode
            // they label the wall list, and in area mode they label the area list.
            if (mCleanMode == CLEAN_MODE_WALL || mCleanMode == CLEAN_MODE_PLAN_SELECT){
                drawAreaTextSize(mWallMapList);
            }
            if(mCleanMode == CLEAN_MODE_AREA){
                drawAreaTextSize(mAreaMapList);
            }
        }
    }

    /**
     * For each used slot, draws the fill and then the border at the current zoom. Edit and delete
     * handles are added only when area editing is on and that slot is the one marked for editing.
     */
    private void drawArea(List<AreaMap> areaMapList) {
        if (mIsShowArea){
            for (AreaMap areaMap : areaMapList) {
                if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                    continue;
                }

                areaMap.drawArea(mPositionHandle, mCoordinateHandle, mColorHandle, mSizeHandle,mScale);
                areaMap.drawWallLine(mPositionHandle, mColorHandle, mSizeHandle,mScale);

                if (mIsAreaEdit && areaMap.isEdit()) {
                    areaMap.drawEdit(mPositionHandle, mCoordinateHandle);
                    areaMap.drawDelete(mPositionHandle, mCoordinateHandle);
                }
            }
        }
    }

    private void drawAreaTextSize(List<AreaMap> areaMapList) {
        for (AreaMap areaMap : areaMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            // The zoom is passed in before drawing, so the text can be sized for the current
            // scale.
            areaMap.setScale(mScale);
            areaMap.drawText(mPositionHandle, mCoordinateHandle);
        }
    }


    private void drawRoomTexture() {

        // Each label gets the current zoom and clean mode on every frame, since both can change
        // between frames.
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setScale(mScale);
            roomTexture.drawMap(mPositionHandle, mCoordinateHandle,mCleanMode);
        }
    }

    public boolean isMapInitialized() {
        return mGridMap.isMapInitialized();
    }

    /**
     * Receives a new occupancy grid in map units. The bounds are converted to drawing units for
     * the discovery overlay, the grid is replaced, and the new resolution is pushed to every
     * drawable and all twenty area/wall slots.
     */
    public void updateGlobalMap(int sx, int sy, float maxX, float maxY, float minX, float minY, float res, byte[] gridData) {
        mLock.lock();

        // map bounds in screen units: (minX,minY) (minX,maxY) (maxX,maxY) (maxX,minY)
        float ratio = GlobalView.mScreenResolution / res;
        float left = minX * ratio;
        float bottom = minY * ratio;
        float top = maxY * ratio;
        float right = maxX * ratio;
        float[] bounds = new float[]{left, bottom, left, top, right, top, right, bottom};
        mDiscoveryTexture.processPose(bounds);

        // The grid is told the current mode before the update, so the new data is rendered for
        // that mode.
        mGridMap.setCurrentMode(mCleanMode);
        mGridMap.updateGlobalMap(sx, sy, maxX, maxY, minX, minY, res, gridData);
        mPathMap.setResolution(res);
        mRobot.setResolution(res);
        mChargeBase.setResolution(res);
        mPointMap.setResolution(res);
        for (AreaMap areaMap : mAreaMapList) {
            areaMap.setResolution(res);
        }
        for (AreaMap areaMap : mWallMapList) {
            areaMap.setResolution(res);
        }
        // Set last; areas created or converted later (addAreaRect, getAreaData, updateCleanPlan)
        // use this value.
        mResolution = res;
        mLock.unlock();
    }

    public void updateHistoryPath(List<HistoryPoseInfo> historyPoseList) {
        mLock.lock();
        mPathMap.updateHistoryPath(historyPoseList);
        mLock.unlock();
    }

    public void updateLocalMap(byte[] localData) {
        mLock.lock();
        mGridMap.updateLocalMap(localData);
        mLock.unlock();
    }

    public void setCleanSelectedMaterical(List<Byte> selectedRoom) {
        mLock.lock();
        mGridMap.setCleanSelectedMaterical(selectedRoom);
        mLock.unlock();
    }

    /**
     * True when (x, y), in drawing units, falls inside any used wall slot's box widened by 0.2 map
     * units on each side. pose[0]/pose[4] are taken as the x range and pose[5]/pose[1] as the y
     * range; with a factor of 20 the margin is 4 drawing units.
     */
    private boolean isSpotInWall(float x, float y) {
        for (AreaMap areaMap : mWallMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) continue;

            float offset = 0.2f * GlobalView.mScreenResolution / mResolution;

            float[] pose = areaMap.getPose();
            if (x >= pose[0] - offset && x <= pose[4] + offset && y <= pose[1] + offset && y >= pose[5] - offset) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the current view centre in drawing units, shifted diagonally by mOffSet. Calls at an
     * unchanged centre step the shift by 0.05: 0, 0.05, …, 0.5, then back to 0 once it would pass
     * 0.5. Any change of centre (exact float comparison) resets it. This makes repeated new areas
     * land beside each other instead of on top.
     */
    private float[] getOffsetPose() {

        float[] pose = new float[2];
        float[] point = getViewToGlobalPoint(mWidth / 2.0f, mHeight / 2.0f);
        if (point[0] == mCenterPose[0] && point[1] == mCenterPose[1]) {
            mOffSet += 0.05f;
            if (mOffSet > 0.5f) {
                mOffSet = 0;
            }
        } else {
            mOffSet = 0;
        }
        pose[0] = point[0] + mOffSet;
        pose[1] = point[1] + mOffSet;
        mCenterPose = point;
        return pose;
    }

    private List<AreaMap> getMapList(boolean isWall) {
        List<AreaMap> list = isWall ? mWallMapList : mAreaMapList;
        return list;
    }

    /**
     * Chooses by the mCleanMode field: the area list in CLEAN_MODE_AREA and the wall list in every
     * other mode; the cleanMode argument is not consulted.
     */
    private List<AreaMap> getMapList(int cleanMode) {
        return mCleanMode == CLEAN_MODE_AREA ? mAreaMapList : mWallMapList;
    }

    /**
     * Clears the edit mark on every used slot, then fills the first free slot at the staggered
     * view centre, with the robot, spot and charge base poses, and marks it edited and changed. If
     * all ten slots are used, nothing is added.
     */
    public void addAreaRect(boolean isWall, int type) {
        LogUtils.i(TAG, "addAreaRect -> mResolution : " + mResolution + ", mRobotPose : " + Arrays.toString(mRobotPose));
        mLock.lock();
        for (AreaMap areaMap : getMapList(isWall)) {
            if (areaMap.getFlag() != AreaMap.FLAG_NONE) {
                areaMap.setEdit(false);
            }
        }
        LogUtils.d(TAG, "mTranslate : " + mTranslateX + ", " + mTranslateY);
        for (AreaMap areaMap : getMapList(isWall)) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                areaMap.init(isWall, type, mResolution, getOffsetPose(), mRobotPose, mSpotPose, mChargeBasePose);
                areaMap.setEdit(true);
                areaMap.setChange(true);
                break;
            }
        }
        mLock.unlock();
    }

    /**
     * Replaces a pool with the server's list, unless area editing is in progress, in which case
     * the user's unsaved edits are kept. Poses fill free slots in order. ids and poses must be the
     * same size, and areaTypeList must be at least that long; entries past the tenth are dropped.
     */
    public void updateAreaData(boolean isWall, int areaNum, Vector<Integer> areaIDList, Vector<Integer> areaTypeList, Vector<float[]> poses) {

        if (getIsAreaEdit()) {
            LogUtils.i(TAG, "updateAreaData isAreaEdit, return !");
            return;
        }
        List<AreaMap> list = getMapList(isWall);

        clearAreaMap(list);

        if (areaNum > 0 && areaIDList != null && poses != null && areaIDList.size() == poses.size()) {
            for (int i = 0; i < areaIDList.size(); i++) {
                int id = areaIDList.get(i);
                int type = areaTypeList.get(i);

                float[] pose = poses.get(i);
                LogUtils.i(TAG, "updateAreaData -> pose : " + Arrays.toString(pose));

                for (AreaMap areaMap : list) {
                    if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                        areaMap.initFromServer(isWall, id, type, pose, mResolution, mRobotPose,mChargeBasePose);
                        break;
                    }
                }
            }
        }
    }


    public void setShowArea(boolean isShowArea){
        mIsShowArea = isShowArea;
    }

    public boolean isShowArea(){
        return mIsShowArea;
    }

    public void setEdit(boolean isEdit) {
        mIsEdit = isEdit;
    }

    public void setAreaEdit(boolean isEdit) {
        mIsAreaEdit = isEdit;
    }

    public boolean getIsAreaEdit() {
        return mIsAreaEdit;
    }

    /**
     * Exports the current mode's pool in map units as one float array per slot: [id, cleanType,
     * cornerNum, x0, y0, ...]. Unused slots that never came from the server are skipped. An unused
     * slot that came from the server reports 0 corners, a line reports 2, and anything else 4, so
     * a rectangle gives 3 + 4 * 2 = 11 floats.
     */
    public Vector<float[]> getAreaData() {
        Vector<float[]> list = new Vector<>();
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE && !areaMap.isFormServer()) {
                continue;
            }

            int cornerNum = 4;
            if (areaMap.getFlag() == AreaMap.FLAG_NONE && areaMap.isFormServer()) {
                cornerNum = 0;
            } else if (areaMap.getType() == AreaMap.TYPE_LINE) {
                cornerNum = 2;
            }
            float[] tempF = new float[3 + cornerNum * 2];
            float[] pose = areaMap.getPose();

            tempF[0] = areaMap.getId();
            tempF[1] = areaMap.getCleanType();
            tempF[2] = cornerNum;
            int index = 3;
            for (int i = 0; i < cornerNum * 2; i++) {
                // Inverse of the map-to-drawing factor: with a factor of 20, a corner at 40
                // drawing units exports as 2.
                tempF[index] = pose[i] * mResolution / GlobalView.mScreenResolution;
                index++;
            }
            LogUtils.i(TAG, "tempF : " + Arrays.toString(tempF));
            list.add(tempF);
        }
        return list;
    }

    /**
     * Same slot selection and corner count as getAreaData, but every float of the slot's pose is
     * copied into the info's point array whatever the corner count, so that array must hold at
     * least pose.length values.
     */
    public List<AreaByteInfo> getAreaByteInfo() {
        List<AreaByteInfo> list = new ArrayList<>();
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE && !areaMap.isFormServer()) {
                continue;
            }

            AreaByteInfo areaByteInfo = new AreaByteInfo();

            int cornerNum = 4;
            if (areaMap.getFlag() == AreaMap.FLAG_NONE && areaMap.isFormServer()) {
                cornerNum = 0;
            } else {
                cornerNum = areaMap.getType() == AreaMap.TYPE_LINE ? 2 : 4;
            }

            areaByteInfo.setId(areaMap.getId());
            areaByteInfo.setType(areaMap.getCleanType());
            areaByteInfo.setCount(cornerNum);

            float[] point = areaByteInfo.getPoint();
            int index = 0;
            float[] pose = areaMap.getPose();
            for (int i = 0; i < pose.length; i++) {
                point[index] = pose[i] * mResolution / GlobalView.mScreenResolution;
                index++;
            }

            list.add(areaByteInfo);
        }
        return list;
    }

    /**
     * Counts used slots in the chosen pool, 0 to 10.
     */
    public int getAreaNumber(boolean isWall) {
        int number = 0;
        for (AreaMap areaMap : getMapList(isWall)) {
            if (areaMap.getFlag() != AreaMap.FLAG_NONE) {
                number++;
            }
        }
        return number;
    }

    /**
     * Looks at used slots and at server slots that are now unused, so deleting a server area also
     * counts as a change.
     */
    public boolean isChangeArea() {
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE && !areaMap.isFormServer()) {
                continue;
            }
            if (areaMap.isChange()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels unsaved edits in the current pool. A server slot with a backup gets its flag set to
     * 0 and a copy of the backup as its pose; every other slot gets flag -1.
     */
    public void restoreArea() {
        LogUtils.i(TAG, "restoreArea");
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            areaMap.setEdit(false);
            if (areaMap.isFormServer() && areaMap.getPoseBak() != null) {
                areaMap.setFlag(0);

                // A fresh copy keeps later drags on the live pose from also changing the backup.
                float[] poseBak = new float[areaMap.getPoseBak().length];
                System.arraycopy(areaMap.getPoseBak(), 0, poseBak, 0, areaMap.getPoseBak().length);

                areaMap.setPose(poseBak);

                areaMap.changeRectPose(poseBak);
            } else {
                areaMap.setFlag(-1);
            }
        }
    }

    public void setDeleteAreaMap() {
        // No-op until something has been picked.
        if (mEditAreaMap == null) {
            return;
        }
        mEditAreaMap.setFlag(-1);
    }

    /**
     * Drops the edit mark on every used slot in the current pool.
     */
    public void clearAreaMapEdit() {
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            areaMap.setEdit(false);
        }
    }

    /**
     * Clears the grid, path, chain, robot and charge base under the lock; areas, shapes and room
     * labels keep their state.
     */
    public void resetMap() {
        LogUtils.i(TAG, "resetMap");
        mLock.lock();
        mGridMap.resetMap();
        mPathMap.resetMap();
        mChainMap.resetMap();
        mRobot.resetMap();
        mChargeBase.resetMap();
        mLock.unlock();
    }

    /**
     *
     * 描述： 清空规划点
     *
     */
    public void resetChainMap() {
        mLock.lock();
        mChainMap.resetMap();
        mLock.unlock();
    }


    public void clearAreaMap() {
        // Clears only the area pool; walls are cleared through the list overload.
        clearAreaMap(mAreaMapList);
    }

    /**
     * Resets every slot in the given list to flag -1, id -1, not from the server, with no backup,
     * and restarts the new-area stagger.
     */
    public void clearAreaMap(List<AreaMap> areaMapList) {
        mLock.lock();
        for (AreaMap areaMap : areaMapList) {
            areaMap.setFlag(-1);
            areaMap.setId(-1);
            areaMap.setFormServer(false);
            areaMap.setPoseBak(null);
        }
        mOffSet = 0;
        mLock.unlock();
    }

    /**
     * Asks each used slot whether (x, y) hits one of its corner handles. The first hit (corner id
     * >= 0) becomes mEditAreaMap and is marked changed. Returns -1 on a miss and leaves
     * mEditAreaMap as it was.
     */
    public int isInCircle(float x, float y) {
        int cornerId = -1;
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            cornerId = areaMap.isInCircle(x, y);
            if (cornerId >= 0) {
                mEditAreaMap = areaMap;
                mEditAreaMap.setChange(true);
                break;
            }
        }
        return cornerId;
    }

    /**
     * Two passes. First, a press on a slot that is already in edit keeps it, clears its corner id
     * so editAreaMap moves the whole area, and returns true. Otherwise every used slot loses its
     * edit mark and corner, and the first slot hit becomes the one in edit. In area mode only
     * slots with clean type 0 can be picked this way.
     */
    public boolean detectPressPoint(float x, float y) {
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            if (!areaMap.isEdit()) {
                continue;
            }
            if (areaMap.detectPressPoint(x, y)) {
                areaMap.setEditCornerId(-1);
                mEditAreaMap = areaMap;
                return true;
            }
        }

        boolean isPressPoint = false;
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }

            areaMap.setEditCornerId(-1);
            areaMap.setEdit(false);
            if (!isPressPoint) {
                if(mCleanMode != CLEAN_MODE_AREA||  areaMap.getCleanType() == 0) {
                    if (areaMap.detectPressPoint(x, y)) {
                        areaMap.setEdit(true);
                        mEditAreaMap = areaMap;
                        isPressPoint = true;
                    }
                    LogUtils.i(TAG, "detectPressPoint" + " index : " + areaMap.getIndex() + ", isPressPoint : " + isPressPoint + ", mIsEdit : " + areaMap.isEdit());
                }
            }
        }
        return isPressPoint;
    }
    public AreaMap getEditAreaMap() {
        return mEditAreaMap;
    }

    /**
     * Robot, spot and charge base positions in drawing units, written by the update methods and
     * passed to AreaMap when slots are initialised.
     */
    private float[] mRobotPose = new float[2];

    private float[] mSpotPose = new float[2];

    private float[] mChargeBasePose = new float[2];

    public float[] getRobotPose() {
        return mRobotPose;
    }

    public float[] getSpotPose() {
        return mSpotPose;
    }

    public float[] getChargeBasePose() {
        return mChargeBasePose;
    }


    /**
     * A corner id of 0 or more, set by isInCircle, drags that corner; -1, set by detectPressPoint,
     * moves the whole area. Each call marks the area changed.
     */
    public void editAreaMap(float[] downPose, float[] curPose) {
        if (mEditAreaMap == null) {
            return;
        }
        mEditAreaMap.setChange(true);

        if (mEditAreaMap.getEditCornerId() >= 0) {
            mEditAreaMap.dragCorner(downPose, curPose);
        } else {
            mEditAreaMap.dragAreaMap(downPose, curPose);
        }
    }

    /**
     * Forwards to the first wall slot that is in use, in edit and a rectangle, and returns its
     * answer; returns false if there is none. The two methods below do the same for the spot and
     * charge base poses.
     */
    public boolean updateRectPose(float[] robotPose) {
        for (AreaMap areaMap : mWallMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE || !areaMap.isEdit()) {
                continue;
            }
            if (areaMap.getType() == AreaMap.TYPE_RECT) {
                return areaMap.updateRectPose(robotPose);
            }
        }
        return false;
    }

    public boolean updateSpotRectPose(float[] spotPose) {
        for (AreaMap areaMap : mWallMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE || !areaMap.isEdit()) {
                continue;
            }
            if (areaMap.getType() == AreaMap.TYPE_RECT) {
                return areaMap.updateSpotRectPose(spotPose);
            }
        }
        return false;
    }

    public boolean updateChargeBaseRectPose(float[] chargeBasePose) {
        for (AreaMap areaMap : mWallMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE || !areaMap.isEdit()) {
                continue;
            }
            if (areaMap.getType() == AreaMap.TYPE_RECT) {
                return areaMap.updateChargeBasePoseRectPose(chargeBasePose);
            }
        }
        return false;
    }

    /**
     * Clears the navigation marker under the lock.
     */
    public void clearNavigationPose() {
        mLock.lock();
        mPointMap.clearPose();
        mLock.unlock();
    }

    public float[] getSettingNavigationPose() {
        return mPointMap.getPoseArray();
    }

    /**
     * Clears the edit mark on every room label, then marks the first label whose hit test returns
     * a pose. getRoomId, setSelectRoom, setEnableRoom and setRoomText all act on that marked
     * label. Returns null when no label is hit.
     */
    public float[] isInRoom(float x, float y) {
        for (RoomTexture roomTexture : mRoomTextureList) {
              roomTexture.setEdit(false);
        }
        float[] pose = null;
        for (RoomTexture roomTexture : mRoomTextureList) {
                pose = roomTexture.isInRoom(x,y);
            if(pose!=null) {
                roomTexture.setEdit(true);
                break;
            }
        }
        return pose;
    }

    /**
     * Returns 0 when no label is marked.
     */
    public byte getRoomId() {
        for (RoomTexture roomTexture : mRoomTextureList) {
            if (roomTexture.getEdit()) {
                return roomTexture.getRoomId();
            }
        }
        return 0;
    }

    /**
     * Toggles selection of the marked label and sets its no-update flag; returns the new state, or
     * false when none is marked.
     */
    public boolean setSelectRoom() {
        for (RoomTexture roomTexture : mRoomTextureList) {
            if (roomTexture.getEdit()) {
                roomTexture.setIsNoUpadte(true);
                roomTexture.setSelect(!roomTexture.getSelect());

                return roomTexture.getSelect();
            }
        }

        return false;
    }

    /**
     * Reads the room id under the press from the grid. Ids of 60 or more are reduced by 50 (63
     * becomes 13, 59 stays), and the label with the resulting id is marked for editing.
     */
    public int selectRoomId(float[] downPose) {
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setEdit(false);
        }
        int roomId = mGridMap.selectRoomId(downPose);
        Log.i(TAG, "selectRoomId: ---->>> id: " + roomId);
        if (roomId >= 50 + 10) {
            roomId -= 50;
        }

        for (RoomTexture roomTexture : mRoomTextureList) {
            Log.i(TAG, "selectR-->>> id: " + (int) roomTexture.getRoomId());
            if (roomTexture.getRoomId() == roomId) {
                roomTexture.setEdit(true);
                break;
            }
        }
        return roomId;
    }

    /**
     * Deselects every label and tells the grid, once per room, to show that room with the true
     * flag in the current mode.
     */
    public void resetSelectRoom() {
        mLock.lock();
        Log.e(TAG, "resetSelectRoom: ---- " + mRoomTextureList.size());
        mGridMap.setCurrentMode(mCleanMode);
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setSelect(false);
            mGridMap.updateGridMap(roomTexture.getRoomId(),true);
        }
        mLock.unlock();
    }

    /**
     * Makes the selected labels exactly the rooms in the set; a null set changes nothing. The Byte
     * elements are unboxed for the comparison.
     */
    public void setMapSelectRoom(Set<Byte> mRoomSet) {

        mLock.lock();
        if (mRoomSet == null) {
            mLock.unlock();
            return;
        }

        Log.e(TAG, "setMapSelectRoom: ---- " + mRoomTextureList.size());
        Log.e(TAG, "resetSelectRoom: ---- mRoomSet " + mRoomSet);

        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setSelect(false);
            for (Byte rommId : mRoomSet){
                if (roomTexture.getRoomId() == rommId) {
                    roomTexture.setSelect(true);
                    break;
                }
            }

        }

        mLock.unlock();
    }

    /**
     * Toggles the marked label's enable flag and returns it; returns true when no label is marked.
     */
    public boolean setEnableRoom() {
        for (RoomTexture roomTexture : mRoomTextureList) {
            if (roomTexture.getEdit()) {

                roomTexture.setEnable(!roomTexture.getEnable());

                return roomTexture.getEnable();
            }
        }

        return true;
    }

    public void resetEnableRoom() {
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setEnable(false);
        }
    }

    /**
     * Renames only the first label marked for editing.
     */
    public void setRoomText(String txt) {
        for (RoomTexture roomTexture : mRoomTextureList) {
            if (roomTexture.getEdit()) {
                roomTexture.setNameText(txt);
                break;
            }
        }
    }


    public void setCleanMode(int mode) {
        this.mCleanMode = mode;
    }

    public void setIsSelectRoom(boolean b) {
        this.isSelectRoom = b;
    }

    /**
     * pose is in map units with at least three entries. It is stored in drawing units as
     * mSpotPose, and its third entry is overwritten in the caller's array with a fixed heading of
     * PI/2 before it goes to the marker.
     */
    public void updateNavigationPoint(float[] pose) {
        mLock.lock();

        mSpotPose[0] = pose[0]*GlobalView.mScreenResolution/mResolution;
        mSpotPose[1] = pose[1]*GlobalView.mScreenResolution/mResolution;

        pose[2] = (float) (Math.PI / 2);
        mPointMap.processPose(pose);
        LogUtils.i(TAG, "updateNavigationPoint -> pose : " + Arrays.toString(pose));
        mLock.unlock();
    }

    /**
     * View pixels to drawing units, then divided by the factor to map units.
     */
    public float[] convertDrawPoint(float viewX, float viewY) {
        float[] pose = getViewToGlobalPoint(viewX, viewY);

        pose[0] = pose[0] * mResolution / GlobalView.mScreenResolution;
        pose[1] = pose[1] * mResolution / GlobalView.mScreenResolution;

        return pose;
    }

    public void updateGridMap(List<Byte> planIdList) {
        mGridMap.updateGridMap(planIdList);
    }

    /**
     * Only split mode does anything: the grid is told true for the room whose id matches and false
     * for every other room label.
     */
    public void updateGridMap(int mSelectRoomId, boolean mIsSelect) {
        mGridMap.setCurrentMode(mCleanMode);
        if(mCleanMode == CLEAN_MODE_ROOM_SPLIT) {
            int size = mRoomTextureList.size();
            for(int i=0;i<size;i++){
                RoomTexture roomTexture = mRoomTextureList.get(i);
                if(mSelectRoomId != roomTexture.getRoomId()){
                    mGridMap.updateGridMap(roomTexture.getRoomId(),false);
                }else{
                    mGridMap.updateGridMap(roomTexture.getRoomId(),true);
                }
            }

        }
    }


    /**
     * Returns true and leaves the marker alone when the tap falls within a wall's widened box.
     * Otherwise it stores the tap in drawing units and moves the marker there in map units with
     * heading PI/2.
     */
    public boolean coverNavigationPoint(float viewX, float viewY) {
        boolean isOutWall = false;

        float[] pose = getViewToGlobalPoint(viewX, viewY);
        LogUtils.i(TAG, "coverNavigationPoint===========: " + Arrays.toString(pose));
        if (isSpotInWall(pose[0], pose[1])) {
            isOutWall = true;
        } else {
            mLock.lock();
            mSpotPose[0] = pose[0];
            mSpotPose[1] = pose[1];
            pose = new float[]{pose[0] * mResolution / GlobalView.mScreenResolution, pose[1] * mResolution / GlobalView.mScreenResolution, (float) (Math.PI / 2)};
            mPointMap.processPose(pose);
            mLock.unlock();
        }
        return isOutWall;
    }

    /**
     * Map units to view pixels. The point is scaled to drawing units and multiplied by the
     * column-major matrix (entries 12 and 13 hold the translation) to get NDC. NDC is then mapped
     * onto the square viewport, less the part hanging off the surface. Example on 1080x1920:
     * coverX 0 gives (0 + 1) * 960 - (1920 - 1080) / 2 = 540, the horizontal centre.
     */
    public float[] glPointToViewPointExt(float x, float y) {
        float X = (x * GlobalView.mScreenResolution/ mResolution);
        float Y = (y * GlobalView.mScreenResolution / mResolution);
        float[] matrix = new float[16];
        System.arraycopy(sMVPMatrix, 0, matrix, 0, 16);
        float coverX = matrix[0] * X + matrix[4] * Y + matrix[8] * 0 + matrix[12] * 1;
        float coverY = matrix[1] * X + matrix[5] * Y + matrix[9] * 0 + matrix[13] * 1;
        LogUtils.i(TAG, "glPointToViewPoint -> coverX : " + coverX + ", coverY : " + coverY);

        float pointX = ((coverX + 1) * mViewMaxOutLine / 2.0f) - (mViewMaxOutLine - mWidth) / 2.0f;
        float pointY = ((1 - coverY) * mViewMaxOutLine / 2.0f) - (mViewMaxOutLine - mHeight) / 2.0f;

        return new float[]{pointX, pointY};
    }

    /**
     * Same conversion for a point already in drawing units, with the pixel result cut to int.
     */
    public int[] glPointToViewPoint(float X, float Y) {
        float[] matrix = new float[16];
        System.arraycopy(sMVPMatrix, 0, matrix, 0, 16);
        float coverX = matrix[0] * X + matrix[4] * Y + matrix[8] * 0 + matrix[12] * 1;
        float coverY = matrix[1] * X + matrix[5] * Y + matrix[9] * 0 + matrix[13] * 1;
        LogUtils.i(TAG, "glPointToViewPoint -> coverX : " + coverX + ", coverY : " + coverY);

        int pointX = (int) (((coverX + 1) * mViewMaxOutLine / 2.0f) - (mViewMaxOutLine - mWidth) / 2.0f);
        int pointY = (int) (((1 - coverY) * mViewMaxOutLine / 2.0f) - (mViewMaxOutLine - mHeight) / 2.0f);

        return new int[]{pointX, pointY};
    }

    public float[] convertPoint(float viewX, float viewY) {
        return getViewToGlobalPoint(viewX, viewY);
    }

    public float[] convertPoint2(float viewX, float viewY) {
        return getViewToGlobalPoint(viewX, viewY);
    }

    /**
     * Inverse of glPointToViewPoint. Example on 1080x1920: view (540, 960) gives pointX = ((540 +
     * 420) / 1920) * 2 - 1 = 0 and pointY = 1 - (960 / 1920) * 2 = 0. The inverted matrix then
     * maps this NDC centre back to drawing units; z is taken as 0.
     */
    public float[] getViewToGlobalPoint(float viewX, float viewY) {
        float pointX = ((viewX + (mViewMaxOutLine - mWidth) / 2.0f) / mViewMaxOutLine) * 2 - 1;
        float pointY = 1 - ((viewY + (mViewMaxOutLine - mHeight) / 2.0f) / mViewMaxOutLine) * 2;

        float[] matrix = new float[16];
        Matrix.invertM(matrix, 0, sMVPMatrix, 0);
        float X = (matrix[0] * pointX + matrix[4] * pointY + matrix[8] * 0 + matrix[12] * 1);
        float Y = (matrix[1] * pointX + matrix[5] * pointY + matrix[9] * 0 + matrix[13] * 1);
        return new float[]{X, Y};
    }

    public float[] SplitPointToMapPoint(float x, float y) {
        return convertPoint(x, y);
    }

    /**
     * Stored only; no other method here reads mPlanId.
     */
    public void setCurrentCleanPlanId(int cleanPlanId) {
        mPlanId = cleanPlanId;
    }

    /**
     * Rebuilds every room label from the plan. Label positions are converted with the current
     * mResolution, so the map should have arrived through updateGlobalMap first.
     */
    public void updateCleanPlan(List<CleanPlanInfo.CleanRoom> cleanRoomList) {
        mLock.lock();
        int number = cleanRoomList.size();

        mRoomTextureList.clear();
        for (int i = 0; i < number; i++) {
            RoomTexture roomTexture = new RoomTexture(mContext);
            roomTexture.setResolution(mResolution);

            CleanPlanInfo.CleanRoom cleanRoom = cleanRoomList.get(i);

            String roomName = cleanRoom.getCleanName();
            float x = cleanRoom.getX()*GlobalView.mScreenResolution/mResolution;
            float y = cleanRoom.getY()*GlobalView.mScreenResolution/mResolution;
            float[] pose = new float[]{x, y};
            LogUtils.i(TAG, "updateCleanPlan -> i : " + i + ", name : " + roomName + ", point : " + Arrays.toString(pose)+" ,isSelectRoom++ ="+ isSelectRoom);
            roomTexture.setRoomId(cleanRoom.getRoomId());
            roomTexture.setEnable(cleanRoom.getEnable());
            roomTexture.processPose(pose, roomName);
            mRoomTextureList.add(roomTexture);
        }
        mLock.unlock();
    }

    public void updateCleanPlanSelect(List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> cleanRoomList) {
        mLock.lock();
        LogUtils.i(TAG, "updateCleanPlanSelect");
        for (RoomTexture roomTexture : mRoomTextureList) {
            for (CleanPlanInfo.RoomCleanPlan.CleanRoomInfo cleanRoom : cleanRoomList) {
                if (roomTexture.getRoomId() == cleanRoom.getRoomId()) {
                    LogUtils.i(TAG, "cleanRoom.getCleanType : " + (int) cleanRoom.getCleanType());
                    break;
                }
            }
        }
        mLock.unlock();
    }

    /**
     * Appends the robot's pose to the path layer under the lock.
     */
    public void updateRobotPath(float[] pose) {
        mLock.lock();

        mPathMap.processPose(pose);

        mLock.unlock();
    }



    /**
     * pose is in map units. A drawing-unit copy is kept in mRobotPose, and the pose goes to the
     * robot icon with its heading unchanged.
     */
    public void updateRobotPosition(float[] pose) {
        mLock.lock();

        mRobotPose[0] = pose[0]*GlobalView.mScreenResolution/mResolution;
        mRobotPose[1] = pose[1]*GlobalView.mScreenResolution/mResolution;

        mRobot.processPose(pose);
        mLock.unlock();
    }

    /**
     * Like updateRobotPosition, but the caller's heading is overwritten with PI/2, so the charge
     * base icon is always drawn upright.
     */
    public void updateChargePosition(float[] pose) {
        mLock.lock();

        mChargeBasePose[0] = pose[0]*GlobalView.mScreenResolution/mResolution;
        mChargeBasePose[1] = pose[1]*GlobalView.mScreenResolution/mResolution;

        pose[2] = (float) (Math.PI / 2);
        mChargeBase.processPose(pose);
        mLock.unlock();
    }


    public void updateCoverMap(float[] leftPose, float[] rightPose) {
        mLock.lock();
          mGridMap.updateCoverMapExt(leftPose,rightPose);
        mLock.unlock();
    }

    public void updateCoverMapExt(float[] leftPose, float[] rightPose){
        mLock.lock();
        mGridMap.updateCoverMapExt(leftPose,rightPose);
        mLock.unlock();
    }
    /**
     * Read under the lock so the grid is not replaced during the read.
     */
    public float[] getValidArea() {
        mLock.lock();
        float[] validArea = mGridMap.getValidArea();
        mLock.unlock();
        return validArea;
    }

    public void updateHistoryCoverPose(byte[] history){
        mLock.lock();
        mPathMap.updateHistoryCoverPose(history);
        mLock.unlock();
    }
    public void UpdateCoverPath(float[] path){
        mLock.lock();
        mGridMap.updateCoverPath(path);
        mLock.unlock();
    }
    public void updateHistoryCoverMap(int sx, int sy, float maxX, float maxY, float minX, float minY, float res, byte[] gridData) {
        mLock.lock();
        mGridMap.updateCoverHistoryMap(sx, sy, maxX, maxY, minX, minY, res, gridData);
        mLock.unlock();
    }

    /**
     * Mode and resolution are set before the chain update, so the door lines it produces use them.
     * Each door line is then redrawn with its own end points and a width of 0.8 in map, plan and
     * room-edit modes, and 0.6 in cleaning modes.
     */
    public void updateChain(List<CleanRoomChain.ChainPoint> chainPointList) {
        mLock.lock();
        mChainMap.setMode(mCleanMode);
        mChainMap.setResolution(mResolution);
        mChainMap.updateChain(chainPointList);

        mDoorLineList = mChainMap.getDoorLineList();
        Log.i(TAG, "updateChain: mDoorLineList   " + mDoorLineList.toString());
        float width = mCleanMode >= CLEAN_MODE_MAP_NAME ? 0.8f : 0.6f;
        for (DoorLine doorLine : mDoorLineList) {
            doorLine.updateDoorLine(doorLine.getDoorStartX2(), doorLine.getDoorStartY2(), doorLine.getDoorEndX2(), doorLine.getDoorEndY2(),width);
        }
        mLock.unlock();
    }

    public Bitmap getMemoryMapBitmap() {
        mLock.lock();
        Bitmap bitmap = mGridMap.getMemoryMapBitmap();
        mLock.unlock();
        return bitmap;
    }

    /**
     * Releases the grid, robot, charge base and both area pools without taking the lock.
     */
    public void onDestroy() {
        if (mGridMap != null) {
            mGridMap.onDestroy();
        }
        if (mRobot != null) {
            mRobot.onDestroy();
        }
        if (mChargeBase != null) {
            mChargeBase.onDestroy();
        }

        if (mAreaMapList != null) {
            for (AreaMap areaMap : mAreaMapList) {
                if (areaMap != null) {
                    areaMap.onDestroy();
                }
            }
        }

        if (mWallMapList != null) {
            for (AreaMap areaMap : mWallMapList) {
                if (areaMap != null) {
                    areaMap.onDestroy();
                }
            }
        }

    }

    private int mPlanId;

    /**
     * Merges rooms into roomId. Every listed room's clean state is reset to 0. The other rooms'
     * labels are hidden and deselected, and their grid cells are reassigned to roomId; the kept
     * room is only deselected.
     */
    public void changeRoom(byte roomId, List<CleanPlanInfo.CleanRoom> changeRoomList) {
        for (int i = 0; i < changeRoomList.size(); i++) {
            CleanPlanInfo.CleanRoom changeRoom = changeRoomList.get(i);
            changeRoom.setCleanState((byte) 0);

            byte id = changeRoom.getRoomId();
            if (id!=roomId) {

                for (RoomTexture roomTexture : mRoomTextureList) {
                    if (id == roomTexture.getRoomId()) {
                        roomTexture.setHide(true);
                        roomTexture.setSelect(false);
                        break;
                    }
                }
                mGridMap.changeRoom(id, roomId);
            }else{
                for (RoomTexture roomTexture : mRoomTextureList) {
                    if (id == roomTexture.getRoomId()) {
                        roomTexture.setSelect(false);
                        break;
                    }
                }
            }
        }

    }
    /**
     * Sets the type on the first label with a matching id; it does nothing when none matches.
     */
    public void  setRoomType(int type,byte id){
        if(mRoomTextureList==null){
            return;
        }
        for (RoomTexture roomTexture : mRoomTextureList) {
            if(roomTexture==null){
                continue;
            }
            if (id== roomTexture.getRoomId()) {

               roomTexture.setRoomType(type);
                break;

            }
        }


    }

    /**
     * 更新材质特殊图形地图
     */
    public void updateMatericalSpInfo(List<MatericalSpInfo.MaterTexture> materTextures) {

        // Fills shape slots from each texture's chains. A chain whose id matches a used slot
        // updates that slot; otherwise the first free slot takes it with id j + 1. Ten slots
        // exist, so any further chains are dropped.
        mLock.lock();
        if (materTextures == null) {
            mLock.unlock();
            return;
        }
        for (int i = 0; i < materTextures.size(); i++) {
            MatericalSpInfo.MaterTexture materTexture = materTextures.get(i);
            List<MatericalSpInfo.MaterChain> chainList = materTexture.getChainList();
            if (chainList == null) {
                // A texture without a chain list clears every shape slot. clearShapeMap locks
                // again, which a ReentrantLock allows for the thread already holding it.
                clearShapeMap();

                continue;
            }

            for (int j = 0; j < chainList.size(); j++) {
                boolean isUpdate = false;

                MatericalSpInfo.MaterChain chain = chainList.get(j);
                if (chain.getType() == 0x01) {
                } else if (chain.getType() == 0x02) {
                }

                for (ShapeMap shapeMap : mShapeMapList) {
                    if (shapeMap.getFlag() == ShapeMap.FLAG_NONE) continue;

                    if (shapeMap.getShapeId() == chain.getChainId()) {
                        updateMaterical(chain.getPoseList(), shapeMap);
                        isUpdate = true;
                        break;
                    }
                }

                if (!isUpdate) {
                    for (ShapeMap shapeMap : mShapeMapList) {
                        if (shapeMap.getFlag() != ShapeMap.FLAG_NONE) continue;

                        shapeMap.setFlag(0);
                        shapeMap.setShapeId(j + 1);
                        updateMaterical(chain.getPoseList(), shapeMap);

                        isUpdate = true;
                        break;
                    }
                }

            }
        }
        Log.i(TAG, "updateMatericalSpInfo:  mShapeMapList --->>> " + mShapeMapList.toString());

        mLock.unlock();
    }

    /**
     * Marks every shape slot free (flag -1, id -1).
     */
    public void clearShapeMap() {
        mLock.lock();
        for (ShapeMap shapeMap : mShapeMapList) {
            shapeMap.setFlag(-1);
            shapeMap.setShapeId(-1);
        }
        mLock.unlock();
    }

    /**
     * Flattens the chain points into x, y pairs in map units and builds the shape bitmap from
     * DataUtils.scale with a width of 13 drawing units expressed in map units (13 / factor, so
     * 0.65 with a factor of 20). The bounding region from DataUtils.getRegion, converted to
     * drawing units, then positions the shape.
     */
    private void updateMaterical(List<MatericalSpInfo.Pose> poseList, ShapeMap shapeMap) {
        float[] newPose = new float[poseList.size() * 2];
        for (int i = 0; i < poseList.size(); i++) {
            int newIndex = i * 2;
            newPose[newIndex] = poseList.get(i).getmX();
            newPose[newIndex + 1] = poseList.get(i).getmY();
        }
        Log.e(TAG, "updateMatericalSpInfo: " + Arrays.toString(newPose));
        float dataHy =  GlobalView.mScreenResolution / mResolution;
        float wallWidth = 13.0F / dataHy;
        float[] data = DataUtils.scale(newPose,wallWidth);
        shapeMap.createShapeBitmap(data);
        float[] pose = DataUtils.getRegion(newPose);
        float[] newPose2 = new float[pose.length];
        for(int k=0;k<pose.length;k++){
            newPose2[k]=pose[k]* GlobalView.mScreenResolution /mResolution;
        }
        shapeMap.setResolution(mResolution);
        shapeMap.processPose(newPose2);
    }

    /**
     * 绘制特殊功能地图
     */
    private void drawMatericalSpecialShapeMap() {
        // Draws only slots in use.
        for (ShapeMap shapeMap : mShapeMapList) {
            if (shapeMap.getFlag() == ShapeMap.FLAG_NONE) continue;
            shapeMap.drawShapeMap(mPositionHandle, mCoordinateHandle);
        }
    }



    /**
     * A null callback turns off the per-frame capture in onDrawFrame.
     */
    public void setBitmapReadyCallbacks(BitmapReadyCallback callbacks){
        this.mBitmapCallBack = callbacks;
    }


    /**
     * Reads w x h pixels from the current framebuffer, with (x, y) as the bottom-left corner, into
     * an ARGB_8888 Bitmap. Each call allocates two int arrays of w * h, about 1.7 million entries
     * each for a 972x1728 capture.
     */
    private Bitmap createBitmapFromGLSurface(int x, int y, int w, int h, GL10 gl)
            throws OutOfMemoryError {
        int bitmapBuffer[] = new int[w * h];
        int bitmapSource[] = new int[w * h];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);

        try {
            gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
            int offset1, offset2;
            // flip vertically and swap red/blue channels
            for (int i = 0; i < h; i++) {
                offset1 = i * w;
                // GL rows start at the bottom while Bitmap rows start at the top, so row i is
                // written to row h - i - 1.
                offset2 = (h - i - 1) * w;
                for (int j = 0; j < w; j++) {
                    int texturePixel = bitmapBuffer[offset1 + j];
                    int blue = (texturePixel >> 16) & 0xff;
                    int red = (texturePixel << 16) & 0x00FF0000;
                    // With the byte order this code assumes, each int read holds 0xAABBGGRR.
                    // Moving bits 16–23 down and bits 0–7 up while keeping alpha and green gives
                    // 0xAARRGGBB, the layout Bitmap.createBitmap expects.
                    int pixel = (texturePixel & 0xFF00FF00) | red | blue;
                    bitmapSource[offset2 + j] = pixel;
                }
            }
        } catch (GLException e) {
            Log.e(TAG, "createBitmapFromGLSurface: ------>>>.异常 异常  " + e);
            return null;
        }

        return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888);
    }
}
