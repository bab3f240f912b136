/*
 * Models one editable region on a map as four screen-space corners plus four handle centres placed
 * outside them. The region can be a forbidden or mop zone, a carpet, a virtual wall, a cleaning
 * area or a fixed point. Builder.create picks the class from the area's tag. One initData overload
 * then either converts stored map vertices to screen points or places a default shape near the
 * view centre, and setActionRect rebuilds the fill path, handle frame and icon hit boxes after
 * every geometry change. A touch goes through setTouch, which records whether the body or the
 * delete, size or direction icon was hit, and move then resizes, rotates or drags the shape from
 * those flags. draw paints each type and, while selected, its handles and a metre label;
 * areaInfoGet writes map coordinates back and checkChange compares against a snapshot.
 */
package com.talsanor.smartlife.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.DimensionUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.PointUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.utils.InfoUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RegionView {

    /**
     * Read from the map data; the size labels divide a screen length by rMultiple and multiply by
     * this value to print metres.
     */
    double resolution;

    /**
     * The minimum sizes are screen pixels derived in initData; minWidth is also the stroke width
     * of a drawn wall, and half of it is the wall's half thickness when corners are built from
     * pointS and pointE.
     */
    float minWidth;// 最小虚拟墙宽度
    /**
     * Smallest side length change allows while resizing, and also the side of the carpet texture
     * tile built in draw.
     */
    private float minHigh; // 最小禁区矩形高度
    /**
     * Lower bound for the half side of a rectangle created by the second initData.
     */
    private float minAreaWith; // 最小清扫区域矩形宽度
    boolean isPoint = false;// 区域是否退化为一个点
    /**
     * Screen pixels per map unit; a value of zero makes both initData overloads stop before any
     * geometry is built.
     */
    public float rMultiple = 0f;

    /**
     * Only regions with viewType 1 take a pointsOld snapshot in the first initData, so a freshly
     * created region counts as changed in checkChange until rotate retakes the snapshot.
     */
    int viewType = 0;// 1: 由已有区域创建, 0: 新建
    /**
     * While true, draw adds the handle frame, icons and size label, and setTouch tests taps
     * against the icon boxes; showAction clears the centre, size and direction flags when this is
     * turned off.
     */
    boolean isShow = false; // 是否展示动作

    private boolean isCenterTouch = false; // 是否点击中心
    private boolean allowOperation = true; // 是否允许操作
    private boolean isDeleteTouch = false; // 是否点击删除图标
    private boolean isSizeTouch = false; // 是否点击大小图标
    private boolean isDirectionTouch = false; // 是否点击方向图标
    private float oriRotation = 0; // 禁区朝向偏移角度

    /**
     * Cached texture tile, rebuilt in draw only when it is null or the style returned by InfoUtil
     * differs from carpetStyle.
     */
    private Bitmap carpetBitmap;    // 地毯纹理Bitmap
    private int carpetStyle = 0;    // 地毯样式

    public int id; // 区域id
    int type; // 区域类型
    int mapId;  // 暂时不用
    AreaInfo areaInfo;

    /**
     * Two dp in pixels; the second initData shifts each new region's centre by hadSize times this
     * value along both axes.
     */
    private final int padding;

    /**
     * Half of 20 dp in pixels using integer division, so at density 3 it is 60 / 2 = 30. It is
     * both the distance from a corner to its handle centre and the half side of each icon hit box.
     */
    private final int radiusHalf; // 四个角操作图标的半径

    /**
     * Map orientation that the corner labels currently reflect; rotate relabels the corners to
     * match a new value, and areaInfoGet undoes that relabelling before saving.
     */
    protected int curDegrees = 0;

    /**
     * Corners in screen pixels; the code expects them to run lt, rt, rb, lb around the quad. move,
     * change and rotate replace or mutate them, and setActionRect must follow so the paths match.
     */
    private PointF pointLt; // 左上角
    private PointF pointRt; // 右上角
    private PointF pointRb; // 右下角
    private PointF pointLb; // 左下角

    /**
     * Copies of the corners taken after loading or rotating, compared coordinate by coordinate in
     * checkChange.
     */
    private List<PointF> pointsOld; // 用于判断是否改动的原始坐标

    /**
     * Handle centres set radiusHalf outside the corners. The delete icon sits on outLt, the
     * direction icon on outRt and the size icon on outRb, and the four of them form outPath.
     */
    PointF outLt; // 四个图标中心点位置
    PointF outRt; // 四个图标中心点位置
    PointF outRb; // 四个图标中心点位置
    PointF outLb; // 四个图标中心点位置

    // 中心灰色界面
    final Path inPath = new Path();
    // 图标部分点击
    final Path outPath = new Path();
    // 文本绘制
    final Path textPath = new Path();
    /**
     * Scratch rectangle reused by setTextPath to measure each label before choosing its path.
     */
    final Rect textBounds = new Rect();
    // 图标部分的点击位置
    final RectF deletePath = new RectF();
    /**
     * Set only for the forbidden and carpet types; for other types it stays an empty rectangle,
     * and RectF.contains never reports a hit in an empty rectangle.
     */
    final RectF directionPath = new RectF();
    final RectF sizePath = new RectF();

    /**
     * Loaded lazily by initActionIcon, which draw calls when a bitmap it needs is still null.
     */
    Bitmap deleteBitmap;
    Bitmap sizeBitmap;
    Bitmap directionBitmap;

    /**
     * For a virtual wall these endpoints are what a centre drag moves, and checkChange and
     * areaInfoGet rebuild the wall corners from them.
     */
    PointF pointS;// 虚拟墙起点
    PointF pointE; // 虚拟墙终点


    /**
     * Parses the tag as the region type. A non-numeric tag gives type 0, which both initData
     * overloads skip, so such a region keeps null corners and isDataError reports true.
     */
    RegionView(Context mContext, AreaInfo areaInfo) {
        padding = DimensionUtil.dip2px(mContext, 2F);
        radiusHalf = DimensionUtil.dip2px(mContext, 20F) / 2;
        this.areaInfo = areaInfo;
        this.id = areaInfo.getId();
        try {
            this.type = Integer.parseInt(areaInfo.getTag());
        } catch (Exception e) {
            this.type= 0;
        }
    }

    /**
     * Builds screen geometry for a region loaded from map data: vertices go through
     * view.transformPathPoint, the corners are normalised, handle centres are derived for the
     * corners' orientation, and setActionRect rebuilds the paths. It returns early, leaving the
     * corners null, for type 0, missing map data, zero rMultiple, null vertices or a vertex count
     * that fits no branch.
     */
    void initData(LaserMapView view, float multiple, LaserMapBean mapBean) {
        // 未知类型不处理
        if (this.type == 0) {
            return;
        }
        this.rMultiple = multiple;
        if (mapBean == null || mapBean.data == null || this.rMultiple == 0) {
            return;
        }
        this.resolution = mapBean.data.resolution;
        // 最小尺寸
        this.minWidth = (int) (0.1 / resolution) * rMultiple;
        this.minHigh = (int) (0.4 / resolution) * rMultiple;
        this.minAreaWith = (int) (0.8 / resolution) * rMultiple;

        if (areaInfo.getVertexs() == null) {
            // 地图数据有问题，null的
            return;
        }
        // A point region stored as one vertex becomes a square centred on it. Here truncation
        // comes after scaling: with rMultiple 2 and resolution 0.25, 0.8 * 2 / 0.25 = 6.4
        // truncates to a half of 6, giving a 12 pixel square.
        if (this.type == RegionType.AREA_POINT && areaInfo.getVertexs().size() == 1) {
            // 点清扫
            float[] lt = view.transformPathPoint(areaInfo.getVertexs().get(0).get(0), areaInfo.getVertexs().get(0).get(1));
            // 真实大小
            final int half = (int) (0.8 * rMultiple / resolution);
            this.pointLt = new PointF(lt[0] - half, lt[1] - half);
            this.pointRt = new PointF(lt[0] + half, lt[1] - half);
            this.pointRb = new PointF(lt[0] + half, lt[1] + half);
            this.pointLb = new PointF(lt[0] - half, lt[1] + half);
        } else if (this.type == RegionType.VIRTUAL_WALL && areaInfo.getVertexs().size() == 2) {
            // Both stored endpoints are converted first, because the corners are derived from the
            // endpoints rather than stored.
            float[] lt = view.transformPathPoint(areaInfo.getVertexs().get(0).get(0), areaInfo.getVertexs().get(0).get(1));
            float[] rt = view.transformPathPoint(areaInfo.getVertexs().get(1).get(0), areaInfo.getVertexs().get(1).get(1));
            // 虚拟墙由起点和终点给定
            pointS = new PointF(lt[0], lt[1]);
            pointE = new PointF(rt[0], rt[1]);
            // 获取虚拟墙四个点
            PointF[] pf = MapUtil.getVirtualWall(pointS,pointE, minWidth / 2);
            pointLt = pf[0];
            pointLb = pf[1];
            pointRt = pf[2];
            pointRb = pf[3];
        } else if (areaInfo.getVertexs().size() >= 4) {
            // The first four vertices are taken in order as lt, rt, rb and lb; any further
            // vertices are converted but not assigned.
            for (int j = 0; j < areaInfo.getVertexs().size(); j++) {
                final float[] mapPoints =
                        view.transformPathPoint(areaInfo.getVertexs().get(j).get(0), areaInfo.getVertexs().get(j).get(1));
                switch (j) {
                    case 0:
                        pointLt = new PointF(mapPoints[0], mapPoints[1]);
                        break;
                    case 1:
                        pointRt = new PointF(mapPoints[0], mapPoints[1]);
                        break;
                    case 2:
                        pointRb = new PointF(mapPoints[0], mapPoints[1]);
                        break;
                    case 3:
                        pointLb = new PointF(mapPoints[0], mapPoints[1]);
                        break;
                }
            }
        } else {
            // 数据异常，放弃初始化
            return;
        }
        // 禁区矩形 lt-rt-rb-lb 按顺时针方向给定
        if (this.pointLt.y > this.pointLb.y && this.pointLt.x < this.pointRt.x) {
            float tmp = this.pointLt.y;
            this.pointLt.y = this.pointLb.y;
            this.pointLb.y = tmp;
            this.pointRt.y = this.pointRb.y;
            this.pointRb.y = tmp;
        } else if (this.pointLt.y < this.pointLb.y && this.pointLt.x > this.pointRt.x) {
            float tmp = this.pointLt.x;
            this.pointLt.x = this.pointRt.x;
            this.pointRt.x = tmp;
            this.pointLb.x = this.pointRb.x;
            this.pointRb.x = tmp;
        } else if (this.pointLt.y == this.pointLb.y) {
            if (this.pointLt.x < this.pointLb.x && this.pointLt.y < this.pointRt.y) {
                float tmpX = this.pointRt.x;
                float tmpY = this.pointRt.y;
                this.pointRt.x = this.pointLb.x;
                this.pointRt.y = this.pointLb.y;
                this.pointLb.x = tmpX;
                this.pointLb.y = tmpY;
            } else if (this.pointLt.x > this.pointLb.x && this.pointLt.y > this.pointRt.y) {
                float tmpX = this.pointLt.x;
                float tmpY = this.pointLt.y;
                this.pointLt.x = this.pointRb.x;
                this.pointLt.y = this.pointRb.y;
                this.pointRb.x = tmpX;
                this.pointRb.y = tmpY;
            }
        }
        // Coinciding lt and rt is treated as a zero-size region. The handles go radiusHalf
        // diagonally outward, and when all four corners share the spot, each corner is pushed 1
        // pixel outward so inPath encloses a 2 by 2 pixel square instead of being empty.
        if (this.pointLt.x == this.pointRt.x && this.pointLt.y == this.pointRt.y) {
            // 区域退化为一个点
            isPoint = true;
            outLt = new PointF(pointLt.x - radiusHalf, pointLt.y - radiusHalf);
            outRt = new PointF(pointRt.x + radiusHalf, pointRt.y - radiusHalf);
            outRb = new PointF(pointRb.x + radiusHalf, pointRb.y + radiusHalf);
            outLb = new PointF(pointLb.x - radiusHalf, pointLb.y + radiusHalf);
            pointLt = new PointF(pointLt.x - 1, pointLt.y - 1);
            pointRt = new PointF(pointRt.x + 1, pointRt.y - 1);
            pointRb = new PointF(pointRb.x + 1, pointRb.y + 1);
            pointLb = new PointF(pointLb.x - 1, pointLb.y + 1);
        } else if (type == RegionType.VIRTUAL_WALL) {
            // 获取虚拟墙外扩的四个点
            float length = minWidth / 2 + radiusHalf;
            pointS =   new PointF((pointLt.x + pointLb.x) / 2, (pointLt.y + pointLb.y) / 2);
            pointE =   new PointF((pointRt.x + pointRb.x) / 2, (pointRt.y + pointRb.y) / 2);
            PointF[] pf = MapUtil.getVirtualWall(pointS,pointE, length);
            outLt = pf[0];
            outLb = pf[1];
            outRt = pf[2];
            outRb = pf[3];

        } else if (pointLt.y == pointRt.y && pointLt.x < pointRt.x) {
            // lt-rt 水平且向右
            outLt = new PointF(pointLt.x - radiusHalf, pointLt.y - radiusHalf);
            outRt = new PointF(pointRt.x + radiusHalf, pointRt.y - radiusHalf);
            outRb = new PointF(pointRb.x + radiusHalf, pointRb.y + radiusHalf);
            outLb = new PointF(pointLb.x - radiusHalf, pointLb.y + radiusHalf);
        } else if (pointLt.y == pointRt.y && pointLt.x > pointRt.x) {
            // lt-rt 水平且向左
            outLt = new PointF(pointLt.x + radiusHalf, pointLt.y + radiusHalf);
            outRt = new PointF(pointRt.x - radiusHalf, pointRt.y + radiusHalf);
            outRb = new PointF(pointRb.x - radiusHalf, pointRb.y - radiusHalf);
            outLb = new PointF(pointLb.x + radiusHalf, pointLb.y - radiusHalf);
        } else if (pointLt.x == pointRt.x && pointLt.y < pointRt.y) {
            // lt-rt 竖直且向下
            outLt = new PointF(pointLt.x + radiusHalf, pointLt.y - radiusHalf);
            outRt = new PointF(pointRt.x + radiusHalf, pointRt.y + radiusHalf);
            outRb = new PointF(pointRb.x - radiusHalf, pointRb.y + radiusHalf);
            outLb = new PointF(pointLb.x - radiusHalf, pointLb.y - radiusHalf);
        } else if (pointLt.x == pointRt.x && pointLt.y > pointRt.y) {
            // lt-rt 竖直且向上
            outLt = new PointF(pointLt.x - radiusHalf, pointLt.y + radiusHalf);
            outRt = new PointF(pointRt.x - radiusHalf, pointRt.y - radiusHalf);
            outRb = new PointF(pointRb.x + radiusHalf, pointRb.y - radiusHalf);
            outLb = new PointF(pointLb.x + radiusHalf, pointLb.y + radiusHalf);
        } else {
            // 一般情况：四条边外扩后求交点
            float lp1a = 0, lp1b = 0, lp1c = 0; // lt-rt 直线方程系数
            float lp2a = 0, lp2b = 0, lp2c = 0; // lb-rb 直线方程系数
            float lp3a = 0, lp3b = 0, lp3c = 0; // lt-lb 直线方程系数
            float lp4a = 0, lp4b = 0, lp4c = 0; // rt-rb 直线方程系数
            if (pointLt.x == pointRt.x) {
                // 垂直于x轴
                lp1a = 1;
                lp1b = 0;
                lp1c = (pointLt.y > pointRt.y) ? pointLt.x - radiusHalf : pointLt.x + radiusHalf;
            } else if (pointLt.y == pointRt.y) {
                // 平行于x轴直线方程 y=c
                lp1a = 0;
                lp1b = 1;
                lp1c = (pointLt.x < pointRt.x) ? pointLt.y - radiusHalf : pointLt.y + radiusHalf;
            } else {
                // 一般直线方程
                lp1a = (pointRt.y - pointLt.y) / (pointLt.x - pointRt.x);
                lp1b = 1;
                lp1c = pointLt.y + lp1a * pointLt.x;
                float paraCosine = (float) (radiusHalf / Math.cos(Math.atan(Math.abs(lp1a))));
                lp1c = (pointLt.x < pointRt.x) ? lp1c - paraCosine : lp1c + paraCosine;
            }
            if (pointLb.x == pointRb.x) {
                // 垂直于x轴
                lp2a = 1;
                lp2b = 0;
                lp2c = (pointLb.y > pointRb.y) ? pointLb.x + radiusHalf : pointLb.x - radiusHalf;
            } else if (pointLb.y == pointRb.y) {
                // 平行于x轴直线方程 y=c
                lp2a = 0;
                lp2b = 1;
                lp2c = (pointLb.x < pointRb.x) ? pointLb.y + radiusHalf : pointLb.y - radiusHalf;
            } else {
                // 一般直线方程
                lp2a = (pointRb.y - pointLb.y) / (pointLb.x - pointRb.x);
                lp2b = 1;
                lp2c = pointLb.y + lp2a * pointLb.x;
                float paraCosine = (float) (radiusHalf / Math.cos(Math.atan(Math.abs(lp2a))));
                lp2c = (pointLb.x < pointRb.x) ? lp2c + paraCosine : lp2c - paraCosine;
            }
            if (pointLt.x == pointLb.x) {
                // 垂直于x轴
                lp3a = 1;
                lp3b = 0;
                lp3c = pointLt.x;
                if (this.type != RegionType.VIRTUAL_WALL) {
                    lp3c = (pointLt.y < pointLb.y) ? lp3c - radiusHalf : lp3c + radiusHalf;
                }
            } else if (pointLt.y == pointLb.y) {
                // 平行于x轴直线方程 y=c
                lp3a = 0;
                lp3b = 1;
                lp3c = pointLt.y;
                if (this.type != RegionType.VIRTUAL_WALL) {
                    lp3c = (pointLt.x > pointLb.x) ? lp3c - radiusHalf : lp3c + radiusHalf;
                }
            } else {
                // 一般直线方程
                lp3a = (pointLb.y - pointLt.y) / (pointLt.x - pointLb.x);
                lp3b = 1;
                lp3c = pointLt.y + lp3a * pointLt.x;
                float paraCosine = (float) (radiusHalf / Math.cos(Math.atan(Math.abs(lp3a))));
                if (this.type != RegionType.VIRTUAL_WALL) {
                    lp3c = (pointLt.x > pointLb.x) ? lp3c - paraCosine : lp3c + paraCosine;
                }
            }
            if (pointRt.x == pointRb.x) {
                // 垂直于x轴
                lp4a = 1;
                lp4b = 0;
                lp4c = pointRt.x;
                if (this.type != RegionType.VIRTUAL_WALL) {
                    lp4c = (pointRt.y < pointRb.y) ? lp4c + radiusHalf : lp4c - radiusHalf;
                }
            } else if (pointRt.y == pointRb.y) {
                // 平行于x轴直线方程 y=c
                lp4a = 0;
                lp4b = 1;
                lp4c = pointRt.y;
                if (this.type != RegionType.VIRTUAL_WALL) {
                    lp4c = (pointRt.x > pointRb.x) ? lp4c + radiusHalf : lp4c - radiusHalf;
                }
            } else {
                // 一般直线方程
                lp4a = (pointRt.y - pointRb.y) / (pointRb.x - pointRt.x);
                lp4b = 1;
                lp4c = pointRt.y + lp4a * pointRt.x;
                float paraCosine = (float) (radiusHalf / Math.cos(Math.atan(Math.abs(lp4a))));
                lp4c = (type == RegionType.VIRTUAL_WALL) ?
                    lp4c :
                    (pointRt.x > pointRb.x) ? lp4c + paraCosine : lp4c - paraCosine;
            }
            // outLt joins the shifted top and left edges, outLb the bottom and left, outRt the top
            // and right, and outRb the bottom and right. If two adjacent edges are parallel,
            // getOutPoint yields (0, 0) for that handle.
            outLt = getOutPoint(lp1a, lp1b, lp1c, lp3a, lp3b, lp3c);
            outLb = getOutPoint(lp2a, lp2b, lp2c, lp3a, lp3b, lp3c);
            outRt = getOutPoint(lp1a, lp1b, lp1c, lp4a, lp4b, lp4c);
            outRb = getOutPoint(lp2a, lp2b, lp2c, lp4a, lp4b, lp4c);
        }
        setActionRect();

        // The snapshot holds new PointF copies rather than the corner objects, because change
        // mutates those objects in place.
        if (this.pointLt != null) {
            if(this.viewType==1){
                // 记录原始坐标，用来比较是否改动
                this.pointsOld = new ArrayList<>();
                this.pointsOld.add(new PointF(this.pointLt.x, this.pointLt.y));
                this.pointsOld.add(new PointF(this.pointRt.x, this.pointRt.y));
                this.pointsOld.add(new PointF(this.pointRb.x, this.pointRb.y));
                this.pointsOld.add(new PointF(this.pointLb.x, this.pointLb.y));
            }
        }
    }

    /**
     * 计算两条直线交点
     */
    private PointF getOutPoint(float lpa, float lpb, float lpc, float lpma, float lpmb, float lpmc) {
        // Uses Cramer's rule on a1*x + b1*y = c1 and a2*x + b2*y = c2, with d as the determinant.
        // For example, x = 5 given as (1, 0, 5) and y = 3 given as (0, 1, 3) give d = 1 and the
        // point (5, 3).
        final float d = lpa * lpmb - lpma * lpb;
        if (d == 0) {
            // 平行
            return new PointF(0, 0);
        } else {
            return new PointF((lpmb * lpc - lpb * lpmc) / d, (lpa * lpmc - lpma * lpc) / d);
        }
    }

    /**
     * 刷新数据
     */
    public void initData(int mapViewWidth, int mapViewHeight, float multiple, LaserMapBean mapBean, int hadSize) {
        // Places a new default shape of the region's type near the view centre and writes the
        // mode, active and forbid-type strings the saved area carries. No pointsOld snapshot is
        // taken, so checkChange reports true for the new region.
        if (this.type == 0) {
            return;
        }
        this.rMultiple = multiple;
        if (mapBean == null || mapBean.data == null || this.rMultiple == 0) {
            return;
        }

        this.resolution = mapBean.data.resolution;
        // 最小尺寸
        this.minWidth = (int) (0.1 / this.resolution) * this.rMultiple;
        this.minHigh = (int) (0.4 / this.resolution) * this.rMultiple;
        this.minAreaWith = (int) (0.8 / this.resolution) * this.rMultiple;
        // Each region already present shifts the centre by padding in both axes. With a 1080 by
        // 1920 view, hadSize 3 and a padding of 6, the centre is (558, 978), so stacked new
        // regions do not land exactly on one another.
        float marginLeft = mapViewWidth / 2f + hadSize * padding;
        float marginTop = mapViewHeight / 2f + hadSize * padding;
        // view中心作为新建区域的中心
        float l = mapBean.data.width * rMultiple / 10f;
        if (l < minAreaWith) {
            l = (int) minAreaWith;
        }
        if (l == 0) {
            l = 150;
        }
        switch (type) {
            case RegionType.FORBIDDEN_CLEAN:
                areaInfo.setMode("default");
                areaInfo.setActive("forbid");
                areaInfo.setForbidType("all");
                // 矩形
                pointLt = new PointF(marginLeft - l, marginTop - l);
                pointRt = new PointF(marginLeft + l, marginTop - l);
                pointRb = new PointF(marginLeft + l, marginTop + l);
                pointLb = new PointF(marginLeft - l, marginTop + l);
                break;
            case RegionType.FORBIDDEN_MOP:
            // Carpet shares the mop case, so it gets the same "mop" forbid type and the same
            // default square.
            case RegionType.AREA_CARPET:
                areaInfo.setMode("default");
                areaInfo.setActive("forbid");
                areaInfo.setForbidType("mop");
                // 矩形
                pointLt = new PointF(marginLeft - l, marginTop - l);
                pointRt = new PointF(marginLeft + l, marginTop - l);
                pointRb = new PointF(marginLeft + l, marginTop + l);
                pointLb = new PointF(marginLeft - l, marginTop + l);
                break;
            case RegionType.VIRTUAL_WALL:
                areaInfo.setMode("default");
                areaInfo.setActive("forbid");
                areaInfo.setForbidType("all");
                // 虚拟墙默认状态
                pointLt = new PointF(marginLeft - l, marginTop - minWidth / 2);
                pointRt = new PointF(marginLeft + l, marginTop - minWidth / 2);
                pointRb = new PointF(marginLeft + l, marginTop + minWidth / 2);
                pointLb = new PointF(marginLeft - l, marginTop + minWidth / 2);
                pointS = new PointF((pointLt.x + pointLb.x) / 2, (pointLt.y + pointLb.y) / 2);
                pointE = new PointF((pointRt.x + pointRb.x) / 2, (pointRt.y + pointRb.y) / 2);
                break;
            case RegionType.AREA_DIVIDE: {
                areaInfo.setMode("area");
                areaInfo.setActive("normal");
                // 清扫区域默认状态
                int half = (int) (0.8 * rMultiple / this.resolution);
                pointLt = new PointF(marginLeft - half, marginTop - half);
                pointRt = new PointF(marginLeft + half, marginTop - half);
                pointRb = new PointF(marginLeft + half, marginTop + half);
                pointLb = new PointF(marginLeft - half, marginTop + half);
                break;
            }
            case RegionType.AREA_POINT: {
                areaInfo.setMode("point");
                areaInfo.setActive("normal");
                // 定点清扫默认状态
                int half = (int) (0.8 * rMultiple / this.resolution);
                pointLt = new PointF(marginLeft - half, marginTop - half);
                pointRt = new PointF(marginLeft + half, marginTop - half);
                pointRb = new PointF(marginLeft + half, marginTop + half);
                pointLb = new PointF(marginLeft - half, marginTop + half);
                break;
            }
            default:
                break;
        }
        // Handles for non-wall shapes go radiusHalf diagonally outward. Wall handles move only
        // vertically, so the frame stays the wall's length and is radiusHalf taller on each side.
        if (this.type != RegionType.VIRTUAL_WALL) {
            outLt = new PointF(pointLt.x - radiusHalf, pointLt.y - radiusHalf);
            outRt = new PointF(pointRt.x + radiusHalf, pointRt.y - radiusHalf);
            outRb = new PointF(pointRb.x + radiusHalf, pointRb.y + radiusHalf);
            outLb = new PointF(pointLb.x - radiusHalf, pointLb.y + radiusHalf);
        } else {
            outLt = new PointF(pointLt.x, pointLt.y - radiusHalf);
            outRt = new PointF(pointRt.x, pointRt.y - radiusHalf);
            outRb = new PointF(pointRb.x, pointRb.y + radiusHalf);
            outLb = new PointF(pointLb.x, pointLb.y + radiusHalf);
        }
        setActionRect();
    }

    /**
     * 重置区域及图标的路径
     */
    private void setActionRect() {
        // Must run after any change to the corners or handle centres: the hit tests read only the
        // paths and rectangles rebuilt here, not the points.
        inPath.reset();
        inPath.moveTo(pointLt.x, pointLt.y);
        inPath.lineTo(pointRt.x, pointRt.y);
        inPath.lineTo(pointRb.x, pointRb.y);
        inPath.lineTo(pointLb.x, pointLb.y);
        inPath.close();

        outPath.reset();
        outPath.moveTo(outLt.x, outLt.y);
        outPath.lineTo(outRt.x, outRt.y);
        outPath.lineTo(outRb.x, outRb.y);
        outPath.lineTo(outLb.x, outLb.y);
        outPath.close();

        // Only these three types get a direction box; the delete box always sits on outLt and the
        // size box on outRb.
        if (type == RegionType.FORBIDDEN_CLEAN || type == RegionType.FORBIDDEN_MOP || type == RegionType.AREA_CARPET) {
            // 改变方向点
            directionPath.set(outRt.x - radiusHalf, outRt.y - radiusHalf,
                    outRt.x + radiusHalf, outRt.y + radiusHalf);
        }
        deletePath.set(outLt.x - radiusHalf, outLt.y - radiusHalf,
                outLt.x + radiusHalf, outLt.y + radiusHalf);// 删除点
        sizePath.set(outRb.x - radiusHalf, outRb.y - radiusHalf,
                outRb.x + radiusHalf, outRb.y + radiusHalf);// 改变大小点
    }

    /**
     * 校验加载时地图数据是否有异常
     */
    public boolean isDataError() {
        // True when initData returned before assigning all four corners, for example because of an
        // unknown type or bad vertex data.
        return pointLt == null || pointRt == null || pointRb == null || pointLb == null;
    }

    /**
     * 切换地图方向
     */
    void rotate(int degrees) {
        // Relabels the same corner and handle objects without moving them, one step per 90 degrees
        // of difference. Going from 0 to 90 gives toLeft 1 and a single step in which the old lb
        // becomes lt; a negative difference steps the other way. The snapshot is retaken for every
        // region, so a pure rotation is not counted as an edit.
        if (degrees == curDegrees) {
            return;
        }
        int toLeft = (degrees - curDegrees) / 90;
        PointF tmp;
        if (toLeft > 0) {
            for (int j = 0; j < toLeft; j++) {
                tmp = pointLb;
                pointLb = pointRb;
                pointRb = pointRt;
                pointRt = pointLt;
                pointLt = tmp;
                tmp = outLb;
                outLb = outRb;
                outRb = outRt;
                outRt = outLt;
                outLt = tmp;
            }
        } else {
            for (int j = 0; j > toLeft; j--) {
                tmp = pointLt;
                pointLt = pointRt;
                pointRt = pointRb;
                pointRb = pointLb;
                pointLb = tmp;
                tmp = outLt;
                outLt = outRt;
                outRt = outRb;
                outRb = outLb;
                outLb = tmp;
            }
        }
        this.pointsOld = new ArrayList<>();
        this.pointsOld.add(new PointF(this.pointLt.x, this.pointLt.y));
        this.pointsOld.add(new PointF(this.pointRt.x, this.pointRt.y));
        this.pointsOld.add(new PointF(this.pointRb.x, this.pointRb.y));
        this.pointsOld.add(new PointF(this.pointLb.x, this.pointLb.y));

        setActionRect();
        curDegrees = degrees;
    }

    /**
     * Each type gets only the icons draw uses for it: direction appears only for the forbidden and
     * carpet types, and walls use a separate size icon.
     */
    void initActionIcon(Resources resources) {
        switch (type) {
            case RegionType.FORBIDDEN_CLEAN:
            case RegionType.FORBIDDEN_MOP:
            case RegionType.AREA_CARPET:
                deleteBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_area_close0);
                directionBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_area_direction0);
                sizeBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_area_size0);
                break;
            case RegionType.AREA_DIVIDE:
                deleteBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_area_close0);
                sizeBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_area_size0);
                break;
            case RegionType.VIRTUAL_WALL:
                deleteBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_area_close0);
                sizeBitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_area_size01);
                break;
            default:
                break;
        }
    }

    /**
     * 绘图
     */
    void draw(Context mContext, Canvas canvas, Paint paint, int actionType) {
        // The checks skip a region whose geometry was never built, a wall without endpoints, and
        // point or area regions outside their matching action mode. The paint is reset afterwards,
        // so the caller's settings do not carry in, and it is left with the last label settings.
        if (inPath.isEmpty()) {
            return;
        }
        if (this.type == RegionType.VIRTUAL_WALL && (pointS == null || pointE == null)) {
            return;
        }
        if (this.type == RegionType.AREA_POINT && actionType != MapAT.FIXED_POINT) {
            return;
        }
        if (this.type == RegionType.AREA_DIVIDE && actionType != MapAT.DIVIDE_AREA) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(mContext, R.color.color_rgb_77));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 各个类型绘制
        switch (this.type) {
            case RegionType.FORBIDDEN_CLEAN:
                paint.setColor(ContextCompat.getColor(mContext, R.color.color_rgb_sdjq));
                canvas.drawPath(inPath, paint);
                break;
            case RegionType.FORBIDDEN_MOP:
                paint.setColor(ContextCompat.getColor(mContext, R.color.color_rgb_tdjq));
                canvas.drawPath(inPath, paint);
                break;
            case RegionType.AREA_CARPET:
                canvas.save();
                // 绘制地毯区域
                canvas.translate(pointLt.x, pointLt.y);
                // The angle is measured at lt, from lb to the vertical through lt, and the
                // rotation turns the local y axis to point from lt towards lb. With lb directly
                // below lt the angle is 0 and nothing rotates; if lb is above lt, the extra 180
                // flips the drawing to extend upward.
                float angle = angle(pointLt , pointLb, new PointF(pointLt.x , pointLb.y));
                if(pointLt.y <= pointLb.y){
                    canvas.rotate( -angle);
                }else{
                    canvas.rotate(180-angle);
                }
                // shortSide is the squared lt-rt length and longSide the squared lt-lb length;
                // despite the names, either may be the longer edge. The texture rectangle uses
                // them as width and height in the rotated frame.
                double shortSide =  (Math.pow((pointRt.x - pointLt.x), 2) + Math.pow((pointRt.y - pointLt.y), 2));
                double longSide =  (Math.pow((pointLb.x - pointLt.x), 2) + Math.pow((pointLb.y - pointLt.y), 2));
                float shortSized = (float) Math.sqrt(shortSide);
                float longSized = (float) Math.sqrt(longSide);
                // 获得地毯样式
                if (carpetBitmap == null || carpetStyle != InfoUtil.getCarpetStyle()) {
                    carpetStyle = InfoUtil.getCarpetStyle();
                    int carpetDrawable = R.drawable.icon_carpet;
                    switch (carpetStyle) {
                        case 1:
                            carpetDrawable = R.drawable.icon_carpet2;
                            break;
                        case 2:
                            carpetDrawable = R.drawable.icon_carpet3;
                            break;
                        case 3:
                            carpetDrawable = R.drawable.icon_carpet4;
                            break;
                        case 4:
                            carpetDrawable = R.drawable.icon_carpet5;
                            break;
                        case 5:
                            carpetDrawable = R.drawable.icon_carpet6;
                            break;
                        case 6:
                            carpetDrawable = R.drawable.icon_carpet7;
                            break;
                        case 7:
                            carpetDrawable = R.drawable.icon_carpet8;
                            break;
                        default:
                            break;
                    }
                    Drawable drawable = ContextCompat.getDrawable(mContext, carpetDrawable);
                    if (drawable != null) {
                        // The tile side is minHigh, truncated to int. With minHigh 16, style 3
                        // gives a width of 16 * 300 / 173 = 27 by a height of 16, and style 7
                        // gives 32 by 32.
                        int size = (int) minHigh;
                        int h = size;
                        int w = size;
                        if (carpetStyle == 3) {
                            w = size * 300 / 173;
                        } else if (carpetStyle == 7) {
                            w *= 2;
                            h *= 2;
                        }
                        carpetBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        Canvas bmCanvas = new Canvas(carpetBitmap);
                        drawable.setBounds(0, 0, w, h);
                        drawable.draw(bmCanvas);
                    }
                }
                if (carpetBitmap != null) {
                    // Tiles repeat horizontally, and vertically except for style 2, which mirrors
                    // alternate rows.
                    Shader.TileMode modeY = Shader.TileMode.REPEAT;
                    if (carpetStyle == 2) {
                        // 竖直方向镜像平铺
                        modeY = Shader.TileMode.MIRROR;
                    }
                    BitmapShader bmRectShader = new BitmapShader(carpetBitmap, Shader.TileMode.REPEAT, modeY);
                    paint.setShader(bmRectShader);
                    canvas.drawRect(0, 0,shortSized, longSized, paint);
                    // The shader is cleared so later fills with this paint use plain colour again.
                    paint.setShader(null);
                }
                canvas.restore();
                break;
            case RegionType.AREA_POINT: {
                paint.setColor(ContextCompat.getColor(mContext, R.color.clea_area));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(inPath, paint);
                paint.setColor(ContextCompat.getColor(mContext, R.color.color_rgb_26));
                paint.setTextSize(DimensionUtil.sp2px(mContext, 13F));
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setStyle(Paint.Style.FILL);
                // The point label is fixed text, laid along the top edge of the square.
                setTextPath(paint, "1.6m*1.6m", pointLt, pointRt);
                canvas.drawTextOnPath("1.6m*1.6m", textPath, 0, 0, paint);
                break;
            }
            case RegionType.VIRTUAL_WALL:
                paint.setColor(ContextCompat.getColor(mContext, R.color.clea_virtual_wall));
                // The wall is drawn as a thick line between its endpoints rather than from inPath,
                // and the stroke width is put back to 1 for the frame drawn next.
                paint.setStrokeWidth(minWidth);
                canvas.drawLine(pointS.x, pointS.y, pointE.x, pointE.y, paint);
                paint.setStrokeWidth(1);
                break;
            case RegionType.AREA_DIVIDE: {
                paint.setStrokeWidth(2);
                paint.setColor(ContextCompat.getColor(mContext, R.color.clea_area));
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(inPath, paint);
                break;
            }
            default:
                break;
        }
        // The frame, icons and label appear only while the region is selected, and never for point
        // regions.
        if (isShow && this.type != RegionType.AREA_POINT) {
            // 绘制外框
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ContextCompat.getColor(mContext, R.color.black));
            canvas.drawPath(outPath, paint);
            // 绘制图标
            paint.setStyle(Paint.Style.FILL);
            switch (this.type) {
                case RegionType.FORBIDDEN_CLEAN:
                case RegionType.FORBIDDEN_MOP:
                case RegionType.AREA_CARPET:
                    // Icons are loaded on first use if initActionIcon has not run yet.
                    if (sizeBitmap == null || directionBitmap == null || deleteBitmap == null) {
                        initActionIcon(mContext.getResources());
                    }
                    // 大小
                    canvas.save();
                    // Size and direction icons are rotated by curDegrees about their own centres,
                    // while the delete icon is drawn unrotated.
                    canvas.rotate(curDegrees, sizePath.centerX(), sizePath.centerY());
                    canvas.drawBitmap(sizeBitmap, null, sizePath, paint);
                    canvas.restore();
                    // 方向
                    canvas.save();
                    canvas.rotate(curDegrees, directionPath.centerX(), directionPath.centerY());
                    canvas.drawBitmap(directionBitmap, null, directionPath, paint);
                    canvas.restore();
                    // 删除
                    canvas.drawBitmap(deleteBitmap, null, deletePath, paint);
                    break;
                case RegionType.VIRTUAL_WALL:
                case RegionType.AREA_DIVIDE:
                    if (sizeBitmap == null || deleteBitmap == null) {
                        initActionIcon(mContext.getResources());
                    }
                    // 大小
                    canvas.save();
                    canvas.rotate(curDegrees, sizePath.centerX(), sizePath.centerY());
                    canvas.drawBitmap(sizeBitmap, null, sizePath, paint);
                    canvas.restore();
                    // 删除
                    canvas.drawBitmap(deleteBitmap, null, deletePath, paint);
                    break;
                default:
                    break;
            }
            String tempText;
            switch (this.type) {
                case RegionType.FORBIDDEN_CLEAN:
                case RegionType.FORBIDDEN_MOP:
                case RegionType.AREA_DIVIDE:
                case RegionType.AREA_CARPET: {
                    // Screen length is converted to metres by dividing by rMultiple and
                    // multiplying by resolution. A 64 pixel edge with rMultiple 2 and resolution
                    // 0.05 gives 1.6, shown as "1.6m" in the default locale's number format.
                    double widthMetres = (Math.abs(PointUtil.getDistanceBetween2Points(pointLt, pointRt)) / rMultiple * resolution);
                    double heightMetres = (Math.abs(PointUtil.getDistanceBetween2Points(pointRb, pointRt)) / rMultiple * resolution);
                    tempText = String.format(Locale.getDefault(), "%.1f", widthMetres) + "m*" +
                            String.format(Locale.getDefault(), "%.1f", heightMetres) + "m";
                    break;
                }
                case RegionType.VIRTUAL_WALL: {
                    // A wall shows only its length, measured between pointS and pointE.
                    double lengthMetres = (Math.abs(PointUtil.getDistanceBetween2Points(pointS, pointE)) / rMultiple * resolution);
                    tempText = String.format(Locale.getDefault(), "%.1f", lengthMetres) + "m";
                    break;
                }
                default:
                    tempText = "";
                    break;
            }
            paint.setColor(ContextCompat.getColor(mContext, R.color.color_rgb_26));
            paint.setTextSize(DimensionUtil.sp2px(mContext, 15F));
            // The label is laid along the top handle edge, from outLt to outRt, centred by the
            // CENTER text alignment.
            setTextPath(paint, tempText, outLt, outRt);
            canvas.drawTextOnPath(tempText, textPath, 0, 0, paint);
        }
    }

    /**
     * 设置文字绘制路径，边长不足文字宽度时以边的中点为中心延长
     */
    void setTextPath(Paint paint, String text, PointF pointS, PointF pointE) {
        // Sets the bold, centred, filled style, then uses the edge as the path if it is at least
        // as long as the text. Otherwise it builds a path of exactly the text width centred on the
        // edge's midpoint. For an edge from (0, 0) to (40, 0) and a text width of 100, the
        // midpoint is (20, 0), the offset is -50, and the path runs from (-30, 0) to (70, 0).
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        float lengthSquared = (pointS.x - pointE.x) * (pointS.x - pointE.x) + (pointS.y - pointE.y) * (pointS.y - pointE.y);
        textPath.reset();
        if (lengthSquared >= Math.pow(textBounds.width(), 2)) {
            textPath.moveTo(pointS.x, pointS.y);
            textPath.lineTo(pointE.x, pointE.y);
        } else {
            float pointMiddleX = (pointS.x + pointE.x) / 2;
            float pointMiddleY = (pointS.y + pointE.y) / 2;
            float halfLengthSquared = (pointS.x - pointMiddleX) * (pointS.x - pointMiddleX) + (pointS.y - pointMiddleY) * (pointS.y - pointMiddleY);
            float mK = textBounds.width() / 2F;
            float x = (float) ((pointS.x - pointMiddleX) * mK / Math.sqrt(halfLengthSquared));
            float y = (float) ((pointS.y - pointMiddleY) * mK / Math.sqrt(halfLengthSquared));
            textPath.moveTo(pointMiddleX + x, pointMiddleY + y);
            textPath.lineTo(pointMiddleX - x, pointMiddleY - y);
        }
    }

    /**
     * 点击区域判断
     */
    boolean clickHelpBoxRect(float x, float y, Path inPath) {
        // This overload tests any path and only checks allowOperation; the RectF overload below
        // also refuses hits while inPath is empty.
        if (!allowOperation) {
            return false;
        }
        return PointUtil.pathContains(inPath, x, y);
    }

    private boolean clickHelpBoxRect(float x, float y, RectF outPath) {
        if (inPath.isEmpty()) {
            return false;
        }
        if (!allowOperation) {
            return false;
        }
        return outPath.contains(x, y);
    }

    /**
     * 是否展示操作图标
     */
    public void showAction(boolean showAction) {
        isShow = showAction;
        if (!showAction) {
            isCenterTouch = false;
            isDirectionTouch = false;
            isSizeTouch = false;
        }
    }

    /**
     * 是否点中区域主体
     */
    boolean isTouchCenter(float actionX, float actionY) {
        // A wall's body test uses the whole handle frame, because the wall itself is only minWidth
        // thick.
        if (type == RegionType.VIRTUAL_WALL) {
            return clickHelpBoxRect(actionX, actionY, outPath);
        } else {
            return clickHelpBoxRect(actionX, actionY, inPath);
        }
    }

    /**
     * 是否点击了小图标
     */
    boolean isTouchShow(float actionX, float actionY) {
        // True when the region is selected and the tap falls on its body or on any icon box; a box
        // that was never set is empty and cannot match.
        return isShow && (clickHelpBoxRect(actionX, actionY, inPath) || clickHelpBoxRect(actionX, actionY, directionPath) || clickHelpBoxRect(actionX, actionY, sizePath) || clickHelpBoxRect(actionX, actionY, deletePath));
    }

    /**
     * 是否为删除
     */
    boolean isDelete() {
        return isDeleteTouch;
    }

    /**
     * 状态更变
     */
    boolean setTouch(float x, float y) {
        // Records which parts the touch hit before move runs. On a selected region it returns true
        // with the icon flags set; otherwise a tap on the body selects the region and the method
        // returns false, leaving the icon flags as they were.
        isCenterTouch = isTouchCenter(x, y);
        if (isShow && this.type != RegionType.AREA_POINT) {
            isDeleteTouch = clickHelpBoxRect(x, y, deletePath);
            isDirectionTouch = clickHelpBoxRect(x, y, directionPath);
            isSizeTouch = clickHelpBoxRect(x, y, sizePath);
            return true;
        } else {
            if (isCenterTouch) {
                // 点中未展开的区域，展开选中状态
                showAction(true);
            }
            return false;
        }
    }

    /**
     * 中心移动
     */
    int move(final float x1, final float y1, final float x2, final float y2) {
        // Applies one drag step from (x1, y1) to (x2, y2) using the flags set by setTouch. It
        // returns 2 when it moved the whole region and the map should not pan, 0 when the body was
        // hit together with an icon, and 1 when the body was not hit.
        if (isSizeTouch) {
            // 虚拟墙长度调整
            if (type == RegionType.VIRTUAL_WALL) {
                // Places pointE so that the finger sits a distance length to the side of it,
                // square to the wall. With pointS at the origin, a finger at (50, 0) and length
                // 30, rootLength is 2500 - 900 = 1600 and pointE becomes (32, -24): 40 from pointS
                // and exactly 30 from the finger.
                float x = (x2 - pointS.x);
                float y = (y2 - pointS.y);
                float length = minWidth / 2 + radiusHalf;
                float sumSquare = y * y + x * x;
                float rootLength = sumSquare - length * length;
                pointE.x = (float) ((x * rootLength + y * length * Math.sqrt(rootLength)) / sumSquare);
                pointE.y = (float) ((y * rootLength - x * length * Math.sqrt(rootLength)) / sumSquare);
                pointE.x += pointS.x;
                pointE.y += pointS.y;
                // 获取虚拟墙四个点(格式：ltlbrtrb)
                PointF[] pointVilon = MapUtil.getVirtualWall(pointS,pointE, length);
                outLt = pointVilon[0];
                outLb = pointVilon[1];
                outRt = pointVilon[2];
                outRb = pointVilon[3];
            } else {
                change(x1, y1, x2, y2);
            }
            setActionRect();
        }
        // 点击方向标识
        if (isDirectionTouch) {
            // 绕重心旋转
            PointF pointCenter = getCenter();
            float angle = angle(new PointF(pointCenter.x, pointCenter.y), new PointF(x1, y1), new PointF(x2, y2));
            // The accumulated angle wraps by snapping to 0 above 360 and to 360 below 0.
            oriRotation += angle;
            if (oriRotation > 360) {
                oriRotation = 0;
            }
            if (oriRotation < 0) {
                oriRotation = 360;
            }
            Matrix matrix = new Matrix();
            matrix.setRotate(angle, pointCenter.x, pointCenter.y);
            pointLt = getMapPoints(matrix, pointLt.x, pointLt.y);
            pointLb = getMapPoints(matrix, pointLb.x, pointLb.y);
            pointRt = getMapPoints(matrix, pointRt.x, pointRt.y);
            pointRb = getMapPoints(matrix, pointRb.x, pointRb.y);
            outLt = getMapPoints(matrix, outLt.x, outLt.y);
            outLb = getMapPoints(matrix, outLb.x, outLb.y);
            outRt = getMapPoints(matrix, outRt.x, outRt.y);
            outRb = getMapPoints(matrix, outRb.x, outRb.y);
            setActionRect();
        }
        // 点击中心时平移区域，地图不移动
        if (isCenterTouch) {
            // Dragging inside the body translates everything by the finger delta. Walls move their
            // endpoints instead of their corners, because their corners are rebuilt from pointS
            // and pointE when saving and checking for changes.
            if (!isDirectionTouch && !isSizeTouch) {//防止触碰主体范围内的小图标区域
                float dx = x2 - x1;
                float dy = y2 - y1;
                if (type == RegionType.VIRTUAL_WALL){
                    pointS.offset(dx, dy);
                    pointE.offset(dx, dy);
                }else{
                    pointLt.offset(dx, dy);
                    pointLb.offset(dx, dy);
                    pointRb.offset(dx, dy);
                    pointRt.offset(dx, dy);
                }
                outLt.offset(dx, dy);
                outLb.offset(dx, dy);
                outRb.offset(dx, dy);
                outRt.offset(dx, dy);
                setActionRect();
                // 拦截地图移动
                return 2;
            } else {
                return 0;
            }
        } else {
            // 放弃拦截
            return 1;
        }
    }

    /**
     * 禁区调整大小
     */
    private void change(float x1, float y1, float x2, float y2) {
        // Resizes by moving rb with the finger while lt stays fixed, then realigns rt and lb and
        // the handle frame. A step that would shrink the region below minHigh or flip it is
        // dropped.
        float dx = x2 - x1;
        float dy = y2 - y1;
        float tmxRb = pointRb.x + dx;
        float tmyRb = pointRb.y + dy;
        float tmoxRb = outRb.x + dx;
        float tmoyRb = outRb.y + dy;
        LogUtil.e("禁区","pointRb");
        // 新右下角到左下角、右上角的距离平方
        final float distanceBc =
            (tmxRb - pointLb.x) * (tmxRb - pointLb.x) + (tmyRb - pointLb.y) * (tmyRb - pointLb.y);
        final float distanceAc =
            (tmxRb - pointRt.x) * (tmxRb - pointRt.x) + (tmyRb - pointRt.y) * (tmyRb - pointRt.y);
        // A step is refused outright when the new rb would be closer than minHigh to both lb and
        // rt.
        if (distanceBc < minHigh * minHigh && distanceAc < minHigh * minHigh) {
            return;
        }
        // 禁止翻转
        if (pointLt.x < pointRt.x && pointRt.y >= tmyRb) {
            return;
        } else if (pointLt.x > pointRt.x && pointRt.y <= tmyRb) {
            return;
        } else if (pointLt.x == pointRt.x) {
            if (pointLt.y > pointRt.y && pointRt.x >= tmxRb) {
                return;
            } else if (pointLt.y < pointRt.y && pointRt.x <= tmxRb) {
                return;
            }
        }
        if (pointLt.y < pointLb.y && pointLb.x >= tmxRb) {
            return;
        } else if (pointLt.y > pointLb.y && pointLb.x <= tmxRb) {
            return;
        } else if (pointLt.y == pointLb.y) {
            if (pointLt.x > pointLb.x && pointLb.y >= tmyRb) {
                return;
            } else if (pointLt.x < pointLb.x && pointLb.y <= tmyRb) {
                return;
            }
        }
        // Axis-aligned case: each coordinate moves only if that side stays longer than minHigh.
        // From lt (0, 0), rt (100, 0), rb (100, 50) and lb (0, 50) with minHigh 16, a drag of (20,
        // 10) gives rb (120, 60), rt (120, 0) and lb (0, 60).
        if (pointLt.y == pointRt.y) {
            // lt-rt 水平
            if (Math.abs(pointLb.x - tmxRb) > minHigh) {
                LogUtil.e("禁区","1");
                pointRb.x = tmxRb;
                outRb.x = tmoxRb;
            }
            if (Math.abs(pointRt.y - tmyRb) > minHigh) {
                pointRb.y = tmyRb;
                outRb.y = tmoyRb;
            }
            pointRt.set(pointRb.x, pointRt.y);
            pointLb.set(pointLb.x, pointRb.y);
        } else if (pointLt.x == pointRt.x) {
            // lt-rt 竖直
            if (Math.abs(pointLb.y - tmyRb) > minHigh) {
                pointRb.y = tmyRb;
                outRb.y = tmoyRb;
            }
            if (Math.abs(pointRt.x - tmxRb) > minHigh) {
                pointRb.x = tmxRb;
                outRb.x = tmoxRb;
            }
            pointRt.set(pointRt.x, pointRb.y);
            pointLb.set(pointRb.x, pointLb.y);
        } else {
            // Rotated case: a step is refused if either new side would be shorter than minHigh.
            if (distanceBc < minHigh * minHigh || distanceAc < minHigh * minHigh) {
                // 高度最小值
                return;
            }
            pointRb.x = tmxRb;
            pointRb.y = tmyRb;
            outRb.x = tmoxRb;
            outRb.y = tmoyRb;
            // 求lt-rt，lt-lb斜率及截距 y=kx+b
            float k11 = (pointRt.y - pointLt.y) / (pointRt.x - pointLt.x); // lt-rt直线斜率
            float b11 = pointRt.y - pointRt.x * k11;
            float k21 = (pointLb.y - pointLt.y) / (pointLb.x - pointLt.x); // lt-lb直线斜率
            float b21 = pointLb.y - pointLb.x * k21;
            // 过新右下角的两条平行线
            float b12 = pointRb.y - pointRb.x * k21; // rt-rb直线 y=k21*x+b12
            float b13 = pointRb.y - pointRb.x * k11; // lb-rb直线 y=k11*x+b13
            float kDiff = k11 - k21;
            float rtx = (b12 - b11) / kDiff; // rt取x轴坐标
            float lbx = (b21 - b13) / kDiff; // lb取x轴坐标
            pointLb.set(lbx, k11 * lbx + b13);
            pointRt.set(rtx, k11 * rtx + b11);
        }
        // outRb has already moved by the same step as rb, or not at all, and changeOut realigns
        // the other handles to it.
        changeOut(outRb.x, outRb.y);
    }

    /**
     * 根据外框右下角更新外框其余点
     */
    private void changeOut(float bx1, float by1) {
        outRb.set(bx1, by1);
        // Uses the same construction as change, applied to the handle frame: outLt stays fixed,
        // outRb is set, and outRt and outLb are found where lines through outRb, parallel to the
        // frame's edges, meet the edges through outLt.
        if (outRt.y == outLt.y) {
            // rt-lt边水平,上下底边保持水平,
            outRt.set(bx1, outRt.y);
            outLb.set(outLb.x, by1);
        } else if (outRt.x == outLt.x) {
            // 竖直,左右底边保持竖直
            outRt.set(outRt.x, by1);
            outLb.set(bx1, outLb.y);
        } else {
            // 求lt-rt斜率
            final float o11 = (outRt.y - outLt.y) / (outRt.x - outLt.x);
            // lt-rt直线的截距
            final float ca = outRt.y - outRt.x * o11;
            // 求lt-lb直线斜率
            final float o21 = (outLb.y - outLt.y) / (outLb.x - outLt.x);
            // lt-lb直线的截距
            final float cb = outLb.y - outLb.x * o21;
            // 过rb且平行于lt-rt的直线截距
            final float ca1 = by1 - bx1 * o11;
            final float kDiff = o11 - o21;
            // 求rt坐标
            final float rtx1 = (by1 - o21 * bx1 - ca) / kDiff;
            // 求lb坐标
            final float lbx1 = (cb - ca1) / kDiff;
            outLb.set(lbx1, o11 * lbx1 + ca1);
            outRt.set(rtx1, o11 * rtx1 + ca);
        }
    }

    private float angle(PointF center, PointF start, PointF end) {
        // Returns the signed angle in degrees at center from start to end, found by the law of
        // cosines, with the sign taken from the cross product. In screen coordinates, start (1, 0)
        // and end (0, 1) around the origin give +90, and Matrix.setRotate with that value maps
        // start's direction onto end's.
        final float distanceAb =
            (start.x - center.x) * (start.x - center.x) + (start.y - center.y) * (start.y - center.y);
        final float distanceBc =
            (end.x - start.x) * (end.x - start.x) + (end.y - start.y) * (end.y - start.y);
        final float distanceAc =
            (end.x - center.x) * (end.x - center.x) + (end.y - center.y) * (end.y - center.y);
        final boolean isUp =
            (start.x - center.x) * (end.y - center.y) - (start.y - center.y) * (end.x - center.x) > 0;
        double cosV = (distanceAb + distanceAc - distanceBc) / (Math.sqrt(distanceAb) * 2 * Math.sqrt(distanceAc));
        // Rounding can push the cosine slightly outside [-1, 1], which would make Math.acos return
        // NaN.
        if (cosV > 1) {
            cosV = 1;
        } else if (cosV < -1) {
            cosV = -1;
        }
        double r = Math.acos(cosV);
        if (isUp) {
            return (float) Math.toDegrees(r);
        } else {
            return (float) -Math.toDegrees(r);
        }
    }

    /**
     * 求重心
     */
    private PointF getCenter() {
        // The corners are passed in lt, rt, rb, lb order, and move uses the result as the pivot
        // for rotation.
        List<PointF> points = Arrays.asList(pointLt, pointRt, pointRb, pointLb);
        return PointUtil.getCenterOfGravityPoint(points);
    }

    /**
     * 求矩阵变换后新的点
     */
    private PointF getMapPoints(Matrix matrix, float x, float y) {
        // Returns a new PointF rather than changing the old one, so move replaces the corner and
        // handle objects when rotating.
        float[] val = new float[] { x, y };
        matrix.mapPoints(val);
        return new PointF(val[0], val[1]);
    }

    private boolean pointInRect(PointF point, PointF leftU, PointF rightU, PointF leftB, PointF rightB) {
        // 判断点是否在旋转后的矩形内
        PointF[] polygonPoint = new PointF[] { leftU, leftB, rightB, rightU };
        int count = 0;
        for (int i = 0; i < 4; i++) {
            PointF sp = polygonPoint[i];
            PointF ep = polygonPoint[(i + 1) % 4];
            if (sp.y == ep.y || point.y < Math.min(sp.y, ep.y) || point.y > Math.max(sp.y, ep.y)) {
                continue;
            }
            double x = (double) (point.y - sp.y) * (ep.x - sp.x) / (ep.y - sp.y) + sp.x;
            if (x > point.x) {
                count++;
            }
        }
        return (count % 2 == 1);
    }

    /**
     * Reports whether the region differs from its pointsOld snapshot by more than 2 pixels in any
     * coordinate. Walls are compared through corners rebuilt from pointS and pointE, because a
     * wall drag moves only the endpoints. It returns false without geometry, and true when no
     * snapshot exists.
     */
    boolean checkChange() {
        if (this.pointLt == null) {
            // 地图数据有问题，null的
            return false;
        }
        List<PointF> pointList;
        if (type == RegionType.VIRTUAL_WALL) {
            // 获取虚拟墙四个点
            PointF[] pointVirtualWall = MapUtil.getVirtualWall(pointS,pointE, minWidth / 2);
            PointF outLt0 = pointVirtualWall[0];
            PointF outLb0 = pointVirtualWall[1];
            PointF outRt0 = pointVirtualWall[2];
            PointF outRb0 = pointVirtualWall[3];

            pointList = new ArrayList<>();
            pointList.add(new PointF(outLt0.x, outLt0.y));
            pointList.add(new PointF(outRt0.x, outRt0.y));
            pointList.add(new PointF(outRb0.x, outRb0.y));
            pointList.add(new PointF(outLb0.x, outLb0.y));
        } else {
            pointList = new ArrayList<>();
            pointList.add(new PointF(pointLt.x, pointLt.y));
            pointList.add(new PointF(pointRt.x, pointRt.y));
            pointList.add(new PointF(pointRb.x, pointRb.y));
            pointList.add(new PointF(pointLb.x, pointLb.y));
        }
        if (this.pointsOld == null) {
            return true;
        }
        LogUtil.e("区域OLD",BeanUtil.toJson(pointsOld));
        LogUtil.e("区域Now",BeanUtil.toJson(pointList));
        try {
            for (int i = 0; i < pointList.size(); i++) {
                // The tolerance is per coordinate: a corner 1.5 pixels off counts as unchanged,
                // while one 2.5 pixels off counts as changed.
                if (Math.abs(pointList.get(i).x - this.pointsOld.get(i).x) > 2 || Math.abs(pointList.get(i).y - this.pointsOld.get(i).y) > 2) {
                    return true;
                }
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * save and update info
     */
    AreaInfo areaInfoGet(LaserMapView mapView) {
        // Converts the current shape back to integer map coordinates with
        // mapView.transformPointMap and stores them in the same areaInfo, which it also returns.
        // For walls the corners are first replaced by ones rebuilt from pointS and pointE, and the
        // endpoints are saved as p1 and p2.
        final List<List<Integer>> vertexs = new ArrayList<>();
        int[] lt;
        int[] rt;
        int[] rb;
        int[] lb;
        if (type == RegionType.VIRTUAL_WALL) {
            //获取虚拟墙四个点
            PointF[] pointVirtualWall = MapUtil.getVirtualWall(pointS,pointE, minWidth / 2);
            pointLt = pointVirtualWall[0];
            pointLb = pointVirtualWall[1];
            pointRt = pointVirtualWall[2];
            pointRb = pointVirtualWall[3];
        }
        lt = mapView.transformPointMap(pointLt.x, pointLt.y);
        rt = mapView.transformPointMap(pointRt.x, pointRt.y);
        rb = mapView.transformPointMap(pointRb.x, pointRb.y);
        lb = mapView.transformPointMap(pointLb.x, pointLb.y);
        // 按地图旋转角度还原顶点顺序
        if (type == RegionType.VIRTUAL_WALL) {
            int[] start = mapView.transformPointMap(pointS.x, pointS.y);
            int[] end = mapView.transformPointMap(pointE.x, pointE.y);
            // At 180 degrees the wall's ends and opposite corners are swapped back; other
            // orientations leave the wall's labels as they are.
            if (curDegrees == 180) {
                int[] temp = end;
                end = start;
                start = temp;
                temp = lt;
                lt = rb;
                rb = temp;
                temp = rt;
                rt = lb;
                lb = temp;
            }
            areaInfo.p1 = new Point(start[0], start[1]);
            areaInfo.p2 = new Point(end[0], end[1]);
        } else {
            // Performs one relabelling step per 90 degrees of curDegrees, the same step rotate
            // uses for a negative turn.
            for (int i = 0; i < curDegrees / 90; i++) {
                int[] temp = lt;
                lt = rt;
                rt = rb;
                rb = lb;
                lb = temp;
            }
        }
        // Vertices are saved in lt, rt, rb, lb order, the same order the first initData reads them
        // back in.
        vertexs.add(Arrays.asList(lt[0], lt[1]));
        vertexs.add(Arrays.asList(rt[0], rt[1]));
        vertexs.add(Arrays.asList(rb[0], rb[1]));
        vertexs.add(Arrays.asList(lb[0], lb[1]));

        areaInfo.setVertexs(vertexs);

        return areaInfo;
    }

    /**
     * 区域创建
     */
    public static class Builder {
        /**
         * Maps an existing area to a view with viewType 1. A "CurPoint" tag is rewritten to "5"
         * before construction, so the constructor parses it as type 5; other non-numeric tags give
         * 0. Tag 3 builds a RegionViewVirtualWall, and every other tag builds a plain RegionView.
         */
        static RegionView create(Context mContext, AreaInfo areaInfo) {
            int tag;
            if("CurPoint".equals(areaInfo.getTag())){
                //清扫点编号约定5
                areaInfo.setTag("5");
                tag = 5;
            }else if(StringUtil.checkNumber(areaInfo.getTag())){
                tag = Integer.parseInt(areaInfo.getTag());
            }else{
                tag = 0;
            }

            switch (tag) {
                case 1:
                case 2:
                case 4:
                case 7: {
                    RegionView regionView = new RegionView(mContext, areaInfo);
                    regionView.viewType = 1;
                    return regionView;
                }

                case 3: // 虚拟墙
                    RegionView regionView1 = new RegionViewVirtualWall(mContext, areaInfo);
                    regionView1.viewType = 1;
                    return regionView1;

                default: {
                    RegionView regionViewA = new RegionView(mContext, areaInfo);
                    regionViewA.viewType = 1;
                    return regionViewA;
                }
            }
        }

        // 新建时
        public static RegionView create(Context mContext, int id, int type)
        {
            // A new region gets an area carrying only its id and type, goes through the same
            // factory, and then has viewType set back to 0, so it skips the loaded-region
            // snapshot.
            AreaInfo areaInfo = new AreaInfo();
            areaInfo.setId(id);
            areaInfo.setTag("" + type);
            RegionView regionView = create(mContext, areaInfo);
            regionView.viewType = 0;
            return regionView;
        }

    }
}
