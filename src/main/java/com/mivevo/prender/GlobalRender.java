/*
 * Renders the robot's cleaning map with OpenGL ES 2.0 as a GLSurfaceView renderer, and keeps the
 * editable overlays drawn on it: areas, virtual walls, navigation spots, carpets, room labels and
 * detected objects. Map, path, pose and overlay data come in through the update methods, and
 * onDrawFrame draws the layers in a fixed order. Most update methods take mLock, as do surface
 * creation and each frame, so those updates never interleave with drawing. Positions move between
 * map units from the robot, GL units (map units times GlobalView.mScreenResolution / mResolution)
 * and view pixels, which are reached through sMVPMatrix and the square viewport set in
 * onSurfaceChanged. mCleanMode decides which layers are drawn and which list the area getters use.
 * Areas, walls and spots live in fixed pools of slots that are reused by flag instead of being
 * allocated per item.
 */
package com.mivevo.prender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import com.quadanex.control.R;
import com.quadanex.robot.proto.MapData;
import com.mivevo.bean.AIObject;
import com.mivevo.bean.AreaByteInfo;
import com.mivevo.bean.CleanPlanInfo;
import com.mivevo.bean.CleanRoomChain;
import com.mivevo.bean.CustomBean;
import com.mivevo.bean.HistoryPoseInfo;
import com.mivevo.bean.MatericalInfo;
import com.mivevo.bean.MatericalSpInfo;
import com.mivevo.bean.MatericalSpecialInfo;
import com.mivevo.bean.PetProtectionMap;
import com.mivevo.bean.PetsMap;
import com.mivevo.bean.PointBean;
import com.mivevo.main.AreaMap;
import com.mivevo.main.CarpetMap;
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
 * Lifecycle callbacks run on the GL thread, while data and touch methods may be called from other
 * threads. GL calls need the current context, so programs and textures are created in
 * onSurfaceCreated and not in the constructor. mLock is a ReentrantLock, which lets a locked
 * method such as addAreaRect call getValidArea, which locks again, without deadlocking.
 */
public class GlobalRender implements GLSurfaceView.Renderer {

    public static final String TAG = "Robot/GlobalRender";
    /**
     * Mode codes compared against mCleanMode. Their numeric order matters, because drawing tests
     * ranges such as "below CLEAN_MODE_MAP_NAME" rather than single codes.
     */
    public static final int CLEAN_MODE_ROOM_EDGE = 1;
    public static final int CLEAN_MODE_SPOT = 4;
    public static final int CLEAN_MODE_AREA = 6;
    public static final int CLEAN_MODE_WALL = 13;
    public static final int CLEAN_MODE_ROOM = 15;
    public static final int CLEAN_MODE_ROOM_SCRUBBING = 16;
    public static final int MODE_ROOM_PLAN_CLEAN = 18; //方案模式

    /**
     * Threshold between the two groups of modes. Below 20, walls are drawn and door lines use
     * width 0.6. From 20 up, AI objects are hidden, door lines widen to 0.8, and the path is drawn
     * only in CLEAN_MODE_PLAN_WALL.
     */
    public static final int CLEAN_MODE_MAP_NAME = 20;
    public static final int CLEAN_MODE_ROOM_EDIT = 24;
    public static final int CLEAN_MODE_ROOM_SPLIT = 23; //房间分割
    public static final int CLEAN_MODE_ROOM_MERGE = 22; //房间合并
    public static final int CLEAN_MODE_PLAN_NAME = 25;
    public static final int CLEAN_MODE_PLAN_SELECT = 26;
    /**
     * drawAreaOrWall tests mCleanMode >= 27 with a literal, so this code and every higher mode
     * draw walls, except CLEAN_MODE_MAP_SELECT and MAP_CARPET_EDIT. Renumbering any of these codes
     * changes that range.
     */
    public static final int CLEAN_MODE_PLAN_WALL = 27;  //方案模式下虚拟墙模式

    public static final int CLEAN_MODE_MAP_SELECT = 28;
    public static final int MAP_CARPET_EDIT = 30;

    public static final float RATIO_DEFAULT = 0.618f;   // 黄金比例
    /**
     * Initial zoom of sMVPMatrix; defaultTransform restores it.
     */
    public static final float SCALE_DEFAULT = 1.6f;
    private static final float OFFSET_DEFAULT = 0.05f;
    /**
     * Surface size in pixels, set by onSurfaceChanged. These fields are static, so every instance
     * shares the last surface size, and the view/GL conversions read them.
     */
    public static int mWidth;
    public static int mHeight;
    // 顶点着色器代码
    private static final int VERTEX = R.raw.map_vertex;
    // 片段着色器代码
    private static final int FRAGMENT = R.raw.map_fragment;
    // 点的顶点着色器代码
    private static final int POINT_VERTEX = R.raw.map_vertex;

    /**
     * Both fields hold the longer surface side, which is also the side of the square viewport; the
     * conversions use it to map between pixels and clip space.
     */
    public int mViewMaxOutLine;
    public int sViewMax;
    private int mProgram;
    private int mPositionHandle;
    private int mCoordinateHandle;
    private int mSizeHandle;
    private int mMatrixHandle;
    // 颜色变量的句柄
    private int mColorHandle;
    /**
     * Scale-then-translate matrix built by computeMVP. Each frame uploads a copy of it, and the
     * view/GL conversions apply it or its inverse, so touch mapping matches what was drawn only
     * after computeMVP has run for the current scale and translation.
     */
    public float[] sMVPMatrix;
    private Context mContext;

    private int mTextureId_Area_region;
    private int mPetTextureId;
    private int mPetTextureId_wire;
    private int mPetTextureId_shoe;
    private int mPetTextureId_chair;
    private int mPetTextureId_shit;
    private int mPetTextureId_sock;
    private int mPetTextureId_wuzi;
    private int mPetTextureId_other;

    private GridMap mGridMap;
    private PathMap mPathMap;
    private ChainMap mChainMap;
    private RobotMap mRobot;
    private ChargeBase mChargeBase;
    private PointMap mPointMap;
    private DiscoveryTexture mDiscoveryTexture;
    /**
     * mAreaMapList, mWallMapList and mSpotList are fixed pools built in the constructor. A slot
     * whose flag equals FLAG_NONE is free: drawing skips it and the next add takes it.
     */
    private List<AreaMap> mAreaMapList;
    private List<CarpetMap> mCarpetMapList;
    /**
     * AI object markers, rebuilt on every updatePetProtectonData call.
     */
    private List<PetsMap> mPetsMapList = new ArrayList<PetsMap>();
    private int mPetProtectionTextureId;
    private List<PetProtectionMap> mPetProtectionMapList = new ArrayList<PetProtectionMap>();
    private List<AreaMap> mWallMapList;
    private List<PointMap> mSpotList;
    private List<RoomTexture> mRoomTextureList;
    private List<DoorLine> mDoorLineList;
    private int mWeightScaleTextureId;
    /**
     * Receives delAreaClean and delPointClean when a delete handle is tapped; it may stay null.
     */
    private ClosePointClean mClosePointClean;

    private boolean mIsCarpetEdit = false;
    private int mTextureId_carpet;
    private int mTextureId_drag;
    private int mTextureId_delete;

    /**
     * Carpet picked by detectPressPointCarpet or isInCircle_Carpet, which editCarpetMap then
     * drags; null means no carpet is picked.
     */
    private CarpetMap mEditCarpetMap;

    private float mScale = SCALE_DEFAULT;
    /**
     * Pan in units that computeMVP multiplies by GlobalView.mScreenResolution to get clip-space
     * offsets.
     */
    private float mTranslateX = 0f;
    private float mTranslateY = 0f;
    /**
     * Rotation in degrees. It is only stored and returned; computeMVP does not apply it.
     */
    private float mAngle = 0f;
    private PointF mCenterPoint = new PointF(0f, 0f);
    private boolean mIsEdit = false;
    /**
     * Last robot and navigation-spot positions in GL units; addAreaRect and updateAreaData hand
     * them to new areas.
     */
    private float[] mRobotPose = new float[2];
    private float[] mSpotPose = new float[2];
    private ReentrantLock mLock;
    private boolean mIsShowArea = false;
    // 编辑模式的开关
    private boolean mIsAreaEdit = false;
    /**
     * Extra shift that getOffsetPose adds so repeated adds at the same point do not stack exactly;
     * clearAreaMap resets it.
     */
    private float mOffSet = 0.0f;
    private boolean isSelectRoom = false;
    /**
     * Maximum number of selected rooms for setSelectRoom. A value of 0 or less, including the
     * default -1, means no limit.
     */
    private int mRoomSelectLimit = -1;
    /**
     * When set, every frame is read back into a Bitmap and handed to this callback.
     */
    private BitmapReadyCallbacks bitmapReadyCallbacks;
    /**
     * Area last hit by detectPressPoint or isInCircle. It is the target of editAreaMap,
     * editAreaMapCenter and setDeleteAreaMap.
     */
    private AreaMap mEditAreaMap;
    /**
     * Charge base x, y and third value. updateChargePosition multiplies all three by the map-to-GL
     * factor.
     */
    private float[] mChargeBasePose = new float[3];
    // 变换矩阵， 最终的最终计算
    private float[] mMVPMatrix = new float[16];
    /**
     * Valid-area point from the previous getOffsetPose call, compared to detect a repeat.
     */
    private float[] mCenterPose = new float[2];
    private int mCleanMode; //模式标志位
    private int mPlanId; //当前绘制的方案
    /**
     * Map units per cell from the latest map update, 0.05 until then. Pose and overlay conversions
     * multiply or divide by it, so it should be set before overlays are placed.
     */
    private float mResolution = 0.05f;

    /**
     * Builds the layer objects and slot pools without any GL work, because no context exists yet.
     * computeMVP runs first so that sMVPMatrix is non-null before any conversion.
     */
    public GlobalRender(Context context) {
        mContext = context;
        computeMVP();
        mGridMap = new GridMap(mContext);
        mPathMap = new PathMap(mContext);
        mChainMap = new ChainMap(mContext);
        mRobot = new RobotMap(mContext);
        mChargeBase = new ChargeBase(mContext);
        mPointMap = new PointMap(mContext);
        mDiscoveryTexture = new DiscoveryTexture(mContext);
        mAreaMapList = new ArrayList<AreaMap>();
        // The area pool has a single slot with index 0, so only one area exists at a time;
        // checkAreaDataIsInWall reads that slot directly.
        AreaMap areaMap = new AreaMap(mContext);
        areaMap.setIndex(0);
        mAreaMapList.add(areaMap);

        mCarpetMapList = new ArrayList<CarpetMap>();


        mWallMapList = new ArrayList<AreaMap>();
        // Ten wall slots. Once all are in use, addAreaRect adds nothing and updateAreaData drops
        // any further walls.
        for (int i = 0; i < 10; i++) {
            AreaMap areaMap1 = new AreaMap(mContext);
            areaMap1.setIndex(i);
            mWallMapList.add(areaMap1);
        }

        mSpotList = new ArrayList<PointMap>();
        // Ten spot slots, each starting with flag -1.
        for (int i = 0; i < 10; i++) {
            PointMap pointMap = new PointMap(mContext);
            pointMap.setIndex(i);
            pointMap.setFlag(-1);
            mSpotList.add(pointMap);
        }

        mRoomTextureList = new ArrayList<RoomTexture>();
        mDoorLineList = new ArrayList<DoorLine>();
        mLock = new ReentrantLock();
    }


    /**
     * Registers the listener told about taps on area and spot delete handles. Passing null stops
     * the callbacks.
     */
    public void setCloseArea(ClosePointClean closePointClean) {
        this.mClosePointClean = closePointClean;
    }

    /**
     * Passes the room list to the grid map when one exists.
     */
    public void setMapRoomList(List<MapData.RoomDataInfo> roomList) {
        if (null != mGridMap) {
            mGridMap.setMapRoomList(roomList);
        }
    }

    /**
     * Needs a current GL context, so it runs from onSurfaceCreated. Handles are looked up by the
     * names in the shader source; a name missing from the linked program yields -1.
     */
    private void createProgram() {
        mProgram = ShaderUtils.createProgram(mContext.getResources(), VERTEX, FRAGMENT);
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

    /**
     * Stores the pan only. The matrix changes when computeMVP next runs, so callers follow a pan
     * with computeMVP; setScale works the same way.
     */
    public void setTranslateX(float x) {
        this.mTranslateX = x;

    }

    public void setTranslateY(float y) {
        this.mTranslateY = y;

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
        mAngle = angle;
    }

    /**
     * Adds a delta and folds any sum above -360 into (-180, 180]. Example: 170 + 20 gives (190 +
     * 360) % 360 = 190, which is above 180, so the result is -170. Likewise -170 - 20 gives 170.
     */
    public void setIncreaseAngle(float angle) {
        mAngle = (mAngle + angle + 360) % 360;
        if (mAngle > 180) {
            mAngle -= 360;
        }
    }

    /**
     * Resets zoom and pan and rebuilds the matrix; mAngle is left as it is.
     */
    public void defaultTransform() {
        mScale = SCALE_DEFAULT;
        mTranslateX = 0f;
        mTranslateY = 0f;
        computeMVP();
    }

    /**
     * translateM multiplies on the right, so the translation is applied before the scale. Dividing
     * by mScale cancels that scale, which makes the on-screen offset mTranslate *
     * mScreenResolution at any zoom. Example: scale 2 with mTranslateX 0.1 stores 0.05 *
     * mScreenResolution, and the scale turns it back into 0.1 * mScreenResolution.
     */
    public void computeMVP() {
        if (sMVPMatrix == null) {
            sMVPMatrix = new float[16];
        }
        Matrix.setIdentityM(sMVPMatrix, 0);
        Matrix.scaleM(sMVPMatrix, 0, mScale, mScale, 1);
        Matrix.translateM(sMVPMatrix, 0, mTranslateX * GlobalView.mScreenResolution / mScale,
                mTranslateY * GlobalView.mScreenResolution / mScale, 0);
    }

    /**
     * Runs on the GL thread whenever a context is created, and rebuilds every program and texture
     * the layers need. The lock keeps update methods from touching the layers while their textures
     * are made.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        mLock.lock();
        LogUtils.i(TAG, "onSurfaceCreated");
        GLES20.glClearColor(0.94509804f, 0.95686275f, 0.9764706f, 1.0f);
        // This program and its handles are shared by every layer except the path map, which
        // creates its own program on the next line.
        createProgram();

        mPathMap.createProgram();
        // 机器人位置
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

        for (CarpetMap carpetMap : mCarpetMapList) {
            carpetMap.createTexture();
        }


        for (PointMap pointMap : mSpotList) {
            pointMap.createTexture();
        }

        createPetsProtectionTexture();
        createPetsTexture();
        mLock.unlock();

    }

    /**
     * Uploads a bitmap as a 2D texture and returns its GL name. It returns 0, the name GL reserves
     * for no texture, when the bitmap is null or recycled. The texture is left bound on return.
     * Nearest filtering takes one texel with no blending, so icon edges stay sharp when zoomed.
     * REPEAT tiles the image when coordinates run past 0..1. texImage2D copies the pixels into GL,
     * so the caller may recycle the bitmap afterwards.
     */
    protected int getTextureId(Bitmap bitmap) {
        int[] textureId = new int[1];
        if (bitmap != null && !bitmap.isRecycled()) {

            GLES20.glGenTextures(1, textureId, 0);

            // Bind to the texture in OpenGL
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);

            // Set filtering
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST); //纹理缩小使用
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST); //纹理放大时使用
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

            // Load the bitmap into the bound texture.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            return textureId[0];
        }
        return 0;
    }

    /**
     * Creates the pet-protection texture and frees its bitmap right after the upload.
     */
    public void createPetsProtectionTexture() {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_pet_protection, null);
        mPetProtectionTextureId = getTextureId(bitmap);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Decodes every icon, uploads each one, then recycles the bitmaps. A resource that fails to
     * decode gives null and a texture id of 0, and the recycle checks skip it.
     */
    public void createPetsTexture() {
        Bitmap petBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_object_pets, null);
        Bitmap chairBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_object_chair, null);
        Bitmap shitBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_object_shit, null);
        Bitmap shoeBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_object_shoe, null);
        Bitmap sockBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_object_sock, null);
        Bitmap wireBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_object_wire, null);
        Bitmap wuziBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_object_wuzi, null);

        Bitmap region_bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.map_area_region, null);

        Bitmap otherBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_object_identify_other, null);
        Bitmap weightScaleBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_ai_weight_scale, null);
        Bitmap carpet = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_carpet_texture, null);

        Bitmap drag = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.map_area_scale, null);
        Bitmap delete = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.map_delete, null);

        mPetTextureId = getTextureId(petBitmap);
        mPetTextureId_chair = getTextureId(chairBitmap);
        mPetTextureId_shit = getTextureId(shitBitmap);
        mPetTextureId_shoe = getTextureId(shoeBitmap);
        mPetTextureId_sock = getTextureId(sockBitmap);
        mPetTextureId_wire = getTextureId(wireBitmap);
        mPetTextureId_wuzi = getTextureId(wuziBitmap);

        mTextureId_Area_region = getTextureId(region_bitmap);

        mPetTextureId_other = getTextureId(otherBitmap);
        mWeightScaleTextureId = getTextureId(weightScaleBitmap);
        mTextureId_carpet = getTextureId(carpet);
        mTextureId_drag = getTextureId(drag);
        mTextureId_delete = getTextureId(delete);

        if (petBitmap != null && !petBitmap.isRecycled()) {
            petBitmap.recycle();
        }
        if (chairBitmap != null && !chairBitmap.isRecycled()) {
            chairBitmap.recycle();
        }
        if (shitBitmap != null && !shitBitmap.isRecycled()) {
            shitBitmap.recycle();
        }
        if (shoeBitmap != null && !shoeBitmap.isRecycled()) {
            shoeBitmap.recycle();
        }
        if (sockBitmap != null && !sockBitmap.isRecycled()) {
            sockBitmap.recycle();
        }
        if (wireBitmap != null && !wireBitmap.isRecycled()) {
            wireBitmap.recycle();
        }
        if (wuziBitmap != null && !wuziBitmap.isRecycled()) {
            wuziBitmap.recycle();
        }
        if (region_bitmap != null && !region_bitmap.isRecycled()) {
            region_bitmap.recycle();
        }
        if (otherBitmap != null && !otherBitmap.isRecycled()) {
            otherBitmap.recycle();
        }
        if (weightScaleBitmap != null && !weightScaleBitmap.isRecycled()) {
            weightScaleBitmap.recycle();
        }
        if (carpet != null && !carpet.isRecycled()) {
            carpet.recycle();
        }
        if (drag != null && !drag.isRecycled()) {
            drag.recycle();
        }

        if (delete != null && !delete.isRecycled()) {
            delete.recycle();
        }
    }

    /**
     * Keeps a square viewport whose side is the longer surface side, centred by a negative offset
     * on the shorter axis, so map cells stay square at any aspect ratio. Example: 1080 x 1920
     * gives viewX = (1080 - 1920) / 2 = -420 and a 1920 x 1920 viewport, so clip x of -1 and 1
     * fall 420 px outside each screen edge.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        mWidth = width;
        mHeight = height;

        Log.e("CommonView", "CommonRenderer  onSurfaceChanged:  mWidth " + mWidth + "   ,mHeight  " + mHeight);

        if (mWidth >= mHeight) {
            mViewMaxOutLine = mWidth;
            sViewMax = mWidth;
        } else {
            mViewMaxOutLine = mHeight;
            sViewMax = mHeight;
        }
        LogUtils.i(TAG, "onSurfaceChanged width : " + width + ", height : " + height);

        int viewX = 0;
        int viewY = 0;
        int viewWH = width;
        if (width < height) {
            viewX = (width - height) / 2;
            viewWH = height;

        } else {
            viewY = (height - width) / 2;
        }
        GLES20.glViewport(viewX, viewY, viewWH, viewWH);
    }

    /**
     * Draws under mLock in a fixed order, with later layers on top: grid, carpets, path, charge
     * base, robot, then areas, walls and spots, room labels and AI objects.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        mLock.lock();
        // 清除颜色缓冲和深度缓冲
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // The whole frame uses this copy, because computeMVP may rebuild sMVPMatrix between
        // frames.
        System.arraycopy(sMVPMatrix, 0, mMVPMatrix, 0, mMVPMatrix.length);
        // 启用此二维参数指定的着色器程序
        GLES20.glUseProgram(mProgram);

        GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, mMVPMatrix, 0);

        mGridMap.drawMap(mPositionHandle, mCoordinateHandle);

        drawMatericalSpecialShapeMap();


        // The path appears in modes below 20 and in plan-wall mode. MODE_ROOM_PLAN_CLEAN is 18, so
        // the first test already covers it.
        if (mCleanMode < CLEAN_MODE_MAP_NAME || mCleanMode == MODE_ROOM_PLAN_CLEAN || mCleanMode == CLEAN_MODE_PLAN_WALL)
            mPathMap.drawMap(sMVPMatrix, mPositionHandle, mSizeHandle, mScale);

        // The path map draws with its own program, so the shared program and matrix are bound
        // again before the next layers.
        GLES20.glUseProgram(mProgram);
        GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, mMVPMatrix, 0);
        mChargeBase.drawMap(mPositionHandle, mCoordinateHandle);
        mRobot.drawMap(mPositionHandle, mCoordinateHandle);

        drawAreaOrWall();
        drawRoomTexture();
        drawAiObject();
        Log.i("info", "onDrawFrame mCleanMode ==" + mCleanMode);
        // With a callback set, every frame reads the whole surface back while still holding the
        // lock. The callback receives null when glReadPixels throws GLException.
        if (bitmapReadyCallbacks != null) {
            bitmapReadyCallbacks.onBitmapReady(createBitmapFromGLSurface(0, 0, mWidth, mHeight, gl10));
        }

        mLock.unlock();
    }

    /**
     * Chooses layers by mode. Walls are drawn below 20, from 27 up, and in merge and split modes.
     * Areas are drawn in area, wall, room and plan-wall modes. Spots are drawn in spot and wall
     * modes.
     */
    private void drawAreaOrWall() {
        GLES20.glUseProgram(mProgram);
        GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, mMVPMatrix, 0);

        Log.i(TAG, "drawAreaOrWall: CleanMode " + mCleanMode);
        if (mCleanMode < CLEAN_MODE_MAP_NAME || mCleanMode >= 27 || mCleanMode == CLEAN_MODE_ROOM_MERGE || mCleanMode == CLEAN_MODE_ROOM_SPLIT) {
            // Map-select and carpet-edit modes leave the method here, before areas and spots, so
            // this method draws nothing in them.
            if (mCleanMode == CLEAN_MODE_MAP_SELECT || mCleanMode == MAP_CARPET_EDIT) {
                return;
            }
            drawArea(mWallMapList, true);
        }
        if (mCleanMode == CLEAN_MODE_AREA || mCleanMode == CLEAN_MODE_WALL || mCleanMode == CLEAN_MODE_PLAN_WALL || mCleanMode == CLEAN_MODE_ROOM) {   //区域设置模式
            for (AreaMap areaMap : mAreaMapList) {
                Log.i(TAG, "drawAreaOrWall: Flag " + areaMap.getFlag());
            }

            drawArea(mAreaMapList, false);
        }

        if (mCleanMode == CLEAN_MODE_SPOT || mCleanMode == CLEAN_MODE_WALL) {
            GLES20.glUseProgram(mProgram);
            GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, mMVPMatrix, 0);
            for (int i = 0; i < mSpotList.size(); i++) {
                PointMap pointMap = mSpotList.get(i);
                if (pointMap.getFlag() == PointMap.FLAG_NONE) {
                    continue;
                }
                pointMap.drawMap(mPositionHandle, mCoordinateHandle, mColorHandle, mSizeHandle, mScale,
                        mTextureId_Area_region, mTextureId_delete, mIsEdit);
            }
        }

    }

    //用于绘制区域的
    private void drawArea(List<AreaMap> areaMapList, boolean isWall) {
        // Draws nothing unless setShowArea(true) was called. Edit handles appear only when area
        // editing is on and this slot is the one being edited; the rotate handle is drawn for
        // walls only.
        if (!mIsShowArea) {
            return;
        }
        for (AreaMap areaMap : areaMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            areaMap.drawArea(mPositionHandle, mCoordinateHandle, mColorHandle, mSizeHandle, mScale);
            if (!isWall) {
                areaMap.drawAreaLine(mPositionHandle, mColorHandle, mSizeHandle, mScale);
            } else {
                areaMap.drawWallLine2(sMVPMatrix, mProgram, mMatrixHandle, mPositionHandle, mSizeHandle, mScale);
            }
            if (mIsAreaEdit && areaMap.isEdit()) {
                areaMap.drawEdit(mPositionHandle, mCoordinateHandle);
                areaMap.drawWallLine(mPositionHandle, mColorHandle, mSizeHandle, mScale);
                areaMap.drawDelete(mPositionHandle, mCoordinateHandle);
                if (isWall) {
                    areaMap.drawRoateRect(mPositionHandle, mCoordinateHandle);
                }
                areaMap.drawDragRect(mPositionHandle, mCoordinateHandle);

            }
        }
    }


    /**
     * Carpets are drawn in every mode, each with the shared carpet texture. The outline, delete
     * and drag handles appear only for the picked carpet while carpet editing is on.
     */
    private void drawMatericalSpecialShapeMap() {

        GLES20.glUseProgram(mProgram);
        GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, mMVPMatrix, 0);

        for (CarpetMap carpetMap : mCarpetMapList) {
            carpetMap.drawArea(mPositionHandle, mCoordinateHandle, mTextureId_carpet);
            if (((mIsCarpetEdit) && (carpetMap.isEdit()))) {
                carpetMap.drawWallLine(mPositionHandle, mColorHandle, mSizeHandle, mScale);
                carpetMap.drawDelete(mPositionHandle, mCoordinateHandle, mTextureId_delete);
                carpetMap.drawDragRect(mPositionHandle, mCoordinateHandle, mTextureId_drag);
            }
        }
    }

    /**
     * Pushes the current zoom into each used slot before drawing its label text.
     */
    private void drawAreaTextSize(List<AreaMap> areaMapList) {
        for (AreaMap areaMap : areaMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            areaMap.setScale(mScale);
            areaMap.drawText(mPositionHandle, mCoordinateHandle);
        }
    }

    /**
     * Hands every label the current zoom, edit flag and mode on each frame, so labels follow zoom
     * without any update call.
     */
    private void drawRoomTexture() {
        GLES20.glUseProgram(mProgram);
        GLES20.glUniformMatrix4fv(mMatrixHandle, 1, false, mMVPMatrix, 0);
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setScale(mScale);
            roomTexture.setEdit(mIsEdit);
            roomTexture.drawMap(mPositionHandle, mCoordinateHandle, mCleanMode);
        }
    }

    public boolean isMapInitialized() {
        return mGridMap.isMapInitialized();

    }

    //更新全局地图的数据
    public void updateGlobalMapBeauty(int width, int height, float originOffsetX, float originOffsetY,
                                      float resetOffestX, float resetOffsetY, float resolution, byte[] data,
                                      List<CleanRoomChain.OneRoomChain> chainList) {
        // Converts the map bounds to GL units, passes mode and data to the grid map, then gives
        // the new resolution to each layer that converts positions. The corners go to the
        // discovery texture in the order (reset, reset), (reset, origin), (origin, origin),
        // (origin, reset). Example: resolution 0.05 makes convert = 20 * mScreenResolution.
        mLock.lock();
        float convert = GlobalView.mScreenResolution / resolution;
        mDiscoveryTexture.processPose(new float[]{
                resetOffestX * convert, resetOffsetY * convert,
                resetOffestX * convert, originOffsetY * convert,
                originOffsetX * convert, originOffsetY * convert,
                originOffsetX * convert, resetOffsetY * convert
        });
        // The mode is passed first, so the grid map holds the current mode while it processes this
        // data.
        mGridMap.setCurrentMode(mCleanMode);
        mGridMap.updateGlobalMapBeauty(width, height, originOffsetX, originOffsetY,
                resetOffestX, resetOffsetY, resolution, data, chainList);
        mPathMap.setResolution(resolution);
        mRobot.setResolution(resolution);
        mChargeBase.setResolution(resolution);
        mPointMap.setResolution(resolution);
        for (AreaMap areaMap : mAreaMapList) {
            areaMap.setResolution(resolution);
        }

        for (AreaMap areaMap : mWallMapList) {
            areaMap.setResolution(resolution);
        }
        // Stored last, so later pose and overlay conversions use the new value. Room labels and
        // carpets keep the resolution they were created with.
        mResolution = resolution;
        mLock.unlock();
    }


    //更新地图的数据（核心数据）
    public void updateGlobalMap(int width, int height, float originOffsetX, float originOffsetY,
                                float resetOffestX, float resetOffsetY, float resolution, byte[] data) {
        //获取到锁
        mLock.lock();
        //获取到显示时数据
        float newResolution = GlobalView.mScreenResolution / resolution;
        // Same steps as updateGlobalMapBeauty, without the room chain list.
        mDiscoveryTexture.processPose(new float[]{
                resetOffestX * newResolution, resetOffsetY * newResolution,
                resetOffestX * newResolution, originOffsetY * newResolution,
                originOffsetX * newResolution, originOffsetY * newResolution,
                originOffsetX * newResolution, resetOffsetY * newResolution
        });

        mGridMap.setCurrentMode(mCleanMode);

        mGridMap.updateGlobalMap(width, height, originOffsetX, originOffsetY,
                resetOffestX, resetOffsetY, resolution, data);

        mPathMap.setResolution(resolution);
        mRobot.setResolution(resolution);
        mChargeBase.setResolution(resolution);
        mPointMap.setResolution(resolution);
        for (AreaMap areaMap : mAreaMapList) {
            areaMap.setResolution(resolution);
        }

        for (AreaMap areaMap : mWallMapList) {
            areaMap.setResolution(resolution);
        }
        mResolution = resolution;
        mLock.unlock();
    }

    /**
     * Marks the labels of the listed rooms as selected and shades those rooms in the grid map.
     * Rooms left out keep their current state, and ids that match no label are ignored.
     */
    public void updateRoomSelect(List<Integer> roomIdList) {
        mLock.lock();
        for (RoomTexture roomTexture : mRoomTextureList) {
            for (int roomId : roomIdList) {
                if (roomTexture.getRoomId() == roomId) {
                    roomTexture.setIsNoUpadte(false);
                    roomTexture.setSelect(true);
                    updateGridMap(roomId, true);
                    break;
                }
            }
        }
        mLock.unlock();
    }

    /**
     * Same as updateRoomSelect for a set of byte ids, compared with each label's room id.
     */
    public void updateRoomSelect1(Set<Byte> selectMap) {
        mLock.lock();
        for (RoomTexture roomTexture : mRoomTextureList) {
            for (byte roomId : selectMap) {
                if (roomTexture.getRoomId() == roomId) {
                    roomTexture.setIsNoUpadte(false);
                    roomTexture.setSelect(true);
                    updateGridMap(roomId, true);
                    break;
                }
            }
        }

        mLock.unlock();
    }

    public Bitmap getMemoryMapBitmap() {
        mLock.lock();
        Bitmap bitmap = mGridMap.getMemoryMapBitmap();
        mLock.unlock();
        return bitmap;
    }

    //更新Path 的数据
    public void updateHistoryPathNoReset(List<HistoryPoseInfo> poseData) {
        // Hands new path poses to the path map without resetting the path.
        mLock.lock();
        mPathMap.updateHistoryPathNoReset(poseData);
        mLock.unlock();
    }


    /**
     * Appends each incoming pose that HistoryPoseInfo.equals does not find in listTemp, then
     * redraws the path from the merged list. listTemp is the caller's list and is changed in
     * place. Each contains call scans it, so the cost grows with both list sizes.
     */
    public void updateHistoryPath(List<HistoryPoseInfo> listTemp, List<HistoryPoseInfo> poseList, int lastId) {
        mLock.lock();

        for (HistoryPoseInfo poseInfo : poseList) {
            if (!listTemp.contains(poseInfo)) {
                listTemp.add(poseInfo);
            }
        }

        mPathMap.updateHistoryPath(listTemp);
        mLock.unlock();
    }

    public void updateHistoryPath11(List<HistoryPoseInfo> listTemp,
                                    List<HistoryPoseInfo> poseList, int lastId) {
        mLock.lock();
        Log.d(TAG, "updateHistoryPath:poseId00 " + lastId);
        // The start id comes from the list tail only when the list holds at least two poses.
        // Otherwise the passed lastId is used. The logs below read the first and last element
        // only when listTemp is non-empty.
        if (listTemp.size() - 1 > 0) {
            lastId = listTemp.get(listTemp.size() - 1).getPoseId();
        }
        Log.d(TAG, "updateHistoryPath:poseId01 " + lastId);
        // 只追加与当前末尾连续的点
        for (HistoryPoseInfo poseInfo : poseList) {
            // Example: listTemp ends at id 5 and poseList holds 6, 7, 9, 8. Poses 6 and 7 are
            // appended, 9 is skipped because it is not next, and 8 is then appended because it
            // follows 7, leaving lastId at 8. Poses at or below lastId are never appended again.
            if (poseInfo.getPoseId() <= (lastId + 1)) {
                if (poseInfo.getPoseId() == (lastId + 1)) {
                    lastId = lastId + 1;
                    listTemp.add(poseInfo);
                }
            }
        }

        if (!listTemp.isEmpty()) {
            Log.d(TAG, "updateHistoryPath:poseId02 " + listTemp.get(0).getPoseId());
            Log.d(TAG, "updateHistoryPath:poseId03 " + listTemp.get(listTemp.size() - 1).getPoseId());
        }

        mPathMap.updateHistoryPath(listTemp);
        mLock.unlock();
    }

    //更新局部地图数据
    public void updateLocalMap(byte[] localMapData) {
        mLock.lock();
        mGridMap.updateLocalMap(localMapData);
        mLock.unlock();
    }

    public void updateMatericalInfo(List<MatericalInfo.Materical> materiCalList, CleanRoomChain mCleanRoomChain) {
        mLock.lock();
        mGridMap.updateMatericalInfo(materiCalList, mCleanRoomChain);
        mLock.unlock();
    }

    public void setCleanSelectedMaterical(List<Byte> mCleanroomidlist) {
        mLock.lock();
        mGridMap.setCleanSelectedMaterical(mCleanroomidlist);
        mLock.unlock();
    }

    /**
     * Rebuilds carpets from the chains of entries with type id 1550, flattening each chain's poses
     * into x, y pairs in map units. Each carpet is added to the list before initFromServer builds
     * it. A null or empty list just clears the carpets.
     */
    public void updateMatericalSpInfo(List<MatericalSpInfo.MaterTexture> materiCalList1) {
        mLock.lock();
        Log.i(TAG, "updateMatericalSpInfo: matericalList " + materiCalList1);

        if (materiCalList1 == null || materiCalList1.size() == 0) {     //清空
            clearCarpetMapPosition();
            mLock.unlock();
            return;
        }


        clearCarpetMapPosition();
        for (MatericalSpInfo.MaterTexture texture : materiCalList1) {

            if (texture.getTypeId() == 1550) {
                List<MatericalSpInfo.MaterChain> mpolygonList = texture.getChainList();
                if (mpolygonList == null) {
                    clearCarpetMapPosition();
                    continue;
                }
                // Every matching entry clears the list again, so with several such entries only
                // the chains of the last one remain.
                mCarpetMapList.clear();
                for (int i = 0; i < mpolygonList.size(); i++) {
                    CarpetMap carpetMap = new CarpetMap(mContext);
                    MatericalSpInfo.MaterChain polygon = mpolygonList.get(i);
                    carpetMap.setId(polygon.getChainId());
                    List<MatericalSpInfo.Pose> poseList = polygon.getPoseList();
                    float[] x = new float[poseList.size() * 2];
                    for (int j = 0; j < poseList.size(); j++) {
                        x [j * 2] = poseList.get(j).getmX();
                        x [j * 2 + 1] = poseList.get(j).getmY();

                    }
                    mCarpetMapList.add(carpetMap);
                    carpetMap.initFromServer(carpetMap.getId(), x, mResolution);
                    Log.i(TAG, "updateMatericalSpInfo: " +  Arrays.toString(x));
                }
            }
        }


        Log.i(TAG, "updateMatericalSpInfo: " + mCarpetMapList);
        mLock.unlock();
    }

    /**
     * Builds one carpet for each entry with type id 1550 and a non-empty pose list. While carpet
     * editing is on, a non-empty update leaves the current carpets as they are. A null or empty
     * list clears them in any mode.
     */
    public void updateMatericalSpecialInfo(List<MatericalSpecialInfo> materiCalList1) {
        mLock.lock();
        Log.i(TAG, "updateMatericalSpInfo:CarpetMap matericalList " + materiCalList1);

        if (materiCalList1 == null || materiCalList1.size() == 0) {     //清空
            clearCarpetMapPosition();
            mLock.unlock();
            return;
        }


        if (!mIsCarpetEdit) {
            clearCarpetMapPosition();
            for (MatericalSpecialInfo mpolygonList : materiCalList1) {
                if (mpolygonList.getTypeId() == 1550) {
                    List<MatericalSpInfo.Pose> mPoseList = mpolygonList.getmPoseList();
                    if (mPoseList != null) {
                        CarpetMap carpetMap = new CarpetMap(mContext);
                        carpetMap.setId(mpolygonList.getId());
                        carpetMap.setType(mpolygonList.getTypeId());
                        if (mPoseList.size() > 0) {
                            float[] x = new float[mPoseList.size() * 2];
                            Log.i(TAG, "updateMatericalSpInfo: poseList " + mPoseList.size());
                            for (int j = 0; j < mPoseList.size(); j++) {
                                x[j * 2] = (mPoseList.get(j).getmX());
                                x[j * 2 + 1] = (mPoseList.get(j).getmY());

                            }
                            mCarpetMapList.add(carpetMap);
                            carpetMap.initFromServer(carpetMap.getId(), x, mResolution);
                            Log.i(TAG, "updateMatericalSpInfo: " + Arrays.toString(x));

                        }
                    }

                }
            }
        }


        Log.i(TAG, "updateMatericalSpInfo:mCarpetMapList " + mCarpetMapList);
        mLock.unlock();
    }

    /**
     * Releases each carpet before emptying the list. It takes no lock itself; the update methods
     * call it with mLock held.
     */
    public void clearCarpetMapPosition() {
        if (mCarpetMapList != null) {
            for (CarpetMap carpetMap : mCarpetMapList) {
                carpetMap.onDestroy();
            }
            mCarpetMapList.clear();
        }
    }

    /**
     * remove(i) returns the removed carpet, so it is released in the same step. The finally block
     * unlocks even when a carpet throws.
     */
    public void deleteCarpetById(int id) {
        mLock.lock();
        try {
            for (int i = 0; i < mCarpetMapList.size(); i++) {
                if (mCarpetMapList.get(i).getId() == id)
                    mCarpetMapList.remove(i).onDestroy();
            }
        } catch (Exception e) {
            Log.e(TAG, "deleteCarpetById:  Exception " + e);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * Turns a polygon in map units into a shape bitmap and a placed region. The bitmap outline is
     * the polygon times 13 * mResolution / mScreenResolution. The region from DataUtils.getRegion
     * is converted to GL units before processPose.
     */
    private void updateMaterical(List<MatericalSpInfo.Pose> mPoseList, ShapeMap materiCalMap) {
        float[] x = new float[mPoseList.size() * 2];
        for (int j = 0; j < mPoseList.size(); j++) {
            x[j * 2] = mPoseList.get(j).getmX();
            x[j * 2 + 1] = mPoseList.get(j).getmY();
        }
        Log.e(TAG, "updateMatericalSpInfo: " + Arrays.toString(x));

        float s = 13 / (GlobalView.mScreenResolution / mResolution);
        float[] x_sclae = DataUtils.scale(x, s);

        materiCalMap.createShapeBitmap(x_sclae);

        float[] data = DataUtils.getRegion(x);
        float[] ss = new float[data.length];
        for (int i = 0; i < data.length; i++) {
            ss[i] = data[i] * GlobalView.mScreenResolution / mResolution;
        }


        materiCalMap.setResolution(mResolution);
        materiCalMap.processPose(ss);
    }

    /**
     * Rebuilds room chains and door lines for the current mode and resolution. mDoorLineList is
     * replaced by the chain map's list, and each door line is redrawn at its own end points with a
     * width chosen by mode.
     */
    public void updateChain(List<CleanRoomChain.ChainPoint> chainPointsList) {
        mLock.lock();
        mChainMap.setMode(mCleanMode);
        mChainMap.setResolution(mResolution);
        mChainMap.updateChain(chainPointsList);
        mDoorLineList = mChainMap.getDoorLineList();
        Log.i(TAG, "updateChain: mDoorLineList   " + mDoorLineList.toString());
        // Edit modes, 20 and above, use 0.8; cleaning modes use 0.6.
        float DoorLineSize = (mCleanMode >= CLEAN_MODE_MAP_NAME) ? 0.8f : 0.6f;
        for (DoorLine doorLine : mDoorLineList) {
            doorLine.updateDoorLine(doorLine.getDoorStartX2(), doorLine.getDoorStartY2(),
                    doorLine.getDoorEndX2(), doorLine.getDoorEndY2(), DoorLineSize);
        }
        mLock.unlock();
    }

    public void updateCoverMap(float[] vertexs1, float[] vertexs2) {
        mLock.lock();

        mGridMap.updateCoverMapExt(vertexs1, vertexs2);
        mLock.unlock();
    }

    public void clearNavigationPose() {
        mLock.lock();
        mPointMap.clearPose();
        mLock.unlock();
    }

    public void UpdateCoverPath(float[] vertexs) {
        mLock.lock();
        mGridMap.updateCoverPath(vertexs);
        mLock.unlock();
    }

    public void updateHistoryCoverMap(int width, int height, float originOffsetX, float originOffsetY, float resetOffestX, float resetOffsetY, float resolution, byte[] data) {
        mLock.lock();
        mGridMap.updateCoverHistoryMap(width, height, originOffsetX, originOffsetY, resetOffestX, resetOffsetY, resolution, data);
        mLock.unlock();
    }

    public void updateHistoryCoverPose(byte[] data) {
        mLock.lock();
        mPathMap.updateHistoryCoverPose(data);
        mLock.unlock();
    }

    public void updateCoverMapExt(float[] vertexs1, float[] vertexs2) {
        mLock.lock();
        mGridMap.updateCoverMapExt(vertexs1, vertexs2);
        mLock.unlock();
    }

    public void updateRobotPath(float[] pose) {
        mLock.lock();
        mPathMap.processPose(pose);
        mLock.unlock();
    }

    /**
     * Keeps the position in GL units for area placement. The pose goes to the robot layer in map
     * units, with its heading turned back by pi/2 (1.5707964f). The caller's pose array is
     * changed.
     */
    public void updateRobotPosition(float[] pose) {
        mLock.lock();
        mRobotPose[0] = pose[0] * GlobalView.mScreenResolution / mResolution;
        mRobotPose[1] = pose[1] * GlobalView.mScreenResolution / mResolution;
        pose[2] -= 1.5707964f;
        mRobot.processPose(pose);
        mLock.unlock();
    }

    /**
     * Like updateRobotPosition, but the heading is turned forward by pi/2. The stored third value
     * is the heading times the map-to-GL factor, not an angle in radians.
     */
    public void updateChargePosition(float[] pose) {
        mLock.lock();
        mChargeBasePose[0] = pose[0] * GlobalView.mScreenResolution / mResolution;
        mChargeBasePose[1] = pose[1] * GlobalView.mScreenResolution / mResolution;
        mChargeBasePose[2] = pose[2] * GlobalView.mScreenResolution / mResolution;
        pose[2] += 1.5707964f;
        mChargeBase.processPose(pose);
        mLock.unlock();
    }

    public float[] getSettingNavigationPose() {
        return mPointMap.getPoseArray();
    }

    public void setCleanMode(int mode) {
        mCleanMode = mode;
    }


    public void setIsSelectRoom(boolean isOk) {
        isSelectRoom = isOk;
    }

    /**
     * Moves the single navigation marker and keeps its GL-unit position in mSpotPose. The heading
     * is forced to pi/2, overwriting the caller's third value.
     */
    public void updateNavigationPoint(float[] pose) {
        mLock.lock();
        mSpotPose[0] = pose[0] * GlobalView.mScreenResolution / mResolution;
        mSpotPose[1] = pose[1] * GlobalView.mScreenResolution / mResolution;

        pose[2] = 1.5707964f;
        mPointMap.processPose(pose);
        LogUtils.i(TAG, "updateNavigationPoint -> pose : " + Arrays.toString(pose));
        mLock.unlock();
    }

    /**
     * Replaces all spots with the given points. First every used slot is freed and parked at 1100,
     * 1100, a position getSpotListSize ignores. Then each point takes the first free slot, with
     * flag 0 and heading pi/2. With ten slots, points beyond the free ones are not shown.
     */
    public void updateNavigationPointList(List<PointBean> poseList) {
        mLock.lock();
        for (PointMap pointMap : mSpotList) {
            if (pointMap.getFlag() == PointMap.FLAG_NONE) {
                continue;
            }
            pointMap.setFlag(-1);
            pointMap.setPosX(1100);
            pointMap.setPosY(1100);
        }



        for (int i = 0; i < poseList.size(); i++) {
            PointBean point = poseList.get(i);
            for (PointMap pointMap : mSpotList) {
                if (pointMap.getFlag() != PointMap.FLAG_NONE) {
                    continue;
                }
                pointMap.setFlag(0);
                pointMap.setResolution(mResolution);
                float[] pose = new float[]{
                        point.getX(), point.getY(), 1.5707964f
                };
                pointMap.processPose(pose);
                break;
            }
        }
        Log.i(TAG, "updateNavigationPointList: " + mSpotList);
        mLock.unlock();
    }

    public void setCurrentCleanPlanId(int planId) {
        mPlanId = planId;
    }

    /**
     * Rebuilds the room labels from plan data. Each label gets its id, enable flag, name and
     * GL-unit position, and starts unselected.
     */
    public void updateCleanPlan(List<CleanPlanInfo.CleanRoom> datas) {
        mLock.lock();
        int roomCount = datas.size();
        List<RoomTexture> tempList = new ArrayList<>(mRoomTextureList);
        mRoomTextureList.clear();
        for (int i = 0; i < roomCount; i++) {
            RoomTexture roomTexture = new RoomTexture(mContext);
            roomTexture.setResolution(mResolution);
            CleanPlanInfo.CleanRoom room = datas.get(i);
            // When the room count is unchanged, the label with the same room id is reused and
            // keeps its other state; otherwise every label is new. Example: labels for rooms 1, 2,
            // 3 and new data for rooms 3, 1, 2 reuse all three, while data for four rooms builds
            // four new labels.
            if (roomCount == tempList.size()) {
                for (int j = 0; j < tempList.size(); j++) {
                    if (room.getRoomId() == tempList.get(j).getRoomId()) {
                        // A reused label keeps its earlier resolution, because setResolution above
                        // went to the object this replaces.
                        roomTexture = tempList.get(j);
                        break;
                    }
                }
            }
            String text = room.getCleanName();
            float[] pose = new float[]{
                    room.getX() * GlobalView.mScreenResolution / mResolution, room.getY() * GlobalView.mScreenResolution / mResolution
            };

            LogUtils.i(TAG, "updateCleanPlan -> i : " + i + ", name : " + text + ", point : " + Arrays.toString(pose) + " ,isSelectRoom++ =" + isSelectRoom);
            roomTexture.setRoomId(room.getRoomId());
            roomTexture.setEnable(room.getEnable());
            roomTexture.processPose(pose, text);
            roomTexture.setSelect(false);
            mRoomTextureList.add(roomTexture);
        }

        mLock.unlock();
    }

    /**
     * Finds the label of each listed room and logs its clean type; no label state changes.
     */
    public void updateCleanPlanSelect(List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> cleanRooms) {
        mLock.lock();
        LogUtils.i(TAG, "updateCleanPlanSelect");
        for (RoomTexture roomTexture : mRoomTextureList) {
            for (CleanPlanInfo.RoomCleanPlan.CleanRoomInfo cleanRoom : cleanRooms) {
                if (roomTexture.getRoomId() == cleanRoom.getRoomId()) {
                    LogUtils.i(TAG, "cleanRoom.getCleanType : " + (int) cleanRoom.getCleanType());
                    break;
                }
            }
        }
        mLock.unlock();
    }

    public void updateGridMap(List<Byte> datas) {

        mGridMap.updateGridMap(datas);
    }

    /**
     * Shades or unshades a room in the grid map only when a label with that id exists. Exceptions
     * from the grid map are logged and swallowed. This method takes no lock; locked callers such
     * as updateRoomSelect hold it.
     */
    public void updateGridMap(int roomId, boolean isSelect) {

        Log.e(TAG, "updateGridMap111:---->>> " + isSelect);

        mGridMap.setCurrentMode(mCleanMode);

        try {
            int roomCount = mRoomTextureList.size();
            for (int i = 0; i < roomCount; i++) {
                RoomTexture roomTexture = mRoomTextureList.get(i);
                if (roomId == roomTexture.getRoomId()) {

                    mGridMap.updateGridMap(roomTexture.getRoomId(), isSelect);

                }
            }
        } catch (Exception e) {
            Log.e(TAG, "updateGridMap:---->>> " + e);

        }

    }

    /**
     * Places the single navigation marker at a tapped view point. Returns 1 if the point lies in a
     * wall, 2 if it is outside the map, otherwise 0 after moving the marker. The checks use the
     * GL-unit point, while the marker receives map units.
     */
    public int coverNavigationPoint(float x, float y) {
        float[] point = getViewToGlobalPoint(x, y);
        LogUtils.i(TAG, "coverNavigationPoint===========: " + Arrays.toString(point));
        if (isSpotInWall(point[0], point[1])) {
            return 1;
        } else if (isSpotOutOfMap(point[0], point[1])) {
            return 2;
        } else {
            mLock.lock();
            mSpotPose[0] = point[0];
            mSpotPose[1] = point[1];
            float spot[] = new float[]{
                    point[0] * mResolution / GlobalView.mScreenResolution,
                    point[1] * mResolution / GlobalView.mScreenResolution,
                    1.5707964f
            };
            mPointMap.processPose(spot);
            mLock.unlock();
            return 0;
        }
    }

    /**
     * Adds or moves a spot from a tap. Returns 3 when the tap hits a spot's delete handle, which
     * removes that spot; 1 inside a wall; 2 when the square around the point lies fully off the
     * map; otherwise 0. With success true, the point fills the first free slot; otherwise it goes
     * into the slot with index 0.
     */
    public int coverNavigationPointNew(float x, float y, boolean success) {
        float[] point = getViewToGlobalPoint(x, y);
        if (point == null) {
            return 2;
        }
        if (isDeleteSpot(point[0], point[1])) {
            Log.e(TAG, "coverNavigationPointNew: 点在了点上");
            return 3;
        } else if (isSpotInWall(point[0], point[1])) {
            return 1;
        } else {
            float spot[] = new float[]{
                    point[0] * mResolution / GlobalView.mScreenResolution,
                    point[1] * mResolution / GlobalView.mScreenResolution,
                    1.5707964f
            };

            // The point counts as off the map only if all four corners of the 2 x 2 map-unit
            // square around it, and its centre, are off; any part on the map accepts it. The
            // heading is pi/2, so the square is not rotated, and ((list[0] + list[4]) / 2,
            // (list[1] + list[3]) / 2) is its centre.
            float[] list = getSpotRectPose(spot);
            boolean flag = (list != null
                    && isSpotOutOfMap(list[0], list[1])
                    && isSpotOutOfMap(list[2], list[3])
                    && isSpotOutOfMap(list[4], list[5])
                    && isSpotOutOfMap(list[6], list[7])
                    && isSpotOutOfMap((list[0] + list[4]) / 2, (list[1] + list[3]) / 2));
            if (flag) {
                Log.i(TAG, "coverNavigationPointNew: 地图外面");

                return 2;
            } else {
                Log.e(TAG, "coverNavigationPointNew: 点在了  外面" + getSpotListSize());
                if (success) {
                    if (getSpotListSize() > 11) {
                        return 0;
                    }
                    // Slots before the free one are deselected. When no slot is free, nothing is
                    // placed and 0 is still returned.
                    for (PointMap pointMap : mSpotList) {
                        Log.e(TAG, "coverNavigationPointNew:  pointMap " + pointMap);

                        if (pointMap.getFlag() == PointMap.FLAG_NONE) {
                            pointMap.setFlag(0);
                            pointMap.setEdit(true);
                            pointMap.setResolution(mResolution);
                            float[] pose = new float[]{
                                    point[0] * mResolution / GlobalView.mScreenResolution,
                                    point[1] * mResolution / GlobalView.mScreenResolution,
                                    1.5707964f
                            };
                            pointMap.processPose(pose);
                            return 0;
                        } else {
                            pointMap.setEdit(false);
                        }
                    }

                } else {
                    // Slot 0 is the first slot in the pool, so it takes the point at once.
                    for (PointMap pointMap : mSpotList) {
                        if (pointMap.getIndex() == 0) {
                            pointMap.setFlag(0);
                            pointMap.setEdit(true);
                            pointMap.setResolution(mResolution);
                            float[] pose = new float[]{
                                    point[0] * mResolution / GlobalView.mScreenResolution,
                                    point[1] * mResolution / GlobalView.mScreenResolution,
                                    1.5707964f
                            };
                            pointMap.processPose(pose);
                            break;
                        } else {
                            pointMap.setEdit(false);
                        }
                    }
                }
                return 0;
            }
        }
    }

    /**
     * Same checks as coverNavigationPointNew, applied to the grid map's valid-area point instead
     * of a tap; an accepted point goes into slot 0. Landing on a delete handle returns 0, not 3,
     * after that spot has been removed.
     */
    public int coverNavigationPointNewInit() {
        Log.e(TAG, "coverNavigationPointNewInit: 初始化");

        float[] point = getValidArea();
        if (point == null) {
            return 2;
        }

        if (isDeleteSpot(point[0], point[1])) {
            Log.e(TAG, "coverNavigationPointNewInit: isDeleteSpot 初始化");

            return 0;

        } else if (isSpotInWall(point[0], point[1])) {
            Log.e(TAG, "coverNavigationPointNewInit:初始化 isSpotInWall ");
            return 1;
        } else {
            float spot[] = new float[]{
                    point[0] * mResolution / GlobalView.mScreenResolution,
                    point[1] * mResolution / GlobalView.mScreenResolution,
                    1.5707964f
            };
            float[] list = getSpotRectPose(spot);
            boolean flag = (list != null
                    && isSpotOutOfMap(list[0], list[1])
                    && isSpotOutOfMap(list[2], list[3])
                    && isSpotOutOfMap(list[4], list[5])
                    && isSpotOutOfMap(list[6], list[7])
                    && isSpotOutOfMap((list[0] + list[4]) / 2, (list[1] + list[3]) / 2));
            if (flag) {
                Log.i(TAG, "coverNavigationPointNewInit: 地图外面");
                return 2;
            } else {
                Log.e(TAG, "coverNavigationPointNewInit:     " + getSpotListSize());
                for (PointMap pointMap : mSpotList) {
                    if (pointMap.getIndex() == 0) {
                        pointMap.setFlag(0);
                        pointMap.setEdit(true);
                        pointMap.setResolution(mResolution);
                        float[] pose = new float[]{
                                point[0] * mResolution / GlobalView.mScreenResolution,
                                point[1] * mResolution / GlobalView.mScreenResolution,
                                1.5707964f
                        };
                        pointMap.processPose(pose);
                        break;
                    } else {
                        pointMap.setEdit(false);
                    }
                }
                return 0;
            }
        }
    }

    /**
     * Counts slots with FLAG_DEFAULT whose position is not the 1100, 1100 parking place set by
     * updateNavigationPointList. Example: three placed spots and one parked spot give 3.
     */
    public int getSpotListSize() {
        int mSize = 0;
        for (PointMap pointMap : mSpotList) {
            if (pointMap.getFlag() == PointMap.FLAG_DEFAULT) {
                if (pointMap.getPosX() != 1100 || pointMap.getPosY() != 1100) {

                    mSize += 1;
                }
            }
        }
        return mSize;
    }


    /**
     * Returns the four corners of a square with half-side 1 map unit around the anchor, rotated by
     * pose[2] - pi/2 and converted to GL units. Example: resolution 0.05 gives mlength = 20 *
     * mScreenResolution, and anchor (1, 2) at heading pi/2 gives first corner (0, 60) and third
     * corner (40, 20), in units of mScreenResolution.
     */
    private float[] getSpotRectPose(float[] pose) {
        float[] pos = new float[8];
        float rct[] = new float[8];

        float anchorX = pose[0];
        float anchorY = pose[1];

        // These locals hide the static surface size; here they are the half-side in map units.
        float mWidth = 1;
        float mHeight = 1;
        float mlength = GlobalView.mScreenResolution / mResolution;

        double mOrientation = pose[2] - 1.5707963267948966;

        rct[0] = -mWidth * mlength;
        rct[1] = mHeight * mlength;

        rct[2] = -mWidth * mlength;
        rct[3] = -mHeight * mlength;

        rct[4] = mWidth * mlength;
        rct[5] = -mHeight * mlength;

        rct[6] = mWidth * mlength;
        rct[7] = mHeight * mlength;

        float[] anchorY1 = new float[]{
                (float) Math.cos(mOrientation), -(float) Math.sin(mOrientation),
                (float) Math.sin(mOrientation), (float) Math.cos(mOrientation)
        };
        for (int i = 0; i < 4; i++) {
            // 图像绕 anchorX anchorY 旋转 后的坐标
            pos[i * 2] = rct[i * 2] * anchorY1[0] + rct[i * 2 + 1]
                    * anchorY1[1] + anchorX * mlength;
            pos[i * 2 + 1] = rct[i * 2] * anchorY1[2] + rct[i * 2 + 1]
                    * anchorY1[3] + anchorY * mlength;
        }
        return pos;

    }

    /**
     * Looks for a spot within 1.5 map units of a GL-unit point. On a hit, every spot is deselected
     * and mPointMap is switched to that spot's slot, so later calls on the navigation marker act
     * on it. If the spot then reports no edit flag, it is selected and true is returned.
     */
    private boolean isSpotInSpot(float x, float y) {
        float spotX = x * mResolution / GlobalView.mScreenResolution;
        float spotY = y * mResolution / GlobalView.mScreenResolution;
        Log.e(TAG, "isSpotInSpot: ---x " + x + " ,y: " + y);
        Log.e(TAG, "isSpotInSpot: ---x " + mResolution / GlobalView.mScreenResolution);

        Log.i(TAG, "isSpotInSpot: --   " + mSpotList);

        for (PointMap pointMap : mSpotList) {
            Log.i(TAG, "isSpotInSpot: " + pointMap.toString());
            if (pointMap.getFlag() == PointMap.FLAG_NONE) {
                continue;
            }
            float[] pose = pointMap.getPoseArray();
            float poseX = pointMap.getPosX();
            float poseY = pointMap.getPosY();

            Log.i(TAG, "coverNavigationPointNew: isSpotInSpot  poseX " + poseX + ",  " + poseY);

            double poseToSpot = Math.sqrt(Math.pow((poseX - spotX), 2) + Math.pow((poseY - spotY), 2));
            if (poseToSpot < 1.5) {
                Log.i(TAG, "isSpotInSpot: --->>点击旗帜 getIsEdit=" + pointMap.getIsEdit());
                for (PointMap spotMap : mSpotList) {
                    spotMap.setEdit(false);
                }
                mPointMap = pointMap;
                if (!pointMap.getIsEdit()) {
                    pointMap.setFlag(0);
                    pointMap.setEdit(true);
                    return true;
                }
            } else {

                pointMap.setEdit(false);
            }

        }
        return false;
    }


    //点在了删除点上
    private boolean isDeleteSpot(float x, float y) {
        // Removes the spot whose delete handle lies within 0.3 map units of a GL-unit point. On a
        // hit, delPointClean fires, all spots are deselected and mPointMap is switched to that
        // slot. A slot with FLAG_DEFAULT is then freed and true is returned. Slots passed without
        // a hit lose their edit flag.
        float spotX = x * mResolution / GlobalView.mScreenResolution;
        float spotY = y * mResolution / GlobalView.mScreenResolution;
        Log.e(TAG, "isSpotInSpot: ---x " + x + " ,y: " + y);
        Log.e(TAG, "isSpotInSpot: ---x " + mResolution / GlobalView.mScreenResolution);

        Log.i(TAG, "isSpotInSpot: --   " + mSpotList);

        for (PointMap pointMap : mSpotList) {
            Log.i(TAG, "isSpotInSpot: " + pointMap.toString());
            if (pointMap.getFlag() == PointMap.FLAG_NONE) {
                continue;
            }
            float[] pose = pointMap.getDeletePose();
            float poseX = pose[0];
            float poseY = pose[1];

            Log.i(TAG, "coverNavigationPointNew: isDeleteSpot  poseX " + poseX + ",  " + poseY);

            double poseToSpot = Math.sqrt(Math.pow((poseX - spotX), 2) + Math.pow((poseY - spotY), 2));
            if (poseToSpot < 0.3) {
                Log.i(TAG, "isDeleteSpot: --->>点击旗帜 getIsEdit=" + pointMap.getIsEdit());
                Log.i("info", "isDeleteSpot: --->>点击旗帜33" + mClosePointClean);
                if (mClosePointClean != null) {
                    mClosePointClean.delPointClean();
                }
                for (PointMap spotMap : mSpotList) {
                    spotMap.setEdit(false);
                }
                mPointMap = pointMap;
                if (pointMap.getFlag() == PointMap.FLAG_DEFAULT) {
                    pointMap.setFlag(-1);
                    pointMap.setEdit(false);
                    return true;
                }
            } else {

                pointMap.setEdit(false);
            }

        }
        return false;
    }

    /**
     * Like coverNavigationPoint without the wall test: returns true when the point is off the map,
     * otherwise moves the marker and returns false.
     */
    public boolean coverNavigationPointOutOfMap(float x, float y) {
        float[] point = getViewToGlobalPoint(x, y);
        LogUtils.i(TAG, "coverNavigationPoint===========: " + Arrays.toString(point));
        if (isSpotOutOfMap(point[0], point[1])) {
            return true;
        } else {
            mLock.lock();
            mSpotPose[0] = point[0];
            mSpotPose[1] = point[1];
            float spot[] = new float[]{
                    point[0] * mResolution / GlobalView.mScreenResolution,
                    point[1] * mResolution / GlobalView.mScreenResolution,
                    1.5707964f
            };
            mPointMap.processPose(spot);
            mLock.unlock();
            return false;
        }
    }

    /**
     * Converts view pixels to map units: getViewToGlobalPoint gives GL units, then the map-to-GL
     * factor is divided out.
     */
    public float[] convertDrawPoint(float x, float y) {
        float[] pose = getViewToGlobalPoint(x, y);

        return new float[]{pose[0] * mResolution / GlobalView.mScreenResolution, pose[1] * mResolution / GlobalView.mScreenResolution};
    }


    /**
     * Converts map units to view pixels. The point is scaled to GL units, then the matrix is
     * applied using the x, y and translation columns of the column-major array (z is 0, w is 1),
     * and finally the centred square viewport is undone. Example: on 1080 x 1920, clip (0, 0)
     * gives (960 - 420, 960 - 0) = (540, 960), the screen centre.
     */
    public float[] glPointToViewPointExt(float X, float Y) {
        X = X * GlobalView.mScreenResolution / mResolution;
        Y = Y * GlobalView.mScreenResolution / mResolution;

        float coverX = 0.0f;
        float coverY = 0.0f;
        float[] vertexs = new float[2];
        float[] tempMV = new float[16];
        System.arraycopy(sMVPMatrix, 0, tempMV, 0, 16);

        coverX = tempMV[0] * X + tempMV[4] * Y + tempMV[8] * 0 + tempMV[12] * 1f;
        coverY = tempMV[1] * X + tempMV[5] * Y + tempMV[9] * 0 + tempMV[13] * 1f;
        LogUtils.i(TAG, "glPointToViewPoint -> coverX : " + coverX + ", coverY : " + coverY);

        int dragLayoutHeight = mViewMaxOutLine;
        coverX = ((coverX + 1) * dragLayoutHeight / 2
                - (mViewMaxOutLine - mWidth) / 2.0f);
        coverY = ((1 - coverY) * dragLayoutHeight / 2
                - (mViewMaxOutLine - mHeight) / 2.0f);
        vertexs = new float[]{coverX, coverY};
        return vertexs;
    }

    /**
     * Returns GL units, which is what convertPoint gives, not map units.
     */
    public float[] SplitPointToMapPoint(float X, float Y) {
        return convertPoint(X, Y);
    }

    // 将GL坐标转换为屏幕坐标
    public int[] glPointToViewPoint(float globalX, float globalY) {
        // Same as glPointToViewPointExt for a point already in GL units, with the pixel values
        // truncated to int.
        float coverX = 0.0f;
        float coverY = 0.0f;
        int vertexs[] = new int[2];
        float[] tempMV = new float[16];
        System.arraycopy(sMVPMatrix, 0, tempMV, 0, 16);

        coverX = tempMV[0] * globalX + tempMV[4] * globalY + tempMV[8]
                * 0 + tempMV[12] * 1f;
        coverY = tempMV[1] * globalX + tempMV[5] * globalY + tempMV[9]
                * 0 + tempMV[13] * 1f;
        LogUtils.i(TAG, "glPointToViewPoint -> coverX : " + coverX + ", coverY : " + coverY);

        coverX = ((coverX + 1) * mViewMaxOutLine / 2 - (mViewMaxOutLine - mWidth) / 2.0f);
        coverY = ((1 - coverY) * mViewMaxOutLine / 2 - (mViewMaxOutLine - mHeight) / 2.0f);
        vertexs = new int[]{(int) coverX, (int) coverY};
        return vertexs;
    }


    /**
     * Tests a GL-unit point against every used wall. A rect wall is taken as a box from corner 0
     * (min x, max y) to corner 2 (max x, min y), widened by 0.2 map units. A line wall uses the
     * box of its end points, widened by 1% of that width w. Example: for a line from (10, 5) to
     * (2, 8), x must lie between 2 - w and 10 + w and y between 5 - w and 8 + w.
     */
    private boolean isSpotInWall(float x, float y) {
        float spotX = x;
        float spotY = y;
        for (AreaMap areaMap : mWallMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            float WallWidth = (0.2f) * GlobalView.mScreenResolution / mResolution;
            float width = WallWidth * 0.01f;
            float[] rect = areaMap.getPose();
            Log.i(TAG, "isSpotInWall: areaMap.getType()" + areaMap.getType() + Arrays.toString(rect));
            if (areaMap.getType() == AreaMap.TYPE_LINE) {

                Log.i(TAG, "isSpotInWall: off  " + width);
                // These branches sort the line's endpoints into a bounding box. A line whose ends
                // share the same x or the same y falls into the first or last branch.
                if ((rect[0] >= rect[2]) && (rect[1] >= rect[3])) {
                    if (spotX >= rect[2] - width && spotX <= rect[0] + width &&
                            spotY >= rect[3] - width && spotY <= rect[1] + width) {
                        Log.i(TAG, "isSpotInWall: TYPE_LINE true true  ");
                        return true;
                    }
                } else if ((rect[0] > rect[2]) && (rect[1] < rect[3])) {
                    if (spotX >= rect[2] - width && spotX <= rect[0] + width &&
                            spotY >= rect[1] - width && spotY <= rect[3] + width) {
                        Log.i(TAG, "isSpotInWall: TYPE_LINE true true  ");
                        return true;
                    }
                } else if ((rect[0] < rect[2]) && (rect[1] > rect[3])) {
                    if (spotX >= rect[0] - width && spotX <= rect[2] + width &&
                            spotY >= rect[3] - width && spotY <= rect[1] + width) {
                        Log.i(TAG, "isSpotInWall: TYPE_LINE true true  ");
                        return true;
                    }
                } else if ((rect[0] <= rect[2]) && (rect[1] <= rect[3])) {
                    if (spotX >= rect[0] - width && spotX <= rect[2] + width &&
                            spotY >= rect[1] - width && spotY <= rect[3] + width) {
                        Log.i(TAG, "isSpotInWall: TYPE_LINE true true  ");
                        return true;
                    }
                }


                Log.i(TAG, "isSpotInWall: TYPE_LINE false  ");

            } else {
                if (spotX >= rect[0] - WallWidth && spotX <= rect[4] + WallWidth &&
                        spotY <= rect[1] + WallWidth && spotY >= rect[5] - WallWidth) {
                    return true;
                }
            }

        }
        return false;
    }

    private boolean isSpotOutOfMap(float x, float y) {
        return mGridMap.isSpotOutOfMap(x, y);
    }

    // 获取有效偏移点
    private float[] getOffsetPose() {
        // Returns the valid-area point shifted on both axes, or null when getValidArea gives null.
        // When the point equals the previous one, the shift grows by 0.05 per call and restarts at
        // 0 after passing 0.5; a new point resets the shift to 0.
        float[] points = getValidArea();
        if (points == null) {
            return null;
        }

        float[] offsetPose = new float[2];
        if (points[0] == mCenterPose[0] && points[1] == mCenterPose[1]) {
            mOffSet += 0.05F;
            if (mOffSet > 0.5F)
                mOffSet = 0.0F;
        } else
            mOffSet = 0.0F;
        offsetPose[0] = (points[0] + mOffSet);
        offsetPose[1] = (points[1] + mOffSet);
        mCenterPose = points;
        return offsetPose;
    }

    private List<AreaMap> getMapList(boolean isWall) {
        return isWall ? mWallMapList : mAreaMapList;
    }


    /**
     * The mode argument is not read. The area list is used only when mCleanMode is
     * CLEAN_MODE_AREA, so in wall, room and plan-wall modes the area getters below work on walls.
     */
    private List<AreaMap> getMapList(int mode) {
        if (mCleanMode == CLEAN_MODE_AREA) {
            return mAreaMapList;
        } else {
            return mWallMapList;
        }
    }

    /**
     * Deselects every used slot, then initialises the first free one at the offset point, with the
     * robot, spot and charge base positions, as the edited and changed shape. With no free slot,
     * nothing is added. getOffsetPose takes mLock again, which the reentrant lock allows.
     */
    public void addAreaRect(boolean isWall, int type) {
        LogUtils.i(TAG, "addAreaRect -> mResolution : " + mResolution + ", mRobotPose : " + Arrays.toString(mRobotPose));
        mLock.lock();
        // 取消以前的编辑模式
        for (AreaMap areaMap : getMapList(isWall)) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            areaMap.setEdit(false);
        }
        LogUtils.d(TAG, "mTranslate : " + mTranslateX + ", " + mTranslateY);
        // 获取到了一个可用的Map
        for (AreaMap areaMap : getMapList(isWall)) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                areaMap.init(isWall, type, mResolution, getOffsetPose(), mRobotPose, mSpotPose, mChargeBasePose);
                areaMap.setEdit(true);
                areaMap.setChange(true);
                break;
            }
        }
        LogUtils.d(TAG, "addAreaRect : " + getMapList(isWall));
        mLock.unlock();
    }

    /**
     * Loads areas or walls sent by the robot. Does nothing while area editing is on, so a drag in
     * progress is not overwritten. Otherwise the chosen list is cleared; when num is positive and
     * index and points are non-null and the same size, each entry fills the next free slot, and
     * entries past the free slots are dropped.
     */
    public void updateAreaData(boolean isWall, int num, Vector<Integer> index, Vector<Integer> type, Vector<float[]> points) {
        LogUtils.i(TAG, "updateAreaData  ----   " + mIsAreaEdit);

        //若编辑模式 不进行绘制 原地图无变化
        if (getIsAreaEdit()) {
            LogUtils.i(TAG, "updateAreaData isAreaEdit, return !");
            return;
        }
        //默认获取区域数据
        List<AreaMap> areaMapList = getMapList(isWall);
        clearAreaMap(areaMapList);
        if (num <= 0 || index == null || points == null || index.size() != points.size()) {
            //0个区域 不绘制
            return;
        }
        //循环绘制区域
        for (int i = 0; i < index.size(); i++) {
            int id = index.get(i);
            int areaType = type.get(i);
            float areaPoint[] = points.get(i);
            LogUtils.i(TAG, "updateAreaData -> areaType : " + areaType);
            LogUtils.i(TAG, "updateAreaData -> pose : " + Arrays.toString(areaPoint));
            for (AreaMap areaMap : areaMapList) {
                if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                    //初始化 绘制区域
                    areaMap.initFromServer(isWall, id, areaType, areaPoint, mResolution, mRobotPose, mChargeBasePose);
                    break;
                }
            }
        }
    }

    public void setShowArea(boolean edit) {
        mIsShowArea = edit;
    }

    public boolean isShowArea() {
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
     * True only when all four corners of the single area lie inside walls; a free slot gives
     * false.
     */
    public boolean checkAreaDataIsInWall() {
        List<AreaMap> listArea = mAreaMapList;
        float[] rect = listArea.get(0).getPose();
        if (listArea.get(0).getFlag() == AreaMap.FLAG_NONE) {
            return false;
        }
        if (isSpotInWall(rect[0], rect[1]) &&
                isSpotInWall(rect[2], rect[3]) &&
                isSpotInWall(rect[4], rect[5]) &&
                isSpotInWall(rect[6], rect[7])) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Serialises each shape of the current mode's list as [id, type code, point count, x0, y0,
     * ...] in map units. Type codes are 2 for a line, 6 for a mop and 1 for anything else. A slot
     * freed after loading from the server is still sent with count 0, so the deletion is reported;
     * freed local slots are skipped.
     */
    public Vector<float[]> getAreaData() {
        Vector<float[]> v_float = new Vector<float[]>();
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            if ((areaMap.getFlag() == AreaMap.FLAG_NONE) && (!areaMap.isFormServer())) {
                continue;
            }

            int pointNum;
            if ((areaMap.getFlag() == AreaMap.FLAG_NONE) && (areaMap.isFormServer())) {
                pointNum = 0;
            } else {
                pointNum = 4;
            }
            float[] f = new float[3 + pointNum * 2];

            float[] pose;
            int areaType;
            // A line has two end points, and each is repeated to fit the four-point layout as (a,
            // a, b, b).
            if (areaMap.getType() == AreaMap.TYPE_LINE) {
                areaType = 2;
                pose = new float[8];
                pose[0] = areaMap.getPose()[0];
                pose[1] = areaMap.getPose()[1];
                pose[2] = areaMap.getPose()[0];
                pose[3] = areaMap.getPose()[1];
                pose[4] = areaMap.getPose()[2];
                pose[5] = areaMap.getPose()[3];
                pose[6] = areaMap.getPose()[2];
                pose[7] = areaMap.getPose()[3];
                Log.i(TAG, "getAreaData: " + Arrays.toString(pose));
            } else if (areaMap.getType() == AreaMap.TYPE_MOP) {
                areaType = 6;
                pose = areaMap.getPose();
            } else {
                areaType = 1;
                pose = areaMap.getPose();
            }
            f[0] = (areaMap.getId());
            f[1] = (areaType);
            f[2] = (pointNum);
            for (int i = 0; i < pointNum * 2; i++) {
                // Converts GL units back to map units. Example: resolution 0.05 and a GL value of
                // 20 * mScreenResolution give 1.0.
                f[(3 + i)] = (pose[i] * mResolution / GlobalView.mScreenResolution);
            }
            LogUtils.i(TAG, "tempF : " + Arrays.toString(f));

            v_float.add(f);
        }
        return v_float;
    }


    /**
     * Returns the eight corner values of each wall slot with FLAG_DEFAULT, in map units, with no
     * id or type. An exception ends the loop and returns what was gathered so far.
     */
    public Vector<float[]> getWallData() {
        Vector<float[]> v_float = new Vector<float[]>();
        try {
            for (AreaMap areaMap : mWallMapList) {
                if (areaMap.getFlag() == AreaMap.FLAG_DEFAULT) {
                    float f[] = new float[8];
                    float[] pose = areaMap.getPose();
                    int i1 = 0;
                    for (int i = 0; i < 8; i++) {
                        f[i1] = pose[i] * mResolution / GlobalView.mScreenResolution;
                        i1++;
                    }
                    LogUtils.i(TAG, "tempF : " + Arrays.toString(f));
                    v_float.add(f);
                }
            }
        } catch (Exception e) {
        }

        return v_float;
    }


    /**
     * Same as getAreaData but without the point count; deleted server shapes are left out instead
     * of being sent empty.
     */
    public List<float[]> getAreaDataNew() {
        List<float[]> v_float = new ArrayList<float[]>();
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            if ((areaMap.getFlag() == AreaMap.FLAG_NONE) && (!areaMap.isFormServer())) {
                continue;
            }

            int pointNum;
            if ((areaMap.getFlag() == AreaMap.FLAG_NONE) && (areaMap.isFormServer())) {
                pointNum = 0;
            } else {
                pointNum = 4;
            }
            float[] f = new float[2 + pointNum * 2];

            float[] pose;
            int areaType;
            if (areaMap.getType() == AreaMap.TYPE_LINE) {
                areaType = 2;
                pose = new float[8];
                pose[0] = areaMap.getPose()[0];
                pose[1] = areaMap.getPose()[1];
                pose[2] = areaMap.getPose()[0];
                pose[3] = areaMap.getPose()[1];
                pose[4] = areaMap.getPose()[2];
                pose[5] = areaMap.getPose()[3];
                pose[6] = areaMap.getPose()[2];
                pose[7] = areaMap.getPose()[3];
                Log.i(TAG, "getAreaData: " + Arrays.toString(pose));
            } else if (areaMap.getType() == AreaMap.TYPE_MOP) {
                areaType = 6;
                pose = areaMap.getPose();
            } else {
                areaType = 1;
                pose = areaMap.getPose();
            }
            f[0] = (areaMap.getId());
            f[1] = (areaType);
            for (int i = 0; i < pointNum * 2; i++) {
                f[(2 + i)] = (pose[i] * mResolution / GlobalView.mScreenResolution);
            }
            LogUtils.i(TAG, "tempF : " + Arrays.toString(f));
            if (pointNum != 0) {
                v_float.add(f);
            }
        }
        return v_float;
    }


    /**
     * Builds AreaByteInfo records holding id, clean type, point count (2 for a line, 4 otherwise,
     * 0 for a deleted server shape) and the pose values in map units. Every pose value is copied
     * whatever the count, so info.getPoint() must be at least as long as the pose.
     */
    public List<AreaByteInfo> getAreaByteInfo() {
        List<AreaByteInfo> v_float = new ArrayList<AreaByteInfo>();
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            if ((areaMap.getFlag() == AreaMap.FLAG_NONE) && (!areaMap.isFormServer())) {
                continue;
            }
            AreaByteInfo info = new AreaByteInfo();
            int pointNum;
            if ((areaMap.getFlag() == AreaMap.FLAG_NONE) && (areaMap.isFormServer())) {
                pointNum = 0;
            } else {

                if (areaMap.getType() == AreaMap.TYPE_LINE) {
                    pointNum = 2;
                } else {
                    pointNum = 4;
                }

            }
            info.setId(areaMap.getId());
            info.setType(areaMap.getCleanType());
            info.setCount(pointNum);
            float[] f = info.getPoint();
            float[] pose = areaMap.getPose();


            int i1 = 0;
            for (int i = 0; i < pose.length; i++) {
                f[i1] = (pose[i] * mResolution / GlobalView.mScreenResolution);
                i1++;
            }

            v_float.add(info);
        }
        return v_float;
    }


    /**
     * Counts the used slots in the area or wall pool.
     */
    public int getAreaNumber(boolean isWall) {
        int num = 0;
        for (AreaMap mAreaMap : getMapList(isWall)) {
            if (mAreaMap.getFlag() != AreaMap.FLAG_NONE) { //非删除状态
                num++;
            }
        }
        return num;
    }

    /**
     * True if any used slot, or any deleted server slot, reports a change.
     */
    public boolean isChangeArea() {
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            if ((areaMap.getFlag() == AreaMap.FLAG_NONE)
                    && (!areaMap.isFormServer())) {
                continue;
            }
            if (areaMap.isChange()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops local edits. Slots not from the server are freed; server slots with a backup get their
     * pose back and become used; server slots without a backup are freed. The backup is copied so
     * later edits do not alter it.
     */
    public void restoreArea() {
        LogUtils.i(TAG, "restoreArea");
        for (AreaMap areaMap : getMapList(mCleanMode)) {
            areaMap.setEdit(false);
            if (!areaMap.isFormServer()) {
                areaMap.setFlag(-1);
                continue;
            }
            if (areaMap.getPoseBak() == null) {
                areaMap.setFlag(-1);
                continue;
            }
            areaMap.setFlag(0);
            float[] pose = new float[areaMap.getPoseBak().length];
            System.arraycopy(areaMap.getPoseBak(), 0, pose, 0, areaMap.getPoseBak().length);
            areaMap.setPose(pose);
            areaMap.changeRectPose(pose);
        }
    }

    /**
     * Frees the last picked shape without locking. A server shape freed this way is still reported
     * by getAreaData with count 0.
     */
    public void setDeleteAreaMap() {
        if (mEditAreaMap == null) {
            return;
        }
        mEditAreaMap.setFlag(-1);

    }

    public void clearAreaMapEdit() {
        for (AreaMap mAreaMap : getMapList(mCleanMode)) {
            if (mAreaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            mAreaMap.setEdit(false);
        }
    }

    //重置整个地图
    public void resetMap() {
        // Resets the grid, path, chain, robot and charge base; areas, walls, spots, labels and
        // carpets keep their state.
        LogUtils.i(TAG, "resetMap");

        mLock.lock();
        mGridMap.resetMap();
        mPathMap.resetMap();
        mChainMap.resetMap();
        mRobot.resetMap();
        mChargeBase.resetMap();
        mLock.unlock();
    }

    public void resetPath() {
        mPathMap.resetMap();
    }

    // 重置门线地图
    public void resetChainMap() {
        mLock.lock();
        mChainMap.resetMap();
        mLock.unlock();
    }

    public void clearAreaMap() {
        clearAreaMap(mAreaMapList);
    }

    /**
     * Frees every slot of the list and clears id, line data, server origin and backup, so cleared
     * shapes are not reported as deletions later. It also resets the offset used by getOffsetPose.
     */
    public void clearAreaMap(List<AreaMap> mapList) {
        mLock.lock();
        for (AreaMap mAreaMap : mapList) {
            mAreaMap.setFlag(-1);
            mAreaMap.setId(-1);
            mAreaMap.resetLineArea();
            mAreaMap.setFormServer(false);
            mAreaMap.setPoseBak(null);
        }
        mOffSet = 0.0f;
        mLock.unlock();
    }

    /**
     * Returns the handle code of the first used shape whose handle contains the point, or -1. The
     * hit shape becomes the edit target and is marked changed; code 0 also fires delAreaClean.
     */
    public int isInCircle(float x, float y) {
        for (AreaMap mAreaMap : getMapList(mCleanMode)) {
            if (mAreaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            int mode = mAreaMap.isInCircle(x, y);
            if (mode >= 0) {
                mEditAreaMap = mAreaMap;
                mAreaMap.setChange(true);
                if (mode == 0 && mClosePointClean != null) {
                    mClosePointClean.delAreaClean();
                }
                return mode;
            }
        }
        return -1;
    }

    /**
     * Listener for delete taps: delAreaClean comes from isInCircle code 0, delPointClean from
     * isDeleteSpot.
     */
    public interface ClosePointClean {
        public void delAreaClean();

        public void delPointClean();
    }

    /**
     * Picks the shape under a touch and returns whether one was picked. A touch on the shape
     * already being edited keeps it and resets its corner id. Otherwise every used shape is
     * deselected and the first one hit is selected; in area mode, shapes with a non-zero clean
     * type cannot be picked.
     */
    public boolean detectPressPoint(float x, float y) {
        for (AreaMap mAreaMap : getMapList(mCleanMode)) {
            if (mAreaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            if (mAreaMap.isEdit()) {
                if (mAreaMap.detectPressPoint(x, y)) {
                    mAreaMap.setEditCornerId(-1);
                    mEditAreaMap = mAreaMap;
                    return true;
                }
            }
        }

        boolean isPressPoint = false;
        for (AreaMap mAreaMap : getMapList(mCleanMode)) {
            if (mAreaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            mAreaMap.setEditCornerId(-1);
            mAreaMap.setEdit(false);
            if (!isPressPoint) {
                if (mCleanMode == CLEAN_MODE_AREA && mAreaMap.getCleanType() != 0) {
                    continue;
                }
                if (mAreaMap.detectPressPoint(x, y)) {
                    mAreaMap.setEdit(true);
                    isPressPoint = true;
                    mEditAreaMap = mAreaMap;
                }
                LogUtils.i(TAG, "detectPressPoint index : " + mAreaMap.getIndex() + ", isPressPoint : " + isPressPoint + ", mIsEdit : " + mAreaMap.isEdit());
            }

        }

        return isPressPoint;
    }

    public AreaMap getEditAreaMap() {
        return mEditAreaMap;
    }

    public float[] getRobotPose() {
        return mRobotPose;
    }

    public float[] getSpotPose() {
        return mSpotPose;
    }

    public float[] getChargeBasePose() {
        return mChargeBasePose;
    }

    public void editAreaMapCenter() {
        if (mEditAreaMap == null) {
            return;
        }
        mEditAreaMap.editAreaMapCenter();
    }


    /**
     * Routes a drag by the edit target's corner id. Id 3 is ignored, 0 and 2 drag a corner, and
     * any other value, such as the -1 set by detectPressPoint, moves the whole shape. The shape is
     * marked changed even when id 3 leaves it still.
     */
    public void editAreaMap(float[] startPoint, float[] endPoint) {
        if (mEditAreaMap == null) {
            return;
        }

        mEditAreaMap.setChange(true);
        Log.i(TAG, "editAreaMap: getEditCornerId  " + mEditAreaMap.getEditCornerId());
        if (mEditAreaMap.getEditCornerId() == 3) {
            return;
        } else if (mEditAreaMap.getEditCornerId() == 0 || mEditAreaMap.getEditCornerId() == 2) {
            mEditAreaMap.dragCorner(startPoint, endPoint);
        } else {
            mEditAreaMap.dragAreaMap(startPoint, endPoint);
        }
    }

    /**
     * Passes a pose to the first used wall that is being edited. Rect and mop walls use
     * updateRectPose and lines use updateChargeBasePoseLinePose; that wall's answer is returned,
     * or false if no wall is edited.
     */
    public boolean updateRectPose(float[] pose) {
        for (AreaMap areaMap : mWallMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            if (areaMap.isEdit() && (areaMap.getType() == AreaMap.TYPE_RECT || areaMap.getType() == AreaMap.TYPE_MOP)) {
                return areaMap.updateRectPose(pose);
            } else if (areaMap.isEdit() && areaMap.getType() == AreaMap.TYPE_LINE) {
                return areaMap.updateChargeBasePoseLinePose(pose);
            }
        }
        return false;
    }


    /**
     * Same as updateRectPose, except that the first used wall of a known type decides whether or
     * not it is edited, and later walls are not checked.
     */
    public boolean checkRectPose(float[] pose) {
        for (AreaMap areaMap : mWallMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }

            if (areaMap.getType() == AreaMap.TYPE_RECT || areaMap.getType() == AreaMap.TYPE_MOP) {
                return areaMap.updateRectPose(pose);
            } else if (areaMap.getType() == AreaMap.TYPE_LINE) {
                return areaMap.updateChargeBasePoseLinePose(pose);
            }

        }
        return false;
    }

    /**
     * Only an edited rect wall answers; mop and line walls are passed over.
     */
    public boolean updateSpotRectPose(float[] pose) {
        for (AreaMap areaMap : mWallMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            if (areaMap.isEdit() && areaMap.getType() == AreaMap.TYPE_RECT) {
                return areaMap.updateSpotRectPose(pose);
            }
        }
        return false;
    }

    /**
     * Like updateRectPose, with rect and mop walls using updateChargeBasePoseRectPose.
     */
    public boolean updateChargeBaseRectPose(float[] pose) {
        for (AreaMap areaMap : mWallMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            if (areaMap.isEdit() && (areaMap.getType() == AreaMap.TYPE_RECT || areaMap.getType() == AreaMap.TYPE_MOP)) {
                return areaMap.updateChargeBasePoseRectPose(pose);
            } else if (areaMap.isEdit() && areaMap.getType() == AreaMap.TYPE_LINE) {
                return areaMap.updateChargeBasePoseLinePose(pose);
            }
        }
        return false;
    }

    /**
     * Checks every used wall until one returns true, unlike checkRectPose, which stops at the
     * first.
     */
    public boolean checkChargeBaseRectPose(float[] pose) {
        boolean flag = false;

        for (AreaMap areaMap : mWallMapList) {
            if (areaMap.getFlag() == AreaMap.FLAG_NONE) {
                continue;
            }
            Log.i(TAG, "checkChargeBaseRectPose:areaMap  " + areaMap);

            if (areaMap.getType() == AreaMap.TYPE_RECT || areaMap.getType() == AreaMap.TYPE_MOP) {
                flag = areaMap.updateChargeBasePoseRectPose(pose);
                Log.i(TAG, "checkChargeBaseRectPose:areaMap 11 " + flag);
                if (flag) {
                    break;
                }
            }
            if (areaMap.getType() == AreaMap.TYPE_LINE) {
                flag = areaMap.updateChargeBasePoseLinePose(pose);
                Log.i(TAG, "checkChargeBaseRectPose:areaMap line " + flag);
                if (flag) {
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Clears the edit flag of every label. The first label whose isInRoom gives a pose is then
     * marked edited and that pose is returned; null when no label matches.
     */
    public float[] isInRoom(float x, float y) {
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setEdit(false);
        }
        float[] pose = null;
        for (RoomTexture roomTexture : mRoomTextureList) {
            pose = roomTexture.isInRoom(x, y);
            if (pose == null) {
                continue;
            }
            roomTexture.setEdit(true);
            break;
        }
        return pose;
    }

    /**
     * Id of the edited label, or 0 when no label is edited.
     */
    public byte getRoomId() {
        byte roomId = 0;
        for (RoomTexture roomTexture : mRoomTextureList) {
            if (roomTexture.getEdit()) {
                roomId = roomTexture.getRoomId();
                break;
            }
        }
        return roomId;
    }

    /**
     * Name of the edited label, or an empty string when none is edited.
     */
    public String getRoomName() {
        String name = "";
        for (RoomTexture roomTexture : mRoomTextureList) {
            if (roomTexture.getEdit()) {
                name = roomTexture.getRoomName();
                break;
            }
        }
        return name;
    }

    public void setRoomSelectLimit(int limit) {
        mRoomSelectLimit = limit;
    }

    /**
     * Toggles a room's selection and returns its new state. Example: with limit 2 and two rooms
     * selected, tapping a third returns false and changes nothing, while tapping a selected one
     * deselects it and returns false. An unknown id returns false.
     */
    public boolean setSelectRoom(int roomId) {
        mLock.lock(); // a tap on the UI thread; the GL thread's map parse replaces the labels (updateCleanPlan)
        int selected = 0;
        for (RoomTexture roomTexture : mRoomTextureList) {
            if (roomTexture.getSelect()) selected++;
        }
        for (RoomTexture roomTexture : mRoomTextureList) {
            if (roomTexture.getRoomId() == roomId) {
                // At the limit (a limit of 0 or less means none) an unselected room stays unselected.
                if (!roomTexture.getSelect() && mRoomSelectLimit > 0 && selected >= mRoomSelectLimit) {
                    mLock.unlock();
                    return false;
                }
                roomTexture.setIsNoUpadte(true);
                boolean select = !roomTexture.getSelect();
                roomTexture.setSelect(select);
                mLock.unlock();
                return select;
            }
        }

        mLock.unlock();
        return false;
    }

    /**
     * Finds the room under a GL-unit point through the grid map and marks its label edited. The id
     * is returned even when no label matches.
     */
    public int selectRoomId(float[] pose) {
        mLock.lock(); // as setSelectRoom
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setEdit(false);
        }
        int roomId = mGridMap.selectRoomId(pose);
        // Raw ids of 60 or more lose 50, and ids from -109 to -60 become -(id + 50). Example: 63
        // gives 13 and -70 gives 20.
        if (roomId >= 60) {
            roomId -= 50;
        } else if ((roomId >= -109) && (roomId <= -60)) {
            roomId += 50;
            roomId = -roomId;
        }

        for (RoomTexture roomTexture : mRoomTextureList) {
            if (roomTexture.getRoomId() == roomId) {
                roomTexture.setEdit(true);
                break;
            }
        }
        mLock.unlock();
        return roomId;
    }


    /**
     * Deselects every label and sets each room's grid shading to isSoucced, so true shades all
     * rooms and false clears them.
     */
    public void resetSelectRoom(boolean isSoucced) {
        mLock.lock();
        Log.e(TAG, "resetSelectRoom: ---- " + mRoomTextureList.size());

        mGridMap.setCurrentMode(mCleanMode);
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setIsNoUpadte(false);
            roomTexture.setSelect(false);
            mGridMap.updateGridMap(roomTexture.getRoomId(), isSoucced);

        }
        mLock.unlock();
    }

    /**
     * 重置选择房间背景状态
     */
    public void resetSelectRoomBgState() {
        // Clears the grid shading of every room but leaves the labels' selection flags unchanged.
        mLock.lock();
        Log.e(TAG, "resetSelectRoom: ---- " + mRoomTextureList.size());

        mGridMap.setCurrentMode(mCleanMode);
        for (RoomTexture roomTexture : mRoomTextureList) {
            mGridMap.updateGridMap(roomTexture.getRoomId(), false);

        }
        mLock.unlock();
    }

    /**
     * Makes the set the label selection: all labels are deselected, then those in the set are
     * selected and shaded. Shading of rooms outside the set is not cleared here. A null set
     * changes nothing.
     */
    public void setMapSelectRoom(Set<Byte> mCleanRoom) {
        mLock.lock();
        if (mCleanRoom == null) {
            mLock.unlock();
            return;
        }
        Log.e(TAG, "setMapSelectRoom: ---- " + mRoomTextureList.size());
        Log.e(TAG, "resetSelectRoom: ---- mRoomSet " + mCleanRoom);
        mGridMap.setCurrentMode(mCleanMode);
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setSelect(false);
            for (byte roomId : mCleanRoom) {
                if (roomTexture.getRoomId() == roomId) {
                    roomTexture.setIsNoUpadte(false);
                    roomTexture.setSelect(true);
                    mGridMap.updateGridMap(roomTexture.getRoomId(), true);
                    Log.e(TAG, "resetSelectRoom: ---- mRoomSet " + roomId);
                    break;
                }
            }
        }
        mLock.unlock();
    }

    /**
     * Deselects every label, but clears grid shading only for rooms in the set. A null set changes
     * nothing.
     */
    public void setMapUnSelectRoom(Set<Byte> mRoomSet) {
        mLock.lock();
        if (mRoomSet == null) {
            mLock.unlock();
            return;
        }
        Log.e(TAG, "setMapSelectRoom: ---- " + mRoomTextureList.size());
        Log.e(TAG, "resetSelectRoom: ---- mRoomSet " + mRoomSet);
        mGridMap.setCurrentMode(mCleanMode);
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setIsNoUpadte(false);
            roomTexture.setSelect(false);
            for (byte roomId : mRoomSet) {
                if (roomTexture.getRoomId() == roomId) {
                    roomTexture.setIsNoUpadte(false);
                    roomTexture.setSelect(false);
                    mGridMap.updateGridMap(roomId, false);
                    Log.e(TAG, "resetSelectRoom: ---- mRoomSet " + roomId);
                    break;
                }
            }
        }
        mLock.unlock();
    }

    /**
     * Toggles the enable flag of the edited label and returns the new value; returns true when no
     * label is edited.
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

    public void setVWallResult(boolean isClose) {

    }

    public void setRoomCleanPerference(int mode, int wind,
                                       int ScrubMode, boolean mop, boolean second) {

    }


    public void resetEnableRoom() {
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setEnable(false);
        }
    }

    public void setRoomText(String text) {
        for (RoomTexture roomTexture : mRoomTextureList) {
            if (roomTexture.getEdit()) {
                roomTexture.setNameText(text);
                break;
            }
        }
    }

    /**
     * Applies per-room preferences. Each label first loses its customize mark, then a matching
     * bean sets mode, wind, water, repeat and check, with customType 1 passed as the fourth
     * argument. The customize mark follows check only in edit mode, while selection follows check
     * in any mode. With duplicate room ids, the last bean wins.
     */
    public void setRoomCleanPreference(List<CustomBean> listCustomize, int customType) {
        mLock.lock();
        for (RoomTexture roomTexture : mRoomTextureList) {
            roomTexture.setmIsCustomizeChoose(false);
            for (CustomBean bean : listCustomize) {
                if (roomTexture.getRoomId() == bean.getRoomId()) {
                    Log.i(TAG, "setRoomCleanPerference: " + listCustomize);
                    int cleanMode = bean.getMode();
                    int wind = bean.getWind();
                    int water = bean.getWater();
                    roomTexture.setRoomCleanPreference(cleanMode, wind, water, customType == 1, bean.getRepeat() == 1, bean.getCheck() == 1);
                    if (mIsEdit) {
                        roomTexture.setmIsCustomizeChoose(bean.getCheck() == 1);
                    }
                    roomTexture.setIsNoUpadte(false);
                    roomTexture.setSelect(bean.getCheck() == 1);
                }
            }
        }
        mLock.unlock();
    }

    /**
     * Clears the customize mark of every label; exceptions are swallowed.
     */
    public void resetRoomCleanPreferenceChoose() {
        try {
            for (RoomTexture roomTexture : mRoomTextureList) {
                roomTexture.setmIsCustomizeChoose(false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces all AI object markers. Old markers are released, one marker per object is built
     * from its id, type and map position, and then all are positioned. A null or empty list just
     * clears them.
     */
    public void updatePetProtectonData(List<AIObject> petObjects, boolean isHistory, float angle) {
        mLock.lock();
        Log.i(TAG, "updatePetProtectonData: petObjects " + petObjects);

        if (petObjects == null || petObjects.size() == 0) {     //清空
            clearPetPosition();
            mLock.unlock();
            return;
        }


        clearPetPosition();
        for (AIObject object : petObjects) {
            PetsMap map = new PetsMap(mContext);
            map.setObjectId(object.getId());
            map.setTypeId(object.getType_id());
            map.setX(object.getmX());
            map.setY(object.getmY());
            mPetsMapList.add(map);
        }

        Log.i(TAG, "updatePetProtectonData: " + mPetsMapList);

        updatePetPosition(isHistory, angle);
        mLock.unlock();
    }

    /**
     * Places each marker with the current resolution and a heading of pi/2, passing isHistory and
     * angle through. Takes no lock; updatePetProtectonData calls it with the lock held.
     */
    public void updatePetPosition(boolean isHistory, float angle) {
        for (PetsMap areaMap : mPetsMapList) {
            areaMap.setResolution(mResolution);
            float pose[] = new float[3];
            pose[0] = areaMap.getX();
            pose[1] = areaMap.getY();
            pose[2] = 1.5707964f;
            areaMap.processPosePets(pose, isHistory, angle);
        }
    }


    public void clearPetPosition() {
        if (mPetsMapList != null) {
            for (PetsMap areaMap : mPetsMapList) {
                areaMap.onDestroy();
            }
            mPetsMapList.clear();
        }
    }

    /**
     * Converts view pixels to GL units, the inverse of glPointToViewPoint. It adds back the part
     * of the square viewport that lies off screen, scales to the clip range -1..1 with y flipped,
     * then applies the inverse of sMVPMatrix. Example: on 1080 x 1920, the centre (540, 960)
     * becomes clip (0, 0).
     */
    public float[] getViewToGlobalPoint(float coverX, float coverY) {
        coverX = 2 * (coverX + (mViewMaxOutLine - mWidth) / 2.0f) / mViewMaxOutLine - 1;
        coverY = 1 - 2 * (coverY + (mViewMaxOutLine - mHeight) / 2.0f) / mViewMaxOutLine;

        float[] inverM = new float[16];
        Matrix.invertM(inverM, 0, sMVPMatrix, 0);
        float X1 = inverM[0] * coverX + inverM[4] * coverY + inverM[8] * 0 + inverM[12] * 1f;
        float Y1 = inverM[1] * coverX + inverM[5] * coverY + inverM[9] * 0 + inverM[13] * 1f;

        return new float[]{X1, Y1};
    }

    //将点转换为 GL的点
    public float[] convertPoint(float X, float Y) {
        // Same computation as getViewToGlobalPoint; convertPoint2 below repeats it once more.
        int dragLayoutHeight = mViewMaxOutLine;
        X = 2 * (X + (mViewMaxOutLine - mWidth) / 2.0f) / dragLayoutHeight - 1;
        Y = 1 - 2 * (Y + (mViewMaxOutLine - mHeight) / 2.0f) / dragLayoutHeight;

        float[] inverM = new float[16];
        Matrix.invertM(inverM, 0, sMVPMatrix, 0);
        float X1 = inverM[0] * X + inverM[4] * Y + inverM[8] * 0 + inverM[12] * 1f;
        float Y1 = inverM[1] * X + inverM[5] * Y + inverM[9] * 0 + inverM[13] * 1f;

        return new float[]{X1, Y1};
    }

    public float[] convertPoint2(float X, float Y) {
        int dragLayoutHeight = mViewMaxOutLine;
        X = 2 * (X + (mViewMaxOutLine - mWidth) / 2.0f) / dragLayoutHeight - 1;
        Y = 1 - 2 * (Y + (mViewMaxOutLine - mHeight) / 2.0f) / dragLayoutHeight;

        float[] inverM = new float[16];
        Matrix.invertM(inverM, 0, sMVPMatrix, 0);
        float X1 = inverM[0] * X + inverM[4] * Y + inverM[8] * 0 + inverM[12] * 1f;
        float Y1 = inverM[1] * X + inverM[5] * Y + inverM[9] * 0 + inverM[13] * 1f;

        return new float[]{X1, Y1};
    }

    /**
     * Locked read of the grid map's valid-area point; callers check for null.
     */
    public float[] getValidArea() {
        mLock.lock();
        float[] pose = mGridMap.getValidArea();
        mLock.unlock();
        return pose;
    }

    public float[] getValidAreaSide() {
        mLock.lock();
        float pose[] = mGridMap.getValidAreaSide();
        mLock.unlock();
        return pose;
    }

    /**
     * Releases the layer objects and deletes the textures made in createPetsTexture and
     * createPetsProtectionTexture. glDeleteTextures acts on the current context, so this belongs
     * on the GL thread; GL ignores the name 0 left by a failed decode.
     */
    public void onDestroy() {
        if (mGridMap != null)
            mGridMap.onDestroy();
        if (mRobot != null)
            mRobot.onDestroy();
        if (mChargeBase != null)
            mChargeBase.onDestroy();

        if (mAreaMapList != null) {
            for (AreaMap mAreaMap : mAreaMapList) {
                if (mAreaMap != null)
                    mAreaMap.onDestroy();
            }
        }

        if (mWallMapList != null) {
            for (AreaMap mAreaMap : mWallMapList) {
                if (mAreaMap != null)
                    mAreaMap.onDestroy();
            }
        }

        if (mCarpetMapList != null) {
            for (CarpetMap mCarpetMap : mCarpetMapList) {
                if (mCarpetMap != null)
                    mCarpetMap.onDestroy();
            }
        }

        GLES20.glDeleteTextures(1, new int[]{mPetProtectionTextureId}, 0);
        GLES20.glDeleteTextures(1, new int[]{mPetTextureId}, 0);
        GLES20.glDeleteTextures(1, new int[]{mPetTextureId_chair}, 0);
        GLES20.glDeleteTextures(1, new int[]{mPetTextureId_shit}, 0);
        GLES20.glDeleteTextures(1, new int[]{mPetTextureId_shoe}, 0);
        GLES20.glDeleteTextures(1, new int[]{mPetTextureId_sock}, 0);
        GLES20.glDeleteTextures(1, new int[]{mPetTextureId_wire}, 0);
        GLES20.glDeleteTextures(1, new int[]{mPetTextureId_wuzi}, 0);
        GLES20.glDeleteTextures(1, new int[]{mTextureId_Area_region}, 0);
        GLES20.glDeleteTextures(1, new int[]{mPetTextureId_other}, 0);
        GLES20.glDeleteTextures(1, new int[]{mWeightScaleTextureId}, 0);
        GLES20.glDeleteTextures(1, new int[]{mTextureId_carpet}, 0);
        GLES20.glDeleteTextures(1, new int[]{mTextureId_drag}, 0);
        GLES20.glDeleteTextures(1, new int[]{mTextureId_delete}, 0);

    }


    /**
     * 设置房间类型
     */
    public void setRoomType(int type, byte roomId) {
        // Sets the type of the first label with this id; a missing id changes nothing.
        if (mRoomTextureList == null) {
            return;
        }
        for (RoomTexture roomTexture : mRoomTextureList) {
            if (null != roomTexture) {
                if (roomTexture.getRoomId() == roomId) {
                    roomTexture.setRoomType(type);
                    break;
                }
            }
        }
    }

    // 绘制AI识别物体图标
    private void drawAiObject() {
        // 地图编辑类模式下不绘制图标
        if (mCleanMode >= CLEAN_MODE_MAP_NAME && mCleanMode != MODE_ROOM_PLAN_CLEAN) {
            return;
        }

        if (mPetsMapList == null)
            return;
        for (PetsMap petsMap : mPetsMapList) {
            // Chooses a texture from each marker's type id: 1001 sock, 1002 and 1012 shoe, 1003
            // wire, 1004 chair, 1006 and 1007 pet, 1011 shit, 1017 weight-scale icon. Id 1000 and
            // any other id use the generic icon.
            int textId = mPetTextureId_other;
            if (petsMap.getTypeId() == 1000)
                textId = mPetTextureId_other;
            else if (petsMap.getTypeId() == 1001)
                textId = mPetTextureId_sock;
            else if (petsMap.getTypeId() == 1002 || petsMap.getTypeId() == 1012)
                textId = mPetTextureId_shoe;
            else if (petsMap.getTypeId() == 1003)
                textId = mPetTextureId_wire;
            else if (petsMap.getTypeId() == 1004)
                textId = mPetTextureId_chair;
            else if (petsMap.getTypeId() == 1006 || petsMap.getTypeId() == 1007)
                textId = mPetTextureId;
            else if (petsMap.getTypeId() == 1011)
                textId = mPetTextureId_shit;
            else if (petsMap.getTypeId() == 1017)
                textId = mWeightScaleTextureId;
            petsMap.drawMap2(mPositionHandle, mCoordinateHandle, textId);
        }
    }

    // 读取画板的像素数据并生成 Bitmap
    private Bitmap createBitmapFromGLSurface(int x, int y, int w, int h, GL10 gl)
            throws OutOfMemoryError {
        // Reads the surface into an ARGB_8888 Bitmap, or returns null on GLException. It needs two
        // int arrays of w * h, so a 1080 x 1920 surface allocates about 16 MB before the Bitmap
        // itself; an OutOfMemoryError passes to the caller.
        int bitmapBuffer[] = new int[w * h];
        int bitmapSource[] = new int[w * h];
        IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
        intBuffer.position(0);
        try {
            gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
            int offset1, offset2;
            for (int i = 0; i < h; i++) {
                offset1 = i * w;
                offset2 = (h - i - 1) * w;
                for (int j = 0; j < w; j++) {
                    int texturePixel = bitmapBuffer[offset1 + j];
                    // 交换红蓝通道，并上下翻转
                    int blue = (texturePixel >> 16) & 0xff;
                    int red = (texturePixel << 16) & 0x00ff0000;
                    // glReadPixels writes the bytes R, G, B, A. Read as an int on a little-endian
                    // device, that is 0xAABBGGRR, so red and blue are swapped to get Android's
                    // 0xAARRGGBB. Example: bytes 11 22 33 FF read as 0xFF332211 and become
                    // 0xFF112233. Row i moves to row h - i - 1 because GL rows start at the
                    // bottom.
                    int pixel = (texturePixel & 0xff00ff00) | red | blue;
                    bitmapSource[offset2 + j] = pixel;
                }
            }
        } catch (GLException e) {
            return null;
        }
        return Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.ARGB_8888);
    }


    /**
     * A non-null callback makes every frame read the surface back; null stops it.
     */
    public void setBitmapReadyCallbacks(BitmapReadyCallbacks bitmapReadyCallbacks) {
        this.bitmapReadyCallbacks = bitmapReadyCallbacks;
    }


    /**
     * Shades the room's material in the grid map; the volume argument is not used.
     */
    public void updateMatericalForRoom(byte mCleanId, int mCleanVolume) {
        mGridMap.updateGridMapOfMaterial(mCleanId, true);
    }

    /**
     * True when the edit target does not intersect the map; false when there is no target.
     */
    public boolean isRectAreaOutOfMap() {
        if (mEditAreaMap != null && mEditAreaMap.getPose() != null) {
            return !isSpotIntersectMap(mEditAreaMap.getPose());
        }
        return false;
    }

    private boolean isSpotIntersectMap(float[] pose) {
        return mGridMap.isSpotIntersectMap(pose);
    }

    public void setCarpetEdit(boolean isEdit) {
        mIsCarpetEdit = isEdit;

    }


    /**
     * Checks carpets in order. The first with a code above 0 becomes the drag target and is marked
     * changed; code 0 deletes that carpet. Returning right after the delete means the list is not
     * iterated again after the removal.
     */
    public int isInCircle_Carpet(float x, float y) {

        for (CarpetMap mCarpetMap : mCarpetMapList) {

            int mode = mCarpetMap.isInCircle(x, y);
            if (mode > 0) {
                mEditCarpetMap = mCarpetMap;
                mCarpetMap.setChange(true);
                return mode;
            } else if (mode == 0) {
                deleteCarpetById(mCarpetMap.getId());
                mEditCarpetMap = null;
                return mode;
            }
        }
        return -1;


    }


    /**
     * Clears the carpet pick and the edit flag. In carpet-edit mode it then deselects every
     * carpet, picks the first one hit and turns carpet editing on. Returns false outside that mode
     * or on a miss.
     */
    public boolean detectPressPointCarpet(float x, float y) {
        mEditCarpetMap = null;
        mIsCarpetEdit = false;
        if (mCleanMode != MAP_CARPET_EDIT) {
            return false;
        }
        Log.i(TAG, "detectPressPointCarpet: " + mCarpetMapList);

        for (CarpetMap mCarpetMap : mCarpetMapList) {
            Log.i(TAG, "detectPressPoint:CarpetMap ------>>>> id " + mCarpetMap.getId() + " , " + mCarpetMap.isEdit());
            mCarpetMap.setEditCornerId(-1);
            mCarpetMap.setEdit(false);
        }

        for (CarpetMap mCarpetMap : mCarpetMapList) {
            if (mCarpetMap.detectPressPoint(x, y)) {
                mCarpetMap.setEditCornerId(-1);
                mCarpetMap.setEdit(true);
                mIsCarpetEdit = true;
                mEditCarpetMap = mCarpetMap;
                Log.i(TAG, "detectPressPoint: CarpetMap------>>>> 点击了  " + mCarpetMap.getId());

                return true;
            }

        }
        return false;
    }

    /**
     * Drags the picked carpet: a corner id of 0 or more moves that corner, while a negative id,
     * such as the -1 set on pick, moves the whole carpet.
     */
    public void editCarpetMap(float[] startPoint, float[] endPoint) {
        mLock.lock();
        if (mEditCarpetMap == null) {
            mLock.unlock();
            return;
        }
        mEditCarpetMap.setChange(true);

        if (mEditCarpetMap.getEditCornerId() >= 0) {
            mEditCarpetMap.dragCorner(startPoint, endPoint);
        } else {
            mEditCarpetMap.dragAreaMap(startPoint, endPoint);
        }
        mLock.unlock();
    }

    /**
     * Returns the live list, so the caller sees later rebuilds.
     */
    public List<CarpetMap> getCarpetMapList() {
        return mCarpetMapList;
    }

    /**
     * Frees every placed spot that is currently selected.
     */
    public void deletSpotPose() {
        mLock.lock();
        for (PointMap pointMap : mSpotList) {
            if (pointMap.getFlag() == PointMap.FLAG_DEFAULT && pointMap.getIsEdit()) {
                pointMap.setFlag(-1);
                pointMap.setEdit(false);
            }
        }
        mLock.unlock();

    }

    /**
     * Returns the positions of slots with FLAG_DEFAULT, in the units the spot layer stores them.
     */
    public List<PointBean> getSettingNavigationPoseNult() {
        List<PointBean> poseList = new ArrayList<>();
        for (PointMap pointMap : mSpotList) {
            if (pointMap.getFlag() == PointMap.FLAG_DEFAULT) {
                poseList.add(new PointBean(pointMap.getPosX(), pointMap.getPosY()));
            }
        }
        return poseList;

    }

    public void resetSoptEdit() {
        for (PointMap pointMap : mSpotList) {
            if (pointMap.getFlag() == PointMap.FLAG_DEFAULT) {
                pointMap.setEdit(false);
            }
        }
    }

    public GridMap getGridMapView() {
        return mGridMap;
    }

}
