/*
 * Models one editable map shape, either a rectangle kept as four x,y corners or a line kept as two
 * endpoints, and keeps a set of drawable helpers in step with its coordinates: fills, outlines,
 * edge lines, corner handles and delete, drag and rotate handles. init builds a default shape
 * around a centre and, for walls, slides it off the robot, charge base and spot points.
 * initFromServer instead scales stored coordinates into view units. Geometry changes go through
 * changeRectPose, changeLinePose or the two getRotatedRectangleEditPositions methods. These
 * rewrite mPose, mOutLineCords, the angle fields and the handle positions, which the touch tests
 * isInCircle and detectPressPoint then read back. Construction only builds the helper objects;
 * createTexture, the draw methods and onDestroy pass through to them.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.LogUtils;
import com.mivevo.utils.MapUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 区域边界
 */
public class AreaMap {
    private static final String TAG = "RobotM/AreaMap";

    /**
     * Float count of a rectangle pose: four x,y corners in the order A, B, C, D.
     */
    public static final int TYPE_RECT_POSE_SIZE = 8;
    /**
     * Float count of a line pose: two x,y endpoints.
     */
    public static final int TYPE_LINE_POSE_SIZE = 4;

    /**
     * Values for the isWall flag that init and initFromServer take.
     */
    public static final boolean TYPE_AREA = false;
    public static final boolean TYPE_WALL = true;

    //虚拟墙
    public static final int TYPE_LINE = 2;
    //矩形
    public static final int TYPE_RECT = 1;
    //拖地区域
    public static final int TYPE_MOP = 3;

    /**
     * Depth value handed to the line helpers for wall and line edges; mop rectangles get
     * D_MOP_LINE_Z instead.
     */
    private static final float D_WALL_LINE_Z = 0.8f;
    private static final float D_MOP_LINE_Z = 0.9f;

    /**
     * Zero, so every offset term built from it in changeRectPose and
     * getRotatedRectangleEditPositions vanishes and the outline lands on the pose corners.
     */
    private static final float OUT_LINE_OFF_SIZE = 0.0f;
    /**
     * Gap a wall keeps from a point it is pushed off, in the units of server poses; multiplied by
     * mRate it becomes view units, e.g. 0.4 at mRate 2.
     */
    public static final float WALL_OFFSET = 0.2f;

    /**
     * Marks an id not yet assigned; init replaces it with a random id.
     */
    public static final int ID_DEFAULT = -1;

    /**
     * Flag set by the touch tests when a delete handle is hit.
     */
    public static final int FLAG_NONE = -1;
    /**
     * 正常状态地图
     */
    public static final int FLAG_DEFAULT = 0;
    /**
     * 编辑状态地图
     */
    public static final int FLAG_EDIT = 1;
    /**
     * 修改状态地图
     */
    public static final int FLAG_EDITED = 2;

    /**
     * Corner ids share values across shapes: 0 is the first line endpoint, the top-left corner and
     * the delete hit, so what 0 means depends on mType and on whether editing ended.
     */
    public static final int CORNER_ID_LINE_LEFT = 0;
    public static final int CORNER_ID_LINE_RIGHT = 1;
    public static final int CORNER_ID_TOP_LEFT = 0;
    public static final int CORNER_ID_BOTTOM_LEFT = 1;
    public static final int CORNER_ID_BOTTOM_RIGHT = 2;
    public static final int CORNER_ID_TOP_RIGHT = 3;
    public static final int CORNER_ID_DELETE = 0;
    public static final int CORNER_ID_DEFAULT = -1;

    /**
     * Clean states; init resets mCleanType to not-cleaned.
     */
    public static final int CLEAN_TYPE_NOT_CLEAN = 0;
    public static final int CLEAN_TYPE_CLEANING = 1;
    public static final int CLEAN_TYPE_CLEANED = 2;

    private Context mContext;
    /**
     * Shape id; kept as is when already set or loaded from the server.
     */
    private int mId = ID_DEFAULT;
    private int mIndex;
    private int mFlag = FLAG_NONE;
    private int mType;
    private int mCleanType;
    /**
     * Corner picked by the last touch test; dragRectCorner and dragLineCorner read it to decide
     * which point moves.
     */
    private int mEditCornerId = CORNER_ID_DEFAULT;
    /**
     * Current shape in view units, eight floats for a rectangle and four for a line; getPose hands
     * out this same array and the drags edit it in place.
     */
    private float[] mPose;
    /**
     * Copy of the pose as loaded by initFromServer.
     */
    private float[] mPoseBak;
    /**
     * Touch tests return -1 unless this is true; a delete hit clears it.
     */
    private boolean mIsEdit;
    private boolean mIsChange;
    private boolean mIsWall;
    /**
     * Outline corners from the last geometry refresh; once set, the touch tests use these points
     * instead of the raw pose.
     */
    private float[] mOutLineCords;

    //是否从服务器获取的数据
    private boolean mIsFormServer;
    /**
     * Corner handles drawn for wall rectangles.
     */
    private PointBottomRight mPointBottomRight;
    private PointBottomLeft mPointBottomLeft;
    private PointTopLeft mPointTopLeft;
    private PointTopRight mPointTopRight;

    /**
     * Sine and cosine of the shape angle; changeRectPose and changeLinePose store them multiplied
     * by GlobalView.mScreenResolution, dragRectCornerRoate stores them unscaled.
     */
    private float mSinAngle;
    private float mCosAngle;

    /**
     * Delete handle position in view units, read by isInRectCircle.
     */
    private float mDeleteX;
    private float mDeleteY;

    /**
     * Corner handles drawn for non-wall rectangles.
     */
    private AreaBottomRight mAreaBottomRight;
    private AreaBottomLeft mAreaBottomLeft;
    private AreaTopLeft mAreaTopLeft;
    private AreaTopRight mAreaTopRight;

    private DeleteRect mDeleteRect;
    private DragRect mDragRect;
    private RoateRect mRoateRect;
    private WallTexture mWallTexture;
    private MopAreaTexture mMopTexture;
    private AreaTexture mAreaTexture;
    private CleanedTexture mCleanedTexture;
    /**
     * Outline drawn for non-wall shapes by drawWallLine.
     */
    private WallLine mWallLine;
    /**
     * Single line drawn for a line shape.
     */
    private LineMap mLineMap;
    private WallOutLine mWallOutLine;
    /**
     * Outlines that drawArea draws around mop rectangles and wall rectangles.
     */
    private final WallLine mMopOutLine;
    private final WallLine mCleanOutLine;
    private SizeTexture mSizeTexture;
    /**
     * Four edge lines, one per side A-B, B-C, C-D, D-A, filled by
     * getRotatedRectangleEditPositions.
     */
    private List<LineMap> mLineListMap = new ArrayList<>();
    /**
     * Map resolution; together with GlobalView.mScreenResolution it sets mRate.
     */
    private float mResolution;

    /**
     * Half the side of the default square in server units, so init builds a 2 by 2 square scaled
     * by mRate.
     */
    private static final float DEFAULT_SIZE = 1.0f;
    /**
     * Minimum side or line length in server units for non-walls; WALL_MIN_SIZE is the wall value,
     * and init multiplies the one in use by mRate into mMinSize.
     */
    private static final float AREA_MIN_SIZE = 1.2f;
    private static final float WALL_MIN_SIZE = 0.6f;
    /**
     * Touch radius in view units: a hit needs a distance under 0.05, and a rectangle delete needs
     * one under 0.025.
     */
    private static final float TOUCH_SIZE = 0.05f;
    //线最窄宽度
    private static final float LINE_SIZE = 0.6f;
    private static final float MAX_TOUCH = TOUCH_SIZE;
    /**
     * Offset factor for the fallback delete point used before any outline exists.
     */
    private static final int DELETE_SIZE = 8;
    /**
     * Minimum side or length in view units, enforced by the corner drags.
     */
    private float mMinSize;
    /**
     * View units per server unit: GlobalView.mScreenResolution divided by mResolution.
     */
    private float mRate;
    /**
     * Points a wall must keep clear of; initPose dereferences all three when the shape is a wall,
     * so they must be set before a wall init with a centre.
     */
    private float[] mRobotPose;
    private float[] mChargeBasePose;
    private float[] mSpotPose;

    /**
     * Builds only the helper objects; no pose exists until init or initFromServer runs, and
     * texture creation is left to createTexture.
     */
    public AreaMap(Context context) {
        mContext = context;
        mPointBottomRight = new PointBottomRight(mContext);
        mPointBottomLeft = new PointBottomLeft(mContext);
        mPointTopLeft = new PointTopLeft(mContext);
        mPointTopRight = new PointTopRight(mContext);
        mAreaBottomRight = new AreaBottomRight(mContext);
        mAreaBottomLeft = new AreaBottomLeft(mContext);
        mAreaTopLeft = new AreaTopLeft(mContext);
        mAreaTopRight = new AreaTopRight(mContext);
        mDeleteRect = new DeleteRect(mContext);
        mDragRect = new DragRect(mContext);
        mRoateRect = new RoateRect(mContext);
        mWallTexture = new WallTexture(mContext);
        mMopTexture = new MopAreaTexture(mContext);
        mAreaTexture = new AreaTexture(mContext);
        mCleanedTexture = new CleanedTexture(mContext);
        mWallLine = new WallLine(mContext);
        mLineMap = new LineMap(mContext);
        // Four edge lines for rectangle sides, addressed by index 0 to 3 in
        // getRotatedRectangleEditPositions.
        mLineListMap.add(new LineMap(mContext));
        mLineListMap.add(new LineMap(mContext));
        mLineListMap.add(new LineMap(mContext));
        mLineListMap.add(new LineMap(mContext));
        mWallOutLine = new WallOutLine(mContext);
        mMopOutLine = new WallLine(mContext);
        mCleanOutLine = new WallLine(mContext);
        mSizeTexture = new SizeTexture(mContext);
    }

    /**
     * Passes the map resolution to the handle and size helpers; fills and outlines are not given
     * it here.
     */
    private void setWidgetResolution(float resolution) {
        mPointBottomRight.setResolution(resolution);
        mPointBottomLeft.setResolution(resolution);
        mPointTopLeft.setResolution(resolution);
        mPointTopRight.setResolution(resolution);
        mAreaBottomRight.setResolution(resolution);
        mAreaBottomLeft.setResolution(resolution);
        mAreaTopLeft.setResolution(resolution);
        mAreaTopRight.setResolution(resolution);
        mDeleteRect.setResolution(resolution);
        mDragRect.setResolution(resolution);
        mRoateRect.setResolution(resolution);
        mSizeTexture.setResolution(resolution);
    }

    /**
     * Resets the shape for fresh creation: default flag, not-cleaned state, stored point
     * positions, mRate and mMinSize. A null centerPose stops after this setup and leaves mPose as
     * it was. Otherwise a rectangle becomes a square of half-side mRate; e.g. centre (10,10) at
     * mRate 2 gives A(8,12), B(8,8), C(12,8), D(12,12).
     */
    public void init(boolean isWall, int type, float resolution,
                     float[] centerPose, float[] robotPose, float[] spotPose, float[] chargeBasePose) {
        // A random id is given only to a shape that is not from the server and has no id yet, so a
        // repeated init keeps the id.
        if (!mIsFormServer && mId == ID_DEFAULT) {
            mId = MapUtils.getRandomId();
            mIsFormServer = false;
        }

        mFlag = AreaMap.FLAG_DEFAULT;
        mIsWall = isWall;
        mType = type;
        mCleanType = CLEAN_TYPE_NOT_CLEAN;
        mResolution = resolution;
        mRobotPose = robotPose;
        mChargeBasePose = chargeBasePose;
        mSpotPose = spotPose;
        // Example: a screen resolution twice the map resolution gives mRate 2.
        mRate = GlobalView.mScreenResolution / mResolution;
        // At mRate 2 the minimum size is 1.2 for walls and 2.4 for other shapes.
        if (mIsWall) {
            mMinSize = mRate * WALL_MIN_SIZE;
        } else {
            mMinSize = mRate * AREA_MIN_SIZE;
        }

        mSizeTexture.setPaintColor(isWall);
        setWidgetResolution(resolution);

        if (centerPose == null) {
            return;
        }
        if (type == TYPE_LINE) {
            float x = centerPose[0];
            float y = centerPose[1];
            // The line is 3.5*mRate long, with its first endpoint to the right of the centre and
            // both on the centre's y.
            initLinePose(x + 3.5f * mRate / 2, y, x - 3.5f * mRate / 2, y);
        } else {
            float x = centerPose[0];
            float y = centerPose[1];
            initPose(x - DEFAULT_SIZE * mRate, y + DEFAULT_SIZE * mRate,
                    x + DEFAULT_SIZE * mRate, y - DEFAULT_SIZE * mRate);
        }

        LogUtils.w(TAG, "init mId : " + mId);
    }

    /**
     * Loads a stored shape: each coordinate is multiplied by mRate into view units and copied into
     * mPoseBak, and mCleanType takes the passed type value. The shape is then classified as a line
     * or a rectangle and its drawables refreshed before mMinSize is set.
     */
    public void initFromServer(boolean isWall, int id, int type, float[] pose, float resolution, float[] robotPose, float[] chargeBasePose) {
        mId = id;
        mIsWall = isWall;
        mType = type;
        mResolution = resolution;
        mFlag = AreaMap.FLAG_DEFAULT;
        mCleanType = type;
        mIsFormServer = true;
        mIsChange = false;
        mRobotPose = robotPose;
        mChargeBasePose = chargeBasePose;
        mPose = new float[pose.length];
        mPoseBak = new float[pose.length];
        mRate = GlobalView.mScreenResolution / mResolution;
        mSizeTexture.setPaintColor(isWall);

        setWidgetResolution(resolution);

        for (int position = 0; position < pose.length; position++) {
            mPose[position] = pose[position] / resolution * GlobalView.mScreenResolution;
            mPoseBak[position] = mPose[position];
        }

        Log.i(TAG, "initFromServer: cleanType  " + type);
        // Indices up to 7 are read before the length test, so the stored pose needs eight values;
        // a pose whose A equals B and C equals D becomes a line from A to C.
        if (mPose[0] == mPose[2] && mPose[1] == mPose[3]
                && mPose[4] == mPose[6] && mPose[5] == mPose[7]) {
            mType = TYPE_LINE;
            mPose = new float[]{mPose[0], mPose[1], mPose[4], mPose[5]};
            // mPoseBak is recopied so it matches the shortened four-value pose.
            mPoseBak = mPose.clone();
            changeLinePose(mPose);
        } else if (mPose.length == TYPE_RECT_POSE_SIZE) {
            // A type value of 6 makes the rectangle TYPE_MOP; any other value makes it TYPE_RECT.
            mType = type == 6 ? TYPE_MOP : TYPE_RECT;
            changeRectPose(mPose);
        }
        if (mIsWall) {
            mMinSize = mRate * WALL_MIN_SIZE;
        } else {
            mMinSize = mRate * AREA_MIN_SIZE;
        }
        LogUtils.i(TAG, "initFromServer - > mId : " + mId
                + ", mIsWall : " + mIsWall
                + ", mCleanType : " + mCleanType
                + ", mPose : " + Arrays.toString(mPose));
    }

    /**
     * Calls createTexture on each helper the shape holds, including the four edge lines in
     * mLineListMap.
     */
    public void createTexture() {
        mWallTexture.createTexture();
        mMopTexture.createTexture();
        mAreaTexture.createTexture();
        mCleanedTexture.createTexture();
        mWallLine.createTexture();
        mLineMap.createTexture();
        for (LineMap lineMap : mLineListMap) {
            lineMap.createTexture();
        }
        mWallOutLine.createTexture();
        mMopOutLine.createTexture();
        mCleanOutLine.createTexture();
        mDeleteRect.createTexture();
        mDragRect.createTexture();
        mRoateRect.createTexture();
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
     * Builds an axis-aligned rectangle from A(x1,y1) and C(x2,y2) and, for walls, slides it so the
     * robot, charge base and spot fall outside it. Each check runs on the pose left by the one
     * before: the robot and charge base shift the box along x, the spot along y.
     */
    private void initPose(float x1, float y1, float x2, float y2) {
        // A(x1,y1,0)B(x1,y2,0) C(x2,y2,0) D(x2,y1,0)
        float[] pose = {
                x1, y1,
                x1, y2,
                x2, y2,
                x2, y1
        };

        LogUtils.i(TAG, "initPose: " + Arrays.toString(pose));
        if (mIsWall) {
            // spaceSize is WALL_OFFSET in view units, e.g. 0.4 at mRate 2.
            float spaceSize = GlobalView.mScreenResolution * WALL_OFFSET / mResolution;
            float width = Math.abs(pose[4] - pose[0]);
            float height = Math.abs(pose[1] - pose[5]);

            int detectResults = detectRobotPose(pose, mRobotPose);
            // Nearest corner A or B means the point is near the left side, so the box restarts
            // spaceSize right of it with the same width; e.g. width 4, spaceSize 0.4 and robot x 9
            // give x from 9.4 to 13.4.
            if (detectResults == 1 || detectResults == 2) {
                x1 = spaceSize + mRobotPose[0];
                pose[0] = x1;
                pose[2] = x1;
                pose[4] = x1 + width;
                pose[6] = x1 + width;
            } else if (detectResults == 3 || detectResults == 4) {
                x1 = mRobotPose[0] - spaceSize;
                pose[0] = x1 - width;
                pose[2] = x1 - width;
                pose[4] = x1;
                pose[6] = x1;
            }

            detectResults = detectRobotPose(pose, mChargeBasePose);
            if (detectResults == 1 || detectResults == 2) {
                x1 = spaceSize + mChargeBasePose[0];
                pose[0] = x1;
                pose[2] = x1;
                pose[4] = x1 + width;
                pose[6] = x1 + width;
            } else if (detectResults == 3 || detectResults == 4) {
                x1 = mChargeBasePose[0] - spaceSize;
                pose[0] = x1 - width;
                pose[2] = x1 - width;
                pose[4] = x1;
                pose[6] = x1;
            }

            // For the spot the split is top (A, D) against bottom (B, C), so the box moves below
            // the spot when near the top and above it when near the bottom.
            detectResults = detectRobotPose(pose, mSpotPose);
            if (detectResults == 1 || detectResults == 4) {
                y1 = mSpotPose[1] - spaceSize;
                pose[1] = y1;
                pose[3] = y1 - height;
                pose[5] = y1 - height;
                pose[7] = y1;
            } else if (detectResults == 2 || detectResults == 3) {
                y1 = spaceSize + mSpotPose[1];
                pose[1] = y1 + height;
                pose[3] = y1;
                pose[5] = y1;
                pose[7] = y1 + height;
            }
        }

        // Stores the array itself, which later drags edit in place.
        mPose = pose;

        changeRectPose(mPose);
        mFlag = AreaMap.FLAG_DEFAULT;
    }

    /**
     * Stores the two endpoints and refreshes the line drawables.
     */
    private void initLinePose(float x1, float y1, float x2, float y2) {
        mPose = new float[]{
                x1, y1,
                x2, y2,
        };
        changeLinePose(mPose);
        mFlag = AreaMap.FLAG_DEFAULT;
    }

    /**
     * Returns 0 when the point lies outside the rectangle grown by spaceSize plus 0.022 on each
     * side, using pose[0] and pose[4] as left and right x and pose[1] and pose[5] as top and
     * bottom y; otherwise 1 to 4 for the nearest corner A, B, C or D. Squared distances are
     * compared and ties go to the earlier corner. E.g. robot (9,11) against A(8,12), C(12,8) gives
     * squared distances 2, 10, 18, 10, so 1.
     */
    private int detectRobotPose(float[] pose, float[] robotPose) {
        float spaceSize = GlobalView.mScreenResolution * WALL_OFFSET / mResolution + 0.022f;
        if (!(robotPose[0] >= pose[0] - spaceSize
                && robotPose[1] <= pose[1] + spaceSize
                && robotPose[0] <= pose[4] + spaceSize
                && robotPose[1] >= pose[5] - spaceSize)) {
            return 0;
        }
        double distanceA = Math.pow(robotPose[0] - pose[0], 2) + Math.pow(pose[1] - robotPose[1], 2);
        double distanceB = Math.pow(robotPose[0] - pose[2], 2) + Math.pow(robotPose[1] - pose[3], 2);
        double distanceC = Math.pow(pose[4] - robotPose[0], 2) + Math.pow(robotPose[1] - pose[5], 2);
        double distanceD = Math.pow(pose[6] - robotPose[0], 2) + Math.pow(pose[7] - robotPose[1], 2);
        double min = Math.min(distanceA, distanceB);
        min = Math.min(min, distanceC);
        min = Math.min(min, distanceD);
        if (min == distanceA) {
            return 1;
        } else if (min == distanceB) {
            return 2;
        } else if (min == distanceC) {
            return 3;
        } else if (min == distanceD) {
            return 4;
        }

        // Reached only when a distance is NaN, since Math.min then returns NaN and no comparison
        // matches.
        return 0;
    }


    /**
     * Refreshes a rectangle from any four-corner pose by sending it through the rotated-rectangle
     * rebuild, which replaces mPose, the outline and the handles.
     */
    public void changeRectPose2(float[] pose) {
        List<PointF> pointFList = new ArrayList<>();
        pointFList.add(new PointF(pose[0], pose[1]));
        pointFList.add(new PointF(pose[2], pose[3]));
        pointFList.add(new PointF(pose[4], pose[5]));
        pointFList.add(new PointF(pose[6], pose[7]));
        Log.i(TAG, "changeRectPose2: " + pointFList);
        getRotatedRectangleEditPositions(pointFList);

        getRotatedRectangleEditPositionsOut(pointFList);
    }

    /**
     * Pushes a rectangle pose to the fills, outlines and handles and records the outline. With
     * OUT_LINE_OFF_SIZE at 0 the outline equals the pose, the delete handle sits on A, the drag
     * handle on C and the rotate handle on D. Handle coordinates are multiplied by scale, the
     * inverse of mRate, so the helpers get server units; the third value is the handle's angle.
     */
    public void changeRectPose(float[] pose) {
        float scale = mResolution / GlobalView.mScreenResolution;
        //墙和拖地区刷新
        if (TYPE_MOP == mType) {
            mMopTexture.processPose(pose);
            mMopOutLine.processPose(pose);
        } else {
            //默认区域
            mWallTexture.processPose(pose);

            //清扫中描边
            mCleanOutLine.processPose(pose);
        }
        mAreaTexture.processPose(pose);
        mCleanedTexture.processPose(pose);
        // The outline line is updated only for non-wall shapes, matching drawWallLine.
        if (!mIsWall) {
            mWallLine.processPose(pose);
        }

        // Angle is atan((yA-yB)/(xC-xA)); it stays 0 when A and C share an x, which avoids a zero
        // divisor.
        float angle = 0;
        float k = pose[4] - pose[0];
        if (k != 0) {
            angle = (float) Math.atan((pose[1] - pose[3]) / (pose[4] - pose[0]));
        }

        mSinAngle = (float) (GlobalView.mScreenResolution * Math.sin(angle));
        mCosAngle = (float) (GlobalView.mScreenResolution * Math.cos(angle));
        float[] outlineCoordinates = new float[]{
                //E
                pose[0] - mCosAngle * OUT_LINE_OFF_SIZE * scale - mSinAngle * OUT_LINE_OFF_SIZE * scale,
                pose[1] + mSinAngle * OUT_LINE_OFF_SIZE * scale + mCosAngle * OUT_LINE_OFF_SIZE * scale,
                //G
                pose[2] - mCosAngle * OUT_LINE_OFF_SIZE * scale - mSinAngle * OUT_LINE_OFF_SIZE * scale,
                pose[3] - mSinAngle * OUT_LINE_OFF_SIZE * scale - mCosAngle * OUT_LINE_OFF_SIZE * scale,
                //F
                pose[4] + mCosAngle * OUT_LINE_OFF_SIZE * scale + mSinAngle * OUT_LINE_OFF_SIZE * scale,
                pose[5] - mSinAngle * OUT_LINE_OFF_SIZE * scale - mCosAngle * OUT_LINE_OFF_SIZE * scale,
                //H
                pose[6] + mCosAngle * OUT_LINE_OFF_SIZE * scale + mSinAngle * OUT_LINE_OFF_SIZE * scale,
                pose[7] + mSinAngle * OUT_LINE_OFF_SIZE * scale + mCosAngle * OUT_LINE_OFF_SIZE * scale,
        };
        Log.i(TAG, "changeRectPose:rect  " + Arrays.toString(pose));
        Log.i(TAG, "changeRectPose111: " + Arrays.toString(outlineCoordinates));

        //删除按钮
        mDeleteX = pose[0] - mCosAngle * OUT_LINE_OFF_SIZE * scale + mSinAngle * OUT_LINE_OFF_SIZE * scale;
        mDeleteY = pose[1] + mCosAngle * OUT_LINE_OFF_SIZE * scale - mSinAngle * OUT_LINE_OFF_SIZE * scale;

        mDeleteRect.processPose(new float[]{
                mDeleteX * scale,
                mDeleteY * scale,
                0
        });

        float centerX = pose[4];
        float centerY = pose[5];
        mDragRect.processPose(new float[]{
                (centerX + mCosAngle * OUT_LINE_OFF_SIZE * scale - mSinAngle * OUT_LINE_OFF_SIZE * scale) * scale,
                (centerY - mSinAngle * OUT_LINE_OFF_SIZE * scale + mCosAngle * OUT_LINE_OFF_SIZE * scale) * scale,
                (float) (Math.PI / 2),
        });
        mRoateRect.processPose(new float[]{
                outlineCoordinates[6] * scale,
                outlineCoordinates[7] * scale,
                (float) (Math.PI / 2),
        });

        // Kept for isInRectCircle.
        mOutLineCords = outlineCoordinates;
    }

    /**
     * Refreshes a line: builds a four-point outline LINE_SIZE times the scaled sine and cosine
     * away from each endpoint on both sides, clears the rectangle fills, and moves the line,
     * delete and drag handles. For a line from (0,0) to (4,0) the angle is 0 and the outline is
     * (0,h), (0,-h), (4,-h), (4,h) with h = 0.6 * GlobalView.mScreenResolution.
     */
    private void changeLinePose(float[] pose) {
        float scale = mResolution / GlobalView.mScreenResolution;
        float angle = 0;
        // A vertical line keeps angle 0 instead of dividing by zero.
        if (pose[0] - pose[2] != 0) {
            angle = (float) Math.atan((pose[1] - pose[3]) / (pose[0] - pose[2]));
        }

        mSinAngle = (float) (GlobalView.mScreenResolution * Math.sin(angle));
        mCosAngle = (float) (GlobalView.mScreenResolution * Math.cos(angle));
        float[] outlineCoordinates;


        outlineCoordinates = new float[]{
                pose[0] - LINE_SIZE * mSinAngle,
                pose[1] + LINE_SIZE * mCosAngle,
                pose[0] + LINE_SIZE * mSinAngle,
                pose[1] - LINE_SIZE * mCosAngle,
                pose[2] + LINE_SIZE * mSinAngle,
                pose[3] - LINE_SIZE * mCosAngle,
                pose[2] - mSinAngle * LINE_SIZE,
                pose[3] + mCosAngle * LINE_SIZE,
        };
        Log.i(TAG, "changeLinePose: " + scale + " , " + OUT_LINE_OFF_SIZE * scale);

        // Clearing the wall and mop fill positions means a line shape draws no filled area.
        mWallTexture.clearPositionBuffer();
        mMopTexture.clearPositionBuffer();
        mLineMap.updateLineData(pose[0], pose[1], pose[2], pose[3], D_WALL_LINE_Z);
        Log.i(TAG, "changeLinePoseline[0]=: " + pose[0] + " ,line[2]= " + pose[2]);
        Log.i(TAG, "changeLinePoseline[1]=: " + scale + " ,line[3]=" + outlineCoordinates[5]);
        Log.i(TAG, "changeLinePoseline[4]=: " + mSinAngle * OUT_LINE_OFF_SIZE * scale + " ,line[5]=" + mCosAngle * OUT_LINE_OFF_SIZE * scale);
        // Delete sits on the second endpoint either way; the drag handle sits beside the first
        // endpoint, on the +normal side when the first endpoint is left of the second and on the
        // -normal side otherwise.
        if (pose[0] < pose[2]) {
            mDeleteRect.processPose(new float[]{
                    pose[2] * scale,
                    pose[3] * scale,
                    0
            });
            mDragRect.processPose(new float[]{
                    outlineCoordinates[0] * scale,
                    outlineCoordinates[1] * scale,
                    (float) (Math.PI / 2),
            });
        } else {
            mDeleteRect.processPose(new float[]{
                    pose[2] * scale,
                    pose[3] * scale,
                    0
            });
            mDragRect.processPose(new float[]{
                    outlineCoordinates[2] * scale,
                    outlineCoordinates[3] * scale,
                    (float) (Math.PI / 2),
            });
        }

        // isInLineCircle reads entries 2, 3, 6 and 7 of this outline.
        mOutLineCords = outlineCoordinates;
    }

    /**
     * Draws corner handles only for TYPE_RECT shapes, the Point set for walls and the Area set
     * otherwise; lines and mop rectangles draw none here.
     */
    public void drawEdit(int matrixHandler, int pointHandler) {
        if (mType == TYPE_RECT) {
            if (mIsWall) {
                mPointTopLeft.drawMap(matrixHandler, pointHandler);
                mPointBottomLeft.drawMap(matrixHandler, pointHandler);
                mPointBottomRight.drawMap(matrixHandler, pointHandler);
                mPointTopRight.drawMap(matrixHandler, pointHandler);
            } else {
                mAreaTopLeft.drawMap(matrixHandler, pointHandler);
                mAreaBottomLeft.drawMap(matrixHandler, pointHandler);
                mAreaBottomRight.drawMap(matrixHandler, pointHandler);
                mAreaTopRight.drawMap(matrixHandler, pointHandler);
            }
        }
    }

    public void drawDelete(int matrixHandler, int pointHandler) {
        mDeleteRect.drawMap(matrixHandler, pointHandler);
    }

    public void drawDragRect(int matrixHandler, int pointHandler) {
        mDragRect.drawMap(matrixHandler, pointHandler);
    }

    public void drawRoateRect(int matrixHandler, int pointHandler) {
    }

    public void drawText(int matrixHandler, int pointHandler) {
        mSizeTexture.drawMap(matrixHandler, pointHandler);
    }

    /**
     * Only the size label takes the zoom scale.
     */
    public void setScale(float scale) {
        mSizeTexture.setScale(scale);
    }

    /**
     * Handle touch test: -1 when not editing, else the line or rectangle variant. A return of 0
     * can mean a delete hit, which also ends editing and sets FLAG_NONE, so callers tell it apart
     * from corner 0 with isEdit or getFlag.
     */
    public int isInCircle(float x, float y) {
        if (!mIsEdit) {
            return -1;
        }
        if (mType == TYPE_LINE) {
            return isInLineCircle(x, y);
        } else {
            return isInRectCircle(x, y);
        }
    }

    /**
     * Tests the two endpoints on passes 0 and 1, then the delete point on pass 2, and returns on
     * the first within MAX_TOUCH. A delete hit ends editing, sets FLAG_NONE, resets the line
     * drawable and returns 0; an endpoint hit stores and returns its index; no hit gives -1.
     */
    private int isInLineCircle(float x, float y) {
        for (int i = 0; i < TYPE_LINE_POSE_SIZE / 2 + 1; i++) {
            if (i == TYPE_LINE_POSE_SIZE / 2) {
                // Fallback delete point before any outline exists: the midpoint moved DELETE_SIZE
                // along the normal; with an outline, outline point 3 is used instead.
                float mDeleteX = (mPose[0] + mPose[2]) / 2 - DELETE_SIZE * mSinAngle;
                float mDeleteY = (mPose[1] + mPose[3]) / 2 + DELETE_SIZE * mCosAngle;
                if (mOutLineCords != null) {
                    mDeleteX = this.mOutLineCords[6];
                    mDeleteY = this.mOutLineCords[7];
                }
                double delete = Math.sqrt(Math.pow(mDeleteX - x, 2) + Math.pow(mDeleteY - y, 2));
                if (delete < MAX_TOUCH) {
                    mIsEdit = false;
                    mFlag = FLAG_NONE;
                    mLineMap.resetMap();
                    LogUtils.i(TAG, "isInLineCircle delete");
                    return 0;
                }
            } else {
                float pointX = mPose[i * 2];
                float pointY = mPose[i * 2 + 1];
                // With an outline present, the tested point comes from outline entries 2 and 3 on
                // each pass.
                if (mOutLineCords != null) {
                    pointX = mOutLineCords[2];
                    pointY = mOutLineCords[3];
                }
                double distance = Math.sqrt(Math.pow(pointX - x, 2) + Math.pow(pointY - y, 2));
                if (distance < MAX_TOUCH) {
                    mEditCornerId = i;
                    LogUtils.i(TAG, "isInLineCircle mEditLineCornerId : " + mEditCornerId);
                    return mEditCornerId;
                }
            }
        }
        return -1;
    }


    /**
     * Finds the handle point nearest the touch: index 0 is the delete point, 1 to 3 are outline
     * corners B, C and D, or the raw pose corners before an outline exists. Only a strictly closer
     * point replaces the best one, so ties keep the lower index. mEditCornerId is reset to -1 and
     * set only for accepted corners.
     */
    private int isInRectCircle(float x, float y) {
        float pointX;
        float pointY;
        double distance = Double.MAX_VALUE;
        int editCornerId = CORNER_ID_DEFAULT;
        for (int i = 0; i < TYPE_RECT_POSE_SIZE / 2; i++) {
            if (i == 0) {
                pointX = (mPose[4] + mPose[0]) / 2;
                pointY = mPose[1] + DELETE_SIZE * GlobalView.mScreenResolution;
                if (mOutLineCords != null) {
                    pointX = this.mDeleteX;
                    pointY = this.mDeleteY;
                }
            } else {
                pointX = mPose[i * 2];
                pointY = mPose[i * 2 + 1];
                if (mOutLineCords != null) {
                    pointX = mOutLineCords[i * 2];
                    pointY = mOutLineCords[i * 2 + 1];
                }
            }

            double tempDistance = Math.sqrt(Math.pow(pointX - x, 2) + Math.pow(pointY - y, 2));
            if (distance > tempDistance) {
                distance = tempDistance;
                editCornerId = i;
            }
        }
        LogUtils.i(TAG, "isInRectCircle editCornerId : " + editCornerId);
        mEditCornerId = CORNER_ID_DEFAULT;
        // Delete needs under half the radius, so a touch 0.03 from the delete point returns -1.
        // Walls accept corners C (2) and D (3), other shapes only C; corner B leaves mEditCornerId
        // at -1, which is what gets returned.
        if (distance < MAX_TOUCH) {
            if (editCornerId == 0) {
                if (distance < MAX_TOUCH / 2) {
                    //删除 delete
                    mIsEdit = false;
                    mFlag = FLAG_NONE;
                    LogUtils.w(TAG, "isInRectCircle delete : " + mId);
                    return 0;
                }
            } else {

                if (mIsWall) {
                    if (editCornerId == 3) {
                        mEditCornerId = CORNER_ID_TOP_RIGHT;
                    }
                    if (editCornerId == 2) {
                        mEditCornerId = CORNER_ID_BOTTOM_RIGHT;
                    }
                } else {
                    if (editCornerId == 2) {
                        mEditCornerId = CORNER_ID_BOTTOM_RIGHT;
                    }
                }
                LogUtils.i(TAG, "isInRectCircle mEditCornerId : " + editCornerId);
                return mEditCornerId;

            }
        }

        return -1;
    }

    /**
     * True when the touch falls on the shape body: near the segment for lines, inside the
     * quadrilateral A-B-C-D for rectangles.
     */
    public boolean detectPressPoint(float x, float y) {
        if (mType == TYPE_LINE) {
            return detectLinePressPoint(x, y);
        } else {
            return isInRect(new PointF(mPose[0], mPose[1]),
                    new PointF(mPose[2], mPose[3]),
                    new PointF(mPose[4], mPose[5]),
                    new PointF(mPose[6], mPose[7]),
                    new PointF(x, y));
        }
    }

    /**
     * Point-in-convex-quadrilateral test: m is inside when it lies on the same side of edge AB as
     * of edge CD, and of BC as of DA, judged by cross-product signs. Zero products count as
     * inside, so the border hits. The corners must be in order around the shape, either winding.
     * E.g. A(0,1), B(0,0), C(1,0), D(1,1) and m(0.5,0.5) give four crosses of 0.5.
     */
    private boolean isInRect(PointF a, PointF b, PointF c, PointF d, PointF m) {
        return (GetCross(a, b, m) * GetCross(c, d, m) >= 0) && (GetCross(b, c, m) * GetCross(d, a, m) >= 0);
    }

    /**
     * z component of (b-a)×(c-a): positive when c lies left of the direction a to b, negative when
     * right, zero on the line.
     */
    private float GetCross(PointF a, PointF b, PointF c) {
        return (b.x - a.x) * (c.y - a.y) - (c.x - a.x) * (b.y - a.y);
    }

    /**
     * Hit when the touch is within MAX_TOUCH of the infinite line Ax+By+C=0 through the endpoints,
     * and its distances to both endpoints sum to less than sqrt(length²+MAX_TOUCH²)+MAX_TOUCH,
     * which cuts off points past the ends. For length 1 that bound is about 1.0513: 0.02 past an
     * end sums to 1.04 and hits, 0.03 past sums to 1.06 and misses. Equal endpoints give 0/0, a
     * NaN distance, and so false.
     */
    private boolean detectLinePressPoint(float x, float y) {
        float A = mPose[3] - mPose[1];
        float B = mPose[0] - mPose[2];
        float C = mPose[2] * mPose[1] - mPose[0] * mPose[3];
        float distance = Math.abs(A * x + B * y + C) / (float) Math.sqrt(A * A + B * B);
        if (distance < MAX_TOUCH) {
            float length = (float) Math.sqrt(Math.pow(mPose[2] - mPose[0], 2) + Math.pow(mPose[3] - mPose[1], 2));
            float disA = (float) Math.sqrt(Math.pow(x - mPose[0], 2) + Math.pow(y - mPose[1], 2));
            float disB = (float) Math.sqrt(Math.pow(x - mPose[2], 2) + Math.pow(y - mPose[3], 2));
            float allDis = disA + disB;
            float lengthDis = (float) Math.sqrt(length * length + MAX_TOUCH * MAX_TOUCH);
            if (allDis < lengthDis + MAX_TOUCH) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the whole shape by the touch delta cur - pre, editing the array from getPose in place
     * before the refresh. A rectangle is rebuilt axis-aligned from the shifted A and C, so B takes
     * A's x and C's y and D takes C's x and A's y.
     */
    public void dragAreaMap(float[] pre, float[] cur) {
        float[] pose = getPose();
        if (mType == TYPE_LINE) {
            pose[0] += cur[0] - pre[0];
            pose[1] += cur[1] - pre[1];
            pose[2] += cur[0] - pre[0];
            pose[3] += cur[1] - pre[1];
            changeLinePose(pose);
        } else {
            float offsetX = cur[0] - pre[0];
            float offsetY = cur[1] - pre[1];
            Log.i(TAG, "dragAreaMap: ---》》 off_x  " + offsetX + " ,off_y  " + offsetY);
            float row = pose[4] - pose[0];
            if (row != 0) {
                float angle = (float) Math.atan((pose[1] - pose[3]) / (pose[4] - pose[0]));
            }

            float x1 = pose[0] + offsetX;
            float y1 = pose[1] + offsetY;
            float x2 = pose[4] + offsetX;
            float y2 = pose[5] + offsetY;
            pose[0] = x1;
            pose[1] = y1;

            pose[2] = x1;
            pose[3] = y2;

            pose[4] = x2;
            pose[5] = y2;

            pose[6] = x2;
            pose[7] = y1;

            changeRectPose(pose);
        }
    }

    /**
     * Moves the corner picked by the last isInCircle through mEditCornerId, then refreshes the
     * drawables; with mEditCornerId at -1 nothing moves but the refresh still runs.
     */
    public void dragCorner(float[] pre, float[] cur) {
        float[] pose = getPose();
        if (mType == TYPE_LINE) {
            dragLineCorner(pose, pre, cur);
            changeLinePose(pose);
        } else {

            dragRectCorner(pose, pre, cur);
            changeRectPose(pose);
        }
    }

    /**
     * Rotation centre and radius, written by editAreaMapCenter and read by dragRectCornerRoate.
     */
    float xcenter = 0;
    float ycenter = 0;
    float mR = 0;

    /**
     * Records the rectangle centre as the midpoint of diagonal A-C and mR as its distance to D;
     * dragCornerRoate needs this run first, otherwise it turns about the initial zeros. Lines are
     * skipped.
     */
    public void editAreaMapCenter() {
        if (mType != TYPE_LINE) {
            float[] pose = getPose();
            xcenter = (pose[4] + pose[0]) / 2;
            ycenter = (pose[5] + pose[1]) / 2;
            mR = getPointDistance(new PointF(xcenter, ycenter), new PointF(pose[6], pose[7]));
        }
    }

    /**
     * Rotates a rectangle so corner D follows the touch point cur around the stored centre; lines
     * are ignored.
     */
    public void dragCornerRoate(float[] pre, float[] cur) {
        if (mType != TYPE_LINE) {
            float[] pose = getPose();
            dragRectCornerRoate(pose, pose, cur);

        }
    }

    /**
     * Moves one corner by the touch delta, clamps it so each side meeting the opposite corner
     * keeps at least mMinSize, then copies the new x and y into the two neighbouring corners so
     * the box stays axis-aligned. E.g. dragging A to x 11.5 with C at x 12 and mMinSize 1.2 sets
     * A's x to 10.8.
     */
    private void dragRectCorner(float[] pose, float[] pre, float[] cur) {
        Log.i(TAG, "dragRectCorner:mEditCornerId " + mEditCornerId);
        if (mEditCornerId == CORNER_ID_TOP_LEFT) {
            // A(x1,y1,0)

            float x1 = pose[0] + cur[0] - pre[0];
            x1 = (pose[4] - x1) > mMinSize ? x1 : pose[4] - mMinSize;
            pose[0] = x1;
            float y1 = pose[1] + cur[1] - pre[1];
            y1 = (y1 - pose[5]) > mMinSize ? y1 : pose[5] + mMinSize;
            pose[1] = y1;

            // A's x is shared with B and its y with D.
            pose[2] = x1;
            pose[7] = y1;
            // A(x1,y1,0)B(x1,y2,0) C(x2,y2,0) D(x2,y1,0)
        } else if (mEditCornerId == CORNER_ID_BOTTOM_LEFT) {
            // B(x1,y2,0)
            float x1 = pose[2] + cur[0] - pre[0];
            x1 = (pose[6] - x1) > mMinSize ? x1 : pose[6] - mMinSize;
            pose[2] = x1;
            float y2 = pose[3] + cur[1] - pre[1];
            y2 = (pose[7] - y2) > mMinSize ? y2 : pose[7] - mMinSize;
            pose[3] = y2;

            // B's x is shared with A and its y with C.
            pose[0] = x1;
            pose[5] = y2;
        } else if (mEditCornerId == CORNER_ID_BOTTOM_RIGHT) {
            // C(x2,y2,0)
            float x2 = pose[4] + cur[0] - pre[0];
            x2 = (x2 - pose[0]) > mMinSize ? x2 : pose[0] + mMinSize;
            pose[4] = x2;
            float y2 = pose[5] + cur[1] - pre[1];
            y2 = pose[1] - y2 > mMinSize ? y2 : pose[1] - mMinSize;
            pose[5] = y2;

            // C's y is shared with B and its x with D.
            pose[3] = y2;
            pose[6] = x2;
        } else if (mEditCornerId == CORNER_ID_TOP_RIGHT) {
            // D(x2,y1,0)
            float x2 = pose[6] + cur[0] - pre[0];
            x2 = x2 - pose[2] > mMinSize ? x2 : pose[2] + mMinSize;
            pose[6] = x2;
            float y1 = pose[7] + cur[1] - pre[1];
            y1 = y1 - pose[3] > mMinSize ? y1 : pose[3] + mMinSize;
            pose[7] = y1;

            // D's x is shared with C and its y with A.
            pose[4] = x2;
            pose[1] = y1;
        }
    }

    private void dragRectCorner2(float[] pose, float[] pre, float[] cur) {
        Log.e(TAG, "dragRectCorner2: ");
        if (mEditCornerId == CORNER_ID_BOTTOM_RIGHT) {
            // C(x2,y2,0)
            float x2 = pose[4] + cur[0] - pre[0];
            x2 = (x2 - pose[0]) > mMinSize ? x2 : pose[0] + mMinSize;
            pose[4] = x2;
            float y2 = pose[5] + cur[1] - pre[1];
            y2 = pose[1] - y2 > mMinSize ? y2 : pose[1] - mMinSize;
            pose[5] = y2;
        }
    }

    /**
     * Moves endpoint 0 or 1 by the touch delta; if the line becomes shorter than mMinSize, the
     * moved endpoint is placed exactly mMinSize from the fixed one along the line. atan keeps the
     * angle within ±90 degrees, so the sign comes from which endpoint lies further right. E.g.
     * fixed (0,0) with the other dropped at (0.6,0) and mMinSize 1.2 ends at (1.2,0).
     */
    private void dragLineCorner(float[] pose, float[] pre, float[] cur) {
        if (mEditCornerId == CORNER_ID_LINE_LEFT) {
            float x = pose[0] + cur[0] - pre[0];
            float y = pose[1] + cur[1] - pre[1];

            pose[0] = x;
            pose[1] = y;
            double distance = Math.sqrt(Math.pow(pose[2] - pose[0], 2) + Math.pow(pose[3] - pose[1], 2));
            if (distance < mMinSize) {
                float angle = (float) Math.atan((pose[1] - pose[3]) / (pose[0] - pose[2]));
                if (pose[0] > pose[2]) {
                    pose[0] = (float) (pose[2] + mMinSize * Math.cos(angle));
                    pose[1] = (float) (pose[3] + mMinSize * Math.sin(angle));
                } else {
                    pose[0] = (float) (pose[2] - mMinSize * Math.cos(angle));
                    pose[1] = (float) (pose[3] - mMinSize * Math.sin(angle));
                }
            }

        } else if (mEditCornerId == CORNER_ID_LINE_RIGHT) {
            float x2 = pose[2] + cur[0] - pre[0];
            float y2 = pose[3] + cur[1] - pre[1];

            pose[2] = x2;
            pose[3] = y2;
            double distance = Math.sqrt(Math.pow(x2 - pose[0], 2) + Math.pow(pose[3] - pose[1], 2));
            if (distance < mMinSize) {
                float angle = (float) Math.atan((pose[1] - pose[3]) / (pose[0] - pose[2]));
                if (pose[2] > pose[0]) {
                    pose[2] = (float) (pose[0] + mMinSize * Math.cos(angle));
                    pose[3] = (float) (pose[1] + mMinSize * Math.sin(angle));
                } else {
                    pose[2] = (float) (pose[0] - mMinSize * Math.cos(angle));
                    pose[3] = (float) (pose[1] - mMinSize * Math.sin(angle));
                }
            }
        }
    }

    /**
     * Takes a2, the touch angle about the centre in degrees, and a1, D's angle before the move. B
     * and D are placed on the circle of radius mR at a2 + 180 and a2, and A and C are rotated
     * about the centre by a2 - a1. The corners then go through getRotatedRectangleEditPositions,
     * which rewrites mPose and the fills, and its Out variant, which places the outline and
     * handles.
     */
    private void dragRectCornerRoate(float[] pose, float[] pre, float[] cur) {
        Log.i(TAG, "dragRectCornerRoate: " + Arrays.toString(pose));
        Log.i(TAG, "dragRectCornerRoate: " + cur[0] + " , " + cur[1]);
        Log.i(TAG, "dragRectCornerRoate: " + xcenter + " , " + ycenter);

        double a2 = getPointAngle(new PointF(cur[0], cur[1]), new PointF(xcenter, ycenter));

        Log.i(TAG, "dragRectCornerRoate: 33--currPose[6]- " + pose[6] + " , " + pose[6]);
        Log.d(TAG, "dragRectCornerRoate: 33--cu  " + cur[0] + " , " + cur[1]);
        // Unlike changeRectPose, these hold the plain sine and cosine of a2 without the screen
        // factor.
        mSinAngle = (float) Math.sin(a2 * Math.PI / 180);
        mCosAngle = (float) Math.cos(a2 * Math.PI / 180);
        Log.i(TAG, "dragRectCornerRoate: " + a2);
        // a1 is read before pose[6] and pose[7] are overwritten below; read afterwards it would
        // equal a2 and the turn a2 - a1 would be zero.
        double a1 = getPointAngle(new PointF(pose[6], pose[7]), new PointF(xcenter, ycenter));
        pose[2] = xcenter - mR * mCosAngle;
        pose[3] = ycenter - mR * mSinAngle;
        pose[6] = xcenter + mR * mCosAngle;
        pose[7] = ycenter + mR * mSinAngle;

        PointF pointA = getRoatePoint(xcenter, ycenter, pose[0], pose[1], a2 - a1);
        pose[0] = pointA.x;
        pose[1] = pointA.y;

        PointF pointC = getRoatePoint(xcenter, ycenter, pose[4], pose[5], a2 - a1);
        pose[4] = pointC.x;
        pose[5] = pointC.y;
        Log.e(TAG, "dragRectCornerRoate: 33---a1  " + a1 + " ,a2  " + a2 + " , " + (a2 - a1));
        Log.e(TAG, "dragRectCornerRoate: " + Arrays.toString(pose));
        List<PointF> pointFList = new ArrayList<>();
        pointFList.add(new PointF(pose[0], pose[1]));
        pointFList.add(new PointF(pose[2], pose[3]));
        pointFList.add(new PointF(pose[4], pose[5]));
        pointFList.add(new PointF(pose[6], pose[7]));
        getRotatedRectangleEditPositions(pointFList);

        getRotatedRectangleEditPositionsOut(pointFList);
    }

    /**
     * Angle in degrees of p1 seen from p2, in [-90, 270): atan for points to the right, atan plus
     * 180 to the left, ±90 straight above or below, 0 when the points coincide. E.g. an offset of
     * (-1, 1) gives -45 + 180 = 135.
     */
    protected double getPointAngle(PointF p1, PointF p2) {
        float xx = p1.x - p2.x;
        float yy = p1.y - p2.y;
        double angle = 0.0;
        if (xx == 0)
            angle = (yy > 0) ? 90 : (yy < 0) ? -90 : 0;
        else if (xx > 0)
            angle = Math.atan(yy / xx) * 180 / Math.PI;
        else
            angle = Math.atan(yy / xx) * 180 / Math.PI + 180;
        return angle;
    }

    protected float getPointDistance(PointF p1, PointF p2) {
        return (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    /**
     * Rotates (xpoint, ypoint) counter-clockwise by a degrees about the centre; e.g. (1,0) about
     * the origin by 90 gives (0,1), up to float rounding.
     */
    private PointF getRoatePoint(float xcenter, float ycenter, float xpoint, float ypoint, double a) {
        PointF pointF = new PointF();
        double sin = Math.sin(a * Math.PI / 180);
        double cos = Math.cos(a * Math.PI / 180);
        double rotatedDx = (xpoint - xcenter) * cos - (ypoint - ycenter) * sin;
        double rotatedDy = (xpoint - xcenter) * sin + (ypoint - ycenter) * cos;
        pointF.x = (float) (rotatedDx + xcenter);
        pointF.y = (float) (rotatedDy + ycenter);
        return pointF;
    }

    /**
     * Rebuilds the four corners from the midpoints of sides A-B and C-D: the axis between them
     * sets the angle, and each corner lies half the A-B length from its midpoint along the normal.
     * The result replaces mPose and feeds the fill, the four edge lines, the area and cleaned
     * textures and, for non-walls, the outline line. E.g. A(0,1), B(0,0), C(2,0), D(2,1) give
     * midpoints (0,0.5) and (2,0.5), angle 0, half-length 0.5 and the same corners back.
     */
    void getRotatedRectangleEditPositions(List<PointF> pointFList) {
        float lengh = (float) Math.sqrt(Math.pow(pointFList.get(1).x - pointFList.get(0).x, 2)
                + Math.pow(pointFList.get(1).y - pointFList.get(0).y, 2));
        float width = (float) Math.sqrt(Math.pow(pointFList.get(3).x - pointFList.get(0).x, 2)
                + Math.pow(pointFList.get(3).y - pointFList.get(0).y, 2));
        PointF first = new PointF((pointFList.get(0).x + pointFList.get(1).x) / 2,
                (pointFList.get(0).y + pointFList.get(1).y) / 2);
        PointF two = new PointF((pointFList.get(2).x + pointFList.get(3).x) / 2,
                (pointFList.get(2).y + pointFList.get(3).y) / 2);
        PointF end = first;
        PointF start = two;
        // end is the midpoint with the smaller x, so the x difference in the atan below is never
        // negative.
        if (first.x > two.x) {
            end = two;
            start = first;

        }
        // When both midpoints share an x the quotient is infinite and atan gives ±90 degrees in
        // radians.
        double angle = Math.atan((start.y - end.y) / (start.x - end.x));
        float halfLength = (lengh + OUT_LINE_OFF_SIZE) / 2;
        float halfWidth = (width + OUT_LINE_OFF_SIZE) / 2;
        // 由两条边的中点还原出矩形的四个顶点
        PointF endTop = new PointF(end.x - (float) Math.sin(angle) * halfLength,
                (float) Math.cos(angle) * halfLength + end.y);
        PointF startTop = new PointF(start.x - (float) Math.sin(angle) * halfLength,
                (float) Math.cos(angle) * halfLength + start.y);
        PointF endBottom = new PointF(end.x + (float) Math.sin(angle) * halfLength,
                end.y - (float) Math.cos(angle) * halfLength);
        PointF startBottom = new PointF(start.x + halfLength * (float) Math.sin(angle),
                start.y - halfLength * (float) Math.cos(angle));
        float dx = 0;
        float dy = 0;
        // The 1e-5 guards drop an axis component that is effectively zero; with OUT_LINE_OFF_SIZE
        // at 0 both stay 0 anyway.
        if (Math.abs(Math.cos(angle)) > 1e-5) {
            dx = (float) Math.cos(angle) * OUT_LINE_OFF_SIZE;
        }
        if (Math.abs(Math.sin(angle)) > 1e-5) {
            dy = (float) Math.sin(angle) * OUT_LINE_OFF_SIZE;
        }
        endTop.x = endTop.x - dx;
        endTop.y = endTop.y - dy;
        startTop.x = startTop.x + dx;
        startTop.y = startTop.y + dy;
        endBottom.x = endBottom.x - dx;
        endBottom.y = endBottom.y - dy;
        startBottom.x = startBottom.x + dx;
        startBottom.y = startBottom.y + dy;
        float[] tempPose = new float[]{endTop.x, endTop.y, endBottom.x, endBottom.y,
                startBottom.x, startBottom.y, startTop.x, startTop.y};

        // When the C-D midpoint lies left of the A-B one, output starts from the other end so
        // corners 0 and 1 stay on the side that held A and B.
        if (first.x > two.x) {
            tempPose[0] = startBottom.x;
            tempPose[1] = startBottom.y;
            tempPose[2] = startTop.x;
            tempPose[3] = startTop.y;
            tempPose[4] = endTop.x;
            tempPose[5] = endTop.y;
            tempPose[6] = endBottom.x;
            tempPose[7] = endBottom.y;
        }
        mPose = tempPose;
        Log.i(TAG, "getRotatedRectangleEditPositions: " + Arrays.toString(mPose));
        if (TYPE_MOP == mType) {
            mMopTexture.processPose(mPose);

            // Each edge line gets one side in order A-B, B-C, C-D, D-A; mop rectangles use the mop
            // depth, others the wall depth.
            mLineListMap.get(0).updateLineData(mPose[0], mPose[1], mPose[2], mPose[3], D_MOP_LINE_Z);
            mLineListMap.get(1).updateLineData(mPose[2], mPose[3], mPose[4], mPose[5], D_MOP_LINE_Z);
            mLineListMap.get(2).updateLineData(mPose[4], mPose[5], mPose[6], mPose[7], D_MOP_LINE_Z);
            mLineListMap.get(3).updateLineData(mPose[6], mPose[7], mPose[0], mPose[1], D_MOP_LINE_Z);
        } else {
            mWallTexture.processPose(mPose);

            mLineListMap.get(0).updateLineData(mPose[0], mPose[1], mPose[2], mPose[3], D_WALL_LINE_Z);
            mLineListMap.get(1).updateLineData(mPose[2], mPose[3], mPose[4], mPose[5], D_WALL_LINE_Z);
            mLineListMap.get(2).updateLineData(mPose[4], mPose[5], mPose[6], mPose[7], D_WALL_LINE_Z);
            mLineListMap.get(3).updateLineData(mPose[6], mPose[7], mPose[0], mPose[1], D_WALL_LINE_Z);
        }

        //默认区域
        mAreaTexture.processPose(mPose);

        //正在清扫的区域
        mCleanedTexture.processPose(mPose);

        //墙地图
        if (!mIsWall) {
            mWallLine.processPose(mPose);
        }

    }

    /**
     * Same reconstruction with the outline grown by 0.02 on the length and 0.02
     * along the axis at both ends; a length of 2 gives halfLength 1.01. Sets the outline used for
     * hit tests and places delete on corner 0, drag on corner 2 and rotate on corner 3.
     */
    void getRotatedRectangleEditPositionsOut(List<PointF> pointFList) {
        float lengh = (float) Math.sqrt(Math.pow(pointFList.get(1).x - pointFList.get(0).x, 2)
                + Math.pow(pointFList.get(1).y - pointFList.get(0).y, 2));
        float width = (float) Math.sqrt(Math.pow(pointFList.get(3).x - pointFList.get(0).x, 2)
                + Math.pow(pointFList.get(3).y - pointFList.get(0).y, 2));
        PointF first = new PointF((pointFList.get(0).x + pointFList.get(1).x) / 2,
                (pointFList.get(0).y + pointFList.get(1).y) / 2);
        PointF two = new PointF((pointFList.get(2).x + pointFList.get(3).x) / 2,
                (pointFList.get(2).y + pointFList.get(3).y) / 2);
        PointF end = first;
        PointF start = two;
        if (first.x > two.x) {
            end = two;
            start = first;

        }
        double angle = Math.atan((start.y - end.y) / (start.x - end.x));
        // 描边向外扩展
        float halfLength = (lengh + 0.02f) / 2;
        float halfWidth = (width + 0.04f) / 2;
        PointF endTop = new PointF(end.x - (float) Math.sin(angle) * halfLength,
                (float) Math.cos(angle) * halfLength + end.y);
        PointF startTop = new PointF(start.x - (float) Math.sin(angle) * halfLength,
                (float) Math.cos(angle) * halfLength + start.y);
        PointF endBottom = new PointF(end.x + (float) Math.sin(angle) * halfLength,
                end.y - (float) Math.cos(angle) * halfLength);
        PointF startBottom = new PointF(start.x + halfLength * (float) Math.sin(angle),
                start.y - halfLength * (float) Math.cos(angle));
        float dx = 0;
        float dy = 0;
        if (Math.abs(Math.cos(angle)) > 1e-5) {
            dx = (float) Math.cos(angle) * 0.02f;
        }
        if (Math.abs(Math.sin(angle)) > 1e-5) {
            dy = (float) Math.sin(angle) * 0.02f;
        }
        endTop.x = endTop.x - dx;
        endTop.y = endTop.y - dy;
        startTop.x = startTop.x + dx;
        startTop.y = startTop.y + dy;
        endBottom.x = endBottom.x - dx;
        endBottom.y = endBottom.y - dy;
        startBottom.x = startBottom.x + dx;
        startBottom.y = startBottom.y + dy;
        float[] tempPose = new float[]{endTop.x, endTop.y, endBottom.x, endBottom.y,
                startBottom.x, startBottom.y, startTop.x, startTop.y};
        // Same reordering as in the inner rebuild, keeping corners 0 and 1 on the A-B side.
        if (first.x > two.x) {
            tempPose[0] = startBottom.x;
            tempPose[1] = startBottom.y;
            tempPose[2] = startTop.x;
            tempPose[3] = startTop.y;
            tempPose[4] = endTop.x;
            tempPose[5] = endTop.y;
            tempPose[6] = endBottom.x;
            tempPose[7] = endBottom.y;
        }

        // scale converts back to server units for the handle helpers.
        float scale = mResolution / GlobalView.mScreenResolution;
        Log.i(TAG, "changeRectPose11: " + Arrays.toString(tempPose));
        mWallOutLine.processPose(tempPose);
        mDeleteX = tempPose[0];
        mDeleteY = tempPose[1];
        mDeleteRect.processPose(new float[]{
                mDeleteX * scale,
                mDeleteY * scale,
                0
        });

        float centerX = tempPose[4];
        float centerY = tempPose[5];
        mDragRect.processPose(new float[]{
                centerX * scale,
                centerY * scale,
                (float) (Math.PI / 2),
        });
        mRoateRect.processPose(new float[]{
                tempPose[6] * scale,
                tempPose[7] * scale,
                (float) (Math.PI / 2),
        });

        // The hit tests read these grown corners, so the touch targets sit slightly outside the
        // filled shape.
        mOutLineCords = tempPose;
    }

    /**
     * Stores the new robot position and reports whether it lies inside the rectangle grown by the
     * detectRobotPose margin; the shape itself is not moved.
     */
    public boolean updateRectPose(float[] robotPose) {
        float[] pose = getPose();
        float width = Math.abs(pose[4] - pose[0]);

        mRobotPose = robotPose;
        int detectResults = detectRobotPose(pose, robotPose);
        return detectResults == 1 || detectResults == 2 || detectResults == 3 || detectResults == 4;
    }

    /**
     * Stores the charge base position and reports whether it lies inside the grown rectangle;
     * nothing is moved.
     */
    public boolean updateChargeBasePoseRectPose(float[] chargeBasePose) {
        float[] pose = getPose();
        float height = Math.abs(pose[1] - pose[5]);
        mChargeBasePose = chargeBasePose;

        int detectResults = detectRobotPose(pose, chargeBasePose);
        return detectResults == 1
                || detectResults == 4
                || detectResults == 2
                || detectResults == 3;
    }

    /**
     * When the charge base lies on the line, both endpoints shift along +y by 0.7*mRate (1.4 at
     * mRate 2), the pose is stored and the line drawables refreshed; the return value tells
     * whether this happened.
     */
    public boolean updateChargeBasePoseLinePose(float[] chargeBasePose) {
        float[] pose = getPose();
        mChargeBasePose = chargeBasePose;

        float space = GlobalView.mScreenResolution * 0.7f / mResolution;
        boolean isInLine = detectRobotPoseWallLine(pose, chargeBasePose);
        if (isInLine) {
            pose[1] = pose[1] + space;
            pose[3] = pose[3] + space;
            setPose(pose);

            changeLinePose(pose);
        }
        return isInLine;
    }

    /**
     * 检测充电桩位置，是否与虚拟墙重合
     */
    private boolean detectRobotPoseWallLine(float[] pose, float[] robotPose) {
        float A = pose[3] - pose[1];
        float B = pose[0] - pose[2];
        float C = pose[2] * pose[1] - pose[0] * pose[3];
        double threshold = 0.035f;
        double distance = Math.abs(A * robotPose[0] + B * robotPose[1] + C) / Math.sqrt(A * A + B * B);
        if (distance < threshold) {
            float length = (float) Math.sqrt(Math.pow(pose[2] - pose[0], 2) + Math.pow(pose[3] - pose[1], 2));
            float disA = (float) Math.sqrt(Math.pow(robotPose[0] - pose[0], 2) + Math.pow(robotPose[1] - pose[1], 2));
            float disB = (float) Math.sqrt(Math.pow(robotPose[0] - pose[2], 2) + Math.pow(robotPose[1] - pose[3], 2));
            float allDis = disA + disB;
            double lengthDis = Math.sqrt(length * length + 0.001225f);
            if (allDis < lengthDis + threshold) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reports whether the spot lies inside the grown rectangle; unlike the robot and charge base
     * checks, the spot position is not stored.
     */
    public boolean updateSpotRectPose(float[] spotPose) {
        float[] pose = getPose();
        float height = Math.abs(pose[1] - pose[5]);

        int detectResults = detectRobotPose(pose, spotPose);
        return detectResults == 1
                || detectResults == 4
                || detectResults == 2
                || detectResults == 3;
    }

    /**
     * Releases each helper and empties mLineListMap; afterwards getRotatedRectangleEditPositions
     * would reach get(0) on an empty list, so no geometry call may follow.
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
        mDragRect.onDestroy();
        mRoateRect.onDestroy();
        mWallTexture.onDestroy();
        mMopTexture.onDestroy();
        mAreaTexture.onDestroy();
        mCleanedTexture.onDestroy();
        mWallLine.onDestroy();
        mLineMap.onDestroy();
        for (LineMap lineMap : mLineListMap) {
            lineMap.onDestroy();
        }
        mLineListMap.clear();
        mWallOutLine.onDestroy();
        mCleanOutLine.onDestroy();
        mMopOutLine.onDestroy();
    }


    //*******************get/set********************************//

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int flag) {
        mFlag = flag;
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

    public void setEditCornerId(int mEditCornerId) {
        this.mEditCornerId = mEditCornerId;
    }

    public boolean isEdit() {
        return mIsEdit;
    }

    public void setEdit(boolean edit) {
        mIsEdit = edit;
    }

    public boolean isChange() {
        return mIsChange;
    }

    public void setChange(boolean change) {
        mIsChange = change;
    }

    public boolean isFormServer() {
        return mIsFormServer;
    }

    public void setFormServer(boolean initFormServer) {
        mIsFormServer = initFormServer;
    }

    public boolean isWall() {
        return mIsWall;
    }

    public void setWall(boolean wall) {
        mIsWall = wall;
    }

    /**
     * Returns the live array, not a copy; the drag methods change it in place.
     */
    public float[] getPose() {
        return mPose;
    }

    /**
     * Only swaps the array; no drawable is refreshed until a change method runs.
     */
    public void setPose(float[] pose) {
        mPose = pose;
    }

    public float[] getPoseBak() {
        return mPoseBak;
    }

    public void setPoseBak(float[] poseBak) {
        mPoseBak = poseBak;
    }

    /**
     * Does not recompute mRate, mMinSize or the helpers' resolution; init and initFromServer do
     * that.
     */
    public void setResolution(float resolution) {
        mResolution = resolution;
    }

    public void setRobotPose(float[] robotPose) {
        mRobotPose = robotPose;
    }

    /**
     * Draws the single line used by line shapes.
     */
    public void drawWallLine2(float[] matrix, int matrixHandler, int pointHandler, int textureHandler, int sampleHandler, float mResolution) {
        mLineMap.drawMap(matrix, matrixHandler, pointHandler, textureHandler, sampleHandler, mResolution);
    }

    /**
     * Draws the outline only for non-wall shapes.
     */
    public void drawWallLine(int matrixHandler, int pointHandler, int textureHandler, float resolution) {
        if (!mIsWall) {
            mWallLine.drawNormalMap(matrixHandler, pointHandler, textureHandler, resolution);
        }
    }

    public void drawAreaLine(int matrixHandler, int pointHandler, int textureHandler, float resolution) {
        if (mIsWall) {
            mWallLine.drawNormalMap(matrixHandler, pointHandler, textureHandler, resolution);
        } else {
            mWallLine.drawNormalMap(matrixHandler, pointHandler, textureHandler, resolution);
        }
    }

    /**
     * Walls draw a fill plus an outline: the mop pair for TYPE_MOP, otherwise the wall fill with
     * the clean outline only for TYPE_RECT; non-walls draw only the cleaned texture.
     */
    public void drawArea(int positionHandle, int textcoordLocation, int pointHandler, int textureHandler, float resolution) {
        if (mIsWall) {
            if (TYPE_MOP == mType) {
                mMopTexture.drawNormalMap(positionHandle, textcoordLocation);
                mMopOutLine.drawMopMap(positionHandle, pointHandler, textureHandler, resolution);
            } else {
                mWallTexture.drawNormalMap(positionHandle, textcoordLocation);
                if (AreaMap.TYPE_RECT == mType) {
                    mCleanOutLine.drawCleanedMap(positionHandle, pointHandler, textureHandler, resolution);
                }
            }
        } else {
            mCleanedTexture.drawNormalMap(positionHandle, textcoordLocation);
        }
    }

    @Override
    public String toString() {
        return "AreaMap{" +
                "mId=" + mId +
                ", mIndex=" + mIndex +
                ", mFlag=" + mFlag +
                ", mType=" + mType +
                ", mPose=" + Arrays.toString(mPose) +
                '}';
    }


    /**
     * Resets the line drawable, as a delete hit in isInLineCircle also does.
     */
    public void resetLineArea() {
        mLineMap.resetMap();
    }
}
