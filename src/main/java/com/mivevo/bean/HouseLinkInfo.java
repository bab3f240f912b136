/*
 * Parses a house list from a ByteBuffer: map head id, house count, houses that each hold a
 * fixed-width name and maps, then a trailing checksum int. While parsing, it computes the expected
 * payload length in mLengthSum. Each House constructor adds its size to the static mHouseLen,
 * which the outer constructor resets first and reads after the loop. getCheckSum compares that
 * computed length with the received checksum. Houses and maps can also be built empty and filled
 * through setters.
 */
package com.mivevo.bean;

import android.util.Log;

import com.mivevo.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HouseLinkInfo {

    private static final String TAG = "HouseLinkInfo";

    private int mMapHeadId;

    private int mHouseCount;

    private List<House> mHouseList;

    private int mCheckSum;

    /**
     * Because this field is static, all instances share it; it is a running total for one parse
     * and is reset by the next.
     */
    private static int mHouseLen = 0;

    private int mLengthSum;
	
    public HouseLinkInfo() { }
	
    public HouseLinkInfo(ByteBuffer receiveData) {
        // The reset must come before the houses are parsed, or sizes left from an earlier parse
        // would be added in.
        mHouseLen = 0;
        mMapHeadId = receiveData.getInt();

        mHouseCount = receiveData.getInt();
        // A count of zero or less leaves mHouseList null rather than empty.
        if (mHouseCount > 0) {
            mHouseList = new ArrayList<>();
            for (int i = 0; i < mHouseCount; i++) {
                House house = new House(receiveData);
                mHouseList.add(house);
            }
        }
        // The checksum follows the last house, so house parsing must consume exactly the house
        // bytes.
        mCheckSum = receiveData.getInt();

        Log.e(TAG, "HouseLinkInfo: " + mHouseCount + "   ,");

        // houses + map head id + house count + checksum
        mLengthSum = mHouseLen + 4 + 4 + 4;
    }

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
     * Returns the computed length minus the received checksum, so 0 means they match. For one
     * house with two maps, 40 + 2 × 292 = 624, plus 12 gives 636, and a received checksum of 636
     * yields 0.
     */
    public int getCheckSum() {
        int value = mLengthSum - mCheckSum;
        return value;
    }

    public void setmCheckSum(int mCheckSum) {
        this.mCheckSum = mCheckSum;
    }

    public static class House {
		
        private int id;

        private String houseName;

        private int mapCount;

        private List<Map> mMapList;

        public House() { }

        /**
         * The layout is: int id, a 32-byte name field, an int map count, then 292 bytes per map.
         */
        public House(ByteBuffer receiveData) {
            this.id = receiveData.getInt();
            byte[] nameData = new byte[32];
            receiveData.get(nameData, 0, 32);
            this.houseName = ByteUtils.byteToStr(nameData);

            mapCount = receiveData.getInt();
            // A map count of zero or less leaves mMapList null.
            if (mapCount > 0) {
                mMapList = new ArrayList<>();
                for (int i = 0; i < mapCount; i++) {
                    Map map = new Map(receiveData);
                    mMapList.add(map);
                }
            }
            // Counts 40 header bytes plus 292 per map, which is 4 id + 32 name + 256 url. Building
            // a House on its own also adds to this static total.
            int sum = com.mivevo.bean.HouseLinkInfo.mHouseLen + 4 + 32 + 4 + mapCount * 292;
            com.mivevo.bean.HouseLinkInfo.mHouseLen = sum;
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

    public static class Map {
        private int mapId ;

        private String mapName;

        private String url;

        public Map() { }

        /**
         * Always consumes 292 bytes, whatever the length of the strings inside the fixed fields.
         */
        public Map(ByteBuffer receiveData) {
            this.mapId = receiveData.getInt();
            byte[] nameData = new byte[32];
            receiveData.get(nameData,0,32);
            this.mapName = ByteUtils.byteToStr(nameData);
            byte[] urlData = new byte[256];
            receiveData.get(urlData,0, 256);
            this.url = ByteUtils.byteToStr(urlData);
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
