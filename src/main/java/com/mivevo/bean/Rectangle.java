package com.mivevo.bean;

/**
 * Axis-aligned rectangle: origin (x, y) at the minimum corner, length along x, width along y.
 */
public class Rectangle {
    private final double x;
    private final double y;
    private final double length;
    private final double width;

    public Rectangle(double x, double y, double length, double width) {
        this.x = x;
        this.y = y;
        this.length = length;
        this.width = width;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getLength() {
        return length;
    }

    public double getWidth() {
        return width;
    }
}
