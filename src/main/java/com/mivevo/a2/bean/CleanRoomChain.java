/*
 * Parses the boundary chain points of every room from a ByteBuffer: an int room count, then per
 * room an int id, an int point count and that many points, each two shorts and a byte. Every point
 * is kept twice, in its room's list and in one flat list on the outer object, because each
 * ChainPoint constructor appends itself to mChainPointList. Example: two rooms with 3 and 1 points
 * use 4 + 2*8 + 4*5 = 40 bytes and leave four points in the flat list.
 */
package com.mivevo.a2.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CleanRoomChain implements Serializable {
    private static final String TAG = "RobotMap/Chain";
    /**
     * Never read from the buffer, so it stays 0.
     */
    int mMapHeadId;         //未用
    int mRoomCount;         //房间个数
    List<OneRoomChain> mChainList;
    List<ChainPoint> mChainPointList;   //所有房间的链点

    public CleanRoomChain(ByteBuffer byteBuffer) {
        mRoomCount = byteBuffer.getInt();
        mChainList = new ArrayList<>();
        // Must exist before any OneRoomChain is read, since each ChainPoint adds itself to it
        // during construction; created after the loop, the first point would meet a null list.
        mChainPointList = new ArrayList<>();
        for(int i=0; i<mRoomCount; i++){
            OneRoomChain oneRoomChain = new OneRoomChain(byteBuffer);
            mChainList.add(oneRoomChain);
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

    /**
     * Replacing the room list does not touch mChainPointList, which still holds the points parsed
     * by the constructor.
     */
    public void setmChainList(List<OneRoomChain> mChainList) {
        this.mChainList = mChainList;
    }

    public List<ChainPoint> getmChainPointList() {
        return mChainPointList;
    }

    public class OneRoomChain implements Serializable {
        int mRoomId;
        int mPointCount;
        List<ChainPoint> mPointList;

        public OneRoomChain(ByteBuffer byteBuffer){
            mRoomId = byteBuffer.getInt();
            mPointCount = byteBuffer.getInt();
            mPointList = new ArrayList<>();
            for(int i=0; i<mPointCount; i++){
                // The room id is passed down so each point, including its entry in the flat list,
                // records which room it belongs to.
                ChainPoint point = new ChainPoint(byteBuffer, mRoomId);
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

    /**
     * Inner class: it needs the enclosing CleanRoomChain instance, and any point built through it,
     * even outside parsing, is appended to that instance's flat list.
     */
    public class ChainPoint implements Serializable {
        short X;
        short Y;
        byte value;
        int mRoomId;

        public ChainPoint(ByteBuffer byteBuffer, int id){
            X = byteBuffer.getShort();
            Y = byteBuffer.getShort();
            value = byteBuffer.get();
            this.mRoomId = id;

            mChainPointList.add(this); //保存到房间链表中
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
    }
}
