package com.talsanor.smartlife.map;

/**
 * A point on the map view in screen pixels (the dock position); 0,0 means not known.
 */
public class CoordinateBean {
    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
