/*
 * Geometry helpers for android.graphics: point distance, midpoint and rotation, hit tests that
 * rasterize paths into Regions and work on whole pixels, a polygon centroid, and two ways to turn
 * points into a smooth Path. The static scratch fields bounds, pos and tan are shared across calls
 * of the hit tests, so those must run on one thread at a time.
 */
package com.talsanor.common.utils;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.List;

public class PointUtil {

    private final static RectF bounds = new RectF();
    /**
     * pos receives each sample position from PathMeasure.getPosTan; the loops read it through the
     * alias aCoordinates.
     */
    private final static float[] pos = new float[2];
    private final static float[] tan = new float[2];

    /**
     * 两点之间距离
     */
    public static float getDistanceBetween2Points(PointF point1, PointF point2) {
        // Euclidean distance: (0, 0) and (3, 4) give 5.
        float distance = (float) Math.sqrt(Math.pow(point1.y - point2.y, 2) + Math.pow(point1.x - point2.x, 2));
        return distance;
    }

    /**
     * 连线中点
     */
    public static PointF getMiddlePoint(PointF point1, PointF point2) {
        PointF PointF = new PointF((point1.x + point2.x) / 2, (point1.y + point2.y) / 2);
        return PointF;
    }

    /**
     * 点绕中心旋转指定角度
     *
     * @param point  点
     * @param center 中心
     * @param a      角度
     * @return 返回偏移后的x,y
     */
    public static PointF calcNewPoint(PointF point, PointF center, float a) {
        float newX;
        float newY;
        // Angle is in degrees; sinA holds its cosine and cosA its sine, so rotating (1, 0) about
        // (0, 0) by 90 gives about (0, 1), clockwise on a y-down screen.
        float sinA = (float) Math.cos((float) (a * Math.PI / 180));
        float cosA = (float) Math.sin((float) (a * Math.PI / 180));
        newX = (point.x - center.x) * sinA - (point.y - center.y) * cosA + center.x;
        newY = (point.x - center.x) * cosA + (point.y - center.y) * sinA + center.y;
        return new PointF(newX, newY);
    }

    /**
     * 判断是否在Path内
     */
    public static boolean pathContains(Path path, float x, float y) {
        try {
            RectF bounds = PointUtil.bounds;
            path.computeBounds(bounds, true);
            Region region = new Region();
            // Bounds and point are both truncated to int: right 10.7 clips at 10, and x 2.9 tests
            // pixel column 2. Any exception yields false.
            region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
            return region.contains((int) x, (int) y);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断两个矩形是否相交
     */
    public static boolean quickRectRejectOrIntersect(RectF rect1, RectF rect2) {
        // Tolerance is 0.05 on every side. With rect1 x [1.03, 2] and rect2 x [0, 1] the
        // result is true. With the two rects swapped it is true as well.
        return !(rect1.left > rect2.right + 0.05 || rect2.left > rect1.right + 0.05 || rect1.top > rect2.bottom + 0.05 || rect2.top > rect1.bottom + 0.05);

    }

    /**
     * 判断两个Path是否相交
     */
    public static boolean quickPathReject(Path path1, Path path2) {
        // Tests whether the paths overlap or touch. After the tolerant bounds test both paths are
        // rasterized; the region with the shorter boundary is shifted one pixel up, down, left and
        // right, and each shifted outline is sampled for a point inside the other region, so
        // shapes sharing only an edge still count.
        RectF bounds1 = new RectF();
        RectF bounds2 = new RectF();
        path1.computeBounds(bounds1, true);
        path2.computeBounds(bounds2, true);
        if (!quickRectRejectOrIntersect(bounds1, bounds2)) {
            return false;
        }
        Region region1 = new Region();
        Region region2 = new Region();
        region1.setPath(path1, new Region((int) bounds1.left, (int) bounds1.top, (int) bounds1.right, (int) bounds1.bottom));
        region2.setPath(path2, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));
        PathMeasure pMeasure = new PathMeasure();
        Path path = new Path();
        pMeasure.setPath(region1.getBoundaryPath(), false);
        float aLength = pMeasure.getLength();
        pMeasure.setPath(region2.getBoundaryPath(), false);
        float cLength = pMeasure.getLength();
        if (aLength < cLength) {
            for (int i = 0; i < 4; i++) {
                if (i == 0) {
                    // offset writes the shifted copy into path, so one Path object is reused for
                    // all four directions.
                    region1.getBoundaryPath().offset(0, -1, path);
                } else if (i == 1) {
                    region1.getBoundaryPath().offset(0, 1, path);
                } else if (i == 2) {
                    region1.getBoundaryPath().offset(-1, 0, path);
                } else {
                    region1.getBoundaryPath().offset(1, 0, path);
                }
                pMeasure.setPath(path, false);
                float length = pMeasure.getLength();
                // One sample per unit of length starting at 0: a length of 40.5 gives samples at 0
                // through 40.
                for (int j = 0; j < length; j++) {
                    float[] aCoordinates = pos;
                    pMeasure.getPosTan(j, pos, tan);
                    if (region2.contains((int) aCoordinates[0], (int) aCoordinates[1])) {
                        return true;
                    }
                }
            }
        } else {
            for (int i = 0; i < 4; i++) {
                if (i == 0) {
                    region2.getBoundaryPath().offset(0, -1, path);
                } else if (i == 1) {
                    region2.getBoundaryPath().offset(0, 1, path);
                } else if (i == 2) {
                    region2.getBoundaryPath().offset(-1, 0, path);
                } else {
                    region2.getBoundaryPath().offset(1, 0, path);
                }
                pMeasure.setPath(path, false);
                float length = pMeasure.getLength();
                for (int j = 0; j < length; j++) {
                    float[] aCoordinates = pos;
                    pMeasure.getPosTan(j, pos, tan);
                    if (region1.contains((int) aCoordinates[0], (int) aCoordinates[1])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Path 包含
     */
    public static boolean pathContains(Path path1, Path path2) {
        RectF bounds1 = new RectF();
        RectF bounds2 = new RectF();
        path1.computeBounds(bounds1, true);
        path2.computeBounds(bounds2, true);
        // RectF.intersects needs a positive overlap, so bounds that only share an edge return
        // false here, unlike the tolerant check above.
        if (!RectF.intersects(bounds1, bounds2)) {
            return false;
        }
        Region region1 = new Region();
        Region region2 = new Region();
        region1.setPath(path1, new Region((int) bounds1.left, (int) bounds1.top, (int) bounds1.right, (int) bounds1.bottom));
        region2.setPath(path2, new Region((int) bounds2.left, (int) bounds2.top, (int) bounds2.right, (int) bounds2.bottom));
        PathMeasure pMeasure = new PathMeasure();
        pMeasure.setPath(region1.getBoundaryPath(), false);
        float length = pMeasure.getLength();
        // Returns true at the first sample of path1's outline that lies inside path2's region;
        // only path1's outline is walked.
        for (int i = 0; i < length; i++) {
            float[] aCoordinates = pos;
            pMeasure.getPosTan(i, pos, tan);
            if (region2.contains((int) aCoordinates[0], (int) aCoordinates[1])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 多边形重心
     */
    public static PointF getCenterOfGravityPoint(List<PointF> mPoints) {
        //重心的x、y
        float centerX = 0.00f;
        float centerY = 0.00f;
        //临时变量，多边形面积
        float area = 0.00f;
        //坐标值
        float tmpX;
        float tmpY;
        //有向面积
        float m;
        // i % size wraps the last edge back to vertex 0. For the square (0,0), (2,0), (2,2), (0,2)
        // the area sums to -4 and both weighted sums to -4, giving (1, 1); the sign follows the
        // winding and cancels in the division.
        for (int i = 1; i <= mPoints.size(); i++) {
            //顶点坐标
            tmpX = mPoints.get(i % mPoints.size()).x;
            tmpY = mPoints.get(i % mPoints.size()).y;

            //叉乘的一半，即该边与原点构成三角形的有向面积
            m = (tmpX * mPoints.get(i - 1).y - tmpY * mPoints.get(i - 1).x) / 2;
            //多边形面积
            area += m;
            //三角形重心乘以面积累加
            centerX += (tmpX + mPoints.get(i - 1).x) * m / 3;
            centerY += m * (tmpY + mPoints.get(i - 1).y) / 3;
        }
        // Float division by a zero area, as with fewer than three points or all points on one
        // line, gives NaN or infinity rather than an exception.
        centerX = centerX / area;
        centerY = centerY / area;
        return new PointF(centerX, centerY);
    }

    /**
     * 计算贝塞尔曲线
     */
    public static Path getPointCurvePath(List<PointF> mPoints) {
        PointF midpoint;
        PointF control1 = new PointF();
        PointF control2 = new PointF();
        Path path = new Path();
        if (mPoints != null && !mPoints.isEmpty()) {
            PointF startPointF = mPoints.get(0);
            path.moveTo(startPointF.x, startPointF.y);
            for (int i = 0; i < mPoints.size() - 1; i++) {
                startPointF = mPoints.get(i);
                PointF endPointF = mPoints.get(i + 1);
                midpoint = new PointF((startPointF.x + endPointF.x) / 2, (startPointF.y + endPointF.y) / 2);
                // Control points sit at the midpoint's x with the start and end y, so each segment
                // leaves and arrives horizontally: (0,0) to (10,4) uses (5,0) and (5,4).
                control1.y = startPointF.y;
                control1.x = midpoint.x;
                control2.y = endPointF.y;
                control2.x = midpoint.x;
                path.cubicTo(control1.x, control1.y, control2.x, control2.y, endPointF.x, endPointF.y);
            }
        }
        return path;
    }

    /**
     * @param numList 坐标点
     * @param count   坐标点个数
     */
    public static Path polyBezier(List<PointF> numList, int count) {
        Path path = new Path();
        // count, not the list size, bounds the loop and must not exceed it; with count below 2 the
        // first element is still read.
        if (count < 2) {
            path.moveTo(numList.get(0).x, numList.get(0).y);
            return path;
        }
        float bx = 0;//第一个贝塞尔点坐标
        float by = 0;
        float ex;//第二个贝塞尔点坐标
        float ey;
        float cx = 0;//中间点坐标
        float cy = 0;
        float dx;//后一中点坐标
        float dy;
        bx = numList.get(0).x;
        by = numList.get(0).y;
        cx = numList.get(1).x;
        cy = numList.get(1).y;

        for (int i = 2; i < count; i++) {
            dx = numList.get(i).x;
            dy = numList.get(i).y;
            // For consecutive points b, c, d the control before c is (b + 4c - d) / 4: with b
            // (0,0), c (4,4), d (8,0) it is (2,4).
            ex = (bx + (4 * cx) - dx) / 4;
            ey = (by + (4 * cy) - dy) / 4;
            // Every curve starts with moveTo, so the result is a chain of separate subpaths
            // meeting end to end.
            path.moveTo(bx, by);//起始贝塞尔点坐标
            //第一个曲线画法：起始贝塞尔点坐标,第一个贝塞尔点坐标，中间点坐标
            path.quadTo(ex, ey, cx, cy);
            if (i == count - 1) {//最后一次时增加一个曲线，
                // On the final step the mirrored control (4c + d - b) / 4, here (6,4), adds the
                // curve from c to d, which no later step would draw.
                ex = ((4 * cx) + dx - bx) / 4;
                ey = ((4 * cy) + dy - by) / 4;
                path.moveTo(cx, cy);//起始点坐标（中间坐标）
                //第二个曲线画法，起始点坐标，第二个贝塞尔点坐标，终点点坐标
                path.quadTo(ex, ey, dx, dy);//第二个曲线画法，起始点坐标，第二个贝塞尔点坐标，终点点坐标
            }
            bx = cx;
            by = cy;
            cx = dx;
            cy = dy;
        }
        return path;
    }
}
