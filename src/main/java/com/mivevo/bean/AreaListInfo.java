/*
 * Parses the area section. The outer constructor reads the count, then hands the same buffer to
 * AreaDataInfo once per area. Each AreaDataInfo advances the buffer by its own 12 + 8 * count
 * bytes, so after the loop the buffer sits at the end of the section. The no-argument constructors
 * and the setters let a caller build the same structure by hand.
 */
package com.mivevo.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Virtual walls or clean areas of one map. Buffer layout: area count, then per area id, type,
 * point count and that many x,y float pairs.
 */
public class AreaListInfo implements Serializable {
    private int mAreaCount;
    private List<AreaDataInfo> mAreaInfoList = new ArrayList<>();

    public AreaListInfo() {
    }

    /**
     * Reads exactly its own bytes, so a caller can go on reading after it.
     */
    public AreaListInfo(ByteBuffer buffer) {
        // A negative count reads as zero areas because the loop does not run. The list stays
        // empty, but mAreaCount keeps the negative value.
        mAreaCount = buffer.getInt();
        for (int i = 0; i < mAreaCount; i++) {
            mAreaInfoList.add(new AreaDataInfo(buffer));
        }
    }

    public int getAreaCount() {
        return mAreaCount;
    }

    public void setAreaCount(int areaCount) {
        mAreaCount = areaCount;
    }

    public List<AreaDataInfo> getAreaInfoList() {
        return mAreaInfoList;
    }

    /**
     * The count and the list are set independently, so a caller building by hand must keep
     * mAreaCount equal to the list size.
     */
    public void setAreaInfoList(List<AreaDataInfo> list) {
        mAreaInfoList = list;
    }

    @Override
    public String toString() {
        return "AreaListInfo{mAreaCount=" + mAreaCount + ", mAreaInfoList=" + mAreaInfoList + '}';
    }

    public static class AreaDataInfo implements Serializable {
        private int mId;
        private int mType;
        private int mCount;
        private float[] mX;
        private float[] mY;

        public AreaDataInfo() {
        }

        public AreaDataInfo(ByteBuffer buffer) {
            mId = buffer.getInt();
            mType = buffer.getInt();
            mCount = buffer.getInt();
            // For example, a count of 4 consumes 12 + 4 * 8 = 44 bytes. A negative count makes new
            // float[] throw NegativeArraySizeException before any point is read.
            mX = new float[mCount];
            mY = new float[mCount];
            for (int i = 0; i < mCount; i++) {
                mX[i] = buffer.getFloat();
                mY[i] = buffer.getFloat();
            }
        }

        public int getId() {
            return mId;
        }

        public void setmId(int id) {
            mId = id;
        }

        public int getType() {
            return mType;
        }

        public void setmType(int type) {
            mType = type;
        }

        public int getCount() {
            return mCount;
        }

        public void setmCount(int count) {
            mCount = count;
        }

        public float[] getX() {
            return mX;
        }

        public void setmX(float[] x) {
            mX = x;
        }

        public float[] getY() {
            return mY;
        }

        public void setmY(float[] y) {
            mY = y;
        }

        @Override
        public String toString() {
            return "{mId=" + mId + ", mType=" + mType + ", mCount=" + mCount
                    + ", mX=" + Arrays.toString(mX) + ", mY=" + Arrays.toString(mY) + '}';
        }
    }
}
