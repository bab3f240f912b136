/*
 * Turns map data received as Base64 text into usable structures: the map grid is Base64-decoded
 * and decompressed with Lz4Util into one byte per cell, and path strings are split into a 28-byte
 * header and a compressed body of delta-encoded short pairs that become point lists. The RM60A
 * variants split the last decimal digit of each coordinate off into two extra entries per point.
 * addVirtualPoints then fills the gaps between consecutive four-entry points with points about
 * 0.05 units apart, converting between stored integers and floats through transformMapPoint and
 * transformPointMap. The class also builds virtual wall corners and maps reported statuses to
 * integer work modes, all through static methods with no shared state.
 */
package com.talsanor.smartlife.map;

import android.graphics.PointF;
import android.util.Base64;

import com.talsanor.common.bean.map.LaserMapBean;
import com.talsanor.common.bean.map.PathDto;
import com.talsanor.common.utils.ByteUtil;
import com.talsanor.common.utils.Lz4Util;
import com.talsanor.common.utils.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import timber.log.Timber;

public class MapUtil {

    /**
     * =================decode=================
     */

    public static byte[] decodeMap(LaserMapBean laserMapBean) {

        // Returns null when the bean, its data or the map string is missing. Otherwise the string
        // is Base64-decoded without line wrapping and decompressed to an expected size of height ×
        // width, e.g. 400 × 300 gives 120000 bytes.
        if (laserMapBean != null
                && laserMapBean.data != null
                && laserMapBean.data.map != null) {
            try {
                return Lz4Util.decompressor(Base64.decode(laserMapBean.data.map.getBytes(), Base64.NO_WRAP),
                        laserMapBean.data.height * laserMapBean.data.width);
            } catch (Exception e) {
                // A decoding or decompression failure is logged and falls through to the null
                // return, so callers see it the same way as absent data.
                Timber.w(e);
            }
        }

        return null;
    }

    //判断是否有自动区域（AREA_DIVIDE，AREA_POINT，AREA_POINT_FIXED）
    public static boolean hasAutoAreas(LaserMapBean laserMapBean) {
        // Decodes the whole grid on every call and stops at the first cell whose unsigned value is
        // not 0, 127 or 255. A null bean or an undecodable map gives false.
        if (laserMapBean != null) {
            byte[] bytes = decodeMap(laserMapBean);
            if (bytes == null) return false;
            for (byte b : bytes) {
                // Java bytes are signed, so each one is widened to 0–255 first; otherwise a cell
                // holding 255 would read as -1 and count as a match.
                int value = decodeMapPoint(b);
                if (value != 127 && value != 0 && value != 255) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null for an empty string, a decoded buffer of 28 bytes or fewer, or any exception.
     * The header is read at fixed byte ranges: 8–12 pathId, 12–16 the decompressed body size,
     * 16–20 startPos, 20–24 x_min and 24–28 y_min. Bytes 0–8 are not read here.
     */
    public static PathDto decodePath(String path) {
        if (!StringUtil.isEmpty(path)) {
            try {
                byte[] bytes2 = Base64.decode(path.getBytes(), Base64.NO_WRAP);
                // More than 28 bytes are required so that a body follows the header.
                if (bytes2.length > 28) {
                    byte[] head = Arrays.copyOfRange(bytes2, 0, 28);
                    byte[] body = Arrays.copyOfRange(bytes2, 28, bytes2.length);
                    // wh_number is only used as the expected decompressed length handed to the
                    // decompressor.
                    int wh_number = (int) ByteUtil.sumDESC(head, 12, 16);
                    int x_min = (int) ByteUtil.sumDESC(head, 20, 24);
                    int y_min = (int) ByteUtil.sumDESC(head, 24, 28);

                    PathDto pathDto = new PathDto();
                    pathDto.pathId = (int) ByteUtil.sumDESC(head, 8, 12);
                    pathDto.startPos = (int) ByteUtil.sumDESC(head, 16, 20);

                    //decode
                    byte[] bytes3 = Lz4Util.decompressor(body, wh_number);
                    // Each pair of shorts is one (x, y) step, and the shorts.length / 2 bound
                    // drops an odd trailing short. An empty body makes shorts[0] throw, which the
                    // catch turns into null.
                    short[] shorts = ByteUtil.bytesToShort(bytes3);
                    List<List<Integer>> lst = new ArrayList<>();
                    //首点为相对x_min/y_min的偏移，其后每点为相对前一点的增量
                    lst.add(Arrays.asList(x_min + shorts[0], y_min + shorts[1]));
                    // Each point adds its pair to the previous point's absolute coordinates, e.g.
                    // x_min 100, y_min 200 and shorts [5, 6, -2, 3] give (105, 206) then (103,
                    // 209).
                    for (int i = 1; i < shorts.length / 2; i++) {
                        lst.add(Arrays.asList(
                                lst.get(i - 1).get(0) + shorts[i * 2],
                                lst.get(i - 1).get(1) + shorts[i * 2 + 1]));
                    }
                    pathDto.points = lst;
                    pathDto.pointCounts = lst.size();

                    return pathDto;
                }
            } catch (Exception e) {
                Timber.w(e);
            }
        }
        return null;
    }

    //RM60A的路径增量个位数携带附加信息，解析结果为[x, y, |x个位|, |y个位|]
    public static PathDto decodeRM60APath(String path) {
        // Header layout, null returns and delta accumulation are the same as in decodePath; only
        // the handling of each step differs.
        if (!StringUtil.isEmpty(path)) {
            try {
                byte[] bytes2 = Base64.decode(path.getBytes(), Base64.NO_WRAP);
                if (bytes2.length > 28) {
                    byte[] head = Arrays.copyOfRange(bytes2, 0, 28);
                    byte[] body = Arrays.copyOfRange(bytes2, 28, bytes2.length);
                    int wh_number = (int) ByteUtil.sumDESC(head, 12, 16);
                    int x_min = (int) ByteUtil.sumDESC(head, 20, 24);
                    int y_min = (int) ByteUtil.sumDESC(head, 24, 28);

                    PathDto pathDto = new PathDto();
                    pathDto.pathId = (int) ByteUtil.sumDESC(head, 8, 12);
                    pathDto.startPos = (int) ByteUtil.sumDESC(head, 16, 20);

                    //decode
                    byte[] bytes3 = Lz4Util.decompressor(body, wh_number);
                    short[] shorts = ByteUtil.bytesToShort(bytes3);
                    List<List<Integer>> lst = new ArrayList<>();
                    //首点为相对x_min/y_min的偏移，其后每点为相对前一点的增量
                    int xRemainder;
                    int yRemainder;
                    // The first point carries no digit information, so its two extra entries are
                    // fixed at 0.
                    lst.add(Arrays.asList(x_min + shorts[0], y_min + shorts[1], 0, 0));
                    for (int i = 1; i < shorts.length / 2; i++) {
                        // Java's % keeps the sign of the dividend, so subtracting the remainder
                        // rounds each step toward zero to a multiple of 10. A step of 47 moves 40
                        // and stores 7, and a step of -23 moves -20 and stores 3.
                        xRemainder = shorts[i * 2] % 10;
                        yRemainder = shorts[i * 2 + 1] % 10;
                        // Only the rounded steps accumulate, so the stored digits never shift the
                        // coordinates of later points.
                        lst.add(Arrays.asList(
                                lst.get(i - 1).get(0) + (shorts[i * 2] - xRemainder),
                                lst.get(i - 1).get(1) + (shorts[i * 2 + 1] - yRemainder),
                                Math.abs(xRemainder),
                                Math.abs(yRemainder)));
                    }
                    pathDto.points = lst;
                    pathDto.pointCounts = lst.size();

                    return pathDto;
                }
            } catch (Exception e) {
                Timber.w(e);
            }
        }
        return null;
    }

    /**
     * Applies the same last-digit split to absolute coordinates, in place. Each two-entry point
     * becomes [x rounded toward zero to a multiple of 10, y likewise, |x digit|, |y digit|], e.g.
     * (1234, -567) becomes (1230, -560, 4, 7). Points of any other size are left alone, so a
     * second run changes nothing. Each point list must support clear and add, which fixed-size
     * Arrays.asList lists do not.
     */
    public static void parseRM60APathIntent(List<List<Integer>> posArray) {
        for (List<Integer> point : posArray) {
            if (point.size() == 2) {
                int xRemainder = point.get(0) % 10;
                int yRemainder = point.get(1) % 10;
                int xTarget = point.get(0) - xRemainder;
                int yTarget = point.get(1) - yRemainder;

                // The targets and remainders are computed before clear, because clearing first
                // would lose the coordinates they come from.
                point.clear();
                point.add(xTarget);
                point.add(yTarget);
                point.add(Math.abs(xRemainder));
                point.add(Math.abs(yRemainder));
            }
        }
    }

    //添加虚拟点（相邻两点间按0.05间隔插值）
    public static void addVirtualPoints(LaserMapBean laserMapBean) {
        // Needs posArray points with four entries each, as produced by decodeRM60APath or
        // parseRM60APathIntent, because every inserted point copies entries 2 and 3 from the point
        // at the start of its gap. The list is changed in place, and an empty or single-point list
        // is left as it is.
        List<List<Integer>> lst = laserMapBean.data.posArray;
        if (lst.size() == 1) return;
        ListIterator<List<Integer>> iterator = lst.listIterator();
        for (; iterator.hasNext(); ) {
            List<Integer> point1 = iterator.next();
            if (iterator.hasNext()) {
                // Peeking at the next point and stepping back leaves the cursor between point1 and
                // point2. iterator.add therefore inserts between them, and the next turn's next()
                // returns point2 rather than an inserted point.
                List<Integer> point2 = iterator.next();
                iterator.previous();

                float[] real_p1 = transformMapPoint(point1.get(0), point1.get(1), laserMapBean);
                float[] real_p2 = transformMapPoint(point2.get(0), point2.get(1), laserMapBean);
                float p1_x = real_p1[0];
                float p1_y = real_p1[1];
                float p2_x = real_p2[0];
                float p2_y = real_p2[1];

                // Vertical and horizontal gaps use the signed distance along the one changing
                // axis; all other gaps use the straight-line length.
                if (p1_x == p2_x) {
                    float distance = p2_y - p1_y;
                    if (Math.abs(distance) > 0.05) {
                        // Dividing with RoundingMode.DOWN truncates toward zero, so a gap of 0.12
                        // gives 2 and a gap of -0.12 gives -2. Points are then placed at 1/2 and
                        // 2/2 of the gap, so the last inserted point falls on point2's own
                        // coordinates.
                        int totalPoints = new BigDecimal(distance)
                                .divide(new BigDecimal("0.05"), 0, RoundingMode.DOWN).intValue();
                        if (totalPoints > 0) {
                            for (int i = 0; i < totalPoints; i++) {
                                float x = p1_x;
                                float y = distance * (i + 1) / totalPoints + p1_y;
                                List<Integer> cPoint = new ArrayList<>();

                                int[] c_point = transformPointMap(x, y, laserMapBean);
                                cPoint.add(c_point[0]);
                                cPoint.add(c_point[1]);
                                cPoint.add(point1.get(2));
                                cPoint.add(point1.get(3));
                                iterator.add(cPoint);
                            }
                        } else if (totalPoints < 0) {
                            // With a negative count, (i - 1) / totalPoints still runs through 1/2
                            // and 2/2. A gap of -0.12 from y 1.0 therefore inserts y 0.94 and then
                            // 0.88.
                            for (int i = 0; i > totalPoints; i--) {
                                float x = p1_x;
                                float y = distance * (i - 1) / totalPoints + p1_y;
                                List<Integer> cPoint = new ArrayList<>();
                                int[] c_point = transformPointMap(x, y, laserMapBean);
                                cPoint.add(c_point[0]);
                                cPoint.add(c_point[1]);
                                cPoint.add(point1.get(2));
                                cPoint.add(point1.get(3));
                                iterator.add(cPoint);
                            }
                        }
                    }
                } else if (p1_y == p2_y) {
                    float distance = p2_x - p1_x;
                    if (Math.abs(distance) > 0.05) {
                        int totalPoints = new BigDecimal(distance)
                                .divide(new BigDecimal("0.05"), 0, RoundingMode.DOWN).intValue();
                        if (totalPoints > 0) {
                            for (int i = 0; i < totalPoints; i++) {
                                float x = distance * (i + 1) / totalPoints + p1_x;
                                float y = p1_y;
                                List<Integer> cPoint = new ArrayList<>();

                                int[] c_point = transformPointMap(x, y, laserMapBean);
                                cPoint.add(c_point[0]);
                                cPoint.add(c_point[1]);
                                cPoint.add(point1.get(2));
                                cPoint.add(point1.get(3));
                                iterator.add(cPoint);
                            }
                        } else if (totalPoints < 0) {
                            for (int i = 0; i > totalPoints; i--) {
                                float x = distance * (i - 1) / totalPoints + p1_x;
                                float y = p1_y;
                                List<Integer> cPoint = new ArrayList<>();
                                int[] c_point = transformPointMap(x, y, laserMapBean);
                                cPoint.add(c_point[0]);
                                cPoint.add(c_point[1]);
                                cPoint.add(point1.get(2));
                                cPoint.add(point1.get(3));
                                iterator.add(cPoint);
                            }
                        }
                    }
                } else {
                    float distance_x = p2_x - p1_x;
                    float distance_y = p2_y - p1_y;
                    float distance = (float) Math.sqrt(Math.abs(distance_x * distance_x + distance_y * distance_y));
                    if (distance > 0.05) {
                        int totalPoints = new BigDecimal(distance)
                                .divide(new BigDecimal("0.05"), 0, RoundingMode.DOWN).intValue();
                        if (totalPoints > 0) {
                            for (int i = 0; i < totalPoints; i++) {
                                // Both axes advance by the same fraction, so inserted points stay
                                // on the straight segment. A gap of (0.05, 0.12) has length 0.13,
                                // gives 2 points, and inserts offsets (0.025, 0.06) and (0.05,
                                // 0.12).
                                float x = distance_x * (i + 1) / totalPoints + p1_x;
                                float y = distance_y * (i + 1) / totalPoints + p1_y;
                                List<Integer> cPoint = new ArrayList<>();

                                int[] c_point = transformPointMap(x, y, laserMapBean);
                                cPoint.add(c_point[0]);
                                cPoint.add(c_point[1]);
                                cPoint.add(point1.get(2));
                                cPoint.add(point1.get(3));
                                iterator.add(cPoint);
                            }
                        } else if (totalPoints < 0) {
                            for (int i = 0; i > totalPoints; i--) {
                                float x = distance_x * (i + 1) / totalPoints + p1_x;
                                float y = distance_y * (i + 1) / totalPoints + p1_y;
                                List<Integer> cPoint = new ArrayList<>();
                                int[] c_point = transformPointMap(x, y, laserMapBean);
                                cPoint.add(c_point[0]);
                                cPoint.add(c_point[1]);
                                cPoint.add(point1.get(2));
                                cPoint.add(point1.get(3));
                                iterator.add(cPoint);
                            }
                        }
                    }
                }
            } else {
                // Reached when point1 is the last point, which ends the walk.
                break;
            }
        }
    }

    //路径坐标（毫米）转换为相对x_min/y_min的坐标
    private static float[] transformMapPoint(int x, int y, LaserMapBean laserMapBean) {
        // Divides by 1000 and subtracts data.x_min or data.y_min, e.g. x 2500 with x_min 1.5 gives
        // 1.0.
        return new float[]{
                (float) (x / 1000.0 - laserMapBean.data.x_min),
                (float) (y / 1000.0 - laserMapBean.data.y_min)};
    }

    //相对坐标转换回路径坐标（毫米）
    private static int[] transformPointMap(float x, float y, LaserMapBean laserMapBean) {
        // Inverse of transformMapPoint. Math.round takes the nearest integer instead of
        // truncating, so float error such as 2499.9998 still maps back to 2500.
        return new int[]{
                (int) Math.round((x + laserMapBean.data.x_min) * 1000.0),
                (int) Math.round((y + laserMapBean.data.y_min) * 1000.0)
        };
    }

    /**
     * 获取虚拟墙四个坐标点
     *
     * @param pointS    起点
     * @param pointE    终点
     * @param distance  虚拟墙宽度的一半
     * @return 四个点
     */
    public static PointF[] getVirtualWall(PointF pointS, PointF pointE, float distance) {
        // Slots 0 and 2 are the start and end corners on one side of the line from pointS to
        // pointE, and 1 and 3 are on the other side. Every branch picks its signs so that this
        // side stays the same relative to the segment's direction, whichever way the segment runs.
        PointF[] arrPoint = new PointF[4];
        // Any exception, such as a null endpoint, is logged, and the array is returned with its
        // unfilled slots still null.
        try {
            // Axis-aligned segments are handled separately because the slope formula below divides
            // by pointS.y − pointE.y, which is zero for a horizontal segment.
            if (pointS.x == pointE.x) {
                if (pointS.y < pointE.y) {
                    arrPoint[0] = new PointF(pointS.x + distance, pointS.y);
                    arrPoint[1] = new PointF(pointS.x - distance, pointS.y);
                    arrPoint[2] = new PointF(pointS.x + distance, pointE.y);
                    arrPoint[3] = new PointF(pointS.x - distance, pointE.y);
                } else {
                    arrPoint[0] = new PointF(pointS.x - distance, pointS.y);
                    arrPoint[1] = new PointF(pointS.x + distance, pointS.y);
                    arrPoint[2] = new PointF(pointS.x - distance, pointE.y);
                    arrPoint[3] = new PointF(pointS.x + distance, pointE.y);
                }
            } else if (pointS.y == pointE.y) {
                if (pointS.x < pointE.x) {
                    arrPoint[0] = new PointF(pointS.x, pointS.y - distance);
                    arrPoint[1] = new PointF(pointS.x, pointS.y + distance);
                    arrPoint[2] = new PointF(pointE.x, pointS.y - distance);
                    arrPoint[3] = new PointF(pointE.x, pointS.y + distance);
                } else {
                    arrPoint[0] = new PointF(pointS.x, pointS.y + distance);
                    arrPoint[1] = new PointF(pointS.x, pointS.y - distance);
                    arrPoint[2] = new PointF(pointE.x, pointS.y + distance);
                    arrPoint[3] = new PointF(pointE.x, pointS.y - distance);
                }
            } else {
                float k;//垂线斜率

                // k is the slope perpendicular to the segment (−dx/dy), and (x, y) is the vector
                // of length distance along (1, k). For pointS (0,0), pointE (2,2) and distance 1,
                // k is -1 and (x, y) is (0.707, -0.707).
                k = (pointE.x - pointS.x) / (pointS.y - pointE.y);
                float x = (float) (distance / Math.sqrt(k * k + 1));
                float y = k * x;

                //公式推导(通过夹角方向向量X乘以长度为distance)
                if (k > 0) {
                    if (pointS.x < pointE.x) {
                        if (x > 0) {
                            arrPoint[0] = new PointF(-x, -y);
                            arrPoint[1] = new PointF(x, y);
                        } else {
                            arrPoint[0] = new PointF(x, y);
                            arrPoint[1] = new PointF(-x, -y);
                        }
                    } else {
                        if (x > 0) {
                            arrPoint[0] = new PointF(x, y);
                            arrPoint[1] = new PointF(-x, -y);
                        } else {
                            arrPoint[0] = new PointF(-x, -y);
                            arrPoint[1] = new PointF(x, y);
                        }
                    }
                } else {
                    if (pointS.x < pointE.x) {
                        if (x > 0) {
                            arrPoint[0] = new PointF(x, y);
                            arrPoint[1] = new PointF(-x, -y);
                        } else {
                            arrPoint[0] = new PointF(-x, -y);
                            arrPoint[1] = new PointF(x, y);
                        }
                    } else {
                        if (x > 0) {
                            arrPoint[0] = new PointF(-x, -y);
                            arrPoint[1] = new PointF(x, y);
                        } else {
                            arrPoint[0] = new PointF(x, y);
                            arrPoint[1] = new PointF(-x, -y);
                        }
                    }
                }
                // The offsets are relative to the origin until here. Adding pointS gives the start
                // corners, and shifting those by pointE − pointS gives the end corners. In the
                // example above this produces (0.707, -0.707) and (-0.707, 0.707), then (2.707,
                // 1.293) and (1.293, 2.707).
                arrPoint[0].x = arrPoint[0].x + pointS.x;
                arrPoint[0].y = arrPoint[0].y + pointS.y;
                arrPoint[1].x = arrPoint[1].x + pointS.x;
                arrPoint[1].y = arrPoint[1].y + pointS.y;
                arrPoint[2] = new PointF(arrPoint[0].x + pointE.x - pointS.x, arrPoint[0].y + pointE.y - pointS.y);
                arrPoint[3] = new PointF(arrPoint[1].x + pointE.x - pointS.x, arrPoint[1].y + pointE.y - pointS.y);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        return arrPoint;
    }

    /**
     * Several cleaning statuses share 1, and any unlisted string falls through to 0 just like
     * "idle". The status must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public static int getTuYaWorkMode(String workingStatus) {
        int res;
        switch (workingStatus) {
            case "totaling":
            case "mop":
            case "sweep":
            case "pointing":
            case "curpointing":
            case "areaing":
            case "selectroom":
            case "GENERAL":
                res = 1;
                break;
            case "fullcharge":
                res = 22;
                break;
            case "chargring":
                res = 21;
                break;
            case "tocharge":
            case "FindChargerAndWash":
                res = 2;
                break;
            case "pause":
                res = 10;
                break;
            case "remotectl":
                res = 3;
                break;
            case "fault":
                res = 4;
                break;
            case "dormant":
                res = 8;
                break;
            case "idle":
            default:
                res = 0;
                break;
        }

        return res;
    }

    /**
     * Z01 reports its state in the codes the map view uses (see Z01WorkMode: 1 cleaning,
     * 5 building the map, 21/22 charging); an unknown state counts as idle.
     */
    public static int getZ01WorkMode(Integer workMode) {
        return workMode == null ? 0 : workMode;
    }

    /**
     * Gives the unsigned value of a byte, the same as b & 0xFF: -1 becomes 255, -128 becomes 128,
     * and non-negative bytes are unchanged.
     */
    public static int decodeMapPoint(byte b) {
        int f = b;
        if (f < 0) {
            f = f + 256;
        }
        return f;
    }
}
