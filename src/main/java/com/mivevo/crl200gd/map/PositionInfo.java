/*
 * Mutable, serializable holder for one map cell or pose: integer x and y, a heading, a type code
 * and an error text, plus public packet fields. MapView rewrites x, y and type in place. Without
 * an equals override, two instances are equal only if they are the same object.
 */
package com.mivevo.crl200gd.map;

import java.io.Serializable;

public class PositionInfo implements Serializable {

    private int mX;
    private int mY;
    private int mPhi;
    /**
     * New cells count as TYPE_NONE until a type is given.
     */
    private int mType = TYPE_NONE;
    private String errorText;

    public static  final  int TYPE_NONE = 0;
    public static final int TYPE_COVER = 1;//覆盖
    public static final int TYPE_WALL = 2;//墙-障碍物
    public static final int TYPE_CURRENT = 3;//machine当前位置
    public static final int TYPE_OBSTACLE = 4;//地图覆盖withoutperson
    public static final int TYPE_BLOCK = 5;//地图覆盖2-running

    public static final int TYPE_TEST = 9;//测试数据

    /**
     * Public and mutable; not read anywhere in these two classes.
     */
    public long timestamp;
    public long packId;// 包ID
    public int poseId;

    public PositionInfo() {
    }

    public PositionInfo(int x, int y) {
        this.mX = x;
        this.mY = y;
    }

    public PositionInfo(int x, int y, int type) {
        this.mX = x;
        this.mY = y;
        this.mType = type;
    }

    public int getX() {
        return mX;
    }

    public void setX(int x) {
        this.mX = x;
    }

    public int getY() {
        return mY;
    }

    public void setY(int y) {
        this.mY = y;
    }

    public int getPhi() {
        return mPhi;
    }

    public void setPhi(int phi) {
        this.mPhi = phi;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    @Override
    public String toString()
    {
        // Prints coordinates and type only; heading, error text and packet fields are left out.
        return "PointInfo{" +
                " mX=" + mX +
                ", mY=" + mY +
                ", mType=" + mType +
                '}';
    }

}
