/*
 * Parses a three-level record from a ByteBuffer: a map id and a texture count, then textures
 * holding typed chains of (x, y) float poses, then a trailing checksum int. Each nested
 * constructor consumes its own bytes in order, and sizes flow upward. MaterChain reports 12 bytes
 * plus 8 per pose, MaterTexture adds 8 for its own header, and the outer constructor adds 12 for
 * the map id, count and checksum. getCheckSum compares that computed length with the stored
 * checksum. The nested classes are static, so they can also be built empty and filled through
 * setters.
 */
package com.mivevo.bean;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MatericalSpInfo {
    private  static  final  String TAG="MatericalSpInfo";
    private int mMapHeadId;//当前地图id
    private int mCount;
    /**
     * Null when the count read is zero or negative, or after the no-arg constructor.
     */
    private List<MaterTexture> mMatericalList;
    private int mCheckSum;
    private int mLengthSum;
    /**
     * Running sum of getLen over the parsed textures; only the buffer constructor adds to it.
     */
    private int mTemLen;


    /**
     * Leaves the list null and every length at 0; mLengthSum stays 0 until setLengthSum is called.
     */
    public MatericalSpInfo(){}
    public MatericalSpInfo(ByteBuffer buffer) {
        this.mMapHeadId=buffer.getInt();
        this.mCount=buffer.getInt();
        // A non-positive count reads no textures, so the checksum read follows the count directly.
        if (mCount>0){
            mMatericalList=new ArrayList<>();
            for (int i=0;i<mCount;i++){
                MaterTexture materTexture=new MaterTexture(buffer);
                // getLen is read after the texture constructor returns, when all its chain sizes
                // are summed.
                mTemLen += materTexture.getLen();
                mMatericalList.add(materTexture);
            }
        }
        // Lands on the checksum only if every nested texture, chain and pose consumed exactly its
        // declared bytes.
        mCheckSum=buffer.getInt();
        Log.e(TAG, "MatericalSpInfo: "+mCount+"   ," );
        // texture data + map id and count + checksum
        mLengthSum=mTemLen+8+4;
    }

    @Override
    public String toString() {
        return "MatericalSpInfo{" +
                "mMapHeadId=" + mMapHeadId +
                ", mCount=" + mCount +
                ", mMatericalList=" + mMatericalList +
                ", mCheckSum=" + mCheckSum +
                ", mLengthSum=" + mLengthSum +
                '}';
    }

    public int getMapHeadId() {
        return mMapHeadId;
    }

    public void setMapHeadId(int mMapHeadId) {
        this.mMapHeadId = mMapHeadId;
    }

    public int getCount() {
        return mCount;
    }

    public void setmCount(int mCount) {
        this.mCount = mCount;
    }

    public List<MaterTexture> getMatericalList() {
        return mMatericalList;
    }

    public void setMatericalList(List<MaterTexture> mMatericalList) {
        this.mMatericalList = mMatericalList;
    }

    /**
     * Example: one texture with one chain of 3 poses gives a chain of 12 + 24 = 36, a texture of
     * 36 + 8 = 44 and a total of 44 + 12 = 56, so a stored checksum of 56 returns 0. Changing
     * counts or lists through setters does not update mLengthSum.
     */
    public int getCheckSum(){
        return mLengthSum-mCheckSum;
    }
    public void setCheckSum(int mCheckSum) {
        this.mCheckSum = mCheckSum;
    }

    public int getLengthSum() {
        return mLengthSum;
    }

    public void setLengthSum(int mLengthSum) {
        this.mLengthSum = mLengthSum;
    }


    public static class MaterTexture{
        private int mTypeId;
        private int mChainCount;
        private List<MaterChain> mChainList;
        /**
         * Sum of chain sizes only; getLen adds the 8-byte header. setChainList does not recompute
         * it.
         */
        int mLen;

        /**
         * Leaves the chain list null and mLen at 0, so getLen returns 8.
         */
        public MaterTexture(){}
        public MaterTexture(ByteBuffer buffer){
            this.mTypeId=buffer.getInt();
            this.mChainCount=buffer.getInt();
            if (mChainCount>0){
                mChainList=new ArrayList<>();
                for (int i=0;i<mChainCount;i++){
                    MaterChain chain=new MaterChain(buffer);
                    mLen += chain.getChainLen();
                    mChainList.add(chain);
                }
            }
        }

        public int getTypeId() {
            return mTypeId;
        }

        public void setTypeId(int mTypeId) {
            this.mTypeId = mTypeId;
        }

        public int getChainCount() {
            return mChainCount;
        }

        public void setChainCount(int mChainCount) {
            this.mChainCount = mChainCount;
        }

        public List<MaterChain> getChainList() {
            return mChainList;
        }

        public void setChainList(List<MaterChain> mChainList) {
            this.mChainList = mChainList;
        }

        /**
         * The added 8 covers the typeId and chainCount ints, so a texture with no chains reports
         * 8.
         */
        public int getLen(){
            return mLen+8;
        }

        @Override
        public String toString() {
            return "MaterTexture{" +
                    "mTypeId=" + mTypeId +
                    ", mChainCount=" + mChainCount +
                    ", mChainList=" + mChainList +
                    '}';
        }
    }

    public static class MaterChain{
        private  int mChainId;
        private  int mType;
        private  int mPoseCount;
        private List<Pose> mPoseList;

        public MaterChain(){}
        public MaterChain(ByteBuffer buffer){
            this.mChainId=buffer.getInt();
            this.mType=buffer.getInt();
            this.mPoseCount=buffer.getInt();
            // A zero or negative pose count reads no poses and leaves mPoseList null.
            if (mPoseCount>0){
                mPoseList=new ArrayList<>();
                for (int i=0;i<mPoseCount;i++){
                    Pose pose=new Pose(buffer);
                    mPoseList.add(pose);
                }
            }
        }
        /**
         * Adds 12 bytes for the id, type and count ints to 8 per pose (two floats), using the
         * declared count: 3 poses give 36.
         */
        public int getChainLen(){
            return mPoseCount*8+12;
        }

        public int getChainId() {
            return mChainId;
        }

        public void setChainId(int mChainId) {
            this.mChainId = mChainId;
        }

        public int getType() {
            return mType;
        }

        public void setmType(int mType) {
            this.mType = mType;
        }

        public int getPoseCount() {
            return mPoseCount;
        }

        public void setPoseCount(int mPoseCount) {
            this.mPoseCount = mPoseCount;
        }

        public List<Pose> getPoseList() {
            return mPoseList;
        }

        public void setPoseList(List<Pose> mPoseList) {
            this.mPoseList = mPoseList;
        }

        @Override
        public String toString() {
            return "MaterChain{" +
                    "mChainId=" + mChainId +
                    ", mType=" + mType +
                    ", mPoseCount=" + mPoseCount +
                    ", mPoseList=" + mPoseList +
                    '}';
        }
    }
    /**
     * Two floats, 8 bytes in all, read x then y.
     */
    public static class Pose{
        private  float mX;
        private  float mY;
        public Pose(){}
        public Pose(ByteBuffer buffer){
            this.mX=buffer.getFloat();
            this.mY=buffer.getFloat();
        }

        @Override
        public String toString() {
            return "Pose{" +
                    "mX=" + mX +
                    ", mY=" + mY +
                    '}';
        }

        public float getmX() {
            return mX;
        }

        public void setmX(float mX) {
            this.mX = mX;
        }

        public float getmY() {
            return mY;
        }

        public void setmY(float mY) {
            this.mY = mY;
        }
    }
}
