/*
 * Renders a robot's laser map as a zoomable, pannable Android view and lets the user edit regions
 * drawn on it. addPointMap hands map data to processMapData, which keeps at most one pending map
 * and decodes the current one on a worker thread. The worker turns map bytes into row runs, builds
 * wall, floor and area paths, picks area colours, rebuilds regions and the path, and posts the
 * finished paths back to the UI thread. onDraw then layers walls, areas, regions, path and icons,
 * while touch handling pans, zooms and edits regions and reports edits through the listener
 * interfaces. Every map-to-screen conversion depends on multiple, xOffSET, yOffSET and height,
 * which the worker sets before anything else is built.
 */
package com.talsanor.smartlife.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.AreaInfoList;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.bean.map.PathDto;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.ListUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.PointUtil;
import com.talsanor.common.utils.ToastManager;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * The view pans, scales and rotates itself through its own translation, scale and rotation
 * properties, while the canvas is drawn at fit-to-view size.
 */
public class LaserMapView extends View implements View.OnTouchListener {
    /**
     * The drawn wall and floor outlines; the worker builds new paths locally and only copies them
     * into these fields on the UI thread.
     */
    private final Path wallPath = new Path();
    private final Path floorPath = new Path();
    /**
     * Fixed ARGB colours: wallColor fills every value-255 run and floorColor every value-0 run in
     * drawWallOnly.
     */
    private final static int wallColor = 0xFFF0F0F0;
    private final static int floorColor = 0xFF6D6DBC;
    /**
     * 重绘拖动区域
     */
    protected CopyOnWriteArrayList<RegionView> regionList = new CopyOnWriteArrayList<>();
    /**
     * The region ids of each group as they stood when region data was last loaded; checkChange
     * compares the current regions against these lists to decide whether the user edited anything.
     */
    private final CopyOnWriteArrayList<Integer> divideAreaIds = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Integer> fixedPointIds = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Integer> wallForbiddenIds = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Integer> carpetAreaIds = new CopyOnWriteArrayList<>();
    //地图是否正在初始化
    protected volatile boolean isInitMap = false;
    /**
     * Set only by onSizeChanged; processMapData keeps retrying every 100 ms while either stays
     * zero, so no map is fitted before the view has a size.
     */
    protected int viewWidth;
    protected int viewHeight;
    /**
     * 当前地图数据
     */
    protected LaserMapBean laserMapBean;
    /**
     * 处理中的地图数据
     */
    protected volatile LaserMapBean processingMapData;
    /**
     * 等待处理的地图数据
     */
    private volatile LaserMapBean waitMapData;
    /**
     * 地图 缩放 偏移
     */
    protected volatile float multiple;
    /**
     * 地图 放大/缩小 系数
     */
    private float scale = 1f;
    //按下位置
    protected float viewX;
    protected float viewY;
    //位移 触摸当前位置
    protected float actionX;
    protected float actionY;
    //X\Y轴偏移量
    protected float translationX;
    protected float translationY;
    /**
     * Gesture state: 3 after a first finger goes down (a possible tap), 1 once it has moved beyond
     * touchSlop (pan), 2 during a two-finger pinch, 4 while dragging the split handles, and 0 when
     * idle.
     */
    protected int moveType;
    protected float lastX;
    protected float lastY;
    //两指间的距离
    protected float spacing;
    /**
     * 充电点 坐标
     */
    protected CoordinateBean chargePosition;
    /**
     * 设备ID
     */
    private String devId;
    /**
     * 当前地图ID
     */
    private int mapId = 0;

    /**
     * 区域是否更改
     */
    protected boolean isMapChange = false;
    /**
     * 移动最小距离
     */
    private int touchSlop;
    /**
     * 地图宽
     */
    protected int width;
    /**
     * 地图高
     */
    protected int height;
    /**
     * Top-left corner of the charging icon, written in drawRobotPosition; forbiddenCheck treats
     * (0,0) as no charging station drawn.
     */
    protected final PointF chargePoint = new PointF();
    /**
     * 机器人正在 执行的工作任务
     **/
    protected int workMode;
    /**
     * 地图处理线程
     */
    private Thread processMap;
    /**
     * Side length in pixels of the robot icon, worked out per map in the worker and never less
     * than 40.
     */
    protected int iconSize = 0;
    /**
     * 机器人在地图上的图标
     */
    protected Bitmap iconRobot;
    /**
     * 充电桩在地图上的图标
     */
    protected Bitmap iconCharge;
    /**
     * 加载界面
     */
    protected Bitmap iconLoad;

    protected Rect rectIconLoad;
    protected Rect rectRobot;
    protected Rect rectCharge;
    /**
     * Radius in pixels of the circle around the robot's last path point, kept in pathRobot for
     * collision checks in forbiddenCheck.
     */
    private int radiusPathRobot;
    /**
     * Both circles exist only for containment tests against regions and are never drawn.
     */
    private Path pathRobot;
    private Path pathCharge;
    /**
     * 区域 色块
     */
    protected AutoAreaView autoAreaView;
    /**
     * 区域 色块颜色
     */
    private final int[] areaColor = new int[]{R.color.area_color1, R.color.area_color2, R.color.area_color3, R.color.area_color4, R.color.area_color5, R.color.area_color6,};

    /**
     * Parallel to areaColor: the same index gives an area its light fill and its deep colour, so
     * both arrays must keep the same length and order.
     */
    private final int[] areaDeepColor = new int[]{R.color.area_color_deep1, R.color.area_color_deep2, R.color.area_color_deep3, R.color.area_color_deep4, R.color.area_color_deep5, R.color.area_color_deep6,};

    private AreaSpit areaSpit;
    /**
     * Bounds for the pinch zoom factor applied to the view in onTouchEvent.
     */
    private static final float SCALE_MIN = 0.5F;
    private static final float SCALE_MAX = 6.0F;
    protected Paint mPaint;
    /**
     * 清扫路径
     */
    public PathDto pathBean;
    /**
     * 地图偏移量
     */
    protected volatile float xOffSET = 0;
    /**
     * Offsets in map cells that centre the map in the view; transform2ScreenPoint adds them before
     * multiplying by multiple.
     */
    protected volatile float yOffSET = 0;

    /**
     * Subclasses can override this to supply their own area view; clearMap and initialize both
     * create it through here.
     */
    protected AutoAreaView createAutoAreaView() {
        return new AutoAreaView(getContext());
    }

    /**
     * Loads the icons and shared paint and resolves both palettes. It must run only once per
     * instance, because the palette arrays hold resource ids that are overwritten in place with
     * colour ints.
     */
    protected void initialize() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconRobot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_clean);
        iconCharge = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_charging_pile);
        iconLoad = BitmapFactory.decodeResource(getResources(), R.drawable.icon_map_load);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        chargePosition = new CoordinateBean();
        rectIconLoad = new Rect();
        rectRobot = new Rect();
        rectCharge = new Rect();
        if (autoAreaView == null) {
            autoAreaView = createAutoAreaView();
        }
        pathCharge = new Path();
        pathRobot = new Path();
        // After this loop areaColor holds colour values rather than resource ids; a second pass
        // would hand those colours back to getColor as ids.
        for (int i = 0, len = areaColor.length; i < len; i++) {
            areaColor[i] = ContextCompat.getColor(getContext(), areaColor[i]);
        }
        for (int i = 0, len = areaDeepColor.length; i < len; i++) {
            areaDeepColor[i] = ContextCompat.getColor(getContext(), areaDeepColor[i]);
        }
    }

    /**
     * Reused on every draw to compute the robot's heading and icon transform, so drawing allocates
     * no new measuring objects.
     */
    protected final PathMeasure robotPathMeasure = new PathMeasure();
    protected final Matrix robotMatrix = new Matrix();
    protected final float[] mTan = new float[2];

    public LaserMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public LaserMapView(Context context) {
        super(context, null);
        initialize();
    }

    public LaserMapView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initialize();
    }

    /**
     * Setting the device id reloads the saved rotation for the current map id.
     */
    public void setDevId(String devId) {
        this.devId = devId;
        setMapRotate();
    }

    /**
     * A map counts as valid only with data present and neither dimension equal to 1; addPointMap
     * separately rejects dimensions of 0.
     */
    public boolean isMapValid() {
        return laserMapBean != null && laserMapBean.data != null && laserMapBean.data.width != 1 && laserMapBean.data.height != 1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.e("地图控件onSizeChanged", w + "," + h);
        viewHeight = h;
        viewWidth = w;
        // A size change changes the fit factor, so the current map is decoded again against the
        // new view size.
        if (isMapValid()) {
            addPointMap(laserMapBean);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While there is no valid map or a first load is running, only the spinner is drawn; the
        // map layers follow in back-to-front order.
        if (!isMapValid() || isInitMap) {
            drawLoad(canvas, mPaint);
        } else {
            drawWallOnly(canvas, mPaint);
            drawArea(canvas, mPaint);
            drawRegionElse(canvas, mPaint);
            drawPath(canvas, mPaint);
            drawAreaPointRegion(canvas, mPaint);
            drawAreaSelect(canvas, mPaint);
            drawRobotPosition(canvas, mPaint);
            drawAreaSpit(canvas, mPaint);
            // A region still at rMultiple 0 has not been sized yet; asking for another frame lets
            // the draw loops initialise it on the next pass.
            if (!regionList.isEmpty() && regionList.get(0).rMultiple == 0f) {
                postInvalidate();
            }
        }
    }

    /**
     * Draws the loading icon centred at a quarter of the view width. Example: a 1080-wide view
     * gives a 270-pixel square with its left edge at 405.
     */
    protected void drawLoad(Canvas canvas, Paint paint) {
        paint.reset();
        int size = getWidth() / 4;
        int left = getWidth() / 2 - size / 2;
        int top = getHeight() / 2 - size / 2;
        if (rectIconLoad == null) {
            rectIconLoad = new Rect();
        }
        rectIconLoad.set(left, top, left + size, top + size);
        canvas.drawBitmap(iconLoad, null, rectIconLoad, paint);
        // Requests the next frame straight away, so this keeps redrawing for as long as onDraw
        // takes the loading branch.
        postInvalidate();
    }

    public int getMapId() {
        return isMapValid() ? laserMapBean.data.mapId : 0;
    }

    public int getMapPathId() {
        return isMapValid() ? laserMapBean.data.pathId : 0;
    }

    public int getAutoAreaId() {
        return isMapValid() ? laserMapBean.data.autoAreaId : 0;
    }

    /**
     * Forwards the status to the area view and redraws so the areas show it at once.
     */
    public void setUseAutoAreaValue(int status) {
        autoAreaView.setUseAutoAreaValue(status);
        postInvalidate();
    }

    /**
     * Drops all regions, id baselines, areas and the path, and zeroes the fit factor and offsets,
     * so the next map is fitted from scratch.
     */
    public void clearMap() {
        if (regionList != null) {
            regionList.clear();
        }
        if (divideAreaIds != null) {
            divideAreaIds.clear();
        }
        if (fixedPointIds != null) {
            fixedPointIds.clear();
        }
        if (wallForbiddenIds != null) {
            wallForbiddenIds.clear();
        }
        if (carpetAreaIds != null) {
            carpetAreaIds.clear();
        }
        // A fresh area view also discards its selection and custom list.
        autoAreaView = createAutoAreaView();
        pathBean = null;
        laserMapBean = new LaserMapBean();
        multiple = 0f;
        yOffSET = 0;
        xOffSET = 0;
    }

    /**
     * 绑定地图ID
     */
    private void bindMap() {
        // Stamps the current map id on every region, the area view and the path, so later draws
        // can drop items that belong to another map.
        if (!isMapValid()) return;
        int mapId = laserMapBean.data.mapId;
        if (regionList != null) {
            Stream.of(regionList).forEach(it -> it.mapId = mapId);
        }
        if (autoAreaView != null) {
            autoAreaView.setMapId(mapId);
        }
        if (pathBean != null) {
            pathBean.mapId = mapId;
        }
    }

    /**
     * 获取地图数据
     */
    protected byte[] getMapData() {
        // Decodes the bytes of the map the worker is processing, not laserMapBean.
        return MapUtil.decodeMap(processingMapData);
    }

    /**
     * 地图点坐标 转 屏幕坐标
     */
    protected float[] transform2ScreenPoint(float x, float y) {
        // Adds the centring offsets in cells and scales by multiple. Example: multiple 2, xOffSET
        // 10, yOffSET 10, height 100 turn cell (5, 30) into screen (30, 160).
        float X = (x + xOffSET) * multiple;
        // Map rows count upward while screen y counts downward, so y is flipped against the map
        // height before offsetting.
        float Y = (height - y + yOffSET) * multiple;
        return new float[]{X, Y};
    }

    /**
     * Path points go through the same conversion as map points; subclasses can override this hook
     * alone.
     */
    protected float[] transformPathPoint(int x, int y) {
        return transformMapPoint(x, y);
    }

    protected float[] transformMapPoint(int x, int y) {
        if (!isMapValid()) return new float[]{0f, 0f};
        // Divides the stored coordinate by 1000, subtracts the map origin and divides by
        // resolution to get a cell. Example: x 2500, x_min -1.5, resolution 0.05 give (2.5 + 1.5)
        // / 0.05 = 80.
        float X = (float) ((x / 1000.0 - laserMapBean.data.x_min) / laserMapBean.data.resolution);
        float Y = (float) ((y / 1000.0 - laserMapBean.data.y_min) / laserMapBean.data.resolution);
        return transform2ScreenPoint(X, Y);
    }

    /**
     * Inverse of transformMapPoint: screen pixels go back to cells by undoing multiple, the
     * offsets and the y flip, and then to stored map coordinates.
     */
    protected int[] transformPointMap(float x, float y) {
        if (!isMapValid()) return new int[]{0, 0};
        float X = x / multiple;
        X -= xOffSET;
        float Y = height - y / multiple;
        Y += yOffSET;
        double mapX = (X * laserMapBean.data.resolution + laserMapBean.data.x_min) * 1000;
        double mapY = (Y * laserMapBean.data.resolution + laserMapBean.data.y_min) * 1000;
        // Rounding rather than truncating keeps a round trip through both conversions from
        // drifting one unit low.
        return new int[]{(int) Math.round(mapX), (int) Math.round(mapY)};
    }

    @Override
    protected void onDetachedFromWindow() {
        // Interrupting only flags the worker; clearing both map slots below makes sure no queued
        // map is started again after detaching.
        if (processMap != null) {
            processMap.interrupt();
            processMap = null;
        }
        processingMapData = null;
        waitMapData = null;
        super.onDetachedFromWindow();
    }

    /**
     * 设置地图点数据- 图像数据
     */
    public void addPointMap(LaserMapBean laserMapBean) {
        // Null data or a zero dimension is ignored without touching the current map.
        if (laserMapBean == null || laserMapBean.data == null)
            return;
        if (laserMapBean.data.width == 0 || laserMapBean.data.height == 0)
            return;
        processMapData(laserMapBean);
    }

    /**
     * 绘制地图图片
     */
    private synchronized void processMapData(LaserMapBean lmBean) {
        // With no view size yet, the same call is retried every 100 ms until onSizeChanged has
        // run.
        if (viewWidth == 0 || viewHeight == 0) {
            postDelayed(() -> processMapData(lmBean), 100);
            return;
        }
        // A null argument means draining the queue: it does something only when a map is waiting.
        if (lmBean == null && waitMapData == null) {
            return;
        }
        if (lmBean != null) {
            waitMapData = lmBean;
        }
        // Only one map is processed at a time; the newest map waits in waitMapData, replacing any
        // older waiting map, and is picked up when the worker finishes.
        if (processingMapData != null) {
            return;
        }
        // The waiting map moves into the processing slot, so a later call queues behind it rather
        // than starting a second worker.
        processingMapData = waitMapData;
        waitMapData = null;
        if (processMap != null) {
            processMap.interrupt();
            processMap = null;
        }

        // Everything below runs off the UI thread; fields it writes are read by onDraw, which is
        // why the fit factor and offsets are volatile.
        processMap = new Thread(() -> {
            long startTime = System.currentTimeMillis();
            if (processingMapData != null) {
                try {
                    // Zeroing the fit values first means regions drawn meanwhile see rMultiple 0
                    // and are sized again once the new values are in place.
                    multiple = 0;
                    xOffSET = 0;
                    yOffSET = 0;
                    if (isMapValid()) {
                        int oldId = laserMapBean.data.mapId;
                        int newId = processingMapData.data.mapId;
                    } else {
                        // The spinner is shown only when no valid map was on screen; a map being
                        // replaced stays visible while the new one is processed.
                        isInitMap = true;
                    }
                    // The saved rotation is stored per map id, so it is reloaded only when the map
                    // id changes.
                    if (mapId != processingMapData.data.mapId) {
                        mapId = processingMapData.data.mapId;
                        setMapRotate();
                    }
                    laserMapBean = processingMapData;
                    LogUtil.e("绘制地图", "开始");
                    width = processingMapData.data.width;
                    height = processingMapData.data.height;
                    //均匀处理 地图
                    if (width * 100D / height > viewWidth * 100D / viewHeight) {
                        multiple = calculateMultiple(viewWidth, width);
                    } else {
                        multiple = calculateMultiple(viewHeight, height);
                    }
                    // Centres the map in cells. With the numbers above, yOffSET = (1920 / 2.7 -
                    // 200) / 2, about 255.6, and xOffSET = 0.
                    yOffSET = (viewHeight / multiple - height) / 2.0f;
                    xOffSET = (viewWidth / multiple - width) / 2.0f;
                    // Reduces to multiple / resolution; with multiple 2.7 and resolution 0.05 the
                    // charging circle radius is 54 pixels.
                    int chargeRadius = (int) (0.5 / 0.5 / processingMapData.data.resolution * multiple);
                    radiusPathRobot = (int) (0.2f / processingMapData.data.resolution * multiple);
                    // Example: 2.7 * 0.4 / 0.05 = 21.6, truncated to 21 and then raised to the
                    // 40-pixel minimum.
                    iconSize = (int) (multiple * 0.4 / processingMapData.data.resolution);
                    if (iconSize < 40) {
                        iconSize = 40;
                    }

                    // The area view gets the icon size before setRegion may hand it a custom list.
                    autoAreaView.initData(iconSize);
                    // Regions are rebuilt with the new multiple, which must already be set at this
                    // point.
                    setRegion(processingMapData.data.area);


                    // A path is replaced only when the map data carries positions; otherwise the
                    // previous pathBean is kept and just re-projected by changePath.
                    if (processingMapData.data.posArray != null && !processingMapData.data.posArray.isEmpty()) {
                        pathBean = new PathDto();
                        pathBean.pathId = processingMapData.data.pathId;
                        pathBean.points = processingMapData.data.posArray;
                    }
                    // Re-projects the path with the new fit values, whether it came from this map
                    // or from an earlier setPath.
                    changePath();

                    byte[] dataArray = getMapData();
                    if (dataArray == null) throw new IllegalStateException("map data not decoded");
                    int length = dataArray.length;
                    List<MapPointsInfo> pointsInfoList = new ArrayList<>();
                    MapPointsInfo mapPointsInfo = null;
                    // 按行合并相同值的连续点
                    for (int index = 0; index < length; index++) {
                        int val = MapUtil.decodeMapPoint(dataArray[index]);
                        if (mapPointsInfo == null) {
                            // Cells with value 0x7f never start a run and close any open one, so
                            // they produce no shapes at all.
                            if (val != 0x7f) {
                                int x = index % processingMapData.data.width;
                                int y = index / processingMapData.data.width;
                                mapPointsInfo = new MapPointsInfo(val, x, y);
                            }
                        } else {
                            if (mapPointsInfo.value != val) {
                                pointsInfoList.add(mapPointsInfo);
                                if (val == 0x7f) {
                                    mapPointsInfo = null;
                                } else {
                                    int x = index % processingMapData.data.width;
                                    int y = index / processingMapData.data.width;
                                    mapPointsInfo = new MapPointsInfo(val, x, y);

                                }
                            } else {
                                int x = index % processingMapData.data.width;
                                int y = index / processingMapData.data.width;
                                // A run never crosses into the next row even when the value stays
                                // the same, because each run becomes one rectangle on a single
                                // screen row.
                                if (mapPointsInfo.y != y) {
                                    pointsInfoList.add(mapPointsInfo);
                                    mapPointsInfo = new MapPointsInfo(val, x, y);
                                } else {
                                    mapPointsInfo.size++;
                                }
                            }
                        }
                    }
                    // The last run has no following cell to close it, so it is added here.
                    if (mapPointsInfo != null) {
                        pointsInfoList.add(mapPointsInfo);
                    }

                    LogUtil.e("解析地图时间", (System.currentTimeMillis() - startTime) + "");

                    Path wallPath = new Path();
                    Path floorPath = new Path();
                    List<AreaBean> areaBeanList = new ArrayList<>();
                    int size = pointsInfoList.size();
                    float left, top, right, bottom;
                    for (int index = 0; index < size; index++) {
                        MapPointsInfo pointsInfo = pointsInfoList.get(index);
                        // Each run becomes a rectangle multiple pixels tall and size * multiple
                        // pixels wide, starting at the screen point of its first cell.
                        float[] floats = transform2ScreenPoint(pointsInfo.x, pointsInfo.y);
                        left = floats[0];
                        top = floats[1];
                        right = floats[0] + pointsInfo.size * multiple;
                        bottom = floats[1] + multiple;
                        // Value 0 runs go to the floor path, 255 runs to the wall path, and any
                        // other value is treated as an area id.
                        if (pointsInfo.value == 0) {
                            floorPath.addRect(left, top, right, bottom, Path.Direction.CW);
                        } else if (pointsInfo.value == 255) {
                            wallPath.addRect(left, top, right, bottom, Path.Direction.CW);
                        } else {
                            //区域 方框
                            Point point = new Point();
                            point.x = pointsInfo.x;
                            point.y = pointsInfo.y;
                            AreaBean areaBean = null;
                            // Runs of an area already seen are appended to its path and row list;
                            // the first run of a new value creates its AreaBean.
                            for (int i = 0, jSize = areaBeanList.size(); i < jSize; i++) {
                                if (areaBeanList.get(i).getValue() == pointsInfo.value) {
                                    areaBean = areaBeanList.get(i);
                                    areaBean.getAreaPath().addRect(left, top, right, bottom, Path.Direction.CW);
                                    areaBean.rowsInfo.add(pointsInfo);
                                    break;
                                }
                            }
                            if (areaBean == null) {
                                areaBean = new AreaBean();
                                areaBean.setAutoAreaId(processingMapData.data.autoAreaId);
                                areaBean.setValue(pointsInfo.value);
                                // A new area starts checked if the area view already had its value
                                // selected.
                                areaBean.setCheck(autoAreaView.checkedAreaIds.contains(pointsInfo.value));
                                Path areaBeanPath = new Path();
                                areaBeanPath.addRect(left, top, right, bottom, Path.Direction.CW);
                                areaBean.setAreaPath(areaBeanPath);
                                areaBean.rowsInfo = new ArrayList<>();
                                areaBean.rowsInfo.add(pointsInfo);
                                areaBeanList.add(areaBean);
                            }
                        }
                    }
                    LogUtil.e("地图点计算时间", (System.currentTimeMillis() - startTime) + "");
                    // Holds the areas of the previous map, used to carry their checked state over
                    // to the rebuilt areas.
                    List<AreaBean> areaList = autoAreaView.areaList;
                    // Areas are coloured in sorted order, so the first six in that order always
                    // take the palette in sequence.
                    Collections.sort(areaBeanList);
                    // Counts how often each palette slot has been used, to spread colours once all
                    // six have been handed out.
                    int[] colorIndex = new int[areaColor.length];
                    int index = 0;
                    List<Integer> areaColors = new ArrayList<>();
                    for (AreaBean bean : areaBeanList) {
                        int value = bean.getValue();
                        try {
                            // The scan stops at the first old area from a different auto-area id,
                            // so selections only carry over within the same auto-area layout.
                            for (AreaBean aBean : areaList) {
                                if (processingMapData.data.autoAreaId != aBean.getAutoAreaId()) {
                                    break;
                                }
                                if (aBean.getValue() == value && aBean.isCheck()) {
                                    bean.setCheck(true);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            Timber.w(e);
                        }
                        // In area select and customise modes, an area listed in the map data with
                        // mode autolayer and a matching id also starts checked.
                        if (processingMapData.data.area != null && (actionType == MapAT.AREA_SELECT || actionType == MapAT.AREA_CUSTOMIZE)) {
                            int size1 = processingMapData.data.area.size();
                            if (size1 > 0) {
                                for (int i = 0; i < size1; i++) {
                                    if ("autolayer".equals(processingMapData.data.area.get(i).getMode()) && processingMapData.data.area.get(i).getId() == value) {
                                        bean.setCheck(true);
                                    }
                                }
                            }
                        }
                        // The first six areas take palette slots 0 to 5 directly, and each slot's
                        // use count is set to 1.
                        if (index < areaColor.length) {
                            bean.setColor(areaColor[index]);
                            bean.setDeepColor(areaDeepColor[index]);
                            colorIndex[index] = 1;
                        } else {
                            // Later areas collect the colours of earlier areas for which
                            // AreaUtil.getAreaContain returns true, so those colours can be
                            // avoided.
                            areaColors.clear();
                            for (int i = 0; i < index; i++) {
                                if (AreaUtil.getAreaContain(bean, areaBeanList.get(i))) {
                                    if (!areaColors.contains(areaBeanList.get(i).getColor())) {
                                        areaColors.add(areaBeanList.get(i).getColor());
                                    }
                                }
                            }
                            // Among the free slots the least used one wins. Example: with slots 0
                            // and 3 free and counts 2 and 1, slot 3 is chosen and its count rises
                            // to 2.
                            if (areaColors.size() < areaColor.length) {
                                int minClean = -1;
                                for (int i = 0; i < areaColor.length; i++) {
                                    if (areaColors.contains(areaColor[i])) {
                                        continue;
                                    }
                                    if (minClean == -1) {
                                        minClean = i;
                                    } else if (colorIndex[minClean] > colorIndex[i]) {
                                        //使用次数最少的颜色
                                        minClean = i;
                                    }
                                }
                                // If every slot is taken by a neighbouring area, the area gets
                                // colour -1 and a grey deep colour.
                                if (minClean == -1) {
                                    bean.setColor(-1);
                                    bean.setDeepColor(Color.GRAY);
                                } else {
                                    bean.setColor(areaColor[minClean]);
                                    bean.setDeepColor(areaDeepColor[minClean]);
                                    colorIndex[minClean]++;
                                }
                            } else {
                                bean.setColor(-1);
                                bean.setDeepColor(Color.GRAY);
                            }
                        }
                        // The label point is the computed centre of the area, moved half a cell
                        // down so it sits in the middle of its row.
                        if (bean.getCentPoint() == null) {
                            PointF centerPoint = AreaUtil.findCenterPoint(bean);
                            float[] point = transform2ScreenPoint(centerPoint.x, centerPoint.y);
                            bean.setCentPoint(new PointF(point[0], point[1] + multiple * 0.5f));
                        }
                        index++;
                    }
                    // The area view takes the new list in one call, so it never shows a
                    // half-coloured set.
                    autoAreaView.setAreaList(areaBeanList, processingMapData.data.autoAreaId);
                    // The charging position is shown only when the state is find; otherwise (0,0)
                    // acts as no charging station for drawing and collision checks.
                    if ("find".equals(processingMapData.data.chargeHandleState)) {
                        float[] point = transformMapPoint(processingMapData.data.chargeHandlePos.get(0), processingMapData.data.chargeHandlePos.get(1));
                        chargePosition.setX((int) point[0]);
                        chargePosition.setY((int) point[1]);
                    } else {
                        chargePosition.setX(0);
                        chargePosition.setY(0);
                    }
                    pathCharge.reset();
                    // The charging circle is rebuilt with the new fit values for forbiddenCheck.
                    pathCharge.addCircle(chargePosition.getX(), chargePosition.getY(), chargeRadius, Path.Direction.CW);
                    setRobotPath();

                    // The load listener fires on the worker thread, before the new wall and floor
                    // paths reach the UI thread.
                    if (onMapLoadListener != null) {
                        onMapLoadListener.onLoad();
                    }
                    // Runs after the regions, areas and path are rebuilt, so all of them get the
                    // new map id.
                    bindMap();
                    // The new paths were built in local objects and are copied into the drawn
                    // fields only at the end, on the UI thread where onDraw reads them, so a draw
                    // never meets a half-rewritten path. Until then, onDraw keeps showing the
                    // previous walls and floor.
                    post(() -> {
                        this.floorPath.reset();
                        this.floorPath.set(floorPath);
                        this.wallPath.reset();
                        this.wallPath.set(wallPath);
                    });
                    LogUtil.e("总计算时间", (System.currentTimeMillis() - startTime) + "");
                } catch (Exception e) {
                    Timber.w(e);
                }
                // The spinner is cleared even when processing throws, so the view does not stay in
                // loading state.
                isInitMap = false;
                postInvalidate();
            }

            // Frees the processing slot; a map queued in the meantime is started again after 500
            // ms through processMapData(null).
            processingMapData = null;
            if (waitMapData != null) {
                postDelayed(() -> processMapData(null), 500);
            }
        });
        processMap.start();
    }

    /**
     * Rebuilds regions from map data and records their ids by group as the baseline for
     * checkChange. A null list clears the baselines and leaves the current regions in place.
     */
    public void setRegion(List<AreaInfo> areaList) {
        divideAreaIds.clear();
        fixedPointIds.clear();
        wallForbiddenIds.clear();
        carpetAreaIds.clear();
        if (areaList == null) {
            return;
        }
        CopyOnWriteArrayList<RegionView> list = new CopyOnWriteArrayList<>();
        List<AreaInfo> customList = new ArrayList<>();
        for (AreaInfo areaInfo : areaList) {
            // Entries of mode autolayer and active room go to the area view's custom list instead
            // of becoming regions.
            if ("autolayer".equals(areaInfo.getMode()) && "room".equals(areaInfo.getActive())) {
                customList.add(areaInfo);
                continue;
            }
            RegionView region = RegionView.Builder.create(getContext(), areaInfo);
            // Regions reporting isPoint after initialisation are left out entirely, so their ids
            // are not recorded either.
            region.initData(this, multiple, laserMapBean);
            if (region.isPoint) continue;
            if (isMapValid()) {
                region.mapId = laserMapBean.data.mapId;
            }
            list.add(region);
            // Region types 1 to 3, 4, 5 to 6 and 7 are grouped into the four id baselines; other
            // types are drawn but not recorded.
            switch (region.type) {
                case 1:
                case 2:
                case 3:
                    wallForbiddenIds.add(areaInfo.getId());
                    break;
                case 4:
                    divideAreaIds.add(areaInfo.getId());
                    break;
                case 5:
                case 6:
                    fixedPointIds.add(areaInfo.getId());
                    break;
                case 7:
                    carpetAreaIds.add(areaInfo.getId());
                    break;
                default:
                    break;
            }
        }
        // The new list replaces the old one in a single assignment, so a draw running on another
        // thread sees either all old or all new regions.
        regionList = list;
        if (!customList.isEmpty()) {
            if (isMapValid()) {
                autoAreaView.setMapId(laserMapBean.data.mapId);
            }
            autoAreaView.setCustomList(customList);
        }
    }

    /**
     * Replaces regions from an explicit list, but only in wall-forbidden mode with a non-empty
     * list; the auto-area part is applied in every mode.
     */
    public void setRegion(AreaInfoList info) {
        if (info == null) return;
        synchronized (this) {
            LogUtil.e("绘制", "绘制禁区、区域等");
            // The JSON round trip makes a separate copy, so later changes to the caller's object
            // cannot reach the regions built here.
            AreaInfoList infoCopy = BeanUtil.toBean(BeanUtil.toJson(info), AreaInfoList.class);
            // In this branch regionList is cleared and refilled in place rather than swapped, and
            // the id baselines are added to without being cleared first.
            if (infoCopy.getValue() != null && !infoCopy.getValue().isEmpty() && actionType == MapAT.WALL_FORBIDDEN) {
                regionList.clear();

                for (AreaInfo areaInfo : infoCopy.getValue()) {
                    RegionView region = RegionView.Builder.create(getContext(), areaInfo);

                    region.initData(this, multiple, laserMapBean);
                    if (region.isPoint) continue;
                    if (isMapValid()) {
                        region.mapId = laserMapBean.data.mapId;
                    }
                    if (!region.inPath.isEmpty()) {
                        regionList.add(region);
                    }
                    // Regions with a negative id are still drawn when their inner path is not
                    // empty, but they are left out of the id baselines.
                    if (areaInfo.getId() < 0) continue;
                    switch (region.type) {
                        case 1:
                        case 2:
                        case 3:
                            wallForbiddenIds.add(areaInfo.getId());
                            break;
                        case 4:
                            divideAreaIds.add(areaInfo.getId());
                            break;
                        case 5:
                        case 6:
                            fixedPointIds.add(areaInfo.getId());
                            break;
                        case 7:
                            carpetAreaIds.add(areaInfo.getId());
                            break;
                        default:
                            break;
                    }
                }
                LogUtil.e("添加区域2", "区域数量" + regionList.size());
            }
            if (infoCopy.getAutoAreaValue() != null) {
                if (isMapValid()) {
                    autoAreaView.setMapId(laserMapBean.data.mapId);
                }
                autoAreaView.setCustomList(infoCopy.getAutoAreaValue());
            }
            if (!isMapValid()) {
                return;
            }
        }
        postInvalidate();
    }

    /**
     * Rebuilds the screen path from the stored points; it must run again whenever multiple or the
     * offsets change.
     */
    protected void changePath() {
        try {
            if (pathBean == null) return;
            if (pathBean.points == null || pathBean.points.isEmpty()) {
                return;
            }
            // Iterates over a copy so the source list can be replaced or changed while the path is
            // built.
            List<List<Integer>> posArray = new ArrayList<>(pathBean.points);
            Path pathAll = new Path();
            for (List<Integer> j : posArray) {
                float[] points = transformPathPoint(j.get(0), j.get(1));
                if (pathAll.isEmpty()) {
                    pathAll.moveTo(points[0], points[1]);
                } else {
                    pathAll.lineTo(points[0], points[1]);
                }
            }
            pathBean.path = pathAll;
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * Accepts a new path, projects it and moves the robot collision circle to its last point;
     * without a valid map it is stored but not bound to a map id.
     */
    public void setPath(PathDto path) {
        if (path == null) {
            return;
        }
        synchronized (this) {
            pathBean = path;
            changePath();
            if (!isMapValid()) {
                return;
            }
            pathBean.mapId = laserMapBean.data.mapId;
            setRobotPath();
        }
        postInvalidate();
    }

    /**
     * Draws nothing unless the path id matches the current map's path id, so a path from another
     * map is never shown over it.
     */
    public void drawPath(Canvas canvas, Paint paint) {
        try {
            if (pathBean == null) return;
            if (pathBean.points.isEmpty()) {
                return;
            }
            if (pathBean.pathId != getMapPathId()) {
                return;
            }
            paint.reset();
            paint.setAntiAlias(true);
            // The path is drawn grey when there are no coloured areas and white over coloured
            // areas.
            if (autoAreaView.areaList.isEmpty()) {
                paint.setColor(Color.parseColor("#808080"));
            } else {
                paint.setColor(Color.parseColor("#FFFFFF"));
            }
            paint.setStrokeWidth(2);
            // 设置画笔样式
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setPathEffect(new CornerPathEffect(10));
            if (pathBean != null && pathBean.path != null) {
                canvas.drawPath(pathBean.path, paint);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * 绘制 充电桩和机器人
     */
    public void drawRobotPosition(Canvas canvas, Paint paint) {
        // The charging icon is 1.6 times iconSize and centred on the charging position; the robot
        // is drawn at the last path point.
        try {
            paint.reset();
            paint.setAntiAlias(true);
            // Either coordinate being 0 hides the charging icon, matching the (0,0) set when no
            // charging station was found.
            if (chargePosition.getX() != 0 && chargePosition.getY() != 0) {
                int size = (int) (iconSize * 1.6f);
                int left = chargePosition.getX() - size / 2;
                int top = chargePosition.getY() - size / 2;
                if (rectCharge != null) {
                    rectCharge = new Rect();
                }
                chargePoint.set(left, top);
                rectCharge.set(left, top, left + size, top + size);
                canvas.drawBitmap(iconCharge, null, rectCharge, paint);
            }
            // The robot is skipped when the path belongs to another map, another path id, or has
            // no points.
            if (pathBean == null) return;
            if (isMapValid() && pathBean.mapId != laserMapBean.data.mapId) {
                return;
            }
            if (getMapPathId() != pathBean.pathId) {
                return;
            }
            if (pathBean.points.isEmpty()) {
                return;
            }
            //路径最后一个点
            List<Integer> integers = pathBean.points.get(pathBean.points.size() - 1);
            float[] points = transformPathPoint(integers.get(0), integers.get(1));
            int w, h;
            // Some work modes enlarge the icon. Example: iconSize 40 gives 40 * 71 / 41 = 69
            // pixels square for mode 4, and 76 by 80 pixels for mode 8.
            switch (workMode) {
                case 4: {
                    w = iconSize * 71 / 41;
                    h = iconSize * 71 / 41;
                    break;
                }
                case 8: {
                    w = iconSize * 78 / 41;
                    h = iconSize * 83 / 41;
                    break;
                }
                case 21:
                case 22:
                    w = iconSize * 71 / 41;
                    h = iconSize * 71 / 41;
                    break;
                default:
                    w = iconSize;
                    h = iconSize;
                    break;
            }
            int left = (int) (points[0] - w / 2);
            int top = (int) (points[1] - h / 2);
            if (rectRobot == null) {
                rectRobot = new Rect();
            }
            rectRobot.set(left, top, left + w, top + h);
            // The heading needs two points; with only one, the matrix is not reset here and keeps
            // its previous transform.
            if (pathBean.points.size() >= 2) {
                float sx = w / (float) iconRobot.getWidth();
                float sy = h / (float) iconRobot.getWidth();
                robotMatrix.reset();
                Path path = new Path();
                // While charging, the heading is taken from the last point toward the one before
                // it, the reverse of the normal direction.
                if (isCharging()) {
                    List<Integer> integers1 = pathBean.points.get(pathBean.points.size() - 1);
                    float[] position = transformPathPoint(integers1.get(0), integers1.get(1));
                    path.moveTo(position[0], position[1]);
                    List<Integer> integers2 = pathBean.points.get(pathBean.points.size() - 2);
                    float[] position2 = transformPathPoint(integers2.get(0), integers2.get(1));
                    path.lineTo(position2[0], position2[1]);
                } else {
                    List<Integer> integers1 = pathBean.points.get(pathBean.points.size() - 2);
                    float[] position = transformPathPoint(integers1.get(0), integers1.get(1));
                    path.moveTo(position[0], position[1]);
                    List<Integer> integers2 = pathBean.points.get(pathBean.points.size() - 1);
                    float[] position2 = transformPathPoint(integers2.get(0), integers2.get(1));
                    path.lineTo(position2[0], position2[1]);
                }
                robotPathMeasure.setPath(path, false);
                // The tangent at the end of the two-point segment gives its direction; atan2 turns
                // it into degrees.
                robotPathMeasure.getPosTan(robotPathMeasure.getLength(), null, mTan);
                double degree = Math.atan2(mTan[1], mTan[0]) * 180.0 / Math.PI;
                // The bitmap is rotated about its own centre, then scaled to the target size and
                // moved to the icon's top-left, in that order.
                robotMatrix.postRotate((float) degree - 90f, (iconRobot.getWidth()) / 2f, (iconRobot.getHeight()) / 2f);
                robotMatrix.postScale(sx, sy);
                robotMatrix.postTranslate(left, top);
            }
            canvas.drawBitmap(iconRobot, robotMatrix, paint);
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * Places the collision circle on the last path point using the radius set for the current map.
     */
    private void setRobotPath() {
        try {
            if (pathBean == null) return;
            if (!isMapValid()) return;
            List<List<Integer>> posArray = new ArrayList<>(pathBean.points);
            if (posArray.isEmpty()) {
                return;
            }
            List<Integer> integers = posArray.get(posArray.size() - 1);
            float[] points = transformPathPoint(integers.get(0), integers.get(1));
            pathRobot.reset();
            pathRobot.addCircle(points[0], points[1], radiusPathRobot, Path.Direction.CW);
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * 绘制 地图 墙和地面
     */
    protected void drawWallOnly(Canvas canvas, Paint paint) {
        // Walls are drawn first and floor runs over them, with a 1-pixel stroke so adjacent row
        // rectangles leave no seams.
        paint.reset();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(wallColor);
        canvas.drawPath(this.wallPath, paint);

        paint.setColor(floorColor);
        canvas.drawPath(this.floorPath, paint);
    }

    public int getActionType() {
        return actionType;
    }

    protected int actionType = 0;

    /**
     * checkChange runs even when the mode is unchanged, so listeners always learn the change state
     * for the current mode.
     */
    public void setActionType(int actionType) {
        if (this.actionType != actionType) {
            this.actionType = actionType;
        }
        checkChange();
        postInvalidate();
    }

    /**
     * Picks the robot icon from the work mode; pause, error and sleep are tested before charging,
     * and any other mode uses the cleaning icon.
     */
    public void setRobotState() {
        if (workMode == 10 || workMode == 20) {//暂停
            iconRobot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_pause);
        } else if (workMode == 4) {//报错
            iconRobot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_error);
        } else if (workMode == 8) {//休眠
            iconRobot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_sleep);
        } else if (isCharging()) {//充电中
            iconRobot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_charge);
        } else {//工作中
            iconRobot = BitmapFactory.decodeResource(getResources(), R.drawable.icon_robot_clean);
        }
        postInvalidate();
    }

    /**
     * Entering a cleaning mode resets the edit flag and tells the change listener that nothing is
     * pending.
     */
    public void setWorkMode(int workMode) {
        this.workMode = workMode;
        if (isCleaning()) {
            isMapChange = false;
            if (mOnChangeListener != null) {
                mOnChangeListener.onChange(false);
            }
        }
        setRobotState();
    }

    /**
     * Modes 1, 5, 6 and 7 count as cleaning; during them area taps are ignored and region handles
     * hidden.
     */
    protected boolean isCleaning() {
        return workMode == 1 || workMode == 5 || workMode == 6 || workMode == 7;
    }

    protected boolean isCharging() {
        return workMode == 21 || workMode == 22;
    }

    public interface onMapLoadListener {
        void onLoad();
    }

    public interface onPathLoadListener {
        void onLoad();
    }

    public void unSelectArea() {
        autoAreaView.unSelect();
        postInvalidate();
    }

    public void allSelect() {
        autoAreaView.allSelect();
        postInvalidate();
    }

    /**
     * Forwards one custom-cleaning setting to the area view without redrawing.
     */
    public void customClean(AreaInfo areaInfo) {
        autoAreaView.customClean(areaInfo);
    }

    /**
     * Also calls customClean on the area view, the same call as customClean above.
     */
    public void customName(AreaInfo areaInfo) {
        autoAreaView.customClean(areaInfo);
    }

    /**
     * Returns a new list, so callers can change it without touching the area view's map.
     */
    public List<AreaInfo> getCustomClean() {
        return new ArrayList<>(autoAreaView.customList.values());
    }

    public void clearCustomClean() {
        autoAreaView.clearCustomClean();
        postInvalidate();
    }

    /**
     * Handles a tap by mode. Select, split and customise toggle the tapped area unless cleaning;
     * sequence mode queues areas in order.
     */
    private void AreaSelectCheck(float x, float y) {
        boolean hit = false;
        AreaBean areaBean = null;

        if (actionType == MapAT.AREA_SELECT || actionType == MapAT.AREA_SPIT_SELECT || actionType == MapAT.AREA_SPIT) {
            if (!isCleaning()) {
                areaBean = autoAreaView.areaSelectCheck(x, y);
                hit = areaBean != null;
            }
        }
        if (actionType == MapAT.AREA_CUSTOMIZE) {
            if (!isCleaning()) {
                areaBean = autoAreaView.areaSelectCheck(x, y);
                hit = areaBean != null;
            }
        }
        // In sequence mode the listener is called with null on every tap, hit or not, so it can
        // refresh the order.
        if (actionType == MapAT.AREA_SEQUENCE) {
            hit = autoAreaView.areaCustomQueue(x, y);
            if (onAreaSelectListener != null) {
                onAreaSelectListener.onSelect(null);
            }
        }
        if (hit) {
            postInvalidate();
            // The listener gets the area only when the toggle left it checked; unchecking a hit
            // area only redraws.
            if (onAreaSelectListener != null && areaBean != null && areaBean.isCheck()) {
                onAreaSelectListener.onSelect(areaBean);
            }
        }
    }

    /**
     * 设置区域是否更改了
     */
    public void setOnChangeListener(onChangeListener onChangeListener) {
        mOnChangeListener = onChangeListener;
    }

    public void setOnAreaSelectListener(onAreaSelectListener listener) {
        onAreaSelectListener = listener;
    }

    public void setonMapLoadListener(onMapLoadListener listener) {
        onMapLoadListener = listener;
    }

    public void setOnPathLoadListener(onPathLoadListener listener) {
        onPathLoadListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is consumed even when ignored, so the view keeps receiving the rest of the
        // gesture.
        if (actionType == MapAT.MOVE_NOT_ALLOWED) return true;
        if ((!isMapValid()) || isInitMap) return true;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            //点1
            case MotionEvent.ACTION_DOWN:
                // Records both raw and view-local positions: raw ones drive panning, local ones
                // drive tap detection and region dragging.
                moveType = 3;//位移
                actionX = event.getRawX();
                actionY = event.getRawY();
                viewX = event.getX();
                viewY = event.getY();
                lastY = event.getY();
                lastX = event.getX();
                if (areaSpit != null && actionType == MapAT.AREA_SPIT) {
                    areaSpit.checkTouch(event.getX(), event.getY());
                }
                // A press first goes to the split handles and then to region hit-testing, which
                // may select or delete a region.
                RegionTouch(event.getX(), event.getY());
                break;
            // A second finger switches to pinch mode and stores the starting finger distance.
            case MotionEvent.ACTION_POINTER_DOWN:
                //按下第二点
                moveType = 2;//放大
                spacing = getSpacing(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (moveType == 2) {
                    //放大缩小地图
                    scale = scale * getSpacing(event) / spacing;
                    // The zoom is the stored scale times the ratio of the current distance to the
                    // stored one; at either limit the distance is stored again so zooming back
                    // responds at once.
                    if (scale <= SCALE_MIN) {
                        scale = SCALE_MIN;
                        spacing = getSpacing(event);
                    } else if (scale >= SCALE_MAX) {
                        scale = SCALE_MAX;
                        spacing = getSpacing(event);
                    }
                    setScale(scale);
                    return true;
                } else {
                    // Moving beyond touchSlop turns a press into a pan, so the release no longer
                    // counts as a tap.
                    if ((Math.abs(event.getX() - viewX) > touchSlop
                            || Math.abs(event.getY() - viewY) > touchSlop)) {
                        if (moveType == 3) {
                            moveType = 1;//移动
                        }
                    }
                    // A shown region takes the drag first, then the split handles, and only then
                    // does the map itself pan.
                    if (this.isTouchRegion()) {
                        moveRegion(event.getX(), event.getY());
                    } else {
                        if (areaSpit != null && actionType == MapAT.AREA_SPIT && areaSpit.isTouch()) {
                            moveType = 4;
                            areaSpit.move(lastX, lastY, event.getX(), event.getY());
                            postInvalidate();
                        } else if (moveType == 1) {
                            //没有按下两点时，计算位移
                            translationX += event.getRawX() - actionX;
                            translationY += event.getRawY() - actionY;
                            // Panning moves the whole view through its translation properties, so
                            // the canvas drawing itself is unchanged.
                            setTranslationX(translationX);
                            setTranslationY(translationY);
                            actionX = event.getRawX();
                            actionY = event.getRawY();
                        }
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            // A release that never moved is a tap; it then falls through into the pointer-up case
            // to reset the gesture.
            case MotionEvent.ACTION_UP:
                if (moveType == 3) {
                    AreaSelectCheck(event.getX(), event.getY());
                }
            // After any finger lifts, the gesture is reset and the edits are checked for rule
            // breaks and changes.
            case MotionEvent.ACTION_POINTER_UP:
                moveType = 0;
                checkLegality();
                checkChange();
                break;
        }
        return true;
    }

    /**
     * 获取两指距离
     */
    private float getSpacing(MotionEvent event) {
        // Needs at least two pointers; it is only called in pinch mode, which starts when a second
        // finger goes down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Scales the whole view evenly on both axes, about its pivot.
     */
    public void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }


    /**
     * The split handles are shown only in split mode with exactly one area selected; the handle
     * object is created on first draw.
     */
    protected void drawAreaSpit(Canvas canvas, Paint paint) {
        if (actionType != MapAT.AREA_SPIT) return;
        List<AreaBean> selectArea = getSelectArea();
        if (selectArea.size() == 1) {
            if (areaSpit == null) {
                areaSpit = new AreaSpit(getContext());
            }
            areaSpit.draw(canvas, paint, selectArea.get(0));
        }
    }

    /**
     * Returns a handle centre in stored map coordinates; it needs drawAreaSpit to have created the
     * handles first.
     */
    public List<Integer> areaSpitOne() {
        List<Integer> list = new ArrayList<>();
        int[] ints = transformPointMap(areaSpit.leftOval.centerX(), areaSpit.leftOval.centerY());
        list.add(ints[0]);
        list.add(ints[1]);
        return list;
    }

    public List<Integer> areaSpitTwo() {
        List<Integer> list = new ArrayList<>();
        int[] ints = transformPointMap(areaSpit.rightOval.centerX(), areaSpit.rightOval.centerY());
        list.add(ints[0]);
        list.add(ints[1]);
        return list;
    }

    /**
     * Selection marks are skipped in divide and fixed-point modes; otherwise the map rotation is
     * passed so marks can allow for it.
     */
    protected void drawAreaSelect(final Canvas canvas, final Paint paint) {
        if (actionType == MapAT.DIVIDE_AREA || actionType == MapAT.FIXED_POINT) {
            return;
        }
        autoAreaView.drawSelect(canvas, paint, actionType, degrees);
    }

    /**
     * Areas are drawn in their selectable style only in the area selection, split, customise and
     * sequence modes.
     */
    protected void drawArea(Canvas canvas, Paint paint) {
        paint.reset();
        autoAreaView.drawArea(canvas, paint, actionType == MapAT.AREA_SELECT || actionType == MapAT.AREA_SPIT_SELECT || actionType == MapAT.AREA_SPIT || actionType == MapAT.AREA_CUSTOMIZE || actionType == MapAT.AREA_SEQUENCE);
    }

    public List<AreaBean> getSelectArea() {
        return autoAreaView.getSelectArea();
    }

    public void setSelectArea(List<Integer> list) {
        autoAreaView.setSelectArea(list);
        postInvalidate();
    }

    /**
     * Returns the area view's live list, not a copy.
     */
    public List<AreaBean> getArea() {
        return autoAreaView.areaList;
    }

    /**
     * 禁区是否 检测碰撞
     *
     * @return true 碰到禁区
     */
    public boolean forbiddenCheck() {
        //存在坐标为 0 的充电桩
        if (chargePoint.x == 0 && chargePoint.y == 0) {
            return false;
        }
        //存在任意一个 符合的
        return Stream.of(regionList).anyMatch(it -> {
            // Virtual walls are tested with their outer path and other regions with their inner
            // path; a hit is either the charging circle or the robot circle lying inside.
            if (it.type == RegionType.VIRTUAL_WALL) {
                //禁区 完全包含 充电桩（充电桩在的地方不是禁区）
                return PointUtil.pathContains(it.outPath, pathCharge) || PointUtil.pathContains(it.outPath, pathRobot);
            } else {
                return PointUtil.pathContains(it.inPath, pathCharge) || PointUtil.pathContains(it.inPath, pathRobot);
            }
        });
    }

    /**
     * 区域检查 是否 碰到禁区
     *
     * @return true 碰到
     */
    public boolean areaCheck() {
        // Returns true when any forbidden-type region's inner path fully contains the inner path
        // of a divide or point region.
        List<RegionView> forbiddenList = getRegionView(Arrays.asList(RegionType.FORBIDDEN_CLEAN, RegionType.FORBIDDEN_MOP, RegionType.VIRTUAL_WALL));
        if (forbiddenList.isEmpty()) {
            //没有禁区
            return false;
        }
        //存在任意一个 符合的
        return Stream.of(forbiddenList).anyMatch(it -> {
            //禁区是否 完全包含某一个区块
            List<RegionView> areaList = getRegionView(Arrays.asList(RegionType.AREA_DIVIDE, RegionType.AREA_POINT));
            // The candidate list is filtered again for each forbidden region; an empty candidate
            // list means no hit.
            return Stream.of(areaList).anyMatch(areaView ->
                    PointUtil.pathContains(it.inPath, areaView.inPath)
            );
        });

    }

    /**
     * 检查禁区、区域是否碰到
     */
    public void checkLegality() {
        // In wall-forbidden mode a hit on the charging station or robot shows a warning but does
        // not undo the edit.
        if (actionType == MapAT.WALL_FORBIDDEN && forbiddenCheck()) {
            ToastManager.getInstance().show(getContext().getString(R.string.forbidden_near_charge_tip));
        }
        if (actionType == MapAT.FIXED_POINT || actionType == MapAT.DIVIDE_AREA) {
            areaCheck();
        }
    }

    /**
     * Works out whether the current mode has unsaved edits and always reports the result to the
     * change listener when one is set.
     */
    public void checkChange() {
        if (mOnChangeListener == null) return;
        if (actionType == MapAT.DIVIDE_AREA || actionType == MapAT.FIXED_POINT || actionType == MapAT.WALL_FORBIDDEN || actionType == MapAT.AREA_CARPET) {
            List<RegionView> regionList;
            if (actionType == MapAT.WALL_FORBIDDEN)
                regionList = getRegionView(Arrays.asList(RegionType.FORBIDDEN_CLEAN, RegionType.FORBIDDEN_MOP, RegionType.VIRTUAL_WALL));
            else
                regionList = getRegionView(actionType);
            // A region that reports its own change, or a set of ids that differs from the loaded
            // baseline, marks the map as changed.
            boolean any = Stream.of(regionList).anyMatch(RegionView::checkChange);
            boolean idsChanged = false;
            // Ids are taken from the regions in list order, so adding or deleting a region changes
            // this list even when no region moved.
            List<Integer> ids = Stream.of(regionList).map(it -> it.id).toList();
            switch (actionType) {
                case MapAT.WALL_FORBIDDEN:
                    idsChanged = !ListUtil.isListEqual(ids, wallForbiddenIds);
                    LogUtil.e("checkChange  regionIds",BeanUtil.toJson(wallForbiddenIds));
                    break;
                case MapAT.DIVIDE_AREA:
                    idsChanged = !ListUtil.isListEqual(ids, divideAreaIds);
                    LogUtil.e("checkChange  regionIds",BeanUtil.toJson(divideAreaIds));
                    break;
                case MapAT.FIXED_POINT:
                    idsChanged = !ListUtil.isListEqual(ids, fixedPointIds);
                    LogUtil.e("checkChange  regionIds",BeanUtil.toJson(fixedPointIds));
                    break;
                case MapAT.AREA_CARPET:
                    idsChanged = !ListUtil.isListEqual(ids, carpetAreaIds);
                    LogUtil.e("checkChange  regionIds",BeanUtil.toJson(carpetAreaIds));
                    break;
            }
            LogUtil.e("checkChange  ids",BeanUtil.toJson(ids));
            LogUtil.e("checkChange  a", "" + idsChanged);
            LogUtil.e("checkChange  b", "" + any);
            isMapChange = idsChanged || any;
            mOnChangeListener.onChange(isMapChange);
        } else if (actionType == MapAT.AREA_SELECT || actionType == MapAT.AREA_CUSTOMIZE) {
            isMapChange = autoAreaView.checkChange();
            mOnChangeListener.onChange(isMapChange);
        } else if (actionType == MapAT.DEFAULT || actionType == MapAT.AREA_ALL_MAP) {
            isMapChange = false;
            mOnChangeListener.onChange(false);
        }
    }

    public interface onChangeListener {
        void onChange(boolean isChange);
    }

    public interface onAreaSelectListener {
        void onSelect(AreaBean areaBean);
    }

    /**
     * Listeners are public fields as well as set through the setters; each may be null and is
     * checked before use.
     */
    public onChangeListener mOnChangeListener = null;
    public onAreaSelectListener onAreaSelectListener = null;
    public onMapLoadListener onMapLoadListener = null;
    public onPathLoadListener onPathLoadListener = null;

    /**
     * Draws divide and point regions after the path, above it; each region not yet sized is
     * initialised here with the current fit.
     */
    protected void drawAreaPointRegion(Canvas canvas, Paint paint) {
        if (regionList.isEmpty()) {
            return;
        }

        Stream.of(regionList)
                .filter(it -> it.type == RegionType.AREA_DIVIDE || it.type == RegionType.AREA_POINT)
                .forEach(region -> {
                    // viewType 0 regions are sized from the view size and the count of regions of
                    // their type; others from this view and the map data.
                    if (region.rMultiple == 0f) {
                        if (region.viewType == 0) {
                            region.initData(getWidth(), getHeight(), multiple, laserMapBean, getRegionSize(region.type));
                        } else {
                            region.initData(this, multiple, laserMapBean);
                        }
                    }
                    if (region.isDataError()) return;
                    // During cleaning the edit handles are hidden, except in the wall-forbidden
                    // and carpet modes.
                    if (isCleaning() && actionType != MapAT.WALL_FORBIDDEN && actionType != MapAT.AREA_CARPET) {
                        region.showAction(false);
                    }

                    // Each region is given the map rotation so it can allow for it when drawing.
                    region.rotate(degrees);

                    region.draw(getContext(), canvas, paint, actionType);
                });
    }

    /**
     * Same as drawAreaPointRegion for every other region type, drawn earlier so they sit beneath
     * the path.
     */
    protected void drawRegionElse(Canvas canvas, Paint paint) {
        if (regionList.isEmpty()) {
            return;
        }
        Stream.of(regionList)
                .filter(it -> it.type != RegionType.AREA_DIVIDE && it.type != RegionType.AREA_POINT)
                .forEach(region -> {
                    if (region.rMultiple == 0f) {
                        if (region.viewType == 0) {
                            region.initData(getWidth(), getHeight(), multiple, laserMapBean, getRegionSize(region.type));
                        } else {
                            region.initData(this, multiple, laserMapBean);
                        }
                    }
                    if (region.isDataError()) return;
                    if (isCleaning() && actionType != MapAT.WALL_FORBIDDEN && actionType != MapAT.AREA_CARPET) {
                        region.showAction(false);
                    }
                    region.rotate(degrees);
                    region.draw(getContext(), canvas, paint, actionType);
                });

    }

    /**
     * All four lookups filter the current region list and return new lists; changing them does not
     * change regionList.
     */
    public List<RegionView> getRegionView(int type) {
        return Stream.of(regionList).filter(it -> it.type == type).toList();
    }

    public List<RegionView> getRegionView(List<Integer> typeList) {
        return Stream.of(regionList).filter(it -> Stream.of(typeList).anyMatch(type -> type == it.type)).toList();
    }

    public List<RegionView> getLocalRegionView(int type) {
        return Stream.of(regionList).filter(it -> it.type == type && it.viewType == 0).toList();
    }

    public List<AreaInfo> getRegion(List<Integer> typeList) {
        return Stream.of(regionList).filter(it -> Stream.of(typeList).anyMatch(type -> type == it.type)).flatMap(it -> Stream.of(it.areaInfoGet(this))).toList();
    }

    public int getRegionSize(int type) {
        return (int) Stream.of(regionList).filter(it -> it.type == type).count();
    }

    /**
     * A region counts as touched while its handles are shown, and then it takes drags in
     * moveRegion.
     */
    public boolean isTouchRegion() {
        return Stream.of(regionList).anyMatch(it -> it.isShow);
    }

    /**
     * 移动区域
     */
    private void moveRegion(float x, float y) {
        Stream.of(regionList).filter(it -> it.isShow).forEach(region -> {
            // A return of 1 or 2 redraws; only 2 also moves the last touch point, so the next move
            // is measured from here.
            int state = region.move(lastX, lastY, x, y);
            if (state == 1 || state == 2) {
                if (state == 2) {
                    lastY = y;
                    lastX = x;
                }
                postInvalidate();
            }
        });
    }

    /**
     * Outside the divide, fixed-point and wall-forbidden modes a touch only hides every region's
     * handles.
     */
    public void RegionTouch(float x, float y) {
        if (actionType != MapAT.DIVIDE_AREA && actionType != MapAT.FIXED_POINT && actionType != MapAT.WALL_FORBIDDEN) {
            for (RegionView region : regionList) {
                region.showAction(false);
            }
            return;
        }
        // The first region whose shown handles were hit wins; divide and fixed-point modes only
        // look at their own region type.
        RegionView region = null;
        for (RegionView regionView1 : regionList) {
            if (actionType == MapAT.DIVIDE_AREA && regionView1.type != RegionType.AREA_DIVIDE) {
                continue;
            }
            if (actionType == MapAT.FIXED_POINT && regionView1.type != RegionType.AREA_POINT) {
                continue;
            }
            if (regionView1.isTouchShow(x, y)) {
                region = regionView1;
                break;
            }
        }
        if (region == null) {
            // Without a handle hit, the region with the highest id touched near its centre is
            // chosen; since maxId starts at 0, regions with ids of 0 or below are never chosen
            // this way.
            int maxId = 0;
            for (RegionView r : regionList) {
                if (actionType == MapAT.DIVIDE_AREA && r.type != RegionType.AREA_DIVIDE) {
                    continue;
                }
                if (actionType == MapAT.FIXED_POINT && r.type != RegionType.AREA_POINT) {
                    continue;
                }
                //选择最大的一个
                if (r.isTouchCenter(x, y) && maxId < r.id) {
                    maxId = r.id;
                }
            }
            // Every other region has its handles hidden; the chosen one is only used if its type
            // fits the mode and, for divide and point modes, the robot is not cleaning.
            for (RegionView regionView : regionList) {
                if (maxId == regionView.id) {
                    boolean flag = true;
                    if (actionType == MapAT.WALL_FORBIDDEN) {
                        if (regionView.type != RegionType.FORBIDDEN_CLEAN && regionView.type != RegionType.FORBIDDEN_MOP && regionView.type != RegionType.VIRTUAL_WALL) {
                            flag = false;
                        }
                    } else if (actionType == MapAT.DIVIDE_AREA) {
                        if (regionView.type != RegionType.AREA_DIVIDE || isCleaning()) {
                            flag = false;
                        }
                    } else if (actionType == MapAT.FIXED_POINT) {
                        if (regionView.type != RegionType.AREA_POINT || isCleaning()) {
                            flag = false;
                        }
                    } else if (actionType == MapAT.AREA_CARPET) {
                        if (regionView.type != RegionType.AREA_CARPET) {
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                    if (flag) {
                        region = regionView;
                    }
                    continue;
                }
                regionView.showAction(false);
            }
        }
        if (region != null) {
            // The touch result becomes the edit flag, and a region left in delete state is removed
            // at once.
            isMapChange = region.setTouch(x, y);
            if (region.isDelete()) {
                removeRegion(region);
            }
        }
        postInvalidate();
    }

    /**
     * Removes every region whose type is in the list, without renumbering the rest.
     */
    public void removeRegion(List<Integer> typeList) {
        if (regionList.isEmpty()) {
            return;
        }
        List<RegionView> removeList = Stream.of(regionList).filter(it -> Stream.of(typeList).anyMatch(type -> type == it.type)).toList();
        regionList.removeAll(removeList);
    }

    public void removeRegion(RegionView region) {
        // When a viewType 0 region is removed, higher ids of the same type shift down by one.
        // Example: deleting 101 from 100, 101, 102 leaves 100 and 101.
        Stream.of(regionList).filter(it -> it.type == region.type).filter(it -> it.id > region.id).forEach(it -> {
            if (region.viewType == 0) {
                it.id--;
            }
        });
        regionList.remove(region);
    }

    /**
     * Adds a new region of a type in the middle of the view with its handles shown; it needs a
     * valid map with non-zero resolution.
     */
    public void addRegion(int type) {
        if (!isMapValid()) return;//地图无效
        if (laserMapBean.data.resolution == 0d) return;//分辨率为0

        List<RegionView> areaViews = getRegionView(type);
        // Limits per type: one point region, five divide or carpet regions, and ten of any other
        // type; the refusal happens when the limit is already reached.
        if (type == RegionType.AREA_POINT) {
            if (!areaViews.isEmpty()) {
                return;
            }
        } else if (type == RegionType.AREA_DIVIDE) {
            if (areaViews.size() > 4) {
                ToastManager.getInstance().show(R.string.add_clean_area_tip);
                return;
            }
        } else if (type == RegionType.AREA_CARPET) {
            if (areaViews.size() > 4) {
                ToastManager.getInstance().show("最多添加5张地毯");
                return;
            }
        } else {
            if (areaViews.size() > 9) {
                ToastManager.getInstance().show(R.string.fv_add_tip);
                return;
            }
        }
        int id = getRegionRange(type);
        // The id is the type's base from getRegionRange, or one past the largest id in use.
        // Example: virtual walls 110 and 111 give the new wall id 112.
        int maxId = Stream.of(areaViews).mapToInt(it -> it.id).max().orElse(0);
        if (maxId >= id) {
            id = maxId + 1;
        }
        for (RegionView regionView : regionList) {
            regionView.showAction(false);
        }
        RegionView region = RegionView.Builder.create(getContext(), id, type);
        // The count of existing regions of this type is passed on, so successive regions of one
        // type can be placed apart.
        region.initData(getWidth(), getHeight(), multiple, laserMapBean, areaViews.size());
        region.showAction(true);
        regionList.add(region);
        isMapChange = true;
        if (mOnChangeListener != null) {
            mOnChangeListener.onChange(true);
        }
        postInvalidate();
    }

    /**
     * Current rotation in degrees, one of 0, 90, 180 or 270 when set through rotateMap, and passed
     * to regions and area selection when drawing.
     */
    protected int degrees = 0;

    /**
     * Needs both a device id and the current map id, since the rotation is stored per device and
     * map.
     */
    private void setMapRotate() {
        if (devId != null) {
            degrees = InfoUtil.getMapDegrees(devId, mapId);
            setRotation(degrees);
        }
    }

    /**
     * Steps the rotation by 90 degrees, wrapping 270 back to 0, saves it for this device and map
     * when a device id is set, and rotates the view.
     */
    public void rotateMap() {
        degrees += 90;
        if (degrees >= 360) {
            degrees = 0;
        }
        if (devId != null) {
            InfoUtil.setMapDegrees(devId, mapId, degrees);
        }
        setRotation(degrees);
        postInvalidate();
    }

    /**
     * Pixels per map cell for one dimension; a hook subclasses can override to change the fit.
     */
    protected float calculateMultiple(float size, float w) {
        return size / w;
    }

    /**
     * Base ids per region type: 110 for virtual walls, 125 for no-clean zones, 140 for no-mop
     * zones and 100 for all other types.
     */
    public int getRegionRange(int type) {
        int id = 100;
        if (type == RegionType.VIRTUAL_WALL) {
            id = 110;
        } else if (type == RegionType.FORBIDDEN_CLEAN) {
            id = 125;
        } else if (type == RegionType.FORBIDDEN_MOP) {
            id = 140;
        }
        return id;
    }
}
