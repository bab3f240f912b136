/*
 * Models one editable map overlay, either an axis-aligned rectangle (an area or a wall) or a
 * two-point line, and keeps its helper renderers in step with its geometry. A caller first runs
 * init for a new shape or initFromServer for a stored one, then createTexture, then the draw
 * methods. Touch handling has two steps. isInCircle or detectPressPoint finds what was hit, then
 * dragCorner or dragAreaMap edit mPose in place and push the result to the renderers through
 * changeRectPose or changeLinePose. initPose, for walls only, and the three update methods shift a
 * rectangle so it clears the robot, charging base or spot position, and onDestroy releases every
 * helper.
 */
package com.mivevo.v2.main;

import android.content.Context;

import com.mivevo.v2.call.AreaMapListener;
import com.mivevo.v2.glview.GlobalView;
import com.mivevo.v2.utils.LogUtils;
import com.mivevo.v2.utils.MapUtils;

import java.util.Arrays;

public class AreaMap {
    private static final String TAG = "AreaMap";
    /**
     * Marks an id not yet assigned. init replaces it with a random id unless the shape came from
     * the server.
     */
    public static final int ID_DEFAULT = -1;
    /**
     * mFlag is set to FLAG_NONE when a delete button is hit, and to FLAG_DEFAULT by init,
     * initFromServer, initPose and initLinePose.
     */
    public static final int FLAG_NONE = -1;
    public static final int FLAG_DEFAULT = 0;
    public static final int FLAG_EDIT = 1;
    public static final int FLAG_EDITED = 2;
    public static final int CORNER_ID_DEFAULT = -1;
    /**
     * Corner ids follow mPose order, so corner id n has its x at mPose[2n] and its y at
     * mPose[2n+1]. They equal the loop index used in isInRectCircle.
     */
    public static final int CORNER_ID_TOP_LEFT = 0;
    public static final int CORNER_ID_BOTTOM_LEFT = 1;
    public static final int CORNER_ID_BOTTOM_RIGHT = 2;
    public static final int CORNER_ID_TOP_RIGHT = 3;
    /**
     * Returned by isInCircle when the touch lands on the delete button rather than on a corner or
     * endpoint.
     */
    public static final int CORNER_ID_DELETE = 4;

    /**
     * Line endpoint ids: 0 is mPose[0..1] and 1 is mPose[2..3], matching the loop index in
     * isInLineCircle.
     */
    public static final int CORNER_ID_LINE_LEFT = 0;
    public static final int CORNER_ID_LINE_RIGHT = 1;

    /**
     * Pose array lengths for two endpoints or four corners, each stored as an x,y pair.
     * initFromServer picks mType from the length.
     */
    public static final int TYPE_LINE_POSE_SIZE = 4;
    public static final int TYPE_RECT_POSE_SIZE = 8;

    /**
     * Most branches test only for TYPE_LINE, so any other mType takes the rectangle path. drawEdit
     * is the exception: it draws corner markers only for TYPE_RECT.
     */
    public static final int TYPE_LINE = 2;
    public static final int TYPE_RECT = 1;
    // 墙和区域，false为区域，true为墙
    public static final boolean TYPE_AREA = false;
    public static final boolean TYPE_WALL = true;

    // 清扫状态，0表示未清扫，1表示正在清扫，2表示已清扫完成
    public static final int CLEAN_TYPE_NOT_CLEAN = 0;
    public static final int CLEAN_TYPE_CLEANING = 1;
    public static final int CLEAN_TYPE_CLEANED = 2;

    /**
     * Minimum side or line length in server units. init and initFromServer convert it into mPose
     * units and store the result in mMinSize.
     */
    private static final float AREA_MIN_SIZE = 1.0f;
    private static final float WALL_MIN_SIZE = 0.2f;
    /**
     * Distance of the delete button from the shape, counted in multiples of
     * GlobalView.mScreenResolution.
     */
    private static final int DELETE_SIZE = 8;
    /**
     * Margin, in server units before scaling, added on every side of the rectangle when
     * detectRobotPose tests whether a point lies on it.
     */
    public static final float WALL_OFFSET = 0.2f;
    /**
     * MAX_TOUCH widens the ellipse in detectLinePressPoint. TOUCH_SIZE is the hit radius, in mPose
     * units, for corners, endpoints, delete buttons and the line body.
     */
    private static final float MAX_TOUCH = 0.05f;
    private static final float TOUCH_SIZE = 0.05f;

    // 当前正在编辑第几个点，-1表示未编辑
    private int mEditCornerId = -1;
    private int mId = ID_DEFAULT;
    /**
     * Only stored and returned in this class.
     */
    private int mIndex;

    private int mFlag = FLAG_NONE;
    private int mType;
    private boolean mIsChange;
    private boolean mIsEdit;
    /**
     * initFromServer sets this to true, and while it is true init keeps the existing mId.
     */
    private boolean mIsFormServer;
    // 是否为墙
    private boolean mIsWall;
    /**
     * Holds one of the CLEAN_TYPE values. init resets it to CLEAN_TYPE_NOT_CLEAN, and
     * initFromServer takes it from the caller.
     */
    private int mCleanType;

    private Context mContext;

    /**
     * Used in the scaling from server coordinates to mPose units (server / mResolution *
     * mScreenResolution). changeRectPose and changeLinePose multiply by mResolution /
     * mScreenResolution to undo it for the corner markers and the delete button.
     */
    private float mResolution;
    /**
     * Rectangle layout is [TLx, TLy, BLx, BLy, BRx, BRy, TRx, TRy] with top y above bottom y. Line
     * layout is [x0, y0, x1, y1]. getPose returns this same array, so the drag and update methods
     * edit it in place.
     */
    private float[] mPose;
    /**
     * Scaled copy of the server pose, filled only by initFromServer or setPoseBak; init leaves it
     * as it was.
     */
    private float[] mPoseBak;

    /**
     * Written by changeLinePose as mScreenResolution times the sine and cosine of the line angle,
     * which gives a normal one screen step long. isInLineCircle reuses them to find the delete
     * button, so they must come from the latest changeLinePose call.
     */
    private float mSinAngle;
    private float mCosAngle;
    /**
     * mMinSize is AREA_MIN_SIZE or WALL_MIN_SIZE in mPose units. The rectangle corner drags and
     * the line endpoint drags clamp against it.
     */
    private float mMinSize;

    /**
     * Obstacle points compared directly with mPose coordinates. detectRobotPose reads only index 0
     * and 1.
     */
    private float[] mRobotPose;
    private float[] mChargeBasePose;
    private float[] mSpotPose;

    /**
     * Point* markers are used for walls and Area* markers for areas. changeRectPose updates only
     * the set that matches mIsWall.
     */
    private PointBottomRight mPointBottomRight;
    private PointBottomLeft mPointBottomLeft;
    private PointTopLeft mPointTopLeft;
    private PointTopRight mPointTopRight;
    private AreaBottomRight mAreaBottomRight;
    private AreaBottomLeft mAreaBottomLeft;
    private AreaTopLeft mAreaTopLeft;
    private AreaTopRight mAreaTopRight;
    private DeleteRect mDeleteRect;
    private WallTexture mWallTexture;
    private AreaTexture mAreaTexture;
    private CleanedTexture mCleanedTexture;
    private WallLine mWallLine;

    /**
     * Notified only by isInRectCircle when a rectangle's delete button is hit; it may be null.
     */
    private AreaMapListener areaMapListener;

    /**
     * Builds the thirteen helper renderers. Type, resolution and mPose stay unset until init or
     * initFromServer, and every method that reads mPose needs one of those first.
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
        mWallTexture = new WallTexture(mContext);
        mAreaTexture = new AreaTexture(mContext);
        mCleanedTexture = new CleanedTexture(mContext);
        mWallLine = new WallLine(mContext);
    }

    /**
     * Sets up a new shape around centerPose, which is in mPose units. Resolution and the robot,
     * spot and charge base poses are stored before initPose runs, because wall clearance in
     * initPose reads all of them.
     */
    public void init(boolean isWAll, int type, float resolution, float[] centerPose, float[] robotPose,
                     float[] spotPose, float[] chargeBasePose) {
        // A locally created shape gets a random id once. An id supplied earlier through setId is
        // kept, because only ID_DEFAULT is replaced.
        if (!mIsFormServer) {
            if (mId == ID_DEFAULT) {
                mId = MapUtils.getRandomId();
                mIsFormServer = false;
            }
        }
        mFlag = FLAG_DEFAULT;
        mIsWall = isWAll;
        mType = type;
        mCleanType = CLEAN_TYPE_NOT_CLEAN;
        mResolution = resolution;
        mRobotPose = robotPose;
        mSpotPose = spotPose;
        mChargeBasePose = chargeBasePose;
        mPointBottomRight.setResolution(resolution);
        mPointBottomLeft.setResolution(resolution);
        mPointTopLeft.setResolution(resolution);
        mPointTopRight.setResolution(resolution);
        mAreaBottomRight.setResolution(resolution);
        mAreaBottomLeft.setResolution(resolution);
        mAreaTopLeft.setResolution(resolution);
        mAreaTopRight.setResolution(resolution);
        mDeleteRect.setResolution(resolution);
        if (mType == TYPE_LINE) {
            // The starting line runs from 0.15 above the center to 0.125 left of the center, in
            // mPose units.
            initLinePose(centerPose[0], centerPose[1] + 0.15f,
                    centerPose[0] - 0.125f, centerPose[1]);
        } else {
            // The starting rectangle has its top-left corner at the center and extends 0.16 right
            // and 0.16 down.
            initPose(centerPose[0], centerPose[1], centerPose[0] + 0.16f,
                    centerPose[1] - 0.16f);
        }
        // Uses the same scaling as pose coordinates. If mScreenResolution equals resolution, a
        // wall needs sides longer than 0.2 and an area longer than 1.0.
        if (mIsWall) {
            mMinSize = WALL_MIN_SIZE * GlobalView.mScreenResolution / mResolution;
        } else {
            mMinSize = AREA_MIN_SIZE * GlobalView.mScreenResolution / mResolution;
        }
        LogUtils.w(TAG, "init mId : " + mId);
    }

    /**
     * Loads a stored shape. Each server coordinate becomes pose / resolution * mScreenResolution,
     * so 2.0 with resolution 0.05 and mScreenResolution 0.01 becomes 0.4. The same scaled values
     * are also kept in mPoseBak.
     */
    public void initFromServer(boolean isWAll, int id, int cleanType, float[] pose, float resolution, float[] robotPose,
                               float[] chargeBasePose) {
        mId = id;
        mIsWall = isWAll;
        mResolution = resolution;
        mFlag = FLAG_DEFAULT;
        mCleanType = cleanType;
        mIsFormServer = true;
        mIsChange = false;
        mRobotPose = robotPose;
        mChargeBasePose = chargeBasePose;
        mPose = new float[pose.length];
        mPoseBak = new float[pose.length];
        mPointBottomRight.setResolution(resolution);
        mPointBottomLeft.setResolution(resolution);
        mPointTopLeft.setResolution(resolution);
        mPointTopRight.setResolution(resolution);
        mAreaBottomRight.setResolution(resolution);
        mAreaBottomLeft.setResolution(resolution);
        mAreaTopLeft.setResolution(resolution);
        mAreaTopRight.setResolution(resolution);
        mDeleteRect.setResolution(resolution);
        for (int i = 0; i < pose.length; i++) {
            mPose[i] = pose[i] / resolution * GlobalView.mScreenResolution;
            mPoseBak[i] = mPose[i];
        }
        // The array length decides the shape. Any length other than 8 or 4 leaves mType unchanged
        // and sends nothing to the renderers.
        if (mPose.length == TYPE_RECT_POSE_SIZE) {
            mType = TYPE_RECT;
            changeRectPose(mPose);
        } else if (mPose.length == TYPE_LINE_POSE_SIZE) {
            mType = TYPE_LINE;
            changeLinePose(mPose);
        }
        if (mIsWall) {
            mMinSize = WALL_MIN_SIZE * GlobalView.mScreenResolution / mResolution;
        } else {
            mMinSize = AREA_MIN_SIZE * GlobalView.mScreenResolution / mResolution;
        }
        LogUtils.i(TAG, "initFromServer - > mId : " + mId + ", mIsWall : " + mIsWall + ", mCleanType : "
                + mCleanType + ", mPose : " + Arrays.toString(mPose));
    }

    /**
     * Forwards to all thirteen helpers, in the same set that onDestroy later releases.
     */
    public void createTexture() {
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
     * 初始化矩形坐标（地图坐标）
     */
    private void initPose(float left, float top, float right, float bottom) {
        mPose = new float[]{left, top,
                left, bottom,
                right, bottom,
                right, top};
        LogUtils.i(TAG, "initPose: " + Arrays.toString(mPose));
        // offset equals WALL_OFFSET scaled into mPose units, so a clearance point just outside the
        // rectangle by less than offset still counts as hitting it.
        if (mIsWall) {
            float offset = 0.2f * GlobalView.mScreenResolution / mResolution;
            float distanceX = Math.abs(mPose[4] - mPose[0]);
            float distanceY = Math.abs(mPose[1] - mPose[5]);
            int result = detectRobotPose(mPose, mRobotPose);
            // Results 1 and 2 mean the nearest corner is on the left edge (indices 0 and 2). The
            // rectangle then moves right so its left edge sits offset past the robot's x. Results
            // 3 and 4 move it left instead.
            if (result == 1 || result == 2) {
                mPose[0] = mRobotPose[0] + offset;
                mPose[2] = mRobotPose[0] + offset;
                mPose[6] = mRobotPose[0] + offset + distanceX;
                mPose[4] = mRobotPose[0] + offset + distanceX;
            } else if (result == 3 || result == 4) {
                mPose[0] = mRobotPose[0] - offset - distanceX;
                mPose[2] = mRobotPose[0] - offset - distanceX;
                mPose[4] = mRobotPose[0] - offset;
                mPose[6] = mRobotPose[0] - offset;
            }
            // Tested against the rectangle as already moved for the robot, with the same
            // horizontal rule.
            result = detectRobotPose(mPose, mChargeBasePose);
            if (result == 1 || result == 2) {
                mPose[0] = mChargeBasePose[0] + offset;
                mPose[2] = mChargeBasePose[0] + offset;
                mPose[6] = mChargeBasePose[0] + offset + distanceX;
                mPose[4] = mChargeBasePose[0] + offset + distanceX;
            } else if (result == 3 || result == 4) {
                mPose[0] = mChargeBasePose[0] - offset - distanceX;
                mPose[2] = mChargeBasePose[0] - offset - distanceX;
                mPose[4] = mChargeBasePose[0] - offset;
                mPose[6] = mChargeBasePose[0] - offset;
            }
            // The spot moves the rectangle vertically. Results 1 and 4 are the top corners
            // (indices 0 and 6), so the top edge goes offset below the spot. Results 2 and 3 put
            // the bottom edge offset above it.
            result = detectRobotPose(mPose, mSpotPose);
            if (result == 1 || result == 4) {
                mPose[1] = mSpotPose[1] - offset;
                mPose[7] = mSpotPose[1] - offset;
                mPose[3] = mSpotPose[1] - offset - distanceY;
                mPose[5] = mSpotPose[1] - offset - distanceY;
            } else if (result == 2 || result == 3) {
                mPose[1] = mSpotPose[1] + offset + distanceY;
                mPose[7] = mSpotPose[1] + offset + distanceY;
                mPose[3] = mSpotPose[1] + offset;
                mPose[5] = mSpotPose[1] + offset;
            }
        }
        changeRectPose(mPose);
        mFlag = FLAG_DEFAULT;
    }

    /**
     *
     * 初始化仙线坐标
     */
    private void initLinePose(float left, float top, float right, float bottom) {
        mPose = new float[]{left, top,
                right, bottom};
        changeLinePose(mPose);
        mFlag = FLAG_DEFAULT;
    }

    /**
     * 点在矩形（含墙偏移）范围内时返回最近的角（1~4），否则返回0
     */
    private int detectRobotPose(float[] tempPose, float[] robotPose) {
        float offset = WALL_OFFSET * GlobalView.mScreenResolution / mResolution;
        // Bounds check with margin. With offset 0.2 and x range 1.0 to 1.16, a point at x 0.85 is
        // inside and x 0.75 is not.
        if ((robotPose[0] >= tempPose[0] - offset) && (robotPose[1] <= tempPose[1] + offset)
                && (robotPose[0] <= tempPose[4] + offset) && (robotPose[1] >= tempPose[5] - offset)) {
            double bottomLeft = Math.pow((robotPose[0] - tempPose[0]), 2) +
                    Math.pow((tempPose[1] - robotPose[1]), 2);
            double topLeft = Math.pow((robotPose[0] - tempPose[2]), 2) +
                    Math.pow((robotPose[1] - tempPose[3]), 2);
            double topRight = Math.pow((tempPose[4] - robotPose[0]), 2) +
                    Math.pow((robotPose[1] - tempPose[5]), 2);
            double bottomRight = Math.pow((tempPose[6] - robotPose[0]), 2) +
                    Math.pow((tempPose[7] - robotPose[1]), 2);
            // Squared distances are compared directly, because the square root would not change
            // which one is smallest. On a tie, the earlier branch wins.
            double min = Math.min(Math.min(Math.min(bottomLeft, topLeft), topRight), bottomRight);
            if (min == bottomLeft) {
                return 1;
            } else if (min == topLeft) {
                return 2;
            } else if (min == topRight) {
                return 3;
            } else if (min == bottomRight) {
                return 4;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 修改矩形坐标并且转换为纹理坐标（像素坐标）
     */
    public void changeRectPose(float[] tempPose) {
        // The four full-shape renderers get tempPose unscaled. The markers and the delete button
        // get coordinates multiplied by scaleRate, which turns mPose units back into server units.
        // tempPose is not stored, so callers must already have written it into mPose.
        float scaleRate = mResolution / GlobalView.mScreenResolution;
        mWallTexture.processPose(tempPose);
        mAreaTexture.processPose(tempPose);
        mCleanedTexture.processPose(tempPose);
        mWallLine.processPose(tempPose);
        // The delete button sits above the middle of the top edge, DELETE_SIZE screen steps
        // higher. isInRectCircle tests the same spot before scaling, so the two places must change
        // together.
        mDeleteRect.processPose(new float[]{(tempPose[4] + tempPose[0]) / 2 * scaleRate, (tempPose[1] +
                GlobalView.mScreenResolution * DELETE_SIZE) * scaleRate, 0});
        if (mIsWall) {
            mPointTopLeft.processPose(new float[] {tempPose[0] * scaleRate, tempPose[1] * scaleRate,
                    (float) Math.PI / 2});
            mPointBottomLeft.processPose(new float[] {tempPose[2] * scaleRate, tempPose[3] * scaleRate,
                    (float) Math.PI / 2});
            mPointBottomRight.processPose(new float[] {tempPose[4] * scaleRate, tempPose[5] * scaleRate,
                    (float) Math.PI / 2});
            mPointTopRight.processPose(new float[] {tempPose[6] * scaleRate, tempPose[7] * scaleRate,
                    (float) Math.PI / 2});
        } else {
            mAreaTopLeft.processPose(new float[] {tempPose[0] * scaleRate, tempPose[1] * scaleRate,
                    (float) Math.PI / 2});
            mAreaBottomLeft.processPose(new float[] {tempPose[2] * scaleRate, tempPose[3] * scaleRate,
                    (float) Math.PI / 2});
            mAreaBottomRight.processPose(new float[] {tempPose[4] * scaleRate, tempPose[5] * scaleRate,
                    (float) Math.PI / 2});
            mAreaTopRight.processPose(new float[] {tempPose[6] * scaleRate, tempPose[7] * scaleRate,
                    (float) Math.PI / 2});
        }
    }

    /**
     * 修改仙坐标并转换为纹理坐标
     */
    private void changeLinePose(float[] tempPose) {
        // Draws a line as a quad spread one screen step to each side of the segment, and places
        // its delete button on the normal through the midpoint.
        float scaleRate = mResolution / GlobalView.mScreenResolution;
        // atan gives an angle in (-π/2, π/2). For a vertical line the division yields ±Infinity,
        // and atan returns ±π/2.
        float angle = (float) Math.atan((tempPose[1] - tempPose[3]) / (tempPose[0] - tempPose[2])) ;
        mSinAngle = GlobalView.mScreenResolution * (float) Math.sin(angle);
        mCosAngle = GlobalView.mScreenResolution * (float) Math.cos(angle);
        // Cosine is never negative on atan's range, so swapping the endpoints leaves the button on
        // the same side. For the segment (0,0)-(1,0) with step s, the button lands at (0.5, 8s).
        float offsetX = (tempPose[0] + tempPose[2]) / 2 - mSinAngle * DELETE_SIZE;
        float offsetY = (tempPose[1] + tempPose[3]) / 2 + mCosAngle * DELETE_SIZE;
        // Corners are p0 plus the normal, p0 minus it, p1 minus it, p1 plus it, which is the
        // rectangle's corner order. For (0,0)-(1,0) this gives (0,s), (0,-s), (1,-s), (1,s).
        float[] tempPos = new float[] {tempPose[0] - mSinAngle, tempPose[1] + mCosAngle,
            tempPose[0] + mSinAngle, tempPose[1] - mCosAngle,
            tempPose[2] + mSinAngle, tempPose[3] - mCosAngle,
            tempPose[2] - mSinAngle, tempPose[3] + mCosAngle};
        mWallLine.processPose(tempPos);
        mWallTexture.processPose(tempPos);
        mDeleteRect.processPose(new float[]{offsetX * scaleRate, offsetY * scaleRate, 0});
    }

    public void drawArea(int mPositionHandle, int mTexCoordinateHandle) {
        if (mIsWall) {
            mWallTexture.drawNormalMap(mPositionHandle, mTexCoordinateHandle);
        } else {
            mAreaTexture.drawNormalMap(mPositionHandle, mTexCoordinateHandle);
        }
    }

    /**
     * Both branches make the same call, so walls and areas share one outline renderer.
     */
    public void drawWallLine(int mPositionHandle, int mTexCoordinateHandle, int mProgramId, float mScaleRate) {
        if (mIsWall) {
            mWallLine.drawNormalMap(mPositionHandle, mTexCoordinateHandle, mProgramId, mScaleRate);
        } else {
            mWallLine.drawNormalMap(mPositionHandle, mTexCoordinateHandle, mProgramId, mScaleRate);
        }
    }

    public void drawEditArea(int mPositionHandle, int mTexCoordinateHandle) {
        if (mIsWall) {
            mWallTexture.drawEditMap(mPositionHandle, mTexCoordinateHandle);
        } else {
            mAreaTexture.drawEditMap(mPositionHandle, mTexCoordinateHandle);
        }
    }

    public void drawEditWallLine(int mPositionHandle, int mTexCoordinateHandle, int mProgramId, float mScaleRate) {
        if (mIsWall) {
            mWallLine.drawEditMap(mPositionHandle, mTexCoordinateHandle, mProgramId, mScaleRate);
        } else {
            mWallLine.drawEditMap(mPositionHandle, mTexCoordinateHandle, mProgramId, mScaleRate);
        }
    }

    /**
     * Lines get no endpoint markers here. Only rectangles draw the four corner markers for their
     * kind.
     */
    public void drawEdit(int mPositionHandle, int mTexCoordinateHandle) {
        if (mType == TYPE_RECT) {
            if (mIsWall) {
                mPointTopLeft.drawMap(mPositionHandle, mTexCoordinateHandle);
                mPointBottomLeft.drawMap(mPositionHandle, mTexCoordinateHandle);
                mPointBottomRight.drawMap(mPositionHandle, mTexCoordinateHandle);
                mPointTopRight.drawMap(mPositionHandle, mTexCoordinateHandle);
            } else {
                mAreaTopLeft.drawMap(mPositionHandle, mTexCoordinateHandle);
                mAreaBottomLeft.drawMap(mPositionHandle, mTexCoordinateHandle);
                mAreaBottomRight.drawMap(mPositionHandle, mTexCoordinateHandle);
                mAreaTopRight.drawMap(mPositionHandle, mTexCoordinateHandle);
            }
        }
    }

    public void drewDelete(int mPositionHandle, int mTexCoordinateHandle) {
        mDeleteRect.drawMap(mPositionHandle, mTexCoordinateHandle);
    }

    /**
     * 判断是否在圆中
     */
    public int isInCircle(float offsetX, float offsetY) {
        if (!mIsEdit) {
            return -1;
        }
        if (mType == TYPE_LINE) {
            return isInLineCircle(offsetX, offsetY);
        }
        return isInRectCircle(offsetX, offsetY);
    }

    /**
     * 返回值为触摸符合的四个点
     */
    private int isInLineCircle(float offsetX, float offsetY) {
        // Checks endpoint 0, then endpoint 1, then the delete button, and returns the first one
        // within TOUCH_SIZE even if a later one is closer. Hitting delete clears edit mode and
        // sets FLAG_NONE.
        for (int i = 0; i < 3; i++) {
            // 删除按钮
            if (i == 2) {
                // Same midpoint-plus-normal position as changeLinePose, but in mPose units rather
                // than scaled.
                float offX = (mPose[0] + mPose[2]) / 2 - mSinAngle * DELETE_SIZE;
                float offY = (mPose[1] + mPose[3]) / 2 + mCosAngle * DELETE_SIZE;
                double length = Math.sqrt(Math.pow((offX - offsetX), 2) + Math.pow((offY - offsetY), 2));
                if (length < TOUCH_SIZE) {
                    mIsEdit = false;
                    mFlag = FLAG_NONE;
                    LogUtils.i(TAG, "isInLineCircle delete");
                    return CORNER_ID_DELETE;
                }
            } else {
                double length = Math.sqrt(Math.pow((mPose[2 * i] - offsetX), 2) + Math.pow(
                        (mPose[2 * i + 1] - offsetY), 2));
                if (length < TOUCH_SIZE) {
                    mEditCornerId = i;
                    LogUtils.i(TAG, "isInLineCircle mEditLineCornerId : " + mEditCornerId);
                    return mEditCornerId;
                }
            }
        }
        return -1;
    }

    /**
     * 返回值为触摸符合的四个点
     */
    private int isInRectCircle(float offsetX, float offsetY) {
        // Finds the nearest of the four corners and the delete button, then accepts it only within
        // TOUCH_SIZE; on a tie the lower index wins. Example: a touch 0.03 from the top-left and
        // 0.04 from the top-right returns 0.
        double minLength = Double.MAX_VALUE;
        int minId = -1;
        for (int i = 0; i < 5; i++) {
            float tempX;
            float tempY;
            if (i == 4) {
                // Same delete button position that changeRectPose uses, before scaling.
                tempX = (mPose[4] + mPose[0]) / 2;
                tempY = mPose[1] + GlobalView.mScreenResolution * DELETE_SIZE;
            } else {
                tempX = mPose[2 * i];
                tempY = mPose[2 * i + 1];
            }
            double length = Math.sqrt(Math.pow((tempX - offsetX), 2) + Math.pow((tempY - offsetY), 2));
            if (minLength > length) {
                minId = i;
                minLength = length;
            }
        }
        if (minLength < TOUCH_SIZE) {
            // A delete hit leaves edit mode and sets FLAG_NONE. It also notifies the listener and
            // does not change mEditCornerId.
            if (minId == 4) {
                mIsEdit = false;
                mFlag = FLAG_NONE;
                if (areaMapListener != null) {
                    areaMapListener.areaMapDelete(this);
                }
                LogUtils.w(TAG, "isInRectCircle delete : " + mId);
                return CORNER_ID_DELETE;
            }
            mEditCornerId = minId;
            LogUtils.i(TAG, "isInRectCircle mEditCornerId : " + mEditCornerId);
            return mEditCornerId;
        }
        return -1;
    }

    /**
     * 判断触摸点是否落在区域或线上
     */
    public boolean detectPressPoint(float offsetX, float offsetY) {
        if (mType == TYPE_LINE) {
            return detectLinePressPoint(offsetX, offsetY);
        }
        // 是否在矩形范围内
        return offsetX >= mPose[0] - 0.0001f && offsetY <= mPose[1] + 0.0001f
                && offsetX <= mPose[4] + 0.0001f && offsetY >= mPose[5] - 0.0001f;
    }

    /**
     * Ax + By +C = 0;  A = y1 - y0 ;B = x0 - x1; C = x1*y0 - x0*y1;
     */
    private boolean detectLinePressPoint(float offsetX, float offsetY) {
        float a = mPose[3] - mPose[1];
        float b = mPose[0] - mPose[2];
        float c = mPose[2] * mPose[1] - mPose[0] * mPose[3];
        double distance = Math.abs(a * offsetX + b * offsetY + c)
                / Math.sqrt(a * a + b * b);
        if (distance < TOUCH_SIZE) {
            // 此处真正判断是否距离仙的两端
            float lineLength = (float) Math.sqrt(Math.pow((mPose[2] - mPose[0]), 2)
                    + Math.pow((mPose[3] - mPose[1]), 2));
            float length = (float) Math.sqrt(Math.pow((offsetX - mPose[0]), 2) + Math.pow((offsetY - mPose[1]), 2))
                    + (float) Math.sqrt(Math.pow((offsetX - mPose[2]), 2) + Math.pow((offsetY - mPose[3]), 2));
            // Example for the segment (0,0)-(1,0). A touch at (0.5, 0.03) sums to about 1.0018,
            // under the bound of about 1.0513, so it hits. A touch at (1.1, 0) sums to 1.2 and
            // misses.
            if (length < Math.sqrt(lineLength * lineLength + MAX_TOUCH * MAX_TOUCH) + TOUCH_SIZE) {
                return true;
            }
        }
        return false;
    }

    /**
     * 拖动位置
     *
     * @param lastTouchPoint 上次点击的点
     * @param currentTouchPoint 这次点击的点
     */
    public void dragAreaMap(float[] lastTouchPoint, float[] currentTouchPoint) {
        float[] currentRect = getPose();
        float distanceX = currentTouchPoint[0] - lastTouchPoint[0];
        float distanceY = currentTouchPoint[1] - lastTouchPoint[1];
        if (mType == TYPE_LINE) {
            currentRect[0] += distanceX;
            currentRect[1] += distanceY;
            currentRect[2] += distanceX;
            currentRect[3] += distanceY;
            changeLinePose(currentRect);
        } else {
            currentRect[0] += distanceX;
            currentRect[1] += distanceY;
            currentRect[4] += distanceX;
            currentRect[5] += distanceY;
            // Only the top-left and bottom-right corners are moved. The other two corners are
            // rebuilt from them, which keeps the rectangle axis-aligned.
            currentRect[2] = currentRect[0];
            currentRect[3] = currentRect[5];
            currentRect[6] = currentRect[4];
            currentRect[7] = currentRect[1];
            changeRectPose(currentRect);
        }
    }

    /**
     * Relies on mEditCornerId set by the last isInCircle. Other ids, such as -1 or
     * CORNER_ID_DELETE, leave the pose unchanged, but the renderers are still refreshed.
     */
    public void dragCorner(float[] lastTouchPoint, float[] currentTouchPoint) {
        float[] currentPose = getPose();
        if (mType == TYPE_LINE) {
            dragLineCorner(currentPose, lastTouchPoint, currentTouchPoint);
            changeLinePose(currentPose);
        } else {
            dragRectCorner(currentPose, lastTouchPoint, currentTouchPoint);
            changeRectPose(currentPose);
        }
    }

    /**
     * 拖动矩形的角
     *
     * @param currentRect 上次!!!存在的点
     * @param lastTouchPoint 上次!!!点击的点
     * @param currentTouchPoint 这次!!!点击的点
     */
    private void dragRectCorner(float[] currentRect, float[] lastTouchPoint, float[] currentTouchPoint) {
        // 判断是否超出边界，边长不能小于最小尺寸
        if (mEditCornerId == CORNER_ID_TOP_LEFT) {
            currentRect[0] += currentTouchPoint[0] - lastTouchPoint[0];
            currentRect[0] = (currentRect[4] - currentRect[0] > mMinSize)
                    ? currentRect[0] : currentRect[4] - mMinSize;
            currentRect[1] += currentTouchPoint[1] - lastTouchPoint[1];
            currentRect[1] = (currentRect[1] - currentRect[5] > mMinSize)
                    ? currentRect[1] : currentRect[5] + mMinSize;
            // Copies the moved corner's x and y into the two neighbouring corners that share them.
            currentRect[2] = currentRect[0];
            currentRect[7] = currentRect[1];
        } else if (mEditCornerId == CORNER_ID_BOTTOM_LEFT) {
            currentRect[2] += currentTouchPoint[0] - lastTouchPoint[0];
            currentRect[2] = (currentRect[6] - currentRect[2] > mMinSize)
                    ? currentRect[2] : currentRect[6] - mMinSize;
            currentRect[3] += currentTouchPoint[1] - lastTouchPoint[1];
            currentRect[3] = (currentRect[7] - currentRect[3] > mMinSize)
                    ? currentRect[3] : currentRect[7] - mMinSize;
            currentRect[0] = currentRect[2];
            currentRect[5] = currentRect[3];
        } else if (mEditCornerId == CORNER_ID_BOTTOM_RIGHT) {
            currentRect[4] += currentTouchPoint[0] - lastTouchPoint[0];
            currentRect[4] = (currentRect[4] - currentRect[0] > mMinSize)
                    ? currentRect[4] : currentRect[0] + mMinSize;
            currentRect[5] += currentTouchPoint[1] - lastTouchPoint[1];
            currentRect[5] = (currentRect[1] - currentRect[5] > mMinSize)
                    ? currentRect[5] : currentRect[1] - mMinSize;
            currentRect[3] = currentRect[5];
            currentRect[6] = currentRect[4];
        } else if (mEditCornerId == CORNER_ID_TOP_RIGHT) {
            currentRect[6] += currentTouchPoint[0] - lastTouchPoint[0];
            currentRect[6] = (currentRect[6] - currentRect[2] > mMinSize)
                    ? currentRect[6] : currentRect[2] + mMinSize;
            currentRect[7] += currentTouchPoint[1] - lastTouchPoint[1];
            currentRect[7] = (currentRect[7] - currentRect[3] > mMinSize)
                    ? currentRect[7] : currentRect[3] + mMinSize;
            currentRect[4] = currentRect[6];
            currentRect[1] = currentRect[7];
        }
    }

    /**
     * 拖动直线的端点，长度不能小于最小尺寸
     */
    private void dragLineCorner(float[] currentPose, float[] lastTouchPoint, float[] currentTouchPoint) {
        if (mEditCornerId == CORNER_ID_LINE_LEFT) {
            currentPose[0] += (currentTouchPoint[0] - lastTouchPoint[0]);
            currentPose[1] += (currentTouchPoint[1] - lastTouchPoint[1]);
            double length = Math.sqrt(Math.pow((currentPose[2] - currentPose[0]), 2) +
                    Math.pow((currentPose[3] - currentPose[1]), 2));
            if (length < mMinSize) {
                float angle = (float) Math.atan((currentPose[1] - currentPose[3]) / (currentPose[0] - currentPose[2]));
                // atan loses the direction, because cos is never negative on its range. The x
                // comparison restores it: (-0.3,-0.4) becomes (-0.6,-0.8).
                if (currentPose[0] > currentPose[2]) {
                    currentPose[0] = currentPose[2] + mMinSize * (float) Math.cos(angle);
                    currentPose[1] = currentPose[3] + mMinSize * (float) Math.sin(angle);
                } else {
                    currentPose[0] = currentPose[2] - mMinSize * (float) Math.cos(angle);
                    currentPose[1] = currentPose[3] - mMinSize * (float) Math.sin(angle);
                }
            }
        } else if (mEditCornerId == CORNER_ID_LINE_RIGHT) {
            currentPose[2] += (currentTouchPoint[0] - lastTouchPoint[0]);
            currentPose[3] += (currentTouchPoint[1] - lastTouchPoint[1]);
            double length = Math.sqrt(Math.pow((currentPose[2] - currentPose[0]), 2) +
                    Math.pow((currentPose[3] - currentPose[1]), 2));
            if (length < mMinSize) {
                float angle = (float) Math.atan((currentPose[1] - currentPose[3]) / (currentPose[0] - currentPose[2]));
                if (currentPose[2] > currentPose[0]) {
                    currentPose[2] = currentPose[0] + mMinSize * (float) Math.cos(angle);
                    currentPose[3] = currentPose[1] + mMinSize * (float) Math.sin(angle);
                } else {
                    currentPose[2] = currentPose[0] - mMinSize * (float) Math.cos(angle);
                    currentPose[3] = currentPose[1] - mMinSize * (float) Math.sin(angle);
                }
            }
        }
    }

    /**
     * If the robot lies on the rectangle (margin included), the rectangle shifts horizontally to
     * clear it, with the same rule as initPose. It stores robotPose and returns true only when it
     * moved and refreshed the renderers.
     */
    public boolean updateRectPose(float[] robotPose) {
        float[] currentPose = getPose();
        float distanceX = Math.abs(currentPose[4] - currentPose[0]);
        mRobotPose = robotPose;
        float offset = 0.2f * GlobalView.mScreenResolution / mResolution;
        boolean isNeedChange = false;
        int result = detectRobotPose(currentPose, robotPose);
        if (result == 1 || result == 2) {
            currentPose[0] = robotPose[0] + offset;
            currentPose[2] = robotPose[0] + offset;
            currentPose[6] = robotPose[0] + offset + distanceX;
            currentPose[4] = robotPose[0] + offset + distanceX;
            isNeedChange = true;
        } else if (result == 3 || result == 4) {
            currentPose[0] = robotPose[0] - offset - distanceX;
            currentPose[2] = robotPose[0] - offset - distanceX;
            currentPose[4] = robotPose[0] - offset;
            currentPose[6] = robotPose[0] - offset;
            isNeedChange = true;
        }
        if (isNeedChange) {
            setPose(currentPose);
            changeRectPose(currentPose);
            return true;
        }
        return false;
    }

    /**
     * Vertical clearance from spotPose, with the same rule and offset as initPose. spotPose is
     * only read here and is not stored.
     */
    public boolean updateSpotRectPose(float[] spotPose) {
        float[] currentPose = getPose();
        float distanceY = Math.abs(currentPose[1] - currentPose[5]);
        float offset = 0.2f * GlobalView.mScreenResolution / mResolution;
        boolean isNeedChange = false;
        int result = detectRobotPose(currentPose, spotPose);
        if (result == 1 || result == 4) {
            currentPose[1] = spotPose[1] - offset;
            currentPose[7] = spotPose[1] - offset;
            currentPose[3] = spotPose[1] - offset - distanceY;
            currentPose[5] = spotPose[1] - offset - distanceY;
            isNeedChange = true;
        } else if (result == 2 || result == 3) {
            currentPose[1] = spotPose[1] + offset + distanceY;
            currentPose[7] = spotPose[1] + offset + distanceY;
            currentPose[3] = spotPose[1] + offset;
            currentPose[5] = spotPose[1] + offset;
            isNeedChange = true;
        }
        if (isNeedChange) {
            setPose(currentPose);
            changeRectPose(currentPose);
            return true;
        }
        return false;
    }

    /**
     * Vertical clearance from the charging base. The gap adds 0.05 on top of the scaled offset,
     * while detection still uses WALL_OFFSET alone. chargeBasePose is stored for later use.
     */
    public boolean updateChargeBasePoseRectPose(float[] chargeBasePose) {
        float[] currentPose = getPose();
        float distanceY = Math.abs(currentPose[1] - currentPose[5]);
        mChargeBasePose = chargeBasePose;
        float offset = 0.2f * GlobalView.mScreenResolution / mResolution + 0.05f;
        boolean isNeedChange = false;
        int result = detectRobotPose(currentPose, chargeBasePose);
        if (result == 1 || result == 4) {
            currentPose[1] = chargeBasePose[1] - offset;
            currentPose[7] = chargeBasePose[1] - offset;
            currentPose[3] = chargeBasePose[1] - offset - distanceY;
            currentPose[5] = chargeBasePose[1] - offset - distanceY;
            isNeedChange = true;
        } else if (result == 2 || result == 3) {
            currentPose[1] = chargeBasePose[1] + offset + distanceY;
            currentPose[7] = chargeBasePose[1] + offset + distanceY;
            currentPose[3] = chargeBasePose[1] + offset;
            currentPose[5] = chargeBasePose[1] + offset;
            isNeedChange = true;
        }
        if (isNeedChange) {
            setPose(currentPose);
            changeRectPose(currentPose);
            return true;
        }
        return false;
    }

    /**
     * Releases all thirteen helpers. Nothing in this class recreates them afterwards.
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
        this.mFlag = flag;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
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
        this.mIsFormServer = initFormServer;
    }

    public boolean isWall() {
        return mIsWall;
    }

    /**
     * Changes which renderers are drawn and updated, but mMinSize stays as it was computed at init
     * time.
     */
    public void setWall(boolean wall) {
        mIsWall = wall;
    }

    /**
     * Returns the live array, not a copy. Editing it changes the shape, but the renderers update
     * only after changeRectPose or changeLinePose.
     */
    public float[] getPose() {
        return mPose;
    }

    /**
     * Stores the reference as it is and does not refresh the renderers.
     */
    public void setPose(float[] pose) {
        this.mPose = pose;
    }

    public float[] getPoseBak() {
        return mPoseBak;
    }

    public void setPoseBak(float[] poseBak) {
        this.mPoseBak = poseBak;
    }

    /**
     * Updates only this field. mMinSize and the helpers keep the values from init or
     * initFromServer.
     */
    public void setResolution(float resolution) {
        this.mResolution = resolution;
    }

    public void setRobotPose(float[] robotPose) {
        this.mRobotPose = robotPose;
    }

    public void setAreaMapListener(AreaMapListener areaMapListener) {
        this.areaMapListener = areaMapListener;
    }
}
