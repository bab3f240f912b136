/*
 * Parses per-room point chains from a ByteBuffer: a room count, then for each room an id, a point
 * count and points made of two shorts and a byte. CleanRoomChain owns a list of OneRoomChain
 * objects, and each one builds ChainPoint objects tagged with its room id. Parse errors are caught
 * and logged at the top level, so a short buffer yields a partly filled object instead of an
 * exception. The no-argument constructors and the setters allow the same structure to be built by
 * hand.
 */
package com.mivevo.bean;

import android.util.Log;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CleanRoomChain implements Serializable {
    private final static String TAG = "RobotMap/Chain";

    int mMapHeadId;

    int mRoomCount;

    List<OneRoomChain> mChainList;

    /**
     * After an exception mRoomCount keeps the count that was read even if fewer chains were added.
     * If the first getInt fails, mChainList stays null.
     */
    public CleanRoomChain(ByteBuffer receiveData) {
        try {
            mRoomCount = receiveData.getInt();
            mChainList = new ArrayList<>();
            for (int i = 0; i < mRoomCount; i++) {
                OneRoomChain roomChain = new OneRoomChain(receiveData);
                mChainList.add(roomChain);
            }
        } catch (Exception e) {
            Log.e(TAG, "CleanRoomChain: Exception " + e);
        }
    }

    @Override
    public String toString() {
        return "CleanRoomChain{" +
                "mRoomCount=" + mRoomCount +
                ", mChainList=" + mChainList +
                '}';
    }

    /**
     * Leaves mChainList null until setmChainList is called.
     */
    public CleanRoomChain() {
    }

    public int getmRoomCount() {
        return mRoomCount;
    }

    public void setmRoomCount(int mRoomCount) {
        this.mRoomCount = mRoomCount;
    }

    public List<OneRoomChain> getmChainList() {
        return mChainList;
    }

    public void setmChainList(List<OneRoomChain> mChainList) {
        this.mChainList = mChainList;
    }

    public static class OneRoomChain implements Serializable {

        int roomId;

        int pointCount;

        List<ChainPoint> pointListData;

        /**
         * Consumes 8 + 5 × pointCount bytes, so three points take 23 bytes. Exceptions are not
         * caught here and pass up to the outer constructor's catch.
         */
        public OneRoomChain(ByteBuffer receiveData) {
            roomId = receiveData.getInt();
            pointCount = receiveData.getInt();
            pointListData = new ArrayList<>();
            for (int i = 0; i < pointCount; i++) {
                // The room id is copied into each point, so a point still knows its room after it
                // leaves this list.
                ChainPoint point = new ChainPoint(receiveData, roomId);
                pointListData.add(point);
            }
        }

        @Override
        public String toString() {
            return "{" +
                    "mRoomId=" + roomId +
                    ", mPointCount=" + pointCount +
                    ", mPointList=" + pointListData.toString() +
                    '}';
        }

        public OneRoomChain() {
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int mRoomId) {
            this.roomId = mRoomId;
        }

        public int getPointCount() {
            return pointCount;
        }

        public void setPointCount(int mPointCount) {
            this.pointCount = mPointCount;
        }

        public List<ChainPoint> getPointListData() {
            return pointListData;
        }

        public void setPointListData(List<ChainPoint> mPointList) {
            this.pointListData = mPointList;
        }
    }

    public static class ChainPoint implements Comparable<ChainPoint>, Serializable {
        int x;
        int y;
        int value;
        int roomId;

        public ChainPoint() {
        }

        /**
         * The shorts and the byte are sign-extended to int, so x and y fall in -32768..32767 and
         * value in -128..127. A value byte of 0xFF gives -1.
         */
        public ChainPoint(ByteBuffer receiveData, int roomId) {
            this.x = receiveData.getShort();
            this.y = receiveData.getShort();
            this.value = (int) receiveData.get();
            this.roomId = roomId;
        }

        @Override
        public String toString() {
            return "{" +
                    "X=" + x +
                    ", Y=" + y +
                    ", value=" + value +
                    ", mRoomId=" + roomId +
                    '}';
        }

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

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int mRoomId) {
            this.roomId = mRoomId;
        }

        /**
         * Orders points by ascending value; for parsed values the difference stays within
         * -255..255, so subtraction gives the correct sign.
         */
        @Override
        public int compareTo(ChainPoint another) {
            return this.getValue() - another.getValue();
        }
    }

}
