/*
 * Supplies geometry on areas stored as horizontal runs of cells (rowsInfo entries with row y,
 * start x and length size). getAreaContain tells whether two areas touch: a bounding-box test with
 * a small tolerance comes first, then a per-row comparison of the runs in both directions.
 * findCenterPoint picks a label position: it groups runs by row, narrows from the top and bottom
 * towards a middle row that is long enough, then takes the middle of that row, moved into a run
 * when it lands in a gap. A private overload does a similar narrowing over a map of line keys to
 * cell coordinates for either axis.
 */
package com.talsanor.smartlife.map;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaUtil {
    /**
     * Tolerance for bounding-box comparisons, so boxes that share an edge or lie within 0.05 still
     * pass.
     */
    private static final double E = 0.05;

    /**
     * True when the boxes overlap or touch within E; false lets the caller skip the costlier
     * per-row scan.
     */
    private static boolean quickRectRejectOrIntersect(RectF rect1, RectF rect2) {
        return rect1.left <= rect2.right + E &&
                rect2.left <= rect1.right + E &&
                rect1.top <= rect2.bottom + E &&
                rect2.top <= rect1.bottom + E;
    }

    // Checks whether a row segment of area2 touches area1: overlapping on the row just above/below,
    // or directly adjacent on the same row.
    private static boolean isRejectOrIntersect(AreaBean area1, AreaBean area2) {
        // Requires area1 to have at least one run, since get(0) seeds minY and maxY. Each row of
        // area1 maps to a flat list of inclusive [start, end] pairs.
        boolean isIntersect = false;
        int minY = area1.rowsInfo.get(0).y;
        int maxY = minY;
        Map<Integer, List<Integer>> pointsMap = new HashMap<>();
        for (MapPointsInfo pointsInfo : area1.rowsInfo) {
            List<Integer> pointDates = pointsMap.get(pointsInfo.y);
            if (pointDates == null) {
                pointDates = new ArrayList<>();
                pointsMap.put(pointsInfo.y, pointDates);
            }
            pointDates.add(pointsInfo.x);
            // Inclusive end: a run at x 3 with size 4 covers cells 3 to 6.
            pointDates.add(pointsInfo.x + pointsInfo.size - 1);
            if (pointsInfo.y > maxY) maxY = pointsInfo.y;
            else if (pointsInfo.y < minY) minY = pointsInfo.y;
        }
        // Widening by one row lets area2 runs just above or below area1 be examined.
        maxY++;
        minY--;
        for (MapPointsInfo pointsInfo : area2.rowsInfo) {
            if (pointsInfo.y < minY || pointsInfo.y > maxY) continue;
            int y = pointsInfo.y;
            // A run in a row outside area1 is compared with area1's nearest edge row.
            if (pointsInfo.y == minY) y++;
            else if (pointsInfo.y == maxY) y--;
            List<Integer> pointDates = pointsMap.get(y);
            if (pointDates == null || pointDates.size() < 2) continue;
            int px = pointsInfo.x;
            int py = pointsInfo.x + pointsInfo.size - 1;
            for (int i = 0; i < pointDates.size(); i += 2) {
                int bx = pointDates.get(i);
                int by = pointDates.get(i + 1);
                if (pointsInfo.y == minY || pointsInfo.y == maxY) {
                    // Inclusive ranges overlap: px 5..py 8 against bx 7..by 10 matches because bx
                    // lies within 5..8.
                    if (px >= bx && px <= by || px <= bx && bx <= py) {
                        isIntersect = true;
                        break;
                    }
                } else {
                    // On the same row, only direct adjacency counts: area1 run 3..6 touches an
                    // area2 run that starts at 7 or ends at 2.
                    if (px == by + 1 || py == bx - 1) {
                        isIntersect = true;
                        break;
                    }
                }
            }
            if (isIntersect) break;
        }
        return isIntersect;
    }

    /**
     * Returns true when the areas share a horizontal or vertical cell border; the second call
     * swaps the roles and runs only when the first finds nothing.
     */
    public static boolean getAreaContain(AreaBean area1, AreaBean area2) {
        RectF rect1 = new RectF();
        RectF rect2 = new RectF();
        area1.getAreaPath().computeBounds(rect1, true);
        area2.getAreaPath().computeBounds(rect2, true);
        if (!quickRectRejectOrIntersect(rect1, rect2)) return false;
        return isRejectOrIntersect(area1, area2) || isRejectOrIntersect(area2, area1);
    }


    // Narrows in from both ends of the sorted keys towards the middle line; returns {x, y, counted lines}.
    private static float[] findCenterPoint(List<Integer> keySet, Map<Integer, List<Integer>> pointMap, boolean isRow) {
        // keySet is expected in ascending order. A line is counted in value when its list holds at
        // least half the longest list's length, and marked contiguous when neighbouring entries
        // differ by at most 1. An empty keySet skips the loop and yields {0, 0, 0}.
        float x = 0, y = 0, value = 0;
        int start = 0, end = keySet.size() - 1, size = 0;
        for (List<Integer> data : pointMap.values()) {
            if (data.size() > size) size = data.size();
        }
        size /= 2;
        while (start < end) {
            List<Integer> value1 = pointMap.get(keySet.get(start));
            List<Integer> value2 = pointMap.get(keySet.get(end));
            boolean flag1 = false, flag2 = false;
            if (value1 != null && value1.size() >= size) {
                value++;
                flag1 = true;
                for (int i = 0; i < value1.size() - 1; i++) {
                    if (Math.abs(value1.get(i + 1) - value1.get(i)) > 1) {
                        flag1 = false;
                        break;
                    }
                }
            }
            if (value2 != null && value2.size() >= size) {
                value++;
                flag2 = true;
                for (int i = 0; i < value2.size() - 1; i++) {
                    if (Math.abs(value2.get(i + 1) - value2.get(i)) > 1) {
                        flag2 = false;
                        break;
                    }
                }
            }
            // When exactly one end is contiguous, only the other end moves inward; for example [4,
            // 5, 6] at start and [1, 5] at end moves only end.
            if (flag1 && !flag2 || !flag1 && flag2) {
                if (!flag1)
                    start++;
                else
                    end--;
            } else {
                start++;
                end--;
            }
            if (start >= end) {
                value1 = pointMap.get(keySet.get(start));
                value2 = pointMap.get(keySet.get(end));
                if (value1 == null && value2 == null) {
                    x = 0;
                    y = 0;
                    break;
                }
                // isRow chooses the axis: keys are y for rows, x for columns, and the middle entry
                // of each list gives the other coordinate.
                if (isRow) {
                    if (value1 == null) {
                        x = value2.get((value2.size() - 1) / 2);
                        y = keySet.get(end);
                    } else if (value2 == null) {
                        x = value1.get((value1.size() - 1) / 2);
                        y = keySet.get(start);
                    } else {
                        x = (value1.get((value1.size() - 1) / 2) + value2.get((value2.size() - 1) / 2)) / 2f;
                        y = (keySet.get(start) + keySet.get(end)) / 2f;
                    }
                } else {
                    if (value1 == null) {
                        y = value2.get((value2.size() - 1) / 2);
                        x = keySet.get(end);
                    } else if (value2 == null) {
                        y = value1.get((value1.size() - 1) / 2);
                        x = keySet.get(start);
                    } else {
                        y = (value1.get((value1.size() - 1) / 2) + value2.get((value2.size() - 1) / 2)) / 2f;
                        x = (keySet.get(start) + keySet.get(end)) / 2f;
                    }
                }
                break;
            }
        }
        return new float[]{x, y, value};
    }

    /**
     * Per-row summary: cy is the row, size the total cells, part the run count, partXs run starts
     * and partXe exclusive run ends.
     */
    private static class LineInfo {
        float cy;
        int size, part;
        final List<Integer> partXs = new ArrayList<>();
        final List<Integer> partXe = new ArrayList<>();
    }

    /**
     * Returns (0, 0) when no row is chosen. An area without runs makes the division by
     * spitLength.size() throw ArithmeticException.
     */
    static PointF findCenterPoint(AreaBean areaBean) {
        int tSize = 0, tLine = 0, maxSize = 0;
        LineInfo lineInfo1 = null, lineInfo2 = null;
        Map<Integer, LineInfo> spitLength = new HashMap<>();
        for (MapPointsInfo pointsInfo : areaBean.rowsInfo) {
            LineInfo lineInfo;
            lineInfo = spitLength.get(pointsInfo.y);
            if (lineInfo == null) {
                lineInfo = new LineInfo();
                lineInfo.cy = pointsInfo.y;
                lineInfo.size = pointsInfo.size;
                lineInfo.part = 1;
                lineInfo.partXs.add(pointsInfo.x);
                lineInfo.partXe.add(pointsInfo.x + pointsInfo.size);
                spitLength.put(pointsInfo.y, lineInfo);
            } else {
                lineInfo.partXs.add(pointsInfo.x);
                lineInfo.partXe.add(pointsInfo.x + pointsInfo.size);
                lineInfo.size += pointsInfo.size;
                lineInfo.part += 1;
            }
            tSize += pointsInfo.size;
            if (lineInfo.size > maxSize) maxSize = lineInfo.size;
        }
        // The threshold is the average row length, capped at half the longest row: lengths 10, 10
        // and 2 give 22 / 3 = 7, and 14 > 10 lowers it to 5.
        tLine = tSize / spitLength.size();
        if (tLine * 2 > maxSize) tLine = maxSize / 2;
        List<Integer> lineY = new ArrayList<>(spitLength.keySet());
        Collections.sort(lineY);
        // Skip short lines from both ends until the middle line is reached
        int start = 0, end = lineY.size() - 1;
        while (start <= end) {
            lineInfo1 = spitLength.get(lineY.get(start));
            lineInfo2 = spitLength.get(lineY.get(end));
            if (end - start > 1) {
                // A short start row is dropped before a short end row; when both are long enough,
                // both ends move in.
                if (lineInfo1 == null || lineInfo1.size < tLine) start++;
                else if (lineInfo2 == null || lineInfo2.size < tLine) end--;
                else {
                    start++;
                    end--;
                }
            } else {
                if (start == end) break;
                if (lineInfo1 != null) {
                    if (lineInfo2 == null) break;
                    // With two adjacent rows left, the later row is taken while start is at or
                    // before the middle: of 4 rows, start 1 and end 2 pick index 2.
                    if (start * 2 <= lineY.size()) {
                        lineInfo1 = lineInfo2;
                    }
                    break;
                } else {
                    lineInfo1 = lineInfo2;
                    break;
                }
            }
        }
        if (lineInfo1 == null) {
            // Searches for an existing row, downwards from end when it lies past the middle,
            // otherwise upwards.
            if (end * 2 > lineY.size()) {
                while (end >= 0) {
                    lineInfo1 = spitLength.get(lineY.get(end));
                    if (lineInfo1 == null) end--;
                    else break;
                }
            } else {
                while (end < lineY.size()) {
                    lineInfo1 = spitLength.get(lineY.get(end));
                    if (lineInfo1 == null) end++;
                    else break;
                }
            }
        }
        PointF point = new PointF(0, 0);
        if (lineInfo1 != null) {
            if (lineInfo1.part == 1) {
                // Centre of the single run: x 3 with size 4 gives (3 + 7) / 2 = 5.
                point.x = (lineInfo1.partXs.get(0) + lineInfo1.partXe.get(0)) / 2f;
            } else {
                // Midpoint of a split line may fall into a gap; shift it to the nearest segment edge
                point.x = (lineInfo1.partXs.get(0) + lineInfo1.partXe.get(lineInfo1.partXe.size() - 1)) / 2f;
                boolean spit = true;
                float dx = point.x;
                for (int i = 0, size = lineInfo1.partXs.size(); i < size; i++) {
                    if (point.x >= lineInfo1.partXs.get(i) && point.x <= lineInfo1.partXe.get(i)) {
                        spit = false;
                        break;
                    }
                    // Signed distance to the run's start when the run lies right of the midpoint,
                    // otherwise to its exclusive end. Runs [0, 4) and [10, 14) give midpoint 7,
                    // distances -3 and 3, so x moves to 4.
                    float mx = lineInfo1.partXs.get(i) > point.x ? lineInfo1.partXs.get(i) - point.x : lineInfo1.partXe.get(i) - point.x;
                    if (Math.abs(mx) < Math.abs(dx)) dx = mx;
                }
                if (spit) point.x += dx;
            }
            // y is the chosen row's coordinate without any half-cell offset.
            point.y = lineInfo1.cy;
        }
        return point;
    }

}
