/*
 * Parses a nested record from a ByteBuffer: a map id and a house count, then that many House
 * records, then a trailing checksum int. Each House holds an id, a 32-byte name and a list of
 * fixed-size Map records. House is a non-static inner class, so each House built inside the outer
 * constructor adds its byte size to the outer mHouseLen. That total is complete before mLengthSum
 * is computed at the end. All reads advance the buffer's position in its current byte order, so
 * the caller must place the buffer at the record start.
 */
package com.mivevo.bean;

import android.util.Log;

import com.mivevo.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HouseLinkInfo2 {
    private  static  final  String TAG="HouseLinkInfo";
    private int mMapHeadId;//当前地图id
    private int mHouseCount;//楼层个数
    /**
     * Stays null when the house count read is zero or negative; otherwise holds the houses in read
     * order.
     */
    private List<House> mHouseList;
    private int mCheckSum;
    private int mLengthSum;
    /**
     * Byte total of all House records, added to by each House constructor; stays 0 when no houses
     * are parsed.
     */
    private int mHouseLen;
    public int getmMapHeadId() {
        return mMapHeadId;
    }

    public void setmMapHeadId(int mMapHeadId) {
        this.mMapHeadId = mMapHeadId;
    }

    public int getHouseCount() {
        return mHouseCount;
    }

    public void setHouseCount(int mHouseCount) {
        this.mHouseCount = mHouseCount;
    }

    public List<House> getHouseList() {
        return mHouseList;
    }

    public void setHouseList(List<House> mHouseList) {
        this.mHouseList = mHouseList;
    }

    public int getmCheckSum() {
        return mCheckSum;
    }

    public int getmLengthSum() {
        return mLengthSum;
    }

    public void setmLengthSum(int mLengthSum) {
        this.mLengthSum = mLengthSum;
    }
    public HouseLinkInfo2(ByteBuffer buffer) {
        this.mMapHeadId=buffer.getInt();
        this.mHouseCount=buffer.getInt();
        // A zero or negative count skips the loop and leaves the list null, so the checksum is
        // read right after the count.
        if (mHouseCount>0){
            mHouseList=new ArrayList<>();
            for (int i=0;i<mHouseCount;i++){
                House house=new House(buffer);
                mHouseList.add(house);
            }
        }
        // This read lands on the checksum only if every nested house and map consumed exactly its
        // bytes.
        mCheckSum=buffer.getInt();
        Log.e(TAG, "HouseLinkInfo: "+mHouseCount+"   ," );
        // house data + map id and house count + checksum
        mLengthSum=mHouseLen+8+4;
    }

    @Override
    public String toString() {
        return "HouseLinkInfo{" +
                "mMapHeadId=" + mMapHeadId +
                ", mHouseCount=" + mHouseCount +
                ", mHouseList=" + mHouseList +
                ", mCheckSum=" + mCheckSum +
                ", mLengthSum=" + mLengthSum +
                '}';
    }

    /**
     * Returns the computed length minus the stored checksum, so 0 means they agree. Example: one
     * house with two maps gives mHouseLen 40 + 2*292 = 624 and mLengthSum 636, and a stored
     * checksum of 636 returns 0. mLengthSum is set only by the constructor or setmLengthSum, so
     * setters on the houses don't change it.
     */
    public int getCheckSum(){
        return mLengthSum-mCheckSum;
    }
    public void setmCheckSum(int mCheckSum) {
        this.mCheckSum = mCheckSum;
    }

    /**
     * Needs an enclosing HouseLinkInfo2 instance because its constructor writes that instance's
     * mHouseLen.
     */
    public class  House{
        private int id;
        private String houseName;
        private int mapCount;
        private List<Map> mMapList;

        public House(ByteBuffer buffer){
            this.id=buffer.getInt();
            // Fixed 32-byte name field, turned into a String by ByteUtils.byteToStr.
            byte[] bytesArray=new byte[32];
            buffer.get(bytesArray,0,32);
            this.houseName= ByteUtils.byteToStr(bytesArray);
            this.mapCount=buffer.getInt();
            // A zero or negative mapCount reads no maps and leaves mMapList null.
            if (mapCount>0){
                mMapList=new ArrayList<>();
                for (int i=0;i<mapCount;i++){
                    Map map=new Map(buffer);
                    mMapList.add(map);
                }
            }
            // Adds 4 (id) + 32 (name) + 4 (mapCount) plus 292 per map, matching the 4+32+256 bytes
            // each Map reads. The size comes from the declared count, not from the bytes actually
            // consumed.
            mHouseLen = mHouseLen + 4+32+ 4+mapCount*(4+32+256);
        }

        @Override
        public String toString() {
            return "House{" +
                    "id=" + id +
                    ", houseName='" + houseName + '\'' +
                    ", mapCount=" + mapCount +
                    ", mMapList=" + mMapList +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        public int getMapCount() {
            return mapCount;
        }

        public void setMapCount(int mapCount) {
            this.mapCount = mapCount;
        }

        public List<Map> getMapList() {
            return mMapList;
        }

        public void setMapList(List<Map> mMapList) {
            this.mMapList = mMapList;
        }

    }
    /**
     * Fixed 292-byte record: an int id, a 32-byte name field and a 256-byte url field, both
     * strings converted by ByteUtils.byteToStr.
     */
    public class Map{
        private int mapId;
        private String mapName;
        private String url;
        public Map(ByteBuffer buffer){
            this.mapId=buffer.getInt();
            byte[] bytesArray=new byte[32];
            buffer.get(bytesArray,0,32);
            this.mapName=ByteUtils.byteToStr(bytesArray);
            byte[] bytesArray1=new byte[256];
            buffer.get(bytesArray1,0,256);
            this.url=ByteUtils.byteToStr(bytesArray1);
        }

        @Override
        public String toString() {
            return "{" +
                    "mapId=" + mapId +
                    ", mapName='" + mapName + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        public int getMapId() {
            return mapId;
        }

        public void setMapId(int mapId) {
            this.mapId = mapId;
        }

        public String getMapName() {
            return mapName;
        }

        public void setMapName(String mapName) {
            this.mapName = mapName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
