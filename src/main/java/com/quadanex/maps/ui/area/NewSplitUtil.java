package com.quadanex.maps.ui.area;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间分割: takes the line the user drew over a room (grid cells) and stretches it along its own
 * direction until it meets the room's border on both sides. The two ends found are left_x/left_y
 * and right_x/right_y; isFlag() tells whether the line really cuts the room in two.
 */
public class NewSplitUtil {
    public int left_x;
    public int left_y;
    public int right_x;
    public int right_y;
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    /**
     * @param sizeX     grid width
     * @param sizeY     grid height
     * @param xs        drawn line start (grid)
     * @param ys        drawn line start (grid)
     * @param xe        drawn line end (grid)
     * @param ye        drawn line end (grid)
     * @param lineWidth cells within this distance of the line count as the cut itself
     * @param points    the room's outline (its chain): door cells carry the door's value, wall stretches 88
     * @param centralX  room centre (grid): the room is the outline and what it encloses round the centre
     * @param centralY  room centre (grid)
     */
    public NewSplitUtil findContourLineT(int sizeX, int sizeY, int xs, int ys, int xe, int ye, int lineWidth,
                                         List<TPoint> points, int centralX, int centralY) {
        flag = false;
        Map<Long, Integer> room = new HashMap<>();
        for (TPoint p : points) {
            room.put(key(p.x, p.y), p.value);
        }
        // fill the inside from the centre up to the outline; a fill that reaches the grid's edge was outside it
        java.util.ArrayDeque<int[]> todo = new java.util.ArrayDeque<>();
        if (!room.isEmpty() && !room.containsKey(key(centralX, centralY))) {
            todo.add(new int[]{centralX, centralY});
            room.put(key(centralX, centralY), 0);
        }
        while (!todo.isEmpty()) {
            int[] c = todo.poll();
            if (c[0] <= 0 || c[1] <= 0 || c[0] >= sizeX - 1 || c[1] >= sizeY - 1) {
                return this;
            }
            for (int[] n : new int[][]{{c[0] + 1, c[1]}, {c[0] - 1, c[1]}, {c[0], c[1] + 1}, {c[0], c[1] - 1}}) {
                if (room.putIfAbsent(key(n[0], n[1]), 0) == null) {
                    todo.add(n);
                }
            }
        }
        double dx = xe - xs;
        double dy = ye - ys;
        double len = Math.sqrt(dx * dx + dy * dy);
        if (room.isEmpty() || len < 1) {
            return this;
        }
        dx /= len;
        dy /= len;
        // Start from the first room cell the drawn line crosses; a line that misses the room fails.
        double sx = -1;
        double sy = -1;
        for (int i = 0; i <= (int) len; i++) {
            double x = xs + dx * i;
            double y = ys + dy * i;
            if (room.containsKey(key(round(x), round(y)))) {
                sx = x;
                sy = y;
                break;
            }
        }
        if (sx < 0) {
            return this;
        }
        int[] a = walk(room, sizeX, sizeY, sx, sy, -dx, -dy);
        int[] b = walk(room, sizeX, sizeY, sx, sy, dx, dy);
        left_x = a[0];
        left_y = a[1];
        right_x = b[0];
        right_y = b[1];
        // The cut must leave room cells on both sides of the line.
        int side1 = 0;
        int side2 = 0;
        for (Long k : room.keySet()) {
            int x = (int) (k >> 32);
            int y = (int) (long) k;
            double cross = (right_x - left_x) * (double) (y - left_y) - (right_y - left_y) * (double) (x - left_x);
            double dist = cross / Math.max(1, Math.hypot(right_x - left_x, right_y - left_y));
            if (dist > lineWidth) {
                side1++;
            } else if (dist < -lineWidth) {
                side2++;
            }
        }
        flag = side1 > 0 && side2 > 0 && (left_x != right_x || left_y != right_y);
        return this;
    }

    /** Steps from (x, y) in direction (dx, dy) and returns the last cell still inside the room. */
    private int[] walk(Map<Long, Integer> room, int sizeX, int sizeY, double x, double y, double dx, double dy) {
        int[] last = {round(x), round(y)};
        while (true) {
            x += dx * 0.5;
            y += dy * 0.5;
            int cx = round(x);
            int cy = round(y);
            if (cx < 0 || cy < 0 || cx >= sizeX || cy >= sizeY || !room.containsKey(key(cx, cy))) {
                return last;
            }
            last[0] = cx;
            last[1] = cy;
        }
    }

    private static int round(double v) {
        return (int) Math.round(v);
    }

    private static long key(int x, int y) {
        return ((long) x << 32) | (y & 0xffffffffL);
    }

    /**
     * 房间内的一个栅格点
     */
    public static class TPoint {
        public int x;
        public int y;
        public int value;

        public TPoint(int x, int y, int value) {
            this.x = x;
            this.y = y;
            this.value = value;
        }
    }
}
