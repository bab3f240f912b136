/*
 * Models one editable map overlay, either an axis-aligned rectangle (a wall or a cleaning area) or
 * a line-segment wall, and feeds its geometry to a set of GL drawables: textures, outline, corner
 * handles, a delete button and a size label. Geometry lives in mPose in scaled pose units (map
 * value / resolution × GlobalView.mScreenResolution). Every geometry change ends in changeRectPose
 * or changeLinePose, which hand the pose to the textures and convert it back by 1 / mRate for the
 * handles. init or initFromServer must run before any geometry method, because they set
 * mResolution, mRate, mMinSize and mPose. Touch handling needs isInCircle to record a handle
 * before dragCorner uses it. Walls placed near the robot, charge base or a spot are pushed
 * WALL_OFFSET × mRate clear of it.
 */
package com.mivevo.a2.main;

import android.content.Context;

import com.mivevo.a2.glview.GlobalView;
import com.mivevo.a2.main.call.AreaMapListener;
import com.mivevo.a2.utils.LogUtils;
import com.mivevo.a2.utils.MapUtils;

import java.util.Arrays;

/**
 * 地图上的矩形区域/墙体或线段墙
 */

public class AreaMap {

    private static final String TAG = "AreaMap";

    /**
     * FLAG_NONE marks the map as dropped from editing: both delete hits in isInLineCircle and
     * isInRectCircle set it, while init, initPose and initLinePose reset mFlag to FLAG_DEFAULT.
     */
    public static final int FLAG_NONE = -1;

    public static final int FLAG_DEFAULT = 0;
    public static final int FLAG_EDIT = 1;
    public static final int FLAG_EDITED = 2;

    /**
     * Values stored in mCleanType; init forces CLEAN_TYPE_NOT_CLEAN, while initFromServer takes
     * its cleanType argument as given.
     */
    public static final int CLEAN_TYPE_NOT_CLEAN =0;
    public static final int CLEAN_TYPE_CLEANING =1;
    public static final int CLEAN_TYPE_CLEANED =2;

    /**
     * Marks an id not yet assigned; init draws a random id only while mId still equals this and
     * the map is not flagged as coming from the server.
     */
    public static final int ID_DEFAULT =-1;

    public static final int CORNER_ID_DEFAULT =-1;

    /**
     * 矩形墙体 type
     */
    public static final boolean TYPE_WALL =true;
    /**
     * 矩形区域 type
     */
    public static final boolean TYPE_AREA = false;

    /**
     * Pose array lengths: a rectangle stores four corners as x,y pairs and a line stores its two
     * endpoints; initFromServer infers mType from which of the two lengths it receives.
     */
    public static final int TYPE_RECT_POSE_SIZE = 8;
    public static final int TYPE_LINE_POSE_SIZE = 4;

    public static final int TYPE_RECT = 1;

    public static final int TYPE_LINE = 2;

    /**
     * Handle ids returned by isInCircle and stored in mEditCornerId; for a rectangle id i is the
     * pair (mPose[2i], mPose[2i+1]), so 0..3 are top-left, bottom-left, bottom-right and
     * top-right, and 4 is the delete button.
     */
    public static final int CORNER_ID_BOTTOM_LEFT = 1;
    public static final int CORNER_ID_BOTTOM_RIGHT = 2;
    public static final int CORNER_ID_TOP_RIGHT = 3;
    public static final int CORNER_ID_DELETE = 4;

    public static final int CORNER_ID_TOP_LEFT = 0;

    /**
     * Line handles use the same indexing: 0 is the endpoint (mPose[0], mPose[1]) and 1 is the
     * endpoint (mPose[2], mPose[3]).
     */
    public static final int CORNER_ID_LINE_LEFT = 0;
    public static final int CORNER_ID_LINE_RIGHT = 1;
    
    /**
     * 触摸点的判定半径
     */
    private static final float TOUCH_SIZE=0.08f;

    /**
     * Delete button offset multiplier: the button sits DELETE_SIZE × GlobalView.mScreenResolution
     * pose units above the top edge for a rectangle, or along the segment normal from the midpoint
     * for a line.
     */
    private static final int DELETE_SIZE =8;

    /**
     * Side length in map units before scaling: a new rectangle is 2 × mRate wide and tall in pose
     * units.
     */
    private static final float DEFAULT_SIZE = 2f;

    /**
     * 最大触摸点容错范围 0.025*2 = 0.05
     */
    private static final float MAX_TOUCH = 0.05f;

    /**
     * Minimum side or length in map units; init and initFromServer multiply it by mRate into
     * mMinSize, which the corner drags enforce.
     */
    private static final float AREA_MIN_SIZE = 1f;

    private static final float WALL_MIN_SIZE = 0.2f;

    /**
     * Clearance kept between a wall and the robot, charge base or spot; in pose units it becomes
     * WALL_OFFSET × mRate, for example 2 when mRate is 10.
     */
    public static final float WALL_OFFSET = 0.2f;

    private Context mContext;
    /** 配列号 */
    private int mIndex;

    /** 地图标识 */
    private int mId = ID_DEFAULT;

    private int mFlag = FLAG_NONE;

    /**
     * Handle chosen by the last successful isInCircle hit; dragCorner reads it, so the hit test
     * must come first. Ids other than 0..3 for a rectangle or 0..1 for a line leave the pose
     * unchanged during a drag.
     */
    private int mEditCornerId = CORNER_ID_DEFAULT;

    /**
     * Gate for isInCircle: while false, every handle test returns -1 without touching any state.
     */
    private boolean mIsEdit;

    /**
     * Cleared by initFromServer; every other write goes through setChange.
     */
    private boolean mIsChange;

    /** 是否是从服务器获取的地图  */
    private boolean mIsFormServer;

    /** 是墙体还是清理区域 */
    private boolean mIsWall;

    /** 区域形状/路径size */
    private float[] mPose;

    /** 区域形状/路径size 初始备份 */
    private float[] mPoseBak;

    /** 形状 */
    private int mType;

    /** 清理状态 ,0:未清理   1:清理过程中   2：清理完成  */
    private int mCleanType;

    /** 该map绑定的AreaMapListener */
    private AreaMapListener areaMapListener;

    /**
     * Divisor of GlobalView.mScreenResolution in mRate; changeRectPose and changeLinePose use
     * resolution / mScreenResolution to convert pose values back for the handles and delete
     * button.
     */
    private float mResolution; //分辨率

    /**
     * Smallest allowed rectangle side or line length in pose units: 0.2 × mRate for walls and 1 ×
     * mRate for areas.
     */
    private float mMinSize;

    /**
     * Reference points a wall is pushed away from in initPose; updateRectPose and
     * updateChargeBasePoseRectPose replace the first two. Only elements 0 and 1, the x and y, are
     * read, and for rectangle walls they must be non-null.
     */
    private float[] mRobotPose;
    private float[] mChargeBasePose;

    private float[] mSpotPose;

    /**
     * Segment normal scaled by GlobalView.mScreenResolution, written by changeLinePose and reused
     * by isInLineCircle so that both place the delete button at the same point.
     */
    private float mSinAngle;
    private float mCosAngle;

    /**
     * GlobalView.mScreenResolution / mResolution; turns map-unit lengths such as DEFAULT_SIZE,
     * WALL_OFFSET and the minimum sizes into pose units.
     */
    private float mRate;

    // 四个角点的图片实例化
    private PointBottomRight mPointBottomRight;
    private PointBottomLeft mPointBottomLeft;
    private PointTopLeft mPointTopLeft;
    private PointTopRight mPointTopRight;

    /**
     * Corner handles exist in two sets, Point* for walls and Area* for areas; changeRectPose and
     * drawEdit each use only the set chosen by mIsWall.
     */
    private AreaBottomRight mAreaBottomRight;
    private AreaBottomLeft mAreaBottomLeft;
    private AreaTopLeft mAreaTopLeft;
    private AreaTopRight mAreaTopRight;

    private DeleteRect mDeleteRect;

    // 线图片实例化
    private WallTexture mWallTexture;
    private AreaTexture mAreaTexture;

    private CleanedTexture mCleanedTexture;

    private WallLine mWallLine;

    private SizeTexture mSizeTexture;

    /**
     * Only allocates the drawables; no geometry exists until init or initFromServer, and their GL
     * textures are made separately by createTexture.
     */
    public AreaMap(Context context){
        this.mContext = context;
        mPointBottomRight = new PointBottomRight(mContext);
        mPointBottomLeft = new PointBottomLeft(mContext);
        mPointTopLeft = new PointTopLeft(mContext);
        mPointTopRight = new PointTopRight(mContext);

        mAreaBottomRight = new AreaBottomRight(mContext);
        mAreaBottomLeft = new AreaBottomLeft(mContext);
        mAreaTopLeft = new AreaTopLeft(mContext);
        mAreaTopRight = new AreaTopRight(mContext);

        mDeleteRect = new DeleteRect(mContext);

        mWallTexture = new WallTexture(mContext);
        mAreaTexture = new AreaTexture(mContext);

        mCleanedTexture = new CleanedTexture(mContext);
        mWallLine = new WallLine(mContext);
        mSizeTexture = new SizeTexture(mContext);
    }

    /**
     * 宽高计算精度控制
     * @param resolution
     */
    private void setWidgetResolution(float resolution) {
        // Passes the resolution on to the handles, the delete button and the size label; the wall,
        // area, cleaned and outline drawables are not given it here.
        mPointBottomRight.setResolution(resolution);
        mPointBottomLeft.setResolution(resolution);
        mPointTopLeft.setResolution(resolution);
        mPointTopRight.setResolution(resolution);

        mAreaBottomRight.setResolution(resolution);
        mAreaBottomLeft.setResolution(resolution);
        mAreaTopLeft.setResolution(resolution);
        mAreaTopRight.setResolution(resolution);

        mDeleteRect.setResolution(resolution);

        mSizeTexture.setResolution(resolution);
    }

    /**
     * Sets up a new map around centerPose, which is already in pose units. mResolution and mRate
     * must be set before initPose or initLinePose, because those use mRate for the default size
     * and the wall push. Example with mRate = 10: a rectangle spans x from cx to cx + 20 and y
     * from cy down to cy - 20, and a line runs from (cx, cy + 15) to (cx - 12.5, cy).
     */
    public void init(boolean isWall,int type,float resolution, float[] centerPose, float[] robotPose,float[] spotPose,float[] chargeBasePose){
        // A map flagged as from the server, or one that already has an id, keeps it; only fresh
        // local maps get a random id.
        if (!mIsFormServer&&mId==ID_DEFAULT){
            mId = MapUtils.getRandomId();
            mIsFormServer = false;
        }
        mFlag = FLAG_DEFAULT;
        mIsWall = isWall;
        mType = type;
        // 默认是未清理的
        mCleanType = CLEAN_TYPE_NOT_CLEAN;

        this.mResolution =  resolution;
        this.mRobotPose =  robotPose;
        this.mChargeBasePose =  chargeBasePose;
        this.mSpotPose = spotPose;

        mRate = GlobalView.mScreenResolution / this.mResolution;

        mSizeTexture.setPaintColor(isWall);

        setWidgetResolution(resolution);

        // Any type other than TYPE_LINE is built as a rectangle.
        if (mType ==TYPE_LINE){
            initLinePose(centerPose[0],centerPose[1]+DEFAULT_SIZE*0.75f*mRate, centerPose[0]-0.625f*2*mRate,centerPose[1]);
        }else {
            initPose(centerPose[0],centerPose[1], centerPose[0]+DEFAULT_SIZE*mRate, centerPose[1]-DEFAULT_SIZE*mRate);
        }

        if (mIsWall){
            // 墙体最小的宽和高
            mMinSize = WALL_MIN_SIZE*mRate;
        }else {
            mMinSize = AREA_MIN_SIZE*mRate;
        }

        LogUtils.w(TAG,"init mId : "+mId);
    }

    /**
     * Rebuilds a map from stored data: each pose value is divided by resolution and multiplied by
     * GlobalView.mScreenResolution, so with resolution 0.05 and a screen resolution of 0.01 a
     * value of 1.5 becomes 0.3. The scaled values are also kept in mPoseBak, and no wall push is
     * applied.
     */
    public void initFromServer(boolean isWall, int id,int cleanType, float[] pose, float resolution, float[] robotPose, float[] chargeBasePose){
        this.mId = id;
        // 墙和区域
        this.mIsWall = isWall;

        this.mResolution = resolution;
        this.mFlag = FLAG_DEFAULT;
        this.mCleanType = cleanType;

        this.mIsFormServer = true;
        this.mIsChange = false;

        this.mRobotPose = robotPose;
        this.mChargeBasePose = chargeBasePose;

        // Fresh arrays, so later in-place edits of mPose through getPose touch neither the
        // caller's array nor mPoseBak.
        this.mPose = new float[pose.length];
        this.mPoseBak = new float[pose.length];

        mRate = GlobalView.mScreenResolution / this.mResolution;

        mSizeTexture.setPaintColor(isWall);

        setWidgetResolution(resolution);

        // 分辨率变化的坐标重新计算
        for (int i = 0; i < pose.length; i++) {
            mPose[i] = pose[i]/resolution * GlobalView.mScreenResolution;
            mPoseBak[i] = mPose[i];
        }

        // Length 8 means rectangle and 4 means line; any other length leaves mType unchanged and
        // skips the drawable update.
        if (mPose.length==TYPE_RECT_POSE_SIZE){
            mType = TYPE_RECT;
            changeRectPose(mPose);
        }else if(mPose.length==TYPE_LINE_POSE_SIZE){
            mType = TYPE_LINE;
            changeLinePose(mPose);
        }
        if (mIsWall){
            // 墙体最小的宽和高
            mMinSize = WALL_MIN_SIZE*mRate;
        }else {
            mMinSize = AREA_MIN_SIZE*mRate;
        }

        LogUtils.i(TAG,"initFromServer - > "+"mId : "+mId+", mIsWall : "+mIsWall+", mCleanType : "+mCleanType+", mPose : "+ Arrays.toString(mPose));
    }

    /**
     * Creates the GL textures of the shape, outline, delete and handle drawables.
     */
    public void createTexture(){
        mWallTexture.createTexture();
        mAreaTexture.createTexture();

        mCleanedTexture.createTexture();

        mWallLine.createTexture();
        
        mDeleteRect.createTexture();

        mPointBottomRight.createTexture();
        mPointBottomLeft.createTexture();
        mPointTopLeft.createTexture();
        mPointTopRight.createTexture();

        mAreaBottomRight.createTexture();
        mAreaBottomLeft.createTexture();
        mAreaTopLeft.createTexture();
        mAreaTopRight.createTexture();
    }

    /**
     * 矩形四个点依次为：左上、左下、右下、右上
     * 第一个点      ->      x1 y1
     * 第二个点      ->      x1 y2
     * 第三个点      ->      x2 y2
     * 第四个点      ->      x2 y1
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     */
    private void initPose(float x1, float y1, float x2, float y2){
        // The y axis runs upward: init passes y2 = y1 - size, so pose[1] is the top edge and
        // pose[5] the bottom, which detectPressPoint, detectRobotPose and the corner clamps rely
        // on.
        float[] pose = new float[8];
        pose[0] = x1;
        pose[1] = y1;

        pose[2] = x1;
        pose[3] = y2;

        pose[4] = x2;
        pose[5] = y2;

        pose[6] = x2;
        pose[7] = y1;
        LogUtils.i(TAG,"initPose: "+ Arrays.toString(pose));

        // A wall is nudged clear of three reference points in turn, each test using the pose left
        // by the previous step: the robot and the charge base move it sideways, the spot moves it
        // vertically. Width and height are kept.
        if (mIsWall) {
            // 1、地图和机器人距离时
            float verticalStep = GlobalView.mScreenResolution * WALL_OFFSET / mResolution;

            float wallWidth = Math.abs(pose[4] - pose[0]);
            float wallHeight = Math.abs(pose[1] - pose[5]);

            // 1 or 2 means the point is nearest a left corner, so the wall restarts verticalStep
            // to its right; 3 or 4 puts its right edge verticalStep to the left; 0 leaves it.
            // Example: robot x = 5, step 2, width 20 gives a left edge at 7 and a right edge at
            // 27.
            int isCross = detectRobotPose(pose, mRobotPose);
            if (isCross == 1 || isCross == 2) { // 点在左侧，墙移到右侧
                float rightX = mRobotPose[0] + verticalStep;

                pose[0] = rightX;
                pose[2] = rightX;

                pose[4] = rightX + wallWidth;
                pose[6] = rightX + wallWidth;
            } else if (isCross == 3 || isCross == 4) {
                float leftX = mRobotPose[0] - verticalStep;

                pose[0] = leftX - wallWidth;
                pose[2] = leftX - wallWidth;

                pose[4] = leftX;
                pose[6] = leftX;
            }

            // 2、地图和充电座距离时
            isCross = detectRobotPose(pose, mChargeBasePose);
            if (isCross == 1 || isCross == 2) { // 点在左侧，墙移到右侧
                float rightX = mChargeBasePose[0] + verticalStep;

                pose[0] = rightX;
                pose[2] = rightX;

                pose[4] = rightX + wallWidth;
                pose[6] = rightX + wallWidth;
            } else if (isCross == 3 || isCross == 4) {
                float leftX = mChargeBasePose[0] - verticalStep;

                pose[0] = leftX - wallWidth;
                pose[2] = leftX - wallWidth;

                pose[4] = leftX;
                pose[6] = leftX;
            }


            // 3、地图和站点距离时
            isCross = detectRobotPose(pose, mSpotPose);
            if (isCross == 1 || isCross == 4) { // 站点在地图的上面
                pose[1] = mSpotPose[1] - verticalStep;

                pose[7] = mSpotPose[1] - verticalStep;

                pose[3] = mSpotPose[1] - verticalStep - wallHeight;

                pose[5] = mSpotPose[1] - verticalStep - wallHeight;
            } else if (isCross == 2 || isCross == 3) {
                pose[1] = mSpotPose[1] + verticalStep + wallHeight;

                pose[7] = mSpotPose[1] + verticalStep + wallHeight;

                pose[3] = mSpotPose[1] + verticalStep;

                pose[5] = mSpotPose[1] + verticalStep;
            }

        }

        mPose = pose;
        changeRectPose(pose);
        mFlag = FLAG_DEFAULT;
    }

    /**
     * Lines get no wall push; the endpoints are stored and passed straight to changeLinePose.
     */
    private void initLinePose(float x1, float y1, float x2, float y2){
        float[] pose = new float[4];
        // x1,y1 ->第一个端点坐标
        pose[0] = x1;
        pose[1] = y1;
        // x2,y2 ->第二个端点坐标
        pose[2] = x2;
        pose[3] = y2;
        mPose = pose;
        changeLinePose(mPose);
        mFlag = FLAG_DEFAULT;
    }

    /**
     * Returns 0 when the point lies outside the rectangle grown by WALL_OFFSET × mRate on each
     * side, otherwise 1..4 for the nearest corner in the order top-left, bottom-left,
     * bottom-right, top-right, with equal distances going to the lower number. Example: box x
     * 0..20, y -20..0, offset 2; the point (1, 1) is inside the grown box and nearest the
     * top-left, so 1.
     */
    private int detectRobotPose(float[] pose,float[] robotPose){

        int isCross = 0;
        float offSet = GlobalView.mScreenResolution * WALL_OFFSET/mResolution;
        // 0：点在矩形外扩范围之外；1~4：离点最近的角依次为左上、左下、右下、右上
        if (robotPose[0]<(pose[0] - offSet) || robotPose[1]>(pose[1]+ offSet) ||
                robotPose[0]>(pose[4] + offSet) || robotPose[1]<(pose[5]- offSet)) {
            // 点在范围外，不处理
        }else {
            // 哪个角最近
            double dPB2PL0 = Math.pow(robotPose[0] - pose[0],2) + Math.pow(pose[1]-robotPose[1],2);
            double dPB2PL1 = Math.pow(robotPose[0] - pose[2],2) + Math.pow(robotPose[1]- pose[3],2);
            double dPB2PL2 = Math.pow(pose[4] - robotPose[0],2) + Math.pow(robotPose[1]-pose[5],2);
            double dPB2PL3 = Math.pow(pose[6] - robotPose[0],2) + Math.pow(pose[7]-robotPose[1],2);
            double dPB2PLMin = Math.min(Math.min(Math.min(dPB2PL0, dPB2PL1), dPB2PL2), dPB2PL3);
            if (dPB2PLMin ==dPB2PL0){
                isCross = 1;
            }else if (dPB2PLMin ==dPB2PL1){
                isCross = 2;
            }else if (dPB2PLMin ==dPB2PL2){
                isCross = 3;
            }else if (dPB2PLMin ==dPB2PL3){
                isCross = 4;
            }
        }
        return isCross;
    }

    /**
     * Hands a rectangle pose to every drawable: the textures and outline take pose units, while
     * the handles and the delete button get values times resolution / mScreenResolution, with
     * angle PI/2 for handles and 0 for delete. The delete point is the top-edge midpoint raised by
     * DELETE_SIZE × mScreenResolution, the same point isInRectCircle tests. It does not store
     * pose, so callers pass mPose itself or set it.
     */
    public void changeRectPose(float[] pose){
        float reverseRate = mResolution / GlobalView.mScreenResolution;

        mWallTexture.processPose(pose);
        mAreaTexture.processPose(pose);
        mCleanedTexture.processPose(pose);
        mWallLine.processPose(pose);

        mDeleteRect.processPose(new float[]{((pose[4]+pose[0])/2)*reverseRate, (pose[1]+GlobalView.mScreenResolution* DELETE_SIZE)*reverseRate, 0});

        if (mIsWall){
            mPointTopLeft.processPose(new float[]{pose[0] *reverseRate, pose[1] *reverseRate, (float) (Math.PI/2)});
            mPointBottomLeft.processPose(new float[]{pose[2] *reverseRate, pose[3] *reverseRate, (float) (Math.PI/2)});
            mPointBottomRight.processPose(new float[]{pose[4] *reverseRate, pose[5] *reverseRate, (float) (Math.PI/2)});
            mPointTopRight.processPose(new float[]{pose[6] *reverseRate, pose[7] *reverseRate, (float) (Math.PI/2)});
        }else {
            mAreaTopLeft.processPose(new float[]{pose[0] *reverseRate, pose[1] *reverseRate, (float) (Math.PI/2)});
            mAreaBottomLeft.processPose(new float[]{pose[2] *reverseRate, pose[3] *reverseRate, (float) (Math.PI/2)});
            mAreaBottomRight.processPose(new float[]{pose[4] *reverseRate, pose[5] *reverseRate, (float) (Math.PI/2)});
            mAreaTopRight.processPose(new float[]{pose[6] *reverseRate, pose[7] *reverseRate, (float) (Math.PI/2)});
        }

        mSizeTexture.processPose(pose);
    }

    /**
     * Turns the segment into a quad for the wall drawables and places the delete button. k =
     * atan(dy/dx) lies in [-PI/2, PI/2], so mCosAngle ≥ 0 and (-mSinAngle, mCosAngle) is a normal
     * whose y part is never negative. A vertical segment gives an infinite ratio and k = ±PI/2.
     */
    private void changeLinePose(float[] pose){
        float reverseRate = mResolution / GlobalView.mScreenResolution;
        float k = (float) Math.atan((pose[1] -pose[3])/(pose[0] -pose[2]));
        mSinAngle = GlobalView.mScreenResolution * (float) Math.sin(k);
        mCosAngle = GlobalView.mScreenResolution * (float) Math.cos(k);

        // Delete point: segment midpoint moved DELETE_SIZE scaled normals away; isInLineCircle
        // repeats this formula.
        float deleteX = (pose[0] + pose[2]) / 2 - mSinAngle * DELETE_SIZE;
        float deleteY = (pose[1] + pose[3]) / 2 + mCosAngle * DELETE_SIZE;

        float newPose[] = new float[8];

        // The quad reaches one scaled normal to each side; corners run first endpoint + normal,
        // first endpoint - normal, second endpoint - normal, second endpoint + normal, a closed
        // loop.
        float halfWallWidth = 1;
        newPose[0] = pose[0] - halfWallWidth*mSinAngle;
        newPose[1] = pose[1] + halfWallWidth*mCosAngle;

        newPose[2] = pose[0] + halfWallWidth * mSinAngle;
        newPose[3] = pose[1] - halfWallWidth * mCosAngle;

        newPose[4] = pose[2]+halfWallWidth * mSinAngle;
        newPose[5] = pose[3]-halfWallWidth * mCosAngle;

        newPose[6] = pose[2]-halfWallWidth * mSinAngle;
        newPose[7] = pose[3]+halfWallWidth * mCosAngle;

        mWallLine.processPose(newPose);
        mWallTexture.processPose(newPose);

        mDeleteRect.processPose(new float[]{deleteX *reverseRate, deleteY * reverseRate, 0});
    }

     /**
      * Walls draw their outline with drawNormalMap, areas with drawCleanedMap.
      */
     public void drawWallLine(int glPosition, int glColor, int glPointSize, float scale) {
        if (mIsWall) {
            mWallLine.drawNormalMap(glPosition, glColor, glPointSize, scale);
        } else {
            mWallLine.drawCleanedMap(glPosition, glColor, glPointSize, scale);
        }
    }

    public void drawWall(int glPosition, int glCoordinate) {
        mWallTexture.drawNormalMap(glPosition, glCoordinate);
    }

    /**
     * Walls fill with the wall texture, areas with the cleaned texture.
     */
    public void drawArea(int glPosition, int glCoordinate) {
        if (mIsWall) {
            mWallTexture.drawNormalMap(glPosition, glCoordinate);
        } else {
            mCleanedTexture.drawNormalMap(glPosition, glCoordinate);
        }
    }

    public void drawEditArea(int glPosition, int glCoordinate) {
        mAreaTexture.drawEditMap(glPosition, glCoordinate);
    }

    /**
     * Lines have no corner handles; only rectangles draw, using the handle set that matches
     * mIsWall.
     */
    public void drawEdit(int glPosition, int glCoordinate) {
        // 4、更新绘制角点的接口
        if (mType==TYPE_RECT) {
            if (mIsWall){
                mPointTopLeft.drawMap(glPosition, glCoordinate);
                mPointBottomLeft.drawMap(glPosition, glCoordinate);
                mPointBottomRight.drawMap(glPosition, glCoordinate);
                mPointTopRight.drawMap(glPosition, glCoordinate);

            }else {
                mAreaTopLeft.drawMap(glPosition, glCoordinate);
                mAreaBottomLeft.drawMap(glPosition, glCoordinate);
                mAreaBottomRight.drawMap(glPosition, glCoordinate);
                mAreaTopRight.drawMap(glPosition, glCoordinate);
            }
        }
    }

    public void drawDelete(int glPosition, int glCoordinate) {
        // 5、更新绘制删除按钮图片接口
        mDeleteRect.drawMap(glPosition, glCoordinate);
    }

    public void drawText(int glPosition, int glCoordinate) {
        // 绘制尺寸文字
        mSizeTexture.drawMap(glPosition, glCoordinate);
    }

    /**
     * Only the size label receives the scale.
     */
    public void setScale(float scale) {
        mSizeTexture.setScale(scale);
    }

    /**
     * Handle hit test in pose units; returns a CORNER_ID_* value or -1, and only while mIsEdit is
     * true.
     */
    public int isInCircle(float x, float y){
        if (mIsEdit){
            if (mType==TYPE_LINE){
                return isInLineCircle(x,y);
            }else {
                return isInRectCircle(x,y);
            }
        }
        return -1;
    }

    /**
     * Checks endpoint 0, endpoint 1 and then the delete point, returning the first within
     * TOUCH_SIZE rather than the nearest. A delete hit ends edit mode and sets FLAG_NONE without
     * calling areaMapListener; an endpoint hit stores mEditCornerId. changeLinePose must already
     * have run on this pose so mSinAngle and mCosAngle match it.
     */
    private int isInLineCircle(float x, float y) {
        for (int i = 0; i < 3; i++) {
            if (i==2){
                // 计算删除按钮中心坐标
                float centerX = (mPose[0]+mPose[2])/2-mSinAngle*DELETE_SIZE;
                float centerY = (mPose[1]+mPose[3])/2+mCosAngle*DELETE_SIZE;
                if (Math.sqrt(Math.pow(centerX - x, 2) + Math.pow(centerY - y, 2)) <  TOUCH_SIZE){
                    // 删除
                    mIsEdit = false;
                    mFlag = FLAG_NONE;
                    LogUtils.i(TAG,"isInLineCircle delete");
                    return CORNER_ID_DELETE;
                }
            }else {
                float centerX = mPose[0 + (i * 2)];
                float centerY = mPose[1 + (i * 2)];
                if (Math.sqrt(Math.pow(centerX - x, 2) + Math.pow(centerY - y, 2)) < TOUCH_SIZE) {
                    mEditCornerId = i;
                    LogUtils.i(TAG, "isInLineCircle mEditLineCornerId : " + mEditCornerId);
                    return mEditCornerId;
                }
            }
        }
        return -1;
    }

    /**
     * Picks the nearest of the four corners and the delete point, ties keeping the lower index. A
     * corner needs a distance under TOUCH_SIZE, the delete point under TOUCH_SIZE / 2. If delete
     * is nearest but 0.04 to 0.08 away, the result is -1 even with a corner in range: 0.05 to
     * delete and 0.06 to a corner returns -1.
     */
    private int isInRectCircle(float x, float y) {
        double min = Double.MAX_VALUE;
        int cornerId = -1;
        for (int i = 0; i < 5; i++) {
            float centerX;
            float centerY;
            if (i == 4) {
                centerX = (mPose[4] + mPose[0]) / 2;
                centerY = mPose[1] + GlobalView.mScreenResolution * DELETE_SIZE;
            } else {
                centerX = mPose[0 + (i * 2)];
                centerY = mPose[1 + (i * 2)];
            }
            double distance = Math.sqrt(Math.pow(centerX - x, 2) + Math.pow(centerY - y, 2));
            //  获取最小距离
            if (min > distance) {
                min = distance;
                cornerId = i;
            }
        }
        if (min < TOUCH_SIZE) {
            if (cornerId == 4) {
                // 删除按钮需要更近的触摸距离
                if (min < TOUCH_SIZE / 2) {
                    // A delete ends edit mode, sets FLAG_NONE and calls the listener when one is
                    // set.
                    mIsEdit = false;
                    mFlag = FLAG_NONE;
                    if (areaMapListener != null)
                        areaMapListener.areaMapDelete(this);
                    LogUtils.w(TAG, "isInRectCircle delete : " + mId);
                    return CORNER_ID_DELETE;
                } else
                    return -1;
            } else {
                mEditCornerId = cornerId;
                LogUtils.i(TAG, "isInRectCircle mEditCornerId : " + mEditCornerId);
                return mEditCornerId;
            }
        } else {
            return -1;
        }
    }

    /**
     * Rectangle body hit: inclusive box test widened by 0.0001, relying on pose[0] ≤ pose[4] and
     * pose[5] ≤ pose[1]; lines use the strip test below.
     */
    public boolean detectPressPoint(float x, float y) {
        if (mType == TYPE_LINE){
            return detectLinePressPoint(x,y);
        }
        return x >= mPose[0] - 0.0001f && y <= mPose[1] + 0.0001f &&
                x <= mPose[4] + 0.0001f && y >= mPose[5] - 0.0001f;
    }

    private boolean detectLinePressPoint(float x, float y){
        boolean isPressLine = false;

        // 使用点到直线距离公式计算到线段的最小距离
        float A = mPose[3] - mPose[1];
        float B = mPose[0] - mPose[2];
        float C = mPose[2]*mPose[1] - mPose[0]*mPose[3];
        double distance = Math.abs(A*x+B*y+C) / Math.sqrt(A*A+B*B);

        // 判断点是否在线段范围内 线段的长度、以及点到线段两端点的距离之和小于线段的长度加误差值时，可以认为该点在线段范围内

        // 小于 0.025*2 = 0.05
        if (distance<MAX_TOUCH){
            float lineLength = (float) Math.sqrt(Math.pow(mPose[2]-mPose[0],2)+Math.pow(mPose[3]-mPose[1],2));
            float pointToLine = (float) Math.sqrt(Math.pow(x-mPose[0],2)+Math.pow(y-mPose[1],2));
            float pointToLine2 = (float) Math.sqrt(Math.pow(x-mPose[2],2)+Math.pow(y-mPose[3],2));

            double squareRoot = Math.sqrt(0.05f * 0.05f + lineLength * lineLength);
            if(pointToLine + pointToLine2 < squareRoot + MAX_TOUCH){
                isPressLine = true;
            }
        } else {
            isPressLine = false;
        }

        return isPressLine;
    }



    /**
     * Translates the whole shape by curPoint - prePoint. getPose returns mPose itself, so the
     * stored pose changes in place before the drawables are refreshed.
     */
    public void dragAreaMap(float[] prePoint, float[] curPoint) {

        // 目前地图的点的坐标
        float[] newPose = getPose();

        if (mType == TYPE_LINE){
            newPose[0]+=(curPoint[0]-prePoint[0]);
            newPose[1] +=(curPoint[1]-prePoint[1]);
            newPose[2]+=(curPoint[0]-prePoint[0]);
            newPose[3] +=(curPoint[1]-prePoint[1]);

            changeLinePose(newPose);
        } else {
            // The rectangle is rebuilt from the moved top-left (0,1) and bottom-right (4,5) so the
            // corners stay axis-aligned; pose[3] reads pose[5] before it shifts, which yields the
            // same new bottom y.
            newPose[0] = newPose[0]+(curPoint[0]-prePoint[0]);
            newPose[1] = newPose[1]+(curPoint[1]-prePoint[1]);

            newPose[2] = newPose[0];
            newPose[3] = newPose[5]+(curPoint[1]-prePoint[1]);

            newPose[4] = newPose[4]+(curPoint[0]-prePoint[0]);
            newPose[5] = newPose[5]+(curPoint[1]-prePoint[1]);

            newPose[6] = newPose[4];
            newPose[7] = newPose[1];

            changeRectPose(newPose);
        }
    }

    /**
     * Moves the handle in mEditCornerId by the touch delta, in place on mPose, then refreshes the
     * drawables.
     */
    public void dragCorner(float[] prePoint, float[] curPoint) {
        float[] newPose = getPose();
        if (mType == TYPE_LINE){
            dragLineCorner(newPose, prePoint, curPoint);
            changeLinePose(newPose);
        } else {
            dragRectCorner(newPose, prePoint, curPoint);
            changeRectPose(newPose);
        }
    }

    /**
     * Moves one corner, clamps it so width and height stay above mMinSize measured against the
     * opposite edges, then copies the new x and y to the two neighbouring corners. Example,
     * top-left with mMinSize 1 and right edge at x 10: dragging x to 9.5 gives 10 - 9.5 = 0.5, not
     * above 1, so x becomes 9.
     */
    private void dragRectCorner(float[] currRect, float[] prePoint, float[] curPoint) {
        if (mEditCornerId == 0) {
            // x + (curPoint[0] - prePoint[0])
            float tempX = currRect[0] + (curPoint[0] - prePoint[0]);
            currRect[0] = tempX;
            currRect[0] = (currRect[4]-tempX)>mMinSize?tempX:currRect[4]-mMinSize;

            // y + (curPoint[1] - prePoint[1])
            float tempY = currRect[1] + (curPoint[1] - prePoint[1]);
            currRect[1] = tempY;
            currRect[1] = (tempY-currRect[5])>mMinSize?tempY:currRect[5]+mMinSize;

            currRect[2] = currRect[0];
            currRect[7] = currRect[1];
        } else if (mEditCornerId == 1) {
            // x + (curPoint[0] - prePoint[0])
            float tempX = currRect[2] + (curPoint[0] - prePoint[0]);
            currRect[2] = tempX;
            currRect[2] = (currRect[6]-tempX)>mMinSize?tempX:currRect[6]-mMinSize;

            // y + (curPoint[1] - prePoint[1])
            float tempY = currRect[3] + (curPoint[1] - prePoint[1]);
            currRect[3] = tempY;
            currRect[3] = (currRect[7]-tempY)>mMinSize?tempY:currRect[7]-mMinSize;

            currRect[0] = currRect[2];
            currRect[5] = currRect[3];
        } else if (mEditCornerId == 2) {
            // x + (curPoint[0] - prePoint[0])
            float tempX = currRect[4] + (curPoint[0] - prePoint[0]);
            currRect[4] = tempX;
            currRect[4] = (tempX-currRect[0])>mMinSize?tempX:currRect[0]+mMinSize;

            // y + (curPoint[1] - prePoint[1])
            float tempY = currRect[5] + (curPoint[1] - prePoint[1]);
            currRect[5] = tempY;
            currRect[5] = (currRect[1]-tempY)>mMinSize?tempY:currRect[1]-mMinSize;

            currRect[3] = currRect[5];
            currRect[6] = currRect[4];
        } else if (mEditCornerId == 3) {
            // x + (curPoint[0] - prePoint[0])
            float tempX = currRect[6] + (curPoint[0] - prePoint[0]);
            currRect[6] = tempX;
            currRect[6] = (tempX-currRect[2])>mMinSize?tempX:currRect[2]+mMinSize;

            // y + (curPoint[1] - prePoint[1])
            float tempY = currRect[7] + (curPoint[1] - prePoint[1]);
            currRect[7] = tempY;
            currRect[7] = (tempY-currRect[3])>mMinSize?tempY:currRect[3]+mMinSize;

            currRect[4] = currRect[6];
            currRect[1] = currRect[7];
        }
    }

    /**
     * Moves one endpoint; if the segment gets shorter than mMinSize the moved end is placed
     * exactly mMinSize from the fixed one along the same angle, and since cos(k) ≥ 0 the x
     * comparison picks the side. Example: fixed (0, 0), moved to (0.03, 0.04), mMinSize 0.2: cos k
     * = 0.6, sin k = 0.8, result (0.12, 0.16).
     */
    private void dragLineCorner(float[] currPose, float[] prePoint, float[] curPoint) {
        if (mEditCornerId == 0) {
            // x + (curPoint[0] - prePoint[0])
            float tempX = currPose[0] + (curPoint[0] - prePoint[0]);
            currPose[0] = tempX;

            // y + (curPoint[1] - prePoint[1])
            currPose[1] = currPose[1] + (curPoint[1] - prePoint[1]);

            double distance = Math.sqrt(Math.pow(currPose[2] - currPose[0], 2) + Math.pow(currPose[3] - currPose[1], 2));

            if (distance < mMinSize) {
                float k = (float) Math.atan((currPose[1] - currPose[3]) / (currPose[0] - currPose[2]));
                if (currPose[0] > currPose[2]) {
                    currPose[0] = (currPose[2] + mMinSize * (float) Math.cos(k));
                    currPose[1] = (currPose[3] + mMinSize * (float) Math.sin(k));
                } else {
                    currPose[0] = (currPose[2] - mMinSize * (float) Math.cos(k));
                    currPose[1] = (currPose[3] - mMinSize * (float) Math.sin(k));
                }
            }
        } else if (mEditCornerId == 1) {
            // x + (curPoint[0] - prePoint[0])
            float tempX = currPose[2] + (curPoint[0] - prePoint[0]);
            currPose[2] = tempX;

            // y + (curPoint[1] - prePoint[1])
            tempX = currPose[3] + (curPoint[1] - prePoint[1]);
            currPose[3] = tempX;

            double distance = Math.sqrt(Math.pow(currPose[2] - currPose[0], 2) + Math.pow(currPose[3] - currPose[1], 2));
            if (distance < mMinSize) {
                float k = (float) Math.atan((currPose[1] - currPose[3]) / (currPose[0] - currPose[2]));
                if (currPose[2] > currPose[0]) {
                    currPose[2] = (currPose[0] + mMinSize * (float) Math.cos(k));
                    currPose[3] = (currPose[1] + mMinSize * (float) Math.sin(k));
                } else {
                    currPose[2] = (currPose[0] - mMinSize * (float) Math.cos(k));
                    currPose[3] = (currPose[1] - mMinSize * (float) Math.sin(k));
                }
            }
        }
    }

    /**
     * @param robotPose 机器人位置
     *                   <p>
     *                   机器人靠近墙体时，将墙体横向移开并更新位置
     */
    public boolean updateRectPose(float[] robotPose) {

        // 目前地图的点的坐标
        float[] newPose = getPose();

        // 2、墙和机器人位置
        float wallWidth = Math.abs(newPose[4] - newPose[0]);

        // Stores the new robot position, then applies the sideways push of initPose: nearest a
        // left corner moves the wall right of the robot, nearest a right corner left of it, width
        // unchanged. Expects an 8-value rectangle pose, edits mPose in place and returns true only
        // when the wall moved.
        mRobotPose = robotPose;
        float verticalStep = GlobalView.mScreenResolution * WALL_OFFSET / mResolution;

        int type = detectRobotPose(newPose, robotPose);

        if (type == 1 || type == 2) { // 点在左侧，墙移到右侧

            float rightX = robotPose[0] + verticalStep;

            newPose[0] = rightX;
            newPose[2] = rightX;

            newPose[4] = rightX + wallWidth;
            newPose[6] = rightX + wallWidth;

            // 绑定pose
            setPose(newPose);
            changeRectPose(newPose);
            return true;

        } else if (type == 3 || type == 4) {
            float leftX = robotPose[0] - verticalStep;

            newPose[0] = leftX - wallWidth;
            newPose[2] = leftX - wallWidth;

            newPose[4] = leftX;
            newPose[6] = leftX;

            // 绑定pose
            setPose(newPose);
            changeRectPose(newPose);

            return true;
        }
        return false;
    }

    /**
     * Pushes the wall vertically away from the charge base, whereas initPose pushes it sideways
     * for the base. The clearance is WALL_OFFSET × mRate plus 0.05. Example: base y 0, step 2.05,
     * height 5, base nearest a top corner gives a top edge at -2.05 and a bottom at -7.05.
     */
    public boolean updateChargeBasePoseRectPose(float[] chargeBasePose) {
        float[] newPose = getPose();

        float wallHeight = Math.abs(newPose[1] - newPose[5]);


        mChargeBasePose = chargeBasePose;
        float verticalStep = GlobalView.mScreenResolution * WALL_OFFSET / mResolution + 0.05f;
        int type = detectRobotPose(newPose, chargeBasePose);

        if (type == 1 || type == 4) { // 点在上侧

            newPose[1] = chargeBasePose[1] - verticalStep;

            newPose[7] = chargeBasePose[1] - verticalStep;

            newPose[3] = chargeBasePose[1] - verticalStep - wallHeight;

            newPose[5] = chargeBasePose[1] - verticalStep - wallHeight;
            // 绑定pose
            setPose(newPose);
            changeRectPose(newPose);
            return true;

        } else if (type == 2 || type == 3) {
            newPose[1] = chargeBasePose[1] + verticalStep + wallHeight;

            newPose[7] = chargeBasePose[1] + verticalStep + wallHeight;

            newPose[3] = chargeBasePose[1] + verticalStep;

            newPose[5] = chargeBasePose[1] + verticalStep;

            // 绑定pose
            setPose(newPose);
            changeRectPose(newPose);

            return true;
        }
        return false;
    }

    /**
     * Same vertical push for a spot but without the extra 0.05; the spot is not stored in
     * mSpotPose, and false means the spot lies outside the grown box.
     */
    public boolean updateSpotRectPose(float[] spotPose) {
        float[] newPose = getPose();

        float wallHeight = Math.abs(newPose[1] - newPose[5]);

        float verticalStep = GlobalView.mScreenResolution * WALL_OFFSET / mResolution;
        int type = detectRobotPose(newPose, spotPose);

        if (type == 1 || type == 4) { // 点在上侧

            newPose[1] = spotPose[1] - verticalStep;

            newPose[7] = spotPose[1] - verticalStep;

            newPose[3] = spotPose[1] - verticalStep - wallHeight;

            newPose[5] = spotPose[1] - verticalStep - wallHeight;
            // 绑定pose
            setPose(newPose);
            changeRectPose(newPose);
            return true;

        } else if (type == 2 || type == 3) {
            newPose[1] = spotPose[1] + verticalStep + wallHeight;

            newPose[7] = spotPose[1] + verticalStep + wallHeight;

            newPose[3] = spotPose[1] + verticalStep;

            newPose[5] = spotPose[1] + verticalStep;

            // 绑定pose
            setPose(newPose);
            changeRectPose(newPose);

            return true;
        }

        return false;
    }

    /**
     * Releases the resources held by the shape, outline, delete and handle drawables.
     */
    public void onDestroy() {
        mPointBottomRight.onDestroy();
        mPointBottomLeft.onDestroy();
        mPointTopLeft.onDestroy();
        mPointTopRight.onDestroy();

        mAreaBottomRight.onDestroy();
        mAreaBottomLeft.onDestroy();
        mAreaTopLeft.onDestroy();
        mAreaTopRight.onDestroy();

        mDeleteRect.onDestroy();

        mWallTexture.onDestroy();

        mAreaTexture.onDestroy();
        mCleanedTexture.onDestroy();

        mWallLine.onDestroy();
    }

    public int getId() {
        return mId;
    }

    /**
     * A non-default id set before init is kept, because init only assigns one while mId is
     * ID_DEFAULT.
     */
    public void setId(int id) {
        this.mId = id;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int flag) {
       this. mFlag = flag;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getCleanType() {
        return mCleanType;
    }

    public int getEditCornerId() {
        return mEditCornerId;
    }

    public void setEditCornerId(int editCornerId) {
        this.mEditCornerId = editCornerId;
    }

    public boolean isEdit(){
        return mIsEdit;
    }

    public void setEdit(boolean isEdit){
        mIsEdit = isEdit;
    }

    public boolean isChange() {
        return mIsChange;
    }

    public void setChange(boolean isChange) {
        this.mIsChange = isChange;
    }

    public boolean isFormServer() {
        return mIsFormServer;
    }

    /**
     * Setting true before init stops init from assigning a random id.
     */
    public void setFormServer(boolean isInitFormServer) {
        mIsFormServer = isInitFormServer;
    }

    public boolean isWall() {
        return mIsWall;
    }

    public void setWall(boolean isWall) {
        mIsWall = isWall;
    }

    /**
     * Returns the live array, not a copy; writes through it change this map directly.
     */
    public float[] getPose() {
        return mPose;
    }

    /**
     * Stores the reference only; the drawables stay as they were until changeRectPose or
     * changeLinePose runs.
     */
    public void setPose(float[] pose) {
        mPose = pose;
    }

    /**
     * Filled only by initFromServer, holding the pose as first loaded in pose units.
     */
    public float[] getPoseBak() {
        return mPoseBak;
    }

    public void setPoseBak(float[] poseBak) {
        mPoseBak = poseBak;
    }

    /**
     * Leaves mRate, mMinSize and the widgets' resolution as they were; init and initFromServer are
     * the places that derive those from it.
     */
    public void setResolution(float resolution) {
        mResolution = resolution;
    }

    public void setRobotPose(float[] robotPose) {
        mRobotPose = robotPose;
    }

    public void setAreaMapListener(AreaMapListener areaMapListener) {
        this.areaMapListener = areaMapListener;
    }
}
