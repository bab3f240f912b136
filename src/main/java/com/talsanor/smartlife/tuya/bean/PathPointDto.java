package com.talsanor.smartlife.tuya.bean;

import java.util.List;

/**
 * One path point with its position in the whole path, so points that arrive in chunks can be
 * put back in order.
 */
public class PathPointDto {
    private int index;
    private List<Integer> points;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<Integer> getPoints() {
        return points;
    }

    public void setPoints(List<Integer> points) {
        this.points = points;
    }
}
