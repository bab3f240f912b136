/*
 * Keeps one divider segment on a grid map and turns it into OpenGL ES 2.0 vertex buffers; a
 * divider flagged as a door is drawn narrower. The endpoints are stored in drawing coordinates,
 * which are map units multiplied by GlobalView.mScreenResolution / mResolution. Each add, edit,
 * rotate and touch-up method rebuilds four Float lists and copies them into direct FloatBuffers
 * that drawMap renders: a center dot, a larger blue center dot, a long guide line and the blue
 * segment. On touch-up the segment is converted to grid cells and snapped to the walls on either
 * side of a room cell by walking the map bytes. It is rejected, and the backup saved by
 * setDividerDownPoint is restored, when that search fails or the result crosses another divider.
 */
package com.mivevo.main;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;

import com.quadanex.control.R;
import com.mivevo.bean.MapHeadInfo;
import com.mivevo.main.glview.GlobalView;
import com.mivevo.utils.LogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分割线
 */
public class DividerLine extends BaseMap {

    private final static String TAG = "RobotM/DividerLine";
    private static final int POINT_VERTEX
            = R.raw.map_vertex;

    private static final int POINT_FRAGMENT
            = R.raw.map_fragment;

    // 最大触控范围
    private static final float MAX_TOUCH = 0.012f;
    // 分割线宽度
    private static final float WIDTH = 4.4f;
    // 连接点的Z值
    private static final float D_POINT_Z = 0.2f;
    // 蓝色连接点的Z值
    private static final float D_BLUE_POINT_Z = 0.4f;
    // 编辑线的Z值
    private static final float D_LINE_Z = 1f;
    // 蓝线的Z值
    private static final float D_BLUE_LINE_Z = 0.8f;

    // 中点的触控范围
    private static final float TOUCH_SIZE = 0.020f;
    private int[] mCurrentLine = new int[4];

    // 分割线起点X
    private float mDoorStartX;
    // 分割线起点Y
    private float mDoorStartY;
    // 分割线终点X
    private float mDoorEndX;
    // 分割线终点Y
    private float mDoorEndY;
    // 备份的起点X
    private float mDoorStartXbake;
    // 备份的起点Y
    private float mDoorStartYbake;
    // 备份的终点X
    private float mDoorEndXbake;
    // 备份的终点Y
    private float mDoorEndYbake;
    // 分割线中点X
    private float mDoorCenterX;
    // 分割线中点Y
    private float mDoorCenterY;

    /**
     * Grid-cell indices of the candidate start and end, where x is the column and y the row of the
     * row-major map bytes. setDividerRotate and the touch-up methods write them by truncating
     * (coordinate × mResolution / mScreenResolution − min) / cell resolution. The map-based
     * addDividerLine has parameters with the same names, which hide these fields inside it.
     */
    int start_point_x;
    int start_point_y;
    int start_end_x;
    int start_end_y;
    // 是否可以编辑
    private boolean mIsEdit = false;
    // 分割线编号
    private int mDoorId;
    // 是否为门
    private boolean mIsDoor;
    // 是否为服务器数据（否是编辑的数据）
    private boolean mIsFromServer;
    // 缩放比例
    private float mScale;
    // 点顶点
    private ArrayList mPointList = new ArrayList<>();
    // 线顶点
    private ArrayList mPositionList = new ArrayList<>();

    // 蓝色点顶点
    private ArrayList mBluePointList = new ArrayList<>();
    // 蓝色线顶点
    private ArrayList mBluePositionList = new ArrayList<>();

    /**
     * Direct, native-order copies of the Float lists, replaced as a whole by the update*Buffer
     * methods. drawMap reads them as three floats per vertex.
     */
    private FloatBuffer mPointBuffer;
    private FloatBuffer mPositionBuffer;

    /**
     * The same kind of copies for the blue center dot and the blue segment strip.
     */
    private FloatBuffer mBluePointBuffer;
    private FloatBuffer mBluePositionBuffer;

    /**
     * Last point passed to addPositionList; the next call measures its direction from here.
     * resetMap does not clear it, so the first vertex pair of a new strip is oriented against the
     * last point of the previous strip.
     */
    private float mPointX;
    private float mPointY;
    /**
     * Last point passed to addBluePositionList, with the same role and the same persistence across
     * resetMap as mPointX/mPointY.
     */
    private float mBluePointX;
    private float mBluePointY;
    /**
     * Written only by changeLinePose: the sine and cosine of the line angle, each multiplied by
     * GlobalView.mScreenResolution.
     */
    private float mSinAngle;
    private float mCosAngle;
    /**
     * Map header last given to the map-based addDividerLine or to editDividerLine. It supplies the
     * grid origin, cell resolution, size and cell bytes. setDividerRotate and both touch-up
     * handlers return early while it is null, and setDividerUpPoint2 needs it to be set.
     */
    private MapHeadInfo mMapHeadInfo;
    /**
     * Cells found by findLinePoint. Each pair is overwritten only when its own walk succeeds, so
     * after a failed search one pair can still hold an older result.
     */
    private int target_end_point_x;
    private int target_end_point_y;
    private int target_start_point_x;
    private int target_start_point_y;
    private boolean mPreviousUpdate = false;
    private float[] mMVPMatrix = new float[16];

    /**
     * The segment {x1, y1, x2, y2} in drawing coordinates. The two addDividerLine overloads that
     * take arguments set it, and getCurrentDivider returns it. Later edits, rotations and
     * touch-ups do not update it.
     */
    private float[] mCurrentDivider = new float[4];

    /**
     * Rotation in degrees last passed to setDividerRotate. setDividerUpPointBak applies it again
     * to the stored endpoints.
     */
    private float mAngle;
    /**
     * Cell value that marks the room being split. The wall search treats any other value of 10 or
     * more, after the fold of values ≥ 60, as a neighbouring room.
     */
    private int mRoomValue;

    public DividerLine(Context context) {
        super(context);
    }

    /**
     * Undoes the scaling in toGlobalPoinitX and returns map units. A start taken from cell 10 with
     * cell resolution 0.05 and minX −2 gives 10 × 0.05 − 2 = −1.5. The ...2 getters return the
     * stored drawing coordinate unchanged.
     */
    public float getDoorStartX() {
        return mDoorStartX * mResolution / GlobalView.mScreenResolution;
    }

    public float getDoorStartX2() {
        return mDoorStartX;
    }

    /**
     * The center getters return drawing coordinates and are not rescaled like getDoorStartX.
     */
    public float getDoorCenterX() {
        return mDoorCenterX;
    }

    public float getDoorCenterY() {
        return mDoorCenterY;
    }

    /**
     * The setters only store raw drawing coordinates and rebuild no buffer. The change shows only
     * after a method such as addDividerLine() or setDividerDownPoint rebuilds the geometry.
     */
    public void setDoorStartX(float mDoorStartX) {
        this.mDoorStartX = mDoorStartX;
    }

    public float getDoorStartY() {
        return mDoorStartY * mResolution / GlobalView.mScreenResolution;
    }

    public float getDoorStartY2() {
        return mDoorStartY;
    }

    public void setDoorStartY(float mDoorStartY) {
        this.mDoorStartY = mDoorStartY;
    }

    public float getDoorEndX() {
        return mDoorEndX * mResolution / GlobalView.mScreenResolution;
    }

    public float getDoorEndX2() {
        return mDoorEndX;
    }

    public void setDoorEndX(float mDoorEndX) {
        this.mDoorEndX = mDoorEndX;
    }

    public float getDoorEndY() {
        return mDoorEndY * mResolution / GlobalView.mScreenResolution;
    }

    public float getDoorEndY2() {
        return mDoorEndY;
    }

    public void setDoorEndY(float mDoorEndY) {
        this.mDoorEndY = mDoorEndY;
    }

    public int getDoorId() {
        return mDoorId;
    }

    public void setDoorId(int mDoorId) {
        this.mDoorId = mDoorId;
    }

    public boolean isDoor() {
        return mIsDoor;
    }

    public void setIsDoor(boolean mIsDoor) {
        this.mIsDoor = mIsDoor;
    }

    public boolean isFromServer() {
        return mIsFromServer;
    }

    public void setIsFromServer(boolean mIsFromServer) {
        this.mIsFromServer = mIsFromServer;
    }

    @Override
    public String toString() {
        return "DividerLine{mDoorStartX=" + mDoorStartX + ", mDoorStartY=" + mDoorStartY + ", mDoorEndX=" + mDoorEndX
                + ", mDoorEndY=" + mDoorEndY + ", mDoorId=" + mDoorId + "}";
    }

    // 分割线重置
    @Override
    public void resetMap() {
        // Empties all four vertex lists and rebuilds each buffer at zero length, so drawMap draws
        // zero vertices until something is added. The previous-point fields of the strip builders
        // keep their values.
        mPointList.clear();
        mBluePointList.clear();
        mPositionList.clear();
        mBluePositionList.clear();
        updatePointBuffer();
        updateBluePointBuffer();
        updateLineBuffer();
        updateBlueLineBuffer();
    }

    // 添加分割线 用来显示连接点
    public void addDividerLine() {
        // Rebuilds the geometry from the stored endpoints without clearing the lists first.
        // Calling it twice without resetMap therefore leaves two copies of each shape. It does not
        // set mIsEdit, so until editing is switched on only the blue segment is drawn.
        float x1 = mDoorStartX;
        float y1 = mDoorStartY;
        float x2 = mDoorEndX;
        float y2 = mDoorEndY;
        mDoorCenterX = (x1 + x2) / 2;
        mDoorCenterY = (y1 + y2) / 2;

        // Builds a long guide line through the segment from x = −5 to x = 5. For a non-vertical
        // segment d is the y-intercept, and b and e are the line's y at x = −5 and x = 5; for
        // (0,0)–(1,2) this gives d = 0, b = −10, e = 10. A vertical segment gets the line x = x1
        // from y = −5 to 5 instead. The test is exact float equality, so a nearly vertical segment
        // takes the slope branch and gets very large b and e.
        float a = -5f;
        float c = 5f;
        float b;
        float e;
        if (x1 == x2) {
            a = x1;
            c = a;
            b = -5;
            e = 5;
        } else {
            float d = (x1 * y2 - x2 * y1) / (x1 - x2);
            b = (y1 - y2) * -5f / (x1 - x2) + d;
            e = (y1 - y2) * 5f / (x1 - x2) + d;
        }
        // The center goes into both dot lists. The guide line goes into mPositionList and the
        // segment into mBluePositionList, and each two-point strip ends up with six vertices.
        addPointList(mDoorCenterX, mDoorCenterY, D_POINT_Z);
        addBluePointList(mDoorCenterX, mDoorCenterY, D_BLUE_POINT_Z);
        addPositionList(a, b, D_LINE_Z);
        addPositionList(c, e, D_LINE_Z);
        addBluePositionList(x1, y1, D_BLUE_LINE_Z);
        addBluePositionList(x2, y2, D_BLUE_LINE_Z);
        // Each buffer is a copy made at this moment, so the lists must be complete before these
        // calls. A later change to a list is not seen by drawMap until the matching update runs
        // again.
        updateBluePointBuffer();
        updatePointBuffer();
        updateLineBuffer();
        updateBlueLineBuffer();
    }

    // 添加分割线 用来显示连接点
    public void addDividerLine(float touchX, float touchY) {
        // Starts an edit with a default horizontal segment 0.2 long, centered on the touch. A
        // touch at (0.3, 0.4) gives (0.2, 0.4)–(0.4, 0.4). The ±0.1 offsets are computed in double
        // and cast back to float.
        resetMap();
        mIsEdit = true;
        float x1 = (float) (touchX - 0.1);
        float x2 = (float) (touchX + 0.1);
        float y1 = touchY;
        float y2 = touchY;
        mDoorCenterX = touchX;
        mDoorCenterY = touchY;

        float a = -5f;
        float c = 5f;
        float b;
        float e;
        // x1 and x2 differ by 0.2, so the slope branch runs. Because y1 = y2, both b and e come
        // out equal to touchY and the guide line is horizontal.
        if (x1 == x2) {
            a = x1;
            c = a;
            b = -5;
            e = 5;
        } else {
            float d = (x1 * y2 - x2 * y1) / (x1 - x2);
            b = (y1 - y2) * -5f / (x1 - x2) + d;
            e = (y1 - y2) * 5f / (x1 - x2) + d;
        }
        mDoorStartX = x1;
        mDoorStartY = y1;
        mDoorEndX = x2;
        mDoorEndY = y2;
        mCurrentDivider = new float[]{x1, y1, x2, y2};
        addPointList(touchX, touchY, D_POINT_Z);
        addBluePointList(mDoorCenterX, mDoorCenterY, D_BLUE_POINT_Z);
        addPositionList(a, b, D_LINE_Z);
        addPositionList(c, e, D_LINE_Z);
        addBluePositionList(x1, y1, D_BLUE_LINE_Z);
        addBluePositionList(x2, y2, D_BLUE_LINE_Z);
        updateBluePointBuffer();
        updatePointBuffer();
        updateLineBuffer();
        updateBlueLineBuffer();
    }

    /**
     * Set by setDividerRotate and cleared by the touch-up method that uses it. It makes
     * setDividerUpPoint take mTemp* and setDividerUpPointBak apply mAngle again.
     */
    boolean mIsRotate = false;

    /**
     * Snaps a segment given in grid cells to the walls of room roomId. On success the found wall
     * cells, converted to drawing coordinates, become the stored segment and its blue strip. The
     * guide line here runs between the two input cells and is not extended to ±5. On failure only
     * a log line is written; the lists stay empty and mIsEdit is already true.
     */
    public void addDividerLine(MapHeadInfo mapHeadInfo, byte[] mMapData, int sizeX, int sizeY, int roomId, int start_point_x, int start_point_y, int start_end_x, int start_end_y) {
        resetMap();
        this.mRoomValue = roomId;
        this.mMapHeadInfo = mapHeadInfo;
        mIsEdit = true;
        boolean isFindLine = findContourLine(mMapData, sizeX, sizeY, roomId, start_point_x, start_point_y, start_end_x, start_end_y);
        if (isFindLine) {
            float x1 = toGlobalPoinitX(mapHeadInfo, target_start_point_x);
            float y1 = toGlobalPoinitY(mapHeadInfo, target_start_point_y);
            float x2 = toGlobalPoinitX(mapHeadInfo, target_end_point_x);
            float y2 = toGlobalPoinitY(mapHeadInfo, target_end_point_y);
            mDoorCenterX = (x1 + x2) / 2;
            mDoorCenterY = (y1 + y2) / 2;

            float x = toGlobalPoinitX(mMapHeadInfo, start_point_x);
            float y = toGlobalPoinitY(mMapHeadInfo, start_point_y);
            float xx = toGlobalPoinitX(mMapHeadInfo, start_end_x);
            float yy = toGlobalPoinitY(mMapHeadInfo, start_end_y);
            mDoorStartX = x1;
            mDoorStartY = y1;
            mDoorEndX = x2;
            mDoorEndY = y2;
            mCurrentDivider = new float[]{x1, y1, x2, y2};
            addPointList(mDoorCenterX, mDoorCenterY, D_POINT_Z);
            addBluePointList(mDoorCenterX, mDoorCenterY, D_BLUE_POINT_Z);
            addPositionList(x, y, D_LINE_Z);
            addPositionList(xx, yy, D_LINE_Z);
            addBluePositionList(x1, y1, D_BLUE_LINE_Z);
            addBluePositionList(x2, y2, D_BLUE_LINE_Z);
            updateBluePointBuffer();
            updatePointBuffer();
            updateLineBuffer();
            updateBlueLineBuffer();
        } else {
            Log.e(TAG, "addDividerLine: ----->>>>find line failed");
        }
    }

    /**
     * Converts a grid column to drawing coordinates. The cell index × cell resolution + minX gives
     * map units, which are then multiplied by mScreenResolution / mResolution. Column 10 at
     * resolution 0.05 with minX −2 is −1.5 map units before scaling. The conversions back to cells
     * elsewhere use an int cast, which truncates the result.
     */
    private float toGlobalPoinitX(MapHeadInfo mapHeadInfo, int point) {

        float x = ((point * mapHeadInfo.getResolution() + mapHeadInfo.getMinX()) * GlobalView.mScreenResolution) / mResolution;

        return x;
    }

    /**
     * Row counterpart of toGlobalPoinitX, using minY.
     */
    private float toGlobalPoinitY(MapHeadInfo mapHeadInfo, int point) {

        float y = ((point * mapHeadInfo.getResolution() + mapHeadInfo.getMinY()) * GlobalView.mScreenResolution) / mResolution;

        return y;
    }

    /**
     * Starts from a cell inside the room and walks along the input segment's direction both ways,
     * one cell per step on the dominant axis, until it meets a cell of value 0 or 1. The forward
     * hit becomes target_end and the backward hit target_start. A walk that leaves the grid or
     * meets another room ends with no result, and success needs both hits. With slope 0.2 from
     * (20,22) the walk visits (21,22), (22,22), (23,23), because y is rounded at each step.
     */
    private boolean findLinePoint(byte[] Matrix, int sizeX, int sizeY, int x_start, int y_start, int x_end, int y_end, int room_value, int[] middle) {
        LogUtils.i(TAG, "findLinePoint: ");
        // 从房间内的中间点出发
        int x = middle[0];
        int y = middle[1];
        // 初始化斜率。
        double xy_slope;
        // 如果x方向上的距离为0，则斜率取最大值
        if ((x_end - x_start) == 0)
            xy_slope = 2147483647;
            // 否则，计算斜率
        else
            xy_slope = (double) (y_end - y_start) * 1.0 / (double) (x_end - x_start);
        boolean isFindEnd = false;
        boolean isFindStart = false;
        // 如果斜率的绝对值小于等于1，沿x方向遍历
        if (Math.abs(xy_slope) <= 1) {
            double yy = middle[1];
            // 正向遍历查找终点
            while (x < sizeX) {
                y = (int) Math.round(yy);
                // Row 0 is treated as outside the grid, the same as rows at or beyond sizeY.
                if (y >= sizeY || y <= 0) {
                    LogUtils.i(TAG, "error, beyond");
                    break;
                }
                // Cell bytes are signed, so stored values above 127 arrive negative. Values of 60
                // and more are folded down by 50, so 62 is handled as 12. After that, any value ≥
                // 10 other than the room's ends the walk with no result. Values 2–9, negatives and
                // the room's own value are stepped over, and 0 or 1 is the wall found.
                int tmp = Matrix[y * sizeX + x];
                if (tmp >= 60) {
                    tmp = tmp - 50;
                }
                // 遇到其他房间，停止查找
                if ((tmp != room_value) && (tmp >= 10))
                    break;
                // 不是0或1，继续向前
                if ((tmp != 0) && (tmp != 1)) {
                    x++;
                    yy = yy + xy_slope;
                    continue;
                }
                LogUtils.i(TAG, "find the target end point");
                target_end_point_x = x;
                target_end_point_y = y;
                LogUtils.i(TAG, "find target_end_point_x :   " + target_end_point_x + "   target_end_point_y :  " + target_end_point_y);
                isFindEnd = true;
                break;
            }
            // 同理，从中间点逆向遍历查找起点
            x = middle[0];
            yy = middle[1];
            // The backward walk starts again from the middle cell, which the forward walk already
            // tested, and mirrors it with x decreasing. x reaching −1 ends it.
            while (x >= 0) {
                y = (int) Math.round(yy);
                if (y >= sizeY || y <= 0) {
                    LogUtils.i(TAG, "error, beyond");
                    break;
                }
                int tmp = Matrix[y * sizeX + x];
                if (tmp >= 60) {
                    tmp = tmp - 50;
                }
                if ((tmp != room_value) && (tmp >= 10))
                    break;
                if ((tmp != 0) && (tmp != 1)) {
                    x--;
                    yy = yy - xy_slope;
                    continue;
                }
                LogUtils.i(TAG, "find the target start point");
                target_start_point_x = x;
                target_start_point_y = y;
                LogUtils.i(TAG, "find target_start_point_x :   " + target_start_point_x + "   target_start_point_y :  " + target_start_point_y);
                isFindStart = true;
                break;
            }

        } else if (Math.abs(xy_slope) > 1) {
            // 初始化斜率的倒数，沿y方向遍历
            double yx_slope = (double) (x_end - x_start) * 1.0 / (double) (y_end - y_start);
            // 初始化x坐标
            double xx = middle[0];

            // Steep segments step y by one and move x by the inverse slope, so no row is skipped.
            // For dx = 3 and dy = 12, x moves 0.25 per row.
            while (y < sizeY) {
                x = (int) Math.round(xx);
                if (x >= sizeX || x <= 0) {
                    LogUtils.i(TAG, "error, beyond");
                    break;
                }

                int tmp = Matrix[y * sizeX + x];
                if (tmp >= 60) {
                    tmp = tmp - 50;
                }
                if ((tmp != room_value) && (tmp >= 10))
                    break;
                if ((tmp != 0) && (tmp != 1)) {
                    y++;
                    xx = xx + yx_slope;
                    continue;
                }
                LogUtils.i(TAG, "find the target end point");
                target_end_point_x = x;
                target_end_point_y = y;
                LogUtils.i(TAG, "find target_end_point_x :   " + target_end_point_x + "   target_end_point_y :  " + target_end_point_y);
                isFindEnd = true;
                break;
            }
            y = middle[1];
            xx = middle[0];
            // Backward steep walk: y decreases from the middle row and x moves back by the inverse
            // slope.
            while (y >= 0) {
                x = (int) Math.round(xx);
                if (x >= sizeX || x <= 0) {
                    LogUtils.i(TAG, "error, beyond");
                    break;
                }
                int tmp = Matrix[y * sizeX + x];
                if (tmp >= 60) {
                    tmp = tmp - 50;
                }
                if ((tmp != room_value) && (tmp >= 10))
                    break;
                if ((tmp != 0) && (tmp != 1)) {
                    y--;
                    xx = xx - yx_slope;
                    continue;
                }
                LogUtils.i(TAG, "find the target start point");
                target_start_point_x = x;
                target_start_point_y = y;
                LogUtils.i(TAG, "find target_start_point_x :   " + target_start_point_x + "   target_start_point_y :  " + target_start_point_y);
                isFindStart = true;
                break;
            }
        }
        return isFindStart && isFindEnd;
    }

    /**
     * Finds a cell of room_value on the input segment itself. It scans from the midpoint toward
     * the larger end, excluding it, then from the midpoint back to the smaller end, including it,
     * stepping along the dominant axis. It returns the first match as {x, y}, or null when there
     * is no match or the backward scan leaves the grid. Only an exact room value counts, after the
     * fold of values ≥ 60; walls and other rooms are passed over here.
     */
    private int[] drawLineFindRoom(byte[] Matrix, int sizeX, int sizeY, int x_start, int y_start, int x_end, int y_end, int room_value) {

        // The midpoint is computed with integer division, so it truncates. A midpoint outside the
        // grid returns null before Matrix is read.
        int middle_x = (x_start + x_end) / 2;
        int middle_y = (y_start + y_end) / 2;
        if (middle_x < 0 || middle_x >= sizeX || middle_y < 0 || middle_y >= sizeY) {
            LogUtils.i(TAG, "error, beyond");
            return null;
        }
        int[] middle = new int[2];
        int indexYYYY = middle_y * sizeX + middle_x;
        LogUtils.i(TAG, " 2222 the middle value -->>" + "middle_x:" + middle_x + " ,middle_y: " + middle_y + " , " +
                indexYYYY + ", cols: " + sizeX + ",rows: " + sizeY + ", Matrix is " + Matrix[indexYYYY] + " ,room_value :" + room_value);
        double xy_slope;

        // The same slope rule as findLinePoint, so this search and the later wall search step
        // along the same axis.
        if ((x_end - x_start) == 0)
            xy_slope = 2147483647;
        else
            xy_slope = (double) (y_end - y_start) * 1.0 / (double) (x_end - x_start);
        // For (10,20)–(30,24) the midpoint is (20,22) and the slope 0.2. The forward scan tests x
        // = 20 to 29 and the backward scan x = 20 down to 10, so the midpoint cell is tested
        // twice.
        if (Math.abs(xy_slope) <= 1) {
            int x = middle_x;
            double yy = (double) middle_y;
            int y;
            // The forward column range is bounded only by the segment ends, so the caller's
            // endpoints must lie inside the grid columns for the array index to stay in range.
            while (x < Math.max(x_start, x_end)) {
                y = (int) Math.round(yy);
                if (y >= sizeY || y <= 0) {
                    LogUtils.i(TAG, "error, beyond");
                    break;
                }
                int index = y * sizeX + x;
                int tmp = Matrix[index];
                if (tmp >= 60)
                    tmp = tmp - 50;
                if (tmp == room_value) {
                    LogUtils.i(TAG, "find the middle value");
                    middle[0] = x;
                    middle[1] = y;
                    return middle;
                }
                x++;
                yy = yy + xy_slope;
            }
            yy = (double) middle_y;
            // middle_x is used as the cursor here, so it no longer holds the midpoint afterwards.
            // Leaving the grid in this scan returns null at once, while the forward scan only
            // breaks.
            while (middle_x >= Math.min(x_start, x_end)) {
                y = (int) Math.round(yy);
                if (y >= sizeY || y <= 0) {
                    LogUtils.i(TAG, "error, beyond");
                    return null;
                }
                int index = y * sizeX + middle_x;
                int tmp = Matrix[index];
                if (tmp >= 60)
                    tmp = tmp - 50;
                if (tmp == room_value) {
                    LogUtils.i(TAG, "find the middle value");
                    middle[0] = middle_x;
                    middle[1] = y;
                    return middle;
                }
                middle_x--;
                yy = yy - xy_slope;
            }

        } else if (Math.abs(xy_slope) > 1) {
            double yx_slope = (double) (x_end - x_start) * 1.0 / (double) (y_end - y_start);
            double xx = (double) middle_x;
            int x;
            int y = middle_y;
            // The steep forward scan is also capped at sizeY, besides the larger end row.
            while (y < Math.max(y_start, y_end) && y < sizeY) {
                x = (int) Math.round(xx);
                if (x >= sizeX || x <= 0) {
                    LogUtils.i(TAG, "error, beyond");
                    break;
                }
                int index = y * sizeX + x;
                int tmp = Matrix[index];
                if (tmp >= 60)
                    tmp = tmp - 50;
                if (tmp == room_value) {
                    LogUtils.i(TAG, "find the middle value");
                    middle[0] = x;
                    middle[1] = y;
                    return middle;
                }
                y++;
                xx = xx + yx_slope;

            }
            xx = (double) middle_x;
            // middle_y is the cursor of this backward steep scan, which returns null when x leaves
            // the grid.
            while (middle_y >= Math.min(y_start, y_end)) {
                x = (int) Math.round(xx);
                if (x >= sizeX || x <= 0) {
                    LogUtils.i(TAG, "error, beyond");
                    return null;
                }
                int index = middle_y * sizeX + x;
                int tmp = Matrix[index];
                if (tmp >= 60)
                    tmp = tmp - 50;
                if (tmp == room_value) {
                    LogUtils.i(TAG, "find the middle value");
                    middle[0] = x;
                    middle[1] = middle_y;
                    return middle;
                }
                middle_y--;
                xx = xx - yx_slope;

            }
        }
        // Reached when both scans end without finding a cell of the room.
        return null;
    }

    /**
     * Two-stage search: first a room cell on the segment, then the walls on either side of it. The
     * results land in the target_* fields, and the return value says whether both walls were
     * found.
     */
    private boolean findContourLine(byte[] Matrix, int sizeX, int sizeY, int room_value, int start_point_x, int start_point_y, int start_end_x, int start_end_y) {
        int[] middle = drawLineFindRoom(Matrix, sizeX, sizeY, start_point_x, start_point_y, start_end_x, start_end_y, room_value);

        if (middle != null) {

            LogUtils.i(TAG, "find the room");
            boolean line_flag = findLinePoint(Matrix, sizeX, sizeY, start_point_x, start_point_y, start_end_x, start_end_y, room_value, middle);
            return line_flag;
        } else {
            LogUtils.i(TAG, "error, can not find the room");
            return false;
        }
    }


    /**
     * 编辑分割线
     */
    public void editDividerLine(MapHeadInfo mapHeadInfo, int roomId, float[] prePoint, float[] touchPoint) {
        // Drag handler: shifts the segment and its center by the touch delta, touchPoint −
        // prePoint, which is added directly to drawing coordinates. Only the guide line and the
        // center dots are rebuilt, at the blue-line depth. After resetMap the blue segment list
        // stays empty, so the segment strip is not drawn until a touch-up or reset rebuilds it. No
        // grid search runs here.
        resetMap();
        this.mRoomValue = roomId;
        this.mMapHeadInfo = mapHeadInfo;
        Log.e(TAG, "editDividerLine: " + mResolution / GlobalView.mScreenResolution);
        float x = touchPoint[0] - prePoint[0];
        float y = touchPoint[1] - prePoint[1];
        Log.e(TAG, "editDividerLine: dx: " + x + " , " + "dy: " + y);

        mDoorStartX = mDoorStartX + x;
        mDoorStartY = mDoorStartY + y;
        mDoorEndX = mDoorEndX + x;
        mDoorEndY = mDoorEndY + y;
        mDoorCenterX = mDoorCenterX + x;
        mDoorCenterY = mDoorCenterY + y;
        // 中点限制在起点和终点之间
        if (mDoorStartX < mDoorEndX) {
            if (mDoorCenterX > mDoorEndX) {
                mDoorCenterX = mDoorEndX;
            } else if (mDoorCenterX < mDoorStartX) {
                mDoorCenterX = mDoorStartX;
            }
        } else {
            if (mDoorCenterX > mDoorStartX) {
                mDoorCenterX = mDoorStartX;
            } else if (mDoorCenterX < mDoorEndX) {
                mDoorCenterX = mDoorEndX;
            }
        }
        if (mDoorStartY < mDoorEndY) {
            if (mDoorCenterY > mDoorEndY) {
                mDoorCenterY = mDoorEndY;
            } else if (mDoorCenterY < mDoorStartY) {
                mDoorCenterY = mDoorStartY;
            }
        } else {
            if (mDoorCenterY > mDoorStartY) {
                mDoorCenterY = mDoorStartY;
            } else if (mDoorCenterY < mDoorEndY) {
                mDoorCenterY = mDoorEndY;
            }
        }

        // Same ±5 guide-line construction as addDividerLine, using the shifted endpoints.
        float a = -5f;
        float b;
        float c = 5f;
        float e;
        if (mDoorStartX == mDoorEndX) {
            a = mDoorStartX;
            c = a;
            b = -5;
            e = 5;
        } else {
            float d = (mDoorStartX * mDoorEndY - mDoorEndX * mDoorStartY) / (mDoorStartX - mDoorEndX);
            b = (mDoorStartY - mDoorEndY) * -5f / (mDoorStartX - mDoorEndX) + d;
            e = (mDoorStartY - mDoorEndY) * 5f / (mDoorStartX - mDoorEndX) + d;
        }
        LogUtils.i(TAG, "updateDivider -> list.size() : ");
        addPointList(mDoorCenterX, mDoorCenterY, D_POINT_Z);
        addBluePointList(mDoorCenterX, mDoorCenterY, D_BLUE_POINT_Z);
        addPositionList(a, b, D_BLUE_LINE_Z);
        addPositionList(c, e, D_BLUE_LINE_Z);
        updateBluePointBuffer();
        updatePointBuffer();
        updateLineBuffer();
        updateBlueLineBuffer();
    }


    /**
     * 分割线旋转角度
     *
     * @param angle
     */
    public void setDividerRotate(float angle) {
        // Rotates the stored endpoints about the center by angle degrees using the standard
        // rotation matrix, without changing the stored endpoints. Each call is therefore measured
        // from the last committed segment and does not add to earlier calls. At 90° about (0,0),
        // (−1,0) goes to (0,−1). Without a map header nothing happens and the current drawing
        // stays.
        if (mMapHeadInfo == null)
            return;
        mIsRotate = true;
        mAngle = angle;
        float x0 = mDoorCenterX;
        float y0 = mDoorCenterY;
        Log.i(TAG, "songDebug   setDividerRotate: " + mAngle);
        float x1 = (float) (x0 + (mDoorStartX - x0) * Math.cos(angle * Math.PI / 180) -
                (mDoorStartY - y0) * Math.sin(angle * Math.PI / 180));
        float y1 = (float) (y0 + (mDoorStartX - x0) * Math.sin(angle * Math.PI / 180) +
                ((mDoorStartY - y0) * Math.cos(angle * Math.PI / 180)));
        float x2 = (float) (x0 + (mDoorEndX - x0) * Math.cos(angle * Math.PI / 180) -
                (mDoorEndY - y0) * Math.sin(angle * Math.PI / 180));
        float y2 = (float) (y0 + (mDoorEndX - x0) * Math.sin(angle * Math.PI / 180) +
                ((mDoorEndY - y0) * Math.cos(angle * Math.PI / 180)));

        Log.i(TAG, "songDebug   setDividerRotate: ------ " + x1 + " ," + y1
                + " ," + x2 + " ," + y2);

        float x = x1;
        float y = y1;
        float xx = x2;
        float yy = y2;
        // Inverse of toGlobalPoinitX/Y. The int cast truncates toward zero, so a point slightly
        // left of minX, such as −0.5 cells, maps to column 0 and not −1.
        start_point_x = (int) (((x *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinX()) / mMapHeadInfo.getResolution());
        start_point_y = (int) (((y *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinY()) / mMapHeadInfo.getResolution());
        start_end_x = (int) (((xx *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinX()) / mMapHeadInfo.getResolution());
        start_end_y = (int) (((yy *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinY()) / mMapHeadInfo.getResolution());

        Log.e(TAG, "setDividerRotate: ----->>>>  ," + "start_point_x =" + start_point_x + " ,"
                + "start_point_y=" + start_point_y + " ," + "start_end_x=" + start_end_x + " ," + "start_end_y="
                + start_end_y);

        // These rotated ends, together with mIsRotate, make setDividerUpPoint commit the rotation
        // instead of the unchanged stored endpoints.
        mTempX = x1;
        mTempY = y1;
        mTempX2 = x2;
        mTempY2 = y2;
        rotateDividerLine(new float[]{x1, y1, x2, y2});
    }

    /**
     * 分割线旋转
     *
     * @param touchPoint
     */
    public void rotateDividerLine(float[] touchPoint) {
        // Preview only: clears the lists and draws the center dots at the unchanged center, plus a
        // guide line through the given {x1, y1, x2, y2}. The blue segment list stays empty and no
        // stored endpoint changes.
        resetMap();
        float x1 = touchPoint[0];
        float y1 = touchPoint[1];
        float x2 = touchPoint[2];
        float y2 = touchPoint[3];

        float x0 = mDoorCenterX;
        float y0 = mDoorCenterY;

        float a = -5f;
        float b;
        float c = 5f;
        float e;

        if (x1 == x2) {
            a = x1;
            c = a;
            b = -5;
            e = 5;
        } else {
            float d = (x1 * y2 - x2 * y1) / (x1 - x2);
            b = (y1 - y2) * -5f / (x1 - x2) + d;
            e = (y1 - y2) * 5f / (x1 - x2) + d;
        }
        LogUtils.i(TAG, "updateDivider -> list.size() : ");
        addPointList(x0, y0, D_POINT_Z);
        addBluePointList(x0, y0, D_BLUE_POINT_Z);
        addPositionList(a, b, D_BLUE_LINE_Z);
        addPositionList(c, e, D_BLUE_LINE_Z);
        updateBluePointBuffer();
        updatePointBuffer();
        updateLineBuffer();
        updateBlueLineBuffer();
    }

    public void setDividerDownPoint(int roomId) {
        // Touch-down handler: saves the current endpoints into the backup fields that resetDivider
        // and setDividerUpPointBak restore, then redraws the full divider. It has to run before
        // the touch-up of the same gesture, or the backup belongs to an earlier one.
        resetMap();
        this.mRoomValue = roomId;
        float x1 = mDoorStartX;
        float y1 = mDoorStartY;
        float x2 = mDoorEndX;
        float y2 = mDoorEndY;
        Log.i(TAG, "setDividerRotatePoint: --- >>>>" + "x1： " + x1 + " ,y1: " + y1 + ","
                + "x2: " + x2 + " ,y2: " + y2);
        mDoorStartXbake = mDoorStartX;
        mDoorStartYbake = mDoorStartY;
        mDoorEndXbake = mDoorEndX;
        mDoorEndYbake = mDoorEndY;
        float a = -5f;
        float c = 5f;
        float b;
        float e;
        if (x1 == x2) {
            a = x1;
            c = a;
            b = -5;
            e = 5;
        } else {
            float d = (x1 * y2 - x2 * y1) / (x1 - x2);
            b = (y1 - y2) * -5f / (x1 - x2) + d;
            e = (y1 - y2) * 5f / (x1 - x2) + d;
        }
        LogUtils.i(TAG, "updateDivider -> list.size() : ");
        addPointList(mDoorCenterX, mDoorCenterY, D_POINT_Z);
        addBluePointList(mDoorCenterX, mDoorCenterY, D_BLUE_POINT_Z);
        addPositionList(a, b, D_BLUE_LINE_Z);
        addPositionList(c, e, D_BLUE_LINE_Z);
        addBluePositionList(x1, y1, D_BLUE_LINE_Z);
        addBluePositionList(x2, y2, D_BLUE_LINE_Z);
        updateBluePointBuffer();
        updatePointBuffer();
        updateLineBuffer();
        updateBlueLineBuffer();
    }

    // 触控抬起
    public void setDividerUpPoint(int roomId, List<DividerLine> mDividerLineList) {
        // Touch-up handler that commits or rejects the edited segment. It takes the rotated ends
        // when a rotation is pending, converts them to cells and runs the wall search again in
        // room roomId. A failed search, a result of a single cell, or a crossing with any segment
        // in mDividerLineList restores the touch-down backup. Otherwise the snapped segment is
        // stored and fully redrawn. A null map header returns with everything cleared.
        Log.i(TAG, "setDividerUpPoint: --- >>>>手指抬起 ");
        mRoomValue = roomId;
        resetMap();
        if (mMapHeadInfo == null) {
            return;
        }
        Log.e(TAG, "setDividerRotate: ----->>>>  ," + "mTempX  " + mTempX + " , " + mTempY + " ,mTempX " + mTempX2 + " , " + mTempY2);
        Log.i(TAG, "songDebug   setDividerRotate:mDoorStartX  " + mAngle + " , " + mDoorStartX + " ," + mDoorStartY
                + " ," + mDoorEndX + " ," + mDoorEndY);

        float x = mDoorStartX;
        float y = mDoorStartY;
        float xx = mDoorEndX;
        float yy = mDoorEndY;
        if (mIsRotate) {
            // The flag is cleared before the search, so a rotation that is rejected is not used
            // again on the next touch-up.
            mIsRotate = false;
            x = mTempX;
            y = mTempY;
            xx = mTempX2;
            yy = mTempY2;
        }
        start_point_x = (int) (((x *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinX()) / mMapHeadInfo.getResolution());
        start_point_y = (int) (((y *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinY()) / mMapHeadInfo.getResolution());
        start_end_x = (int) (((xx *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinX()) / mMapHeadInfo.getResolution());
        start_end_y = (int) (((yy *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinY()) / mMapHeadInfo.getResolution());

        Log.e(TAG, "setDividerUpPoint: ----->>>>  ," + "start_point_x =" + start_point_x + " ,"
                + "start_point_y=" + start_point_y + " ," + "start_end_x=" + start_end_x + " ," + "start_end_y="
                + start_end_y);
        boolean isFindLine = findContourLine(mMapHeadInfo.getMap(), mMapHeadInfo.getSizeX(), mMapHeadInfo.getSizeY(),
                mRoomValue, start_point_x, start_point_y, start_end_x, start_end_y);
        // Both walls on the same cell would give a divider of zero length, so it is rejected like
        // a failed search.
        if (!isFindLine || (target_start_point_x == target_end_point_x && target_start_point_y == target_end_point_y)) {
            Log.e(TAG, "setDividerUpPoint: ----->>>>find line failed");
            resetDivider();
            return;
        }
        // 起点x坐标
        float x1 = toGlobalPoinitX(mMapHeadInfo, target_start_point_x);
        // 起点y坐标
        float y1 = toGlobalPoinitY(mMapHeadInfo, target_start_point_y);
        // 终点x坐标
        float x2 = toGlobalPoinitX(mMapHeadInfo, target_end_point_x);
        // 终点y坐标
        float y2 = toGlobalPoinitY(mMapHeadInfo, target_end_point_y);

        // These repeat the x1…y2 conversions above, so both sets hold the same values.
        mDoorStartX = toGlobalPoinitX(mMapHeadInfo, target_start_point_x);
        mDoorStartY = toGlobalPoinitY(mMapHeadInfo, target_start_point_y);
        mDoorEndX = toGlobalPoinitX(mMapHeadInfo, target_end_point_x);
        mDoorEndY = toGlobalPoinitY(mMapHeadInfo, target_end_point_y);
        mDoorCenterX = (mDoorStartX + mDoorEndX) / 2;
        mDoorCenterY = (mDoorStartY + mDoorEndY) / 2;
        Log.e(TAG, "songDebug   setDividerRotate:最终点   " + " , " + mDoorStartX + " ," + mDoorStartY
                + " ," + mDoorEndX + " ," + mDoorEndY);
        // Crossings are tested in drawing coordinates with inclusive parameter ranges. A segment
        // identical to this one, such as this divider itself if it is in the list, gives delta 0
        // in intersect3 and never counts. Collinear overlapping segments do not count either.
        PointF a = new PointF(mDoorStartX, mDoorStartY);
        PointF b = new PointF(mDoorEndX, mDoorEndY);
        for (int i = 0; i < mDividerLineList.size(); i++) {
            DividerLine dividerLine = mDividerLineList.get(i);
            PointF divA = new PointF(dividerLine.getDoorStartX2(), dividerLine.getDoorStartY2());
            PointF divB = new PointF(dividerLine.getDoorEndX2(), dividerLine.getDoorEndY2());
            if (intersect3(a, b, divA, divB)) {
                Log.e(TAG, "setDividerUpPoint: 线段相交了");
                resetDivider();
                return;
            }
        }

        // 画线
        float a1 = -5f;
        float c1 = 5f;
        float b1;
        float e1;
        if (x1 == x2) {
            a1 = x1;
            c1 = a1;
            b1 = -5;
            e1 = 5;
        } else {
            float d = (x1 * y2 - x2 * y1) / (x1 - x2);
            b1 = (y1 - y2) * -5f / (x1 - x2) + d;
            e1 = (y1 - y2) * 5f / (x1 - x2) + d;
        }
        LogUtils.i(TAG, "updateDivider -> list.size() : ");
        addPointList(mDoorCenterX, mDoorCenterY, D_POINT_Z);
        addBluePointList(mDoorCenterX, mDoorCenterY, D_BLUE_POINT_Z);
        addPositionList(a1, b1, D_LINE_Z);
        addPositionList(c1, e1, D_LINE_Z);
        addBluePositionList(x1, y1, D_BLUE_LINE_Z);
        addBluePositionList(x2, y2, D_BLUE_LINE_Z);
        updateBluePointBuffer();
        updatePointBuffer();
        updateLineBuffer();
        updateBlueLineBuffer();
    }

    // 重置分割线
    public void resetDivider() {
        // Restores the touch-down backup and redraws the full divider. It appends without clearing
        // the lists, so callers clear them first, as setDividerUpPoint does with resetMap at its
        // start. The geometry is built from local copies, so it does not matter that the fields
        // are written after the buffers.
        float x1 = mDoorStartXbake;
        float y1 = mDoorStartYbake;
        float x2 = mDoorEndXbake;
        float y2 = mDoorEndYbake;
        float x0 = (x1 + x2) / 2;
        float y0 = (y1 + y2) / 2;

        float a = -5f;
        float c = 5f;
        float b;
        float e;
        if (x1 == x2) {
            a = x1;
            c = a;
            b = -5;
            e = 5;
        } else {
            float d = (x1 * y2 - x2 * y1) / (x1 - x2);
            b = (y1 - y2) * -5f / (x1 - x2) + d;
            e = (y1 - y2) * 5f / (x1 - x2) + d;
        }
        addPointList(x0, y0, D_POINT_Z);
        addBluePointList(x0, y0, D_BLUE_POINT_Z);
        addPositionList(a, b, D_LINE_Z);
        addPositionList(c, e, D_LINE_Z);
        addBluePositionList(x1, y1, D_BLUE_LINE_Z);
        addBluePositionList(x2, y2, D_BLUE_LINE_Z);
        updateBluePointBuffer();
        updatePointBuffer();
        updateLineBuffer();
        updateBlueLineBuffer();

        mDoorStartX = x1;
        mDoorStartY = y1;
        mDoorEndX = x2;
        mDoorEndY = y2;
        mDoorCenterX = (mDoorStartX + mDoorEndX) / 2;
        mDoorCenterY = (mDoorStartY + mDoorEndY) / 2;
    }

    public void setDividerUpPoint2() {
        Log.i(TAG, "setDividerRotatePoint: --- >>>> ");
        // Works the endpoints out again from the last target_* cells and rebuilds only the two
        // center-dot buffers. The guide-line and segment strips keep their previous contents.
        mDoorStartX = toGlobalPoinitX(mMapHeadInfo, target_start_point_x);
        mDoorStartY = toGlobalPoinitY(mMapHeadInfo, target_start_point_y);
        mDoorEndX = toGlobalPoinitX(mMapHeadInfo, target_end_point_x);
        mDoorEndY = toGlobalPoinitY(mMapHeadInfo, target_end_point_y);
        mDoorCenterX = (mDoorStartX + mDoorEndX) / 2;
        mDoorCenterY = (mDoorStartY + mDoorEndY) / 2;
        mPointList.clear();
        mBluePointList.clear();
        addPointList(mDoorCenterX, mDoorCenterY, D_POINT_Z);
        addBluePointList(mDoorCenterX, mDoorCenterY, D_BLUE_POINT_Z);
        updateBluePointBuffer();
        updatePointBuffer();
    }

    // 触控抬起2
    public void setDividerUpPointBak() {
        // Alternative touch-up: applies the pending rotation directly to the stored endpoints,
        // runs the same wall search, and on failure restores the backup inline. It does not test
        // for crossings with other dividers.
        Log.i(TAG, "setDividerRotatePoint: --- >>>> ");
        resetMap();
        if (mMapHeadInfo == null) {
            return;
        }
        if (mIsRotate) {
            float x0 = mDoorCenterX;
            float y0 = mDoorCenterY;
            // startX and endX are copied because the X fields are overwritten before the Y
            // formulas read them. Each Y field is written only after its own formula has read the
            // old value.
            float startX = mDoorStartX;
            float endX = mDoorEndX;
            mDoorStartX = (float) (x0 + (startX - x0) * Math.cos(mAngle * Math.PI / 180) -
                    (mDoorStartY - y0) * Math.sin(mAngle * Math.PI / 180));
            mDoorStartY = (float) (y0 + (startX - x0) * Math.sin(mAngle * Math.PI / 180) +
                    ((mDoorStartY - y0) * Math.cos(mAngle * Math.PI / 180)));
            mDoorEndX = (float) (x0 + (endX - x0) * Math.cos(mAngle * Math.PI / 180) -
                    (mDoorEndY - y0) * Math.sin(mAngle * Math.PI / 180));
            mDoorEndY = (float) (y0 + (endX - x0) * Math.sin(mAngle * Math.PI / 180) +
                    ((mDoorEndY - y0) * Math.cos(mAngle * Math.PI / 180)));
            mIsRotate = false;
        }
        float x = mDoorStartX;
        float y = mDoorStartY;
        float xx = mDoorEndX;
        float yy = mDoorEndY;

        start_point_x = (int) (((x *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinX()) / mMapHeadInfo.getResolution());
        start_point_y = (int) (((y *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinY()) / mMapHeadInfo.getResolution());
        start_end_x = (int) (((xx *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinX()) / mMapHeadInfo.getResolution());
        start_end_y = (int) (((yy *
                mResolution / GlobalView.mScreenResolution) - mMapHeadInfo.getMinY()) / mMapHeadInfo.getResolution());

        boolean isFindLine = findContourLine(mMapHeadInfo.getMap(), mMapHeadInfo.getSizeX(), mMapHeadInfo.getSizeY(), mRoomValue, start_point_x, start_point_y, start_end_x, start_end_y);
        if (!isFindLine || (target_start_point_x == target_end_point_x && target_start_point_y == target_end_point_y)) {
            Log.e(TAG, "editDividerLine: ----->>>>find line failed");
            // 起点x坐标
            float x1 = mDoorStartXbake;
            // 起点y坐标
            float y1 = mDoorStartYbake;
            // 终点x坐标
            float x2 = mDoorEndXbake;
            // 终点y坐标
            float y2 = mDoorEndYbake;

            //更新X和Y坐标
            mDoorStartX = x1;
            mDoorStartY = y1;
            mDoorEndX = x2;
            mDoorEndY = y2;
            mDoorCenterX = (x1 + x2) / 2;
            mDoorCenterY = (y1 + y2) / 2;

            // 画线
            float a = -5f;
            float c = 5f;
            float b;
            float e;
            if (x1 == x2) {
                a = x1;
                c = a;
                b = -5;
                e = 5;
            } else {
                float d = (x1 * y2 - x2 * y1) / (x1 - x2);
                b = (y1 - y2) * -5f / (x1 - x2) + d;
                e = (y1 - y2) * 5f / (x1 - x2) + d;
            }
            addPointList(mDoorCenterX, mDoorCenterY, D_POINT_Z);
            addBluePointList(mDoorCenterX, mDoorCenterY, D_BLUE_POINT_Z);
            addPositionList(a, b, D_LINE_Z);
            addPositionList(c, e, D_LINE_Z);
            addBluePositionList(x1, y1, D_BLUE_LINE_Z);
            addBluePositionList(x2, y2, D_BLUE_LINE_Z);
            updateBluePointBuffer();
            updatePointBuffer();
            updateLineBuffer();
            updateBlueLineBuffer();
            return;
        }
        // 起点x坐标
        float x1 = toGlobalPoinitX(mMapHeadInfo, target_start_point_x);
        // 起点y坐标
        float y1 = toGlobalPoinitY(mMapHeadInfo, target_start_point_y);
        // 终点x坐标
        float x2 = toGlobalPoinitX(mMapHeadInfo, target_end_point_x);
        // 终点y坐标
        float y2 = toGlobalPoinitY(mMapHeadInfo, target_end_point_y);

        mDoorStartX = toGlobalPoinitX(mMapHeadInfo, target_start_point_x);
        mDoorStartY = toGlobalPoinitY(mMapHeadInfo, target_start_point_y);
        mDoorEndX = toGlobalPoinitX(mMapHeadInfo, target_end_point_x);
        mDoorEndY = toGlobalPoinitY(mMapHeadInfo, target_end_point_y);
        mDoorCenterX = (mDoorStartX + mDoorEndX) / 2;
        mDoorCenterY = (mDoorStartY + mDoorEndY) / 2;

        // 画线
        float a = -5f;
        float c = 5f;
        float b;
        float e;
        if (x1 == x2) {
            a = x1;
            c = a;
            b = -5;
            e = 5;
        } else {
            float d = (x1 * y2 - x2 * y1) / (x1 - x2);
            b = (y1 - y2) * -5f / (x1 - x2) + d;
            e = (y1 - y2) * 5f / (x1 - x2) + d;
        }
        LogUtils.i(TAG, "updateDivider -> list.size() : ");
        addPointList(mDoorCenterX, mDoorCenterY, D_POINT_Z);
        addBluePointList(mDoorCenterX, mDoorCenterY, D_BLUE_POINT_Z);
        addPositionList(a, b, D_LINE_Z);
        addPositionList(c, e, D_LINE_Z);
        addBluePositionList(x1, y1, D_BLUE_LINE_Z);
        addBluePositionList(x2, y2, D_BLUE_LINE_Z);
        updateBluePointBuffer();
        updatePointBuffer();
        updateLineBuffer();
        updateBlueLineBuffer();
    }

    /**
     * 获取double数据类型的二阶行列式的值
     */
    double determinant(double v1, double v2,
                       double v3, double v4) { // 行列式
        // Returns v1·v4 - v2·v3, so the order of the arguments matters.
        return (v1 * v4 - v2 * v3);
    }

    // 两线段是否相交
    boolean intersect3(PointF aa, PointF bb, PointF cc, PointF dd) {
        // Solves a + λ(b − a) = c + μ(d − c) by Cramer's rule: delta is the system determinant,
        // namenda is λ and miu is μ. The segments cross when both lie in [0, 1]. (0,0)–(2,2)
        // against (0,2)–(2,0) gives delta 8 and λ = μ = 4/8 = 0.5, so they cross at (1,1).
        double delta = determinant(bb.x - aa.x, cc.x - dd.x, bb.y - aa.y, cc.y
                - dd.y);
        // delta equals the product of the two lengths times the sine of the angle between them, so
        // very short segments can fall under this absolute threshold even when they are not
        // parallel.
        if (delta <= (1e-6) && delta >= -(1e-6)) { // delta=0，表示两线段重合或平行
            return false;
        }
        double namenda = determinant(cc.x - aa.x, cc.x - dd.x, cc.y - aa.y,
                cc.y - dd.y)
                / delta;
        if
        (namenda > 1 || namenda < 0) {
            return false;
        }
        double miu = determinant(bb.x - aa.x, cc.x - aa.x, bb.y - aa.y, cc.y
                - aa.y)
                / delta;
        if
        (miu > 1 || miu < 0) {
            return false;
        }
        return
                true;
    }

    private void changeLinePose(float[] line) {
        // Computes the four corners of a rectangle around {x1, y1, x2, y2}, each offset by
        // mScreenResolution along the normal. The corners are only logged; the lasting effect is
        // the scaled sine and cosine stored in the fields. atan of dy/dx keeps the angle within
        // ±90°. For a vertical line the float division gives ±Infinity and the angle is ±90°; a
        // zero-length line gives NaN.
        float angle = (float) Math.atan((line[1] - line[3]) / (line[0] - line[2]));
        mSinAngle = GlobalView.mScreenResolution * (float) Math.sin(angle);
        mCosAngle = GlobalView.mScreenResolution * (float) Math.cos(angle);
        float[] lineCords = new float[8];
        float width = 1;
        lineCords[0] = line[0] - width * mSinAngle;
        lineCords[1] = line[1] + width * mCosAngle;
        lineCords[2] = line[0] + width * mSinAngle;
        lineCords[3] = line[1] - width * mCosAngle;
        lineCords[4] = width * mSinAngle + line[2];
        lineCords[5] = line[3] - width * mCosAngle;
        lineCords[6] = line[2] - mSinAngle * width;
        lineCords[7] = line[3] + width * mCosAngle;
        Log.e(TAG, "changeLinePose: line " + Arrays.toString(line));
        Log.e(TAG, "changeLinePose: lineCords " + Arrays.toString(lineCords));
    }

    // 更新点顶点Buff
    private void updatePointBuffer() {
        // Unboxes the Float list into an array and copies it into a new direct buffer in native
        // byte order, 4 bytes per float. The buffer is then rewound to position 0 so
        // glVertexAttribPointer reads from the first vertex. A new buffer is allocated on every
        // call, including one of size 0 after resetMap.
        float[] array = new float[mPointList.size()];
        for (int i = 0; i < mPointList.size(); i++) {
            array[i] = (float) mPointList.get(i);
        }
        int vbo = array.length * 4;// 必须是4，因为float为4 bytes
        ByteBuffer vbb = ByteBuffer.allocateDirect(vbo);
        vbb.order(ByteOrder.nativeOrder());
        mPointBuffer = vbb.asFloatBuffer();
        mPointBuffer.put(array);
        ((Buffer) mPointBuffer).position(0);
    }

    // 更新蓝色点顶点Buff
    private void updateBluePointBuffer() {
        // Same copy as updatePointBuffer, for the blue center dot.
        float[] array = new float[mBluePointList.size()];
        for (int i = 0; i < mBluePointList.size(); i++) {
            array[i] = (float) mBluePointList.get(i);
        }
        int vbo = array.length * 4;// 必须是4，因为float为4 bytes
        ByteBuffer vbb = ByteBuffer.allocateDirect(vbo);
        vbb.order(ByteOrder.nativeOrder());
        mBluePointBuffer = vbb.asFloatBuffer();
        mBluePointBuffer.put(array);
        ((Buffer) mBluePointBuffer).position(0);
    }

    /**
     * Appends one vertex as x, y, z; drawMap divides the list size by 3 to get its vertex count.
     */
    private void addPointList(float x1, float y1, float z) {
        mPointList.add(x1);
        mPointList.add(y1);
        mPointList.add(z);
    }

    private void addBluePointList(float x1, float y1, float z) {
        mBluePointList.add(x1);
        mBluePointList.add(y1);
        mBluePointList.add(z);
    }

    /**
     * Extends a thick line strip to (x1, y1). The unit direction from the previous point gives the
     * normal (−b1, a1), and each point adds a pair of vertices offset by ±0.88 × mScreenResolution
     * along it. From the second point on, the previous point is emitted again with the new normal
     * first. For (0,0) then (1,0) with width w, the last four vertices are (0,w), (0,−w), (1,w)
     * and (1,−w).
     */
    private void addPositionList(float x1, float y1, float z) {
        float x = x1;
        float y = y1;
        float rate = 0.88000005F;
        float a1 = 0;
        float b1 = 0;
        // A repeat of the previous point gets a zero direction, which avoids 0/0, so both of its
        // vertices fall on the point itself.
        if (!(x == mPointX && y == mPointY)) {
            float lineLength1 = (float) (Math.sqrt(Math.pow(x - mPointX, 2)
                    + Math.pow(y - mPointY, 2)));
            a1 = (x - mPointX) / lineLength1;
            b1 = (y - mPointY) / lineLength1;
        }
        float width1 = GlobalView.mScreenResolution * rate;

        if (mPositionList.size() > 0) {
            mPositionList
                    .add(mPointX - (b1 * width1));
            mPositionList
                    .add(mPointY + (a1 * width1));
            mPositionList.add(z);
            mPositionList
                    .add(mPointX + (b1 * width1));
            mPositionList.add(mPointY - (a1 * width1));
            mPositionList.add(z);
        }
        mPositionList
                .add(x - (b1 * width1));
        mPositionList
                .add(y + (a1 * width1));
        mPositionList.add(z);
        mPositionList
                .add(x + (b1 * width1));
        mPositionList.add(y - (a1 * width1));
        mPositionList.add(z);
        mPointX = x;
        mPointY = y;
    }

    private void addBluePositionList(float x1, float y1, float z) {
        // Same strip construction as addPositionList, on its own previous-point fields. A door
        // uses 0.704 instead of 0.88, which is 80 % of the normal width.
        float rate = 0.88000005F;
        if (mIsDoor) {
            rate = 0.704F;
        }
        float a1 = 0;
        float b1 = 0;
        float x = x1;
        float y = y1;
        if (!(x == mBluePointX && y == mBluePointY)) {
            float lineLength1 = (float) (Math.sqrt(Math.pow(x - mBluePointX, 2)
                    + Math.pow(y - mBluePointY, 2)));
            a1 = (x - mBluePointX) / lineLength1;
            b1 = (y - mBluePointY) / lineLength1;
        }
        float width1 = GlobalView.mScreenResolution * rate;
        if (mBluePositionList.size() > 0) {
            mBluePositionList
                    .add(mBluePointX - (b1 * width1));
            mBluePositionList
                    .add(mBluePointY + (a1 * width1));
            mBluePositionList.add(z);
            mBluePositionList
                    .add(mBluePointX + (b1 * width1));
            mBluePositionList.add(mBluePointY - (a1 * width1));
            mBluePositionList.add(z);
        }
        mBluePositionList
                .add(x - (b1 * width1));
        mBluePositionList
                .add(y + (a1 * width1));
        mBluePositionList.add(z);
        mBluePositionList
                .add(x + (b1 * width1));
        mBluePositionList.add(y - (a1 * width1));
        mBluePositionList.add(z);
        mBluePointX = x;
        mBluePointY = y;
    }

    public void updateLineBuffer() {
        // Same copy as updatePointBuffer, for the guide-line strip.
        float[] array = new float[mPositionList.size()];
        for (int i = 0; i < mPositionList.size(); i++) {
            array[i] = (float) mPositionList.get(i);
        }
        int vbo = array.length * 4;// 必须是4，因为float为4 bytes
        ByteBuffer vbb = ByteBuffer.allocateDirect(vbo);
        vbb.order(ByteOrder.nativeOrder());
        mPositionBuffer = vbb.asFloatBuffer();
        mPositionBuffer.put(array);
        ((Buffer) mPositionBuffer).position(0);
    }

    public void updateBlueLineBuffer() {
        // Same copy as updatePointBuffer, for the blue segment strip.
        float[] array = new float[mBluePositionList.size()];
        for (int i = 0; i < mBluePositionList.size(); i++) {
            array[i] = (float) mBluePositionList.get(i);
        }
        int vbo = array.length * 4;// 必须是4，因为float为4 bytes
        ByteBuffer vbb = ByteBuffer.allocateDirect(vbo);
        vbb.order(ByteOrder.nativeOrder());
        mBluePositionBuffer = vbb.asFloatBuffer();
        mBluePositionBuffer.put(array);
        ((Buffer) mBluePositionBuffer).position(0);
    }

    @Override
    public void processPose(float[] newPose) {

    }


    public void drawMap(float[] scrMvpMatrix, int pointProgram, int pointMvpMatrix, int pointHandle,
                        int pointSizeHandle, float scale) {
        // Stores the zoom scale for detectLineCenterPoint, then draws with blending GL_ONE,
        // GL_ONE_MINUS_SRC_ALPHA, which expects colors already multiplied by alpha. Each part
        // binds its own buffer to the position attribute at three floats per vertex and disables
        // the attribute afterwards. The order is: guide line in edit mode, blue segment, then the
        // larger blue dot and the smaller center dot.
        this.mScale = scale;
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(pointProgram);
        GLES20.glUniformMatrix4fv(pointMvpMatrix, 1, false, scrMvpMatrix, 0);
        if (mIsEdit) {
            GLES20.glEnableVertexAttribArray(pointHandle);
            GLES20.glVertexAttribPointer(pointHandle, 3, GLES20.GL_FLOAT, false, 0, mPositionBuffer);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mPositionList.size() / 3);
            GLES20.glDisableVertexAttribArray(pointHandle);
        }

        if (isFromServer()) {
            GLES20.glEnableVertexAttribArray(pointHandle);
            GLES20.glVertexAttribPointer(pointHandle, 3, GLES20.GL_FLOAT, false, 0, mBluePositionBuffer);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mBluePositionList.size() / 3);
            GLES20.glDisableVertexAttribArray(pointHandle);
        } else {
            GLES20.glEnableVertexAttribArray(pointHandle);
            GLES20.glVertexAttribPointer(pointHandle, 3, GLES20.GL_FLOAT, false, 0, mBluePositionBuffer);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mBluePositionList.size() / 3);
            GLES20.glDisableVertexAttribArray(pointHandle);
        }

        if (mIsEdit) {
            GLES20.glEnableVertexAttribArray(pointHandle);
            GLES20.glVertexAttribPointer(pointHandle, 3, GLES20.GL_FLOAT, false, 0, mBluePointBuffer);
            // Dot sizes follow the zoom. With mResolution / mScreenResolution = 1 and scale 2, the
            // blue dot is 2 × 4.4 × 0.6 = 5.28 and the inner dot 3.52.
            GLES20.glUniform1f(pointSizeHandle, mResolution / GlobalView.mScreenResolution * scale * WIDTH * 0.6F);
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, mBluePointList.size() / 3);
            GLES20.glDisableVertexAttribArray(pointHandle);
            GLES20.glEnableVertexAttribArray(pointHandle);
            GLES20.glVertexAttribPointer(pointHandle, 3, GLES20.GL_FLOAT, false, 0, mPointBuffer);
            GLES20.glUniform1f(pointSizeHandle, mResolution / GlobalView.mScreenResolution * scale * WIDTH * 0.4F);
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, mPointList.size() / 3);
            GLES20.glDisableVertexAttribArray(pointHandle);
        }
        GLES20.glDisable(GLES20.GL_BLEND);
    }


    public float[] getCurrentDivider() {
        // Returns the field's array itself. Because setting a new segment replaces the array, a
        // reference held by a caller keeps the older values.
        return mCurrentDivider;
    }

    public boolean isInDivideLine(float touchX, float touchY) {
        // A touch counts if it lies close to the segment body or within TOUCH_SIZE of its
        // midpoint, with both tests in drawing coordinates.
        boolean isInLine = detectLinePressPoint(touchX, touchY);
        boolean isCenter = detectLineCenterPoint(touchX, touchY);
        return isInLine || isCenter;
    }

    public boolean isEdit() {
        return mIsEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.mIsEdit = isEdit;
    }

    /**
     * Two-stage hit test. First the distance from the touch to the infinite line (y2−y1)x +
     * (x1−x2)y + (x2y1 − x1y2) = 0 must be under MAX_TOUCH. Then the summed distances to both ends
     * must stay below √(L² + 0.012²) + 0.012, an ellipse reaching about 0.006 past each end. For
     * (0,0)–(1,0), a touch at (1.005, 0) sums to 1.010 and hits; one at (1.01, 0) sums to 1.020
     * against a limit near 1.012 and misses.
     */
    private boolean detectLinePressPoint(float touchX, float touchY) {
        float x0 = touchX;
        float y0 = touchY;

        float x1 = mDoorStartX;
        float y1 = mDoorStartY;

        float x2 = mDoorEndX;
        float y2 = mDoorEndY;

        float k1 = y2 - y1;
        float k2 = x1 - x2;

        // 触摸点到分割线所在直线的距离
        double k3 = Math.abs(k1 * x0 + k2 * y0 + (x2 * y1 - x1 * y2)) / Math.sqrt(k1 * k1 + k2 * k2);
        // For a segment of zero length both numerator and denominator are 0, so k3 is NaN and
        // fails the comparison; only the center test can then match.
        boolean isInRect = k3 < MAX_TOUCH;
        if (isInRect) {
            float lineLength = (float) Math.sqrt(Math.pow(mDoorEndX - mDoorStartX, 2)
                    + Math.pow(mDoorEndY - mDoorStartY, 2)
            );
            float touchLength = (float) Math.sqrt(Math.pow((x0 - mDoorStartX), 2) + Math.pow(y0 - mDoorStartY, 2))
                    + (float) Math.sqrt(Math.pow((mDoorEndX - x0), 2) + Math.pow(mDoorEndY - y0, 2));
            // 拉长一点
            if (Math.sqrt(lineLength * lineLength + 0.000144F) + MAX_TOUCH > touchLength) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rotated endpoints from setDividerRotate in drawing coordinates, read by setDividerUpPoint
     * only while mIsRotate is set.
     */
    private float mTempX, mTempY, mTempX2, mTempY2;

    // 判断是否触碰到分割线中点
    private boolean detectLineCenterPoint(float touchX, float touchY) {
        // Computes the midpoint again from the endpoints and does not read mDoorCenterX/Y.
        // maxSize, the drawn dot size, is only logged. The hit radius is the fixed TOUCH_SIZE of
        // 0.02 drawing units, compared with the straight-line distance.
        float centerX = (mDoorStartX + mDoorEndX) / 2;
        float centerY = (mDoorStartY + mDoorEndY) / 2;

        float maxSize = mResolution / GlobalView.mScreenResolution * mScale * WIDTH * 0.6F;
        Log.e(TAG, "detectLineCenterPoint: " + maxSize);
        double offsetY = TOUCH_SIZE;
        double dis = Math.sqrt(Math.pow(centerX - touchX, 2) + Math.pow(centerY - touchY, 2));
        boolean isInRect = dis < offsetY;

        return isInRect;
    }

}
