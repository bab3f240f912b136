/*
 * Models one editable map region, either a four-corner rectangle or a two-point line, held in
 * screen coordinates and mirrored into several GL drawing widgets. init builds a default square
 * near a centre point, while initFromServer scales stored map coordinates by screen resolution
 * divided by map resolution. Both end in changeRectPose, which pushes the corners to the fill, the
 * edge lines and an outward-offset outline, and places the delete and drag handles on that
 * outline's corners. Touch handling runs isInCircle to find a handle and set mEditCornerId, then
 * dragCorner or dragAreaMap edit the pose array in place and call changeRectPose again. getPoseRel
 * converts the pose back to map units.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.LogUtils;
import com.mivevo.utils.MapUtils;

import java.util.Arrays;

public class CarpetMap {
    private static final String TAG = "RobotM/CarpetMap";

    public static final int CLEAN_TYPE_NOT_CLEAN = 0;
    public static final int CLEAN_TYPE_CLEANING = 1;
    public static final int CLEAN_TYPE_CLEANED = 2;

    public static final boolean TYPE_AREA = false;
    public static final boolean TYPE_WALL = true;

    /**
     * Offset used to place the delete hit point above the top edge while no outline has been
     * computed yet.
     */
    private static final int DELETE_SIZE = 8;

    public static final int ID_DEFAULT = -1;
    public static final int FLAG_NONE = -1;
    public static final int FLAG_DEFAULT = 0;
    public static final int FLAG_EDIT = 1;
    public static final int FLAG_EDITED = 2;

    public static final int TYPE_RECT = 0x01;
    /**
     * Rect poses hold four x,y corners and line poses two; changeRectPose uses a length below 8 to
     * pick the line path.
     */
    public static final int TYPE_RECT_POSE_SIZE = 8;
    public static final int TYPE_LINE = 0x02;
    public static final int TYPE_LINE_POSE_SIZE = 4;
    public static final int TYPE_MOP = 0x03;

    // -1 default, 0 delete / top_left / line_left, 1 bottom_left / line_right,
    // 2 bottom_right, 3 top_right
    public static final int CORNER_ID_DEFAULT = -1;
    /**
     * Ids overlap: 0 means delete as well as top-left or the left line end. isInRectCircle returns
     * 0 only for a delete and then leaves mEditCornerId at -1.
     */
    public static final int CORNER_ID_DELETE = 0;
    public static final int CORNER_ID_TOP_LEFT = 0;
    public static final int CORNER_ID_LINE_LEFT = 0;
    public static final int CORNER_ID_BOTTOM_LEFT = 1;
    public static final int CORNER_ID_LINE_RIGHT = 1;
    public static final int CORNER_ID_BOTTOM_RIGHT = 2;
    public static final int CORNER_ID_TOP_RIGHT = 3;
    /**
     * Hit radius in the same screen units as mPose; a delete hit needs half of it.
     */
    private static final float TOUCH_SIZE = 0.05f;
    private static final float MAX_TOUCH = 0.05f;

    public static final float WALL_OFFSET = 0.2f;
    private static final float D_WALL_LINE_Z = 0.8f;
    private static final float D_MOP_LINE_Z = 0.9f;
    private static final float OUT_LINE_OFF_SIZE = 0.3f;

    private static final float AREA_MIN_SIZE = 1.0f;
    private static final float WALL_MIN_SIZE = 0.6f;
    private static final float DEFAULT_SIZE = 2f;
    private static final float LINE_SIZE = 0.6f;

    /**
     * Stays -1 until init draws a random id or initFromServer or setId supplies one.
     */
    private int mId = ID_DEFAULT;

    private int mIndex;
    private int mType;
    /**
     * FLAG_NONE until init or initFromServer sets FLAG_DEFAULT; a delete hit sets it back to
     * FLAG_NONE.
     */
    private int mFlag = FLAG_NONE;
    /**
     * Corner picked by the last handle hit; dragRectCorner moves a corner only when this holds 0
     * to 3.
     */
    private int mEditCornerId = CORNER_ID_DEFAULT;
    private int mCleanType;
    /**
     * Screen units per map unit (screen resolution / map resolution); scales the default size and
     * the minimum size.
     */
    private float mRate;
    private boolean mIsEdit;
    private boolean mIsFormServer;
    private boolean mIsChange;
    private boolean mIsWall;
    /**
     * Rect corner order: [0,1] top-left, [2,3] bottom-left, [4,5] bottom-right, [6,7] top-right,
     * with top y greater than bottom y; lines hold two endpoints. getPose returns this array
     * itself, so the drag methods edit it in place.
     */
    private float[] mPose;
    /**
     * Separate copy made by initFromServer, so in-place drags of mPose leave it at the loaded
     * value.
     */
    private float[] mPoseBak;
    private float mResolution;
    private float[] mRobotPose;
    private float[] mChargeBasePose;
    private float[] mSpotPose;

    private Context mContext;
    private DeleteRect mDeleteRect;
    private DragRect mDragRect;
    // 绘制区域填充
    private CarpetTexture mCarpetTexture;
    // 绘制区域边缘
    private WallLine mWallLine;
    // 外延生成
    private LineMap mLineMap;
    // 外框
    private WallOutLine mWallOutLine;
    private SizeTexture mSizeTexture;
    // 最小单元格
    private float mMinSize;
    /**
     * Sine and cosine of the angle from changeRectPose, multiplied by the screen resolution.
     */
    private float mCosAngle;
    private float mSinAngle;
    /**
     * Outward-offset corners in the same order as mPose. This is null until changeRectPose has
     * handled a rectangle, and while it is null the hit tests fall back to points taken from
     * mPose.
     */
    private float[] mOutLineCords;

    /**
     * Only builds the widgets; no pose exists until init or initFromServer, so hit tests and drags
     * must wait for one of them.
     */
    public CarpetMap(Context context) {
        mContext = context;
        mDeleteRect = new DeleteRect(mContext);
        mDragRect = new DragRect(mContext);
        mCarpetTexture = new CarpetTexture(mContext);
        mWallLine = new WallLine(mContext);
        mLineMap = new LineMap(mContext);
        mWallOutLine = new WallOutLine(mContext);
        mSizeTexture = new SizeTexture(mContext);
    }

    /**
     * Passes the map resolution to five widgets; LineMap and WallOutLine receive coordinates only.
     */
    private void setWidgetResolution(float resolution) {
        mCarpetTexture.setResolution(resolution);
        mDeleteRect.setResolution(resolution);
        mDragRect.setResolution(resolution);
        mSizeTexture.setResolution(resolution);
        mWallLine.setResolution(resolution);
    }

    public void init(boolean isWall, int type, float resolution, float[] centerPose, float[] robotPose,
                     float[] spotPose, float[] chargeBasePose) {
        // A random id is drawn only for a region that was not loaded from the server and has no id
        // yet; an existing id is kept.
        if (!mIsFormServer) {
            if (mId == ID_DEFAULT) {
                mId = MapUtils.getRandomId();
                mIsFormServer = false;
            }
        }
        mFlag = FLAG_DEFAULT;
        mIsWall = isWall;
        mType = type;
        mCleanType = CLEAN_TYPE_NOT_CLEAN;
        mResolution = resolution;
        mRobotPose = robotPose;
        mChargeBasePose = chargeBasePose;
        mSpotPose = spotPose;
        // Must be set before initPose, because the default size and mMinSize below both depend on
        // it.
        mRate = GlobalView.mScreenResolution / mResolution;
        mSizeTexture.setPaintColor(isWall);
        setWidgetResolution(resolution);
        float cx = centerPose[0];
        float cy = centerPose[1];
        // Example with mRate 1 and centre (10,10): left 9.5, top 10, right 11.5, bottom 8. The
        // result is a 2×2 square reaching right and down from half a unit left of the centre.
        initPose(cx - 0.5f, cy, cx + mRate * DEFAULT_SIZE - 0.5f, cy - mRate * DEFAULT_SIZE);
        mMinSize = mRate * AREA_MIN_SIZE;
        LogUtils.w(TAG, "init mId : " + mId);
    }

    /**
     * Loads a stored region; mIsWall, mType and mCleanType keep whatever values they already had.
     * Each coordinate becomes pose / resolution × screen resolution, e.g. with resolution 0.05 and
     * screen resolution 1 a stored 2.0 becomes 40.
     */
    public void initFromServer(int id, float[] pose, float resolution) {
        mId = id;
        mResolution = resolution;
        mFlag = FLAG_DEFAULT;
        mIsFormServer = true;
        mIsChange = false;
        // New arrays, so the caller's pose array is not shared with mPose.
        mPose = new float[pose.length];
        mPoseBak = new float[pose.length];
        mRate = GlobalView.mScreenResolution / mResolution;
        setWidgetResolution(resolution);
        for (int i = 0; i < pose.length; i++) {
            mPose[i] = pose[i] / resolution * GlobalView.mScreenResolution;
            mPoseBak[i] = mPose[i];
        }
        changeRectPose(mPose);
        mMinSize = mRate * WALL_MIN_SIZE;
        LogUtils.i(TAG, "initFromServer - > mId : " + mId + ", mIsWall : " + mIsWall +
                        ", mCleanType : " + mCleanType + ", mPose : " + Arrays.toString(mPose));
    }

    /**
     * Creates textures for six widgets; mSizeTexture is left out here and in onDestroy.
     */
    public void createTexture() {
        mCarpetTexture.createTexture();
        mWallLine.createTexture();
        mLineMap.createTexture();
        mWallOutLine.createTexture();
        mDeleteRect.createTexture();
        mDragRect.createTexture();
    }

    /**
     * Writes the corners in the mPose order, top-left, bottom-left, bottom-right, top-right, so
     * the two left corners share x and the two top corners share y.
     */
    private void initPose(float left, float top, float right, float bottom) {
        float[] rect = new float[]{left, top, left, bottom, right, bottom, right, top};
        LogUtils.i(TAG, "initPose: " + Arrays.toString(rect));
        mPose = rect;
        changeRectPose(rect);
        mFlag = FLAG_DEFAULT;
    }

    /**
     * 更新绘制需要的坐标数据
     *
     * @param rect r
     */
    public void changeRectPose(float[] rect) {

        // Converts screen units back to map units (the inverse of mRate). Multiplied with the
        // scaled trig values, it makes the outline offset 0.3 × map resolution × (cos + sin) per
        // axis, whatever the screen resolution.
        float it = mResolution / GlobalView.mScreenResolution;
        // Lines hold only two endpoints, so only their single segment is drawn.
        if (rect.length < TYPE_RECT_POSE_SIZE) {
            mLineMap.updateLineData(rect[0], rect[1], rect[2], rect[3], D_WALL_LINE_Z);
            return;
        }
        mCarpetTexture.processPose(rect);
        // Draws the four edges in the order corner 0→1→2→3→0; the first goes through
        // updateLineData and the other three through updateLineData2.
        mLineMap.updateLineData(rect[0], rect[1], rect[2], rect[3], D_WALL_LINE_Z);
        mLineMap.updateLineData2(rect[2], rect[3], rect[4], rect[5], D_WALL_LINE_Z);
        mLineMap.updateLineData2(rect[4], rect[5], rect[6], rect[7], D_WALL_LINE_Z);
        mLineMap.updateLineData2(rect[6], rect[7], rect[0], rect[1], D_WALL_LINE_Z);
        // The WallLine edge data is only rebuilt for areas, not for walls.
        if (!mIsWall) {
            mWallLine.processPose(rect);
        }
        // The angle is atan of (top-left y − bottom-left y) / (bottom-right x − top-left x), which
        // is height over width for an axis-aligned rect; a zero width leaves it at 0. Example: a
        // 2×2 square gives k = 1 and an angle of π/4.
        float angle = 0.0f;
        if (rect[4] - rect[0] != 0) {
            float k = (rect[1] - rect[3]) / (rect[4] - rect[0]);
            angle = (float) Math.atan(k);
        }
        mSinAngle = GlobalView.mScreenResolution * (float) Math.sin(angle);
        mCosAngle = GlobalView.mScreenResolution * (float) Math.cos(angle);
        float[] mOutLineCords = new float[8];
        // Each corner moves outward on both axes: 0 goes left and up, 1 left and down, 2 right and
        // down, 3 right and up. For the 2×2 square each shift is 0.3 × resolution × √2.
        mOutLineCords[0] = rect[0] - mCosAngle * OUT_LINE_OFF_SIZE * it - mSinAngle * OUT_LINE_OFF_SIZE * it;
        mOutLineCords[1] = rect[1] + mSinAngle * OUT_LINE_OFF_SIZE * it + mCosAngle * OUT_LINE_OFF_SIZE * it;
        mOutLineCords[2] = rect[2] - mCosAngle * OUT_LINE_OFF_SIZE * it - mSinAngle * OUT_LINE_OFF_SIZE * it;
        mOutLineCords[3] = rect[3] - mSinAngle * OUT_LINE_OFF_SIZE * it - mCosAngle * OUT_LINE_OFF_SIZE * it;
        mOutLineCords[4] = rect[4] + mCosAngle * OUT_LINE_OFF_SIZE * it + mSinAngle * OUT_LINE_OFF_SIZE * it;
        mOutLineCords[5] = rect[5] - mSinAngle * OUT_LINE_OFF_SIZE * it - mCosAngle * OUT_LINE_OFF_SIZE * it;
        mOutLineCords[6] = rect[6] + mCosAngle * OUT_LINE_OFF_SIZE * it + mSinAngle * OUT_LINE_OFF_SIZE * it;
        mOutLineCords[7] = rect[7] + mSinAngle * OUT_LINE_OFF_SIZE * it + mCosAngle * OUT_LINE_OFF_SIZE * it;
        Log.i(TAG, "changeRectPose:rect  " + Arrays.toString(rect));
        Log.i(TAG, "changeRectPose: " + Arrays.toString(mOutLineCords));
        mWallOutLine.processPose(mOutLineCords); // 外部线框

        // Handles sit on outline corners scaled by it into map units: delete at the top-left
        // corner with angle 0, drag at the bottom-right corner with angle π/2.
        mDeleteRect.processPose(new float[]{mOutLineCords[0] * it, mOutLineCords[1] * it, 0});
        mDragRect.processPose(new float[]{mOutLineCords[4] * it, mOutLineCords[5] * it, 1.5707964f});
        // The local array is filled first and stored last; later hit tests compare touches against
        // these corners.
        this.mOutLineCords = mOutLineCords;
    }

    /**
     * Draws the delete handle at the spot set by changeRectPose.
     */
    public void drawDelete(int program, int matrixHandler, int sMVPMatrix) {
        mDeleteRect.drawMap(program, matrixHandler, sMVPMatrix);
    }

    public void drawRoateRect(int program, int matrixHandler) {
    }

    public void drawDragRect(int program, int matrixHandler, int sMVPMatrix) {
        mDragRect.drawMap(program, matrixHandler, sMVPMatrix);
    }

    public void drawText(int program, int matrixHandler) {
        mSizeTexture.drawMap(program, matrixHandler);
    }

    /**
     * The scale only reaches the size label.
     */
    public void setScale(float scale) {
        mSizeTexture.setScale(scale);
    }

    /**
     * 判断是否在圆内
     *
     * @param x x
     * @param y y
     * @return cornerId
     */
    public int isInCircle(float x, float y) {
        // Outside edit mode no handle can be hit, wherever the touch lands.
        if (!mIsEdit) {
            return -1;
        }
        return isInRectCircle(x, y);
    }

    /**
     * Tests two line-end handles and a delete handle, each against TOUCH_SIZE; a delete hit also
     * ends edit mode and clears the flag.
     */
    private int isInLineCircle(float x, float y) {
        float checkX;
        float checkY;
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                // 删除区域
                checkX = (mPose[0] + mPose[2]) / 2 - mSinAngle * DELETE_SIZE;
                checkY = (mPose[1] + mPose[3]) / 2 + mCosAngle * DELETE_SIZE;
                if (mOutLineCords != null) {
                    checkX = mOutLineCords[6];
                    checkY = mOutLineCords[7];
                }
                if (Math.sqrt(Math.pow(checkX - x, 2) + Math.pow(checkY - y, 2)) < TOUCH_SIZE) {
                    mIsEdit = false;
                    mFlag = FLAG_NONE;
                    LogUtils.i(TAG, "isInLineCircle delete");
                    return CORNER_ID_DELETE;
                }
            } else {
                checkX = mPose[i * 2];
                checkY = mPose[i * 2 + 1];
                if (mOutLineCords != null) {
                    checkX = mOutLineCords[2];
                    checkY = mOutLineCords[3];
                }
                if (Math.sqrt(Math.pow(checkX - x, 2) + Math.pow(checkY - y, 2)) < TOUCH_SIZE) {
                    mEditCornerId = i;
                    LogUtils.i(TAG, "isInLineCircle mEditLineCornerId : " + mEditCornerId);
                    return mEditCornerId;
                }
            }
        }
        return CORNER_ID_DEFAULT;
    }

    /**
     * Finds the nearest of four handle points, then turns it into an id. Index 0 is delete, which
     * needs a touch within half of TOUCH_SIZE.
     */
    private int isInRectCircle(float x, float y) {
        int editCornerId = CORNER_ID_DEFAULT;
        float checkX;
        float checkY;
        double min = Double.MAX_VALUE;
        // The strict comparison keeps the earliest index on ties, so delete wins a tie with a
        // corner.
        for (int i = 0; i < 4; i++) {
            // The delete point is outline corner 0. Before any outline exists, it is a point above
            // the top edge, midway between the top-left and bottom-right x.
            if (i == 0) {
                checkX = (mPose[4] + mPose[0]) / 2;
                checkY = mPose[1] + GlobalView.mScreenResolution * DELETE_SIZE;
                if (mOutLineCords != null) {
                    checkX = mOutLineCords[0];
                    checkY = mOutLineCords[1];
                }
            } else {
                checkX = mPose[i * 2];
                checkY = mPose[i * 2 + 1];
                if (mOutLineCords != null) {
                    checkX = mOutLineCords[i * 2];
                    checkY = mOutLineCords[i * 2 + 1];
                }
            }

            double len = Math.sqrt(Math.pow(checkX - x, 2) + Math.pow(checkY - y, 2));
            // i==0为删除
            if (min > len) {
                min = len;
                editCornerId = i;
            }
        }
        LogUtils.i(TAG, "isInRectCircle editCornerId : " + editCornerId);

        // Cleared before deciding, so a miss leaves no stale corner for dragCorner.
        mEditCornerId = CORNER_ID_DEFAULT;
        if (min < TOUCH_SIZE) {
            if (editCornerId != 0) {
                // Walls resize only from the top-right (3) or bottom-right (2) handle, so a
                // nearest hit on 1 returns -1. Areas map any of 1 to 3 to bottom-right; for
                // example, an area touched 0.03 from corner 3 returns 2.
                if (mIsWall) {
                    if (editCornerId == 3) {
                        mEditCornerId = CORNER_ID_TOP_RIGHT;
                    }
                    if (editCornerId == 2) {
                        mEditCornerId = CORNER_ID_BOTTOM_RIGHT;
                    }
                } else {
                    mEditCornerId = CORNER_ID_BOTTOM_RIGHT;
                }
                LogUtils.i(TAG, "isInRectCircle mEditCornerId : " + mEditCornerId);
                return mEditCornerId;
            }
            // The nearest handle is delete: a touch between 0.025 and 0.05 away does nothing and
            // returns -1.
            if (min < (TOUCH_SIZE / 2)) {
                mIsEdit = false;
                mFlag = FLAG_NONE;
                LogUtils.w(TAG, "isInRectCircle delete : " + mId);
                return CORNER_ID_DELETE;
            }
        }
        return CORNER_ID_DEFAULT;
    }

    /**
     * 是否在矩形内
     *
     * @param x x
     * @param y y
     * @return boolean
     */
    public boolean detectPressPoint(float x, float y) {
        // Lines are tested by distance to the segment; rects use the cross-product test.
        if (mType == TYPE_LINE) {
            return detectLinePressPoint(x, y);
        }
        return isInRect(new PointF(mPose[0], mPose[1])
                , new PointF(mPose[2], mPose[3])
                , new PointF(mPose[4], mPose[5])
                , new PointF(mPose[6], mPose[7])
                , new PointF(x, y)
        );
    }

    /**
     * T counts as inside when its cross products against opposite edges MN/PQ, and then NP/QM,
     * share a sign. This holds for a convex quad given in perimeter order, and points on an edge
     * give 0 and count as inside. Example: square M(0,1) N(0,0) P(1,0) Q(1,1) with T(0.5,0.5)
     * gives 0.5 for every edge.
     */
    private boolean isInRect(PointF M, PointF N, PointF P, PointF Q,
                             PointF T) {
        float a = GetCross(M, N, T);
        float b = GetCross(P, Q, T);
        if (a * b >= 0) { // 判断T是否在MN与PQ之间
            a = GetCross(N, P, T);
            b = GetCross(Q, M, T);
            if (a * b >= 0)
                return true;
            else
                return false;
        } else
            return false;
    }

    // 计算交叉乘积(P2-P1)x(P-P1)
    private float GetCross(PointF p1, PointF p2, PointF p) {
        // Positive when p lies left of the direction p1→p2, negative when it lies to the right,
        // zero when it lies on the line; e.g. p1 (0,0), p2 (1,0), p (0,1) gives 1.
        return (p2.x - p1.x) * (p.y - p1.y) - (p.x - p1.x)
                * (p2.y - p1.y);
    }

    /**
     * 直线两侧扩展TOUCH_SIZE触发；点触位置为线段两端各加宽TOUCH_SIZE
     *
     * @param x x
     * @param y y
     * @return boolean
     */
    private boolean detectLinePressPoint(float x, float y) {
        boolean isInLine = false;
        // 求点到直线AB的距离
        //    d = |Ax0+By0+C| / Sqrt(A^2+B^2)
        //    A = y2-y1;
        //    B = x1-x2;
        //    C = x2*y1-x1*y2
        float a = (mPose[3] - mPose[1]);
        float b = (mPose[0] - mPose[2]);
        float c = (mPose[2] * mPose[1] - mPose[0] * mPose[3]);
        double diff = Math.abs(a * x + b * y + c) / Math.sqrt(a * a + b * b);
        if (diff < TOUCH_SIZE) {
            // The distance test alone accepts the whole infinite line; the sum of distances to
            // both ends keeps only an ellipse around the segment. With length 1 the bound is about
            // 1.051, so a point on the extension counts up to about 0.026 past an end.
            float dis = (float) Math.sqrt(Math.pow(mPose[2] - mPose[0], 2)
                    + Math.pow(mPose[3] - mPose[1], 2));
            float t1 = (float) Math.sqrt(Math.pow(x - mPose[0], 2)
                    + Math.pow(y - mPose[1], 2));
            float t2 = (float) Math.sqrt(Math.pow(x - mPose[2], 2)
                    + Math.pow(y - mPose[3], 2));
            if (t1 + t2 < Math.sqrt(dis * dis + TOUCH_SIZE * TOUCH_SIZE)
                    + TOUCH_SIZE) {
                isInLine = true;
            }
        }
        return isInLine;
    }

    public void dragAreaMap(float[] pre, float[] curr) {
        // getPose returns mPose itself, so this edits the stored pose in place.
        float[] newPose = getPose();
        //求出开始按下和拖动后的坐标差值
        float off_x = curr[0] - pre[0];
        float off_y = curr[1] - pre[1];
        Log.i(TAG, "dragAreaMap: ---》》 off_x  " + off_x + " ,off_y  " + off_y);
        float angle = 0.0f;
        if (newPose[4] - newPose[0] != 0) {
            float k = (newPose[1] - newPose[3]) / (newPose[4] - newPose[0]);
            angle = (float) Math.atan(k);
        }
        //更新图形位置坐标
        float x1 = newPose[0] + off_x;
        float y1 = newPose[1] + off_y;
        float x2 = newPose[4] + off_x;
        float y2 = newPose[5] + off_y;

        newPose[0] = (x1);
        newPose[1] = y1;
        newPose[2] = x1;
        newPose[3] = y2;

        newPose[4] = x2;
        newPose[5] = y2;

        newPose[6] = x2;
        newPose[7] = y1;
        changeRectPose(newPose);
    }

    /**
     * Resizes from mEditCornerId in place; with -1 the pose is unchanged but the widgets are still
     * refreshed.
     */
    public void dragCorner(float[] pre, float[] curr) {
        float[] newPose = getPose();
        dragRectCorner(newPose, pre, curr);
        changeRectPose(newPose);
    }

    public void dragCornerRoate(float[] pre, float[] curr) {
        getPose();
    }

    /**
     * Moves one corner by the touch delta and keeps width and height at least mMinSize against the
     * opposite corner. It then copies the new x and y into the two neighbouring corners so the
     * shape stays a rectangle.
     */
    private void dragRectCorner(float[] pose, float[] pre, float[] curr) {
        if (mEditCornerId == CarpetMap.CORNER_ID_TOP_LEFT) {
            pose[0] += (curr[0] - pre[0]);
            pose[0] = pose[4] - pose[0] > mMinSize ? pose[0] : pose[4] - mMinSize;
            pose[1] += (curr[1] - pre[1]);
            pose[1] = pose[1] - pose[5] > mMinSize ? pose[1] : pose[5] + mMinSize;
            pose[2] = pose[0];
            pose[7] = pose[1];
        } else if (mEditCornerId == CarpetMap.CORNER_ID_BOTTOM_LEFT) {
            pose[2] += (curr[0] - pre[0]);
            pose[2] = pose[6] - pose[2] > mMinSize ? pose[2] : pose[6] - mMinSize;
            pose[3] += (curr[1] - pre[1]);
            pose[3] = pose[7] - pose[3] > mMinSize ? pose[3] : pose[7] - mMinSize;
            pose[0] = pose[2];
            pose[5] = pose[3];
        } else if (mEditCornerId == CarpetMap.CORNER_ID_BOTTOM_RIGHT) {
            // Example with top-left (0,2), bottom-right (2,0), mMinSize 1 and an x delta of −1.5:
            // x becomes 0.5, a width of 0.5 is too small, so x is set to 1.
            pose[4] += (curr[0] - pre[0]);
            pose[4] = pose[4] - pose[0] > mMinSize ? pose[4] : pose[0] + mMinSize;
            pose[5] += (curr[1] - pre[1]);
            pose[5] = pose[1] - pose[5] > mMinSize ? pose[5] : pose[1] - mMinSize;
            pose[3] = pose[5];
            pose[6] = pose[4];
        } else if (mEditCornerId == CarpetMap.CORNER_ID_TOP_RIGHT) {
            pose[6] += (curr[0] - pre[0]);
            pose[6] = pose[6] - pose[2] > mMinSize ? pose[6] : pose[2] + mMinSize;
            pose[7] += (curr[1] - pre[1]);
            pose[7] = pose[7] - pose[3] > mMinSize ? pose[7] : pose[3] + mMinSize;
            pose[4] = pose[6];
            pose[1] = pose[7];
        }
    }

    private void dragRectCornerRoate(float[] pose, float[] pre, float[] curr) {
        Log.i(TAG, "dragRectCornerRoate: " + Arrays.toString(pose));
        float centerX = pose[0] + (pose[4] - pose[0] + 1) / 2;
        float centerY = pose[1] + (pose[3] - pose[1] + 1) / 2;
        double angle = getRotate(pre[0], pre[1], curr[0], curr[1], centerX, centerY);
        Log.e(TAG, "dragRectCornerRoate: angle   " + angle);
        mSinAngle = (float) Math.sin(angle);
        mCosAngle = (float) Math.cos(angle);

        PointF point = getRoatePoint(centerX, centerY, pose[0], pose[1], mSinAngle, mCosAngle);
        pose[0] = point.x;
        point = getRoatePoint(centerX, centerY, pose[0], pose[1], mSinAngle, mCosAngle);
        pose[1] = point.y;

        point = getRoatePoint(centerX, centerY, pose[2], pose[3], mSinAngle, mCosAngle);
        pose[2] = point.x;
        point = getRoatePoint(centerX, centerY, pose[2], pose[3], mSinAngle, mCosAngle);
        pose[3] = point.y;

        point = getRoatePoint(centerX, centerY, pose[4], pose[5], mSinAngle, mCosAngle);
        pose[4] = point.x;
        point = getRoatePoint(centerX, centerY, pose[4], pose[5], mSinAngle, mCosAngle);
        pose[5] = point.y;

        point = getRoatePoint(centerX, centerY, pose[6], pose[7], mSinAngle, mCosAngle);
        pose[6] = point.x;
        point = getRoatePoint(centerX, centerY, pose[6], pose[7], mSinAngle, mCosAngle);
        pose[7] = point.y;
        Log.i(TAG, "dragRectCornerRoate: " + Arrays.toString(pose));

    }

    private PointF getRoatePoint(float xcenter, float ycenter,
                                 float x0, float y0, float sinθ, float cosθ) {
        float x1, y1;
        x0 = x0 - (xcenter);//第一步：平移圆心
        y0 = y0 - (ycenter);

        //第二步：计算顶点新的位置
        x1 = x0 * cosθ - y0 * sinθ;
        y1 = x0 * sinθ - y0 * cosθ;

        //第三步：平移圆心回原来位置
        x1 = x1 + xcenter;
        y1 = y1 + ycenter;

        return new PointF(x1, y1);
    }

    private double getRotate(float x1, float y1, float x2, float y2, float xcenter, float ycenter) {
        //三角形的三条边分别为a , b , c
        //要解出x，就需要我们知道cosx
        //cos在0到180的区间，获得一个cosx后，角x必在（0，180）数据集中有且只有一个值
        //使用余弦定理：a^2 = b^2+c^2 - 2bcCosx
        //2bcCosx = b^2+c^2 - a^2
        //cosx = (b^2+c^2 - a^2)/(2bc)

        //求出两边的距离，也就求出了三角形的三个边
        //c为圆心到点A的距离
        double c = Math.hypot(xcenter - x1, ycenter - y1);
        Log.e("TAG", "c == " + c);
        //b为圆心到点B的距离
        double b = Math.hypot(xcenter - x2, ycenter - y2);
        Log.e("TAG", "b == " + b);
        //a为两点之间的距离
        double a = Math.hypot(x2 - x1, y2 - y1);
        Log.e("TAG", "a == " + a);
        //三角形旋转角度的余弦值，cosx = (b^2+c^2 - a^2)/(2bc)
        double cos = (c * c + b * b - a * a) / (b * 2 * c);
        Log.e("TAG", "cos == " + cos);
        if (cos >= 1) {
            cos = 1;//得出角度为 0
        }
        double angle = Math.toDegrees(Math.acos(cos));//acos反余弦，结果转为角度
        return angle;
    }


    /**
     * Releases the same six widgets that createTexture set up.
     */
    public void onDestroy() {
        mDeleteRect.onDestroy();
        mDragRect.onDestroy();
        mCarpetTexture.onDestroy();
        mWallLine.onDestroy();
        mLineMap.onDestroy();
        mWallOutLine.onDestroy();
    }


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
        this.mFlag = flag;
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
        mEditCornerId = editCornerId;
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
        this.mIsChange = change;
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

    public float[] getPose() {
        return mPose;
    }

    /**
     * Inverse of the scaling in initFromServer, returned as a new array, or null before any pose
     * exists. With resolution 0.05 and screen resolution 1, 40 becomes 2.0.
     */
    public float[] getPoseRel() {
        float[] poseRel = null;
        if (mPose != null) {
            poseRel = new float[mPose.length];
            for (int i = 0; i < mPose.length; i++) {
                poseRel[i] = mPose[i] * mResolution / GlobalView.mScreenResolution;
            }
        }
        return poseRel;
    }

    /**
     * Stores the array as given and does not call changeRectPose, so the widgets keep the old
     * shape until that runs.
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
     * Only the field changes; mRate and the widgets keep the resolution set by init or
     * initFromServer.
     */
    public void setResolution(float resolution) {
        mResolution = resolution;
    }

    public void setRobotPose(float[] robotPose) {
        mRobotPose = robotPose;
    }

    /**
     * Draws the edge segments, or the single line, built in changeRectPose.
     */
    public void drawWallLine2(float[] sMVPMatrix, int pointProgram, int pointMatrixHandler, int glPosition,
                              int glPointSize, float scale) {
        mLineMap.drawMap(sMVPMatrix, pointProgram, pointMatrixHandler, glPosition, glPointSize, scale);
    }

    /**
     * Draws the outward-offset outline.
     */
    public void drawWallLine(int glPosition, int glColor, int glPointSize, float scale) {
        mWallOutLine.drawNormalMap(glPosition, glColor, glPointSize, scale);
    }

    public void drawAreaLine(int glPosition, int glColor, int glPointSize, float scale) {
        if (mIsWall) {
            mWallLine.drawNormalMap(glPosition, glColor, glPointSize, scale);
        } else {
            mWallLine.drawNormalMap(glPosition, glColor, glPointSize, scale);
        }
    }

    /**
     * Fills the region with the carpet texture.
     */
    public void drawArea(int program, int matrixHandler, int sMVPMatrix) {
        mCarpetTexture.drawMap(program, matrixHandler, sMVPMatrix);
    }
}
