package com.mivevo.bean;

/**
 * One wall or area rectangle as sent to the robot: id, clean type, point count and up to four
 * x,y points in map units.
 */
public class AreaByteInfo {
    private int mId;
    private int mType;
    private int mCount;
    private final float[] mPoint = new float[8];

    public void setId(int id) {
        mId = id;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setCount(int count) {
        mCount = count;
    }

    /**
     * The array itself; the caller fills it.
     */
    public float[] getPoint() {
        return mPoint;
    }
}
