/*
 * Parses the same room-chain layout as CleanRoomChain, a room count followed by per-room id, point
 * count and five-byte points, but keeps the narrow short and byte field types. OneRoomChain and
 * ChainPoint are inner classes bound to the CleanRoomChain2 being built. Each ChainPoint
 * constructor appends itself to the outer flat mChainPointList, so after parsing that list holds
 * every point of every room in buffer order, alongside the per-room lists. Exceptions during
 * parsing are logged and swallowed.
 */
package com.mivevo.bean;

import android.util.Log;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CleanRoomChain2 implements Serializable {
    private final static String TAG = "RobotMap/Chain";

    int mMapHeadId;

    int mRoomCount;

    List<OneRoomChain> mChainList;
    /**
     * This flat list is filled only by ChainPoint constructors; setmChainList does not change it.
     */
    List<ChainPoint> mChainPointList;

    public CleanRoomChain2(ByteBuffer receiveData) {
        try {
            mRoomCount = receiveData.getInt();
            mChainList = new ArrayList<>();
            // The list must exist before the loop, because each ChainPoint constructor adds to it.
            // Created later, the first point would throw a NullPointerException, which the catch
            // below would swallow, leaving the chains empty.
            mChainPointList = new ArrayList<>();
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

    public List<ChainPoint> getmChainPointList() {
        return mChainPointList;
    }

    /**
     * Because this is an inner class, a ChainPoint created inside it binds to the same outer
     * CleanRoomChain2 and so reaches its mChainPointList.
     */
    public class OneRoomChain implements Serializable {

        int mRoomId;

        int mPointCount;

        List<ChainPoint> mPointList;

        /**
         * Consumes 8 + 5 × mPointCount bytes in the buffer's byte order.
         */
        public OneRoomChain(ByteBuffer receiveData) {
            this.mRoomId = receiveData.getInt();
            this.mPointCount = receiveData.getInt();
            this.mPointList = new ArrayList<>();
            for (int i = 0; i < mPointCount; i++) {
                ChainPoint point = new ChainPoint(receiveData, mRoomId);
                mPointList.add(point);
            }
        }

        @Override
        public String toString() {
            return "{" +
                    "mRoomId=" + mRoomId +
                    ", mPointCount=" + mPointCount +
                    ", mPointList=" + mPointList.toString() +
                    '}';
        }

        public int getmRoomId() {
            return mRoomId;
        }

        public void setmRoomId(int mRoomId) {
            this.mRoomId = mRoomId;
        }

        public int getmPointCount() {
            return mPointCount;
        }

        public void setmPointCount(int mPointCount) {
            this.mPointCount = mPointCount;
        }

        public List<ChainPoint> getmPointList() {
            return mPointList;
        }

        public void setmPointList(List<ChainPoint> mPointList) {
            this.mPointList = mPointList;
        }
    }

    public class ChainPoint implements Comparable<ChainPoint>, Serializable {
        short X;
        short Y;
        byte value;
        int mRoomId;

        public ChainPoint(ByteBuffer receiveData, int roomId) {
            this.X = receiveData.getShort();
            this.Y = receiveData.getShort();
            this.value = receiveData.get();
            this.mRoomId = roomId;

            // Registering here puts each point object in two lists: its room's mPointList and the
            // outer flat list.
            mChainPointList.add(this);
        }

        @Override
        public String toString() {
            return "{" +
                    "X=" + X +
                    ", Y=" + Y +
                    ", value=" + value +
                    ", mRoomId=" + mRoomId +
                    '}';
        }

        public short getX() {
            return X;
        }

        public void setX(short x) {
            X = x;
        }

        public short getY() {
            return Y;
        }

        public void setY(short y) {
            Y = y;
        }

        public byte getValue() {
            return value;
        }

        public void setValue(byte value) {
            this.value = value;
        }

        public int getmRoomId() {
            return mRoomId;
        }

        public void setmRoomId(int mRoomId) {
            this.mRoomId = mRoomId;
        }

        @Override
        public int compareTo(ChainPoint another) {
            // Both bytes are promoted to int before subtracting, so the result lies in -255..255
            // and sorting is by ascending value.
            return this.getValue() - another.getValue();
        }
    }
}
