/*
 * Mutable navigation point. Only x and y have getters. phi, point id, point type and status are
 * set but read only by toString here, and the two-argument constructor leaves those four at zero.
 */
package com.mivevo.bean;

/**
 * A navigation point in map units.
 */
public class PointBean {
    private float x;
    private float y;
    private float phi;
    private int point_id;
    private int point_type;
    private int status;

    public PointBean() {
    }

    public PointBean(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * phi has no getter, so a value set here shows up only in toString.
     */
    public void setPhi(float phi) {
        this.phi = phi;
    }

    public void setPoint_id(int point_id) {
        this.point_id = point_id;
    }

    public void setPoint_type(int point_type) {
        this.point_type = point_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PointBean{x=" + x + ", y=" + y + ", phi=" + phi + ", point_id=" + point_id
                + ", point_type=" + point_type + ", status=" + status + '}';
    }
}
