/*
 * Decodes a binary clean-plan record from a ByteBuffer into a tree of maps, rooms and per-room
 * plans. The outer constructor reads fixed header fields and then three counted sections in a
 * fixed order. It hands the same buffer to the MapInfo, CleanRoom and RoomCleanPlan constructors,
 * and each of these moves the shared position past exactly its own entry. Every read uses the
 * buffer's current byte order and position, so the caller must set both before constructing.
 * Parsed values are exposed through getters, and only a few room and plan fields have setters.
 */
package com.mivevo.bean;

import android.util.Log;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CleanPlanInfo2 implements Serializable {
    private static final String TAG = "CleanPlanInfo";
    public static final int CLEAN_PLAN_ALL_ID = 1;
    int mMapHeadId;
    short mMask;
    byte mFirstCleanFlag;
    /**
     * This count is a signed byte, so the map loop parses 0 to 127 entries; a count byte of 0x80
     * or more reads as negative and the loop runs zero times.
     */
    byte mCleanMapNumber;
    List<MapInfo> mMapList;
    int mCurrentCleanPlanId;
    /**
     * Unlike the map and plan counts, the room count is a four-byte int.
     */
    int mCleanRoomNumber;
    List<CleanRoom> mCleanRoomList;
    byte mCleanPlanSize;
    List<RoomCleanPlan> mRoomCleanPlanList;

    public int getMapHeadId() {
        return mMapHeadId;
    }

    public short getMask() {
        return mMask;
    }

    public byte getFirstCleanFlag() {
        return mFirstCleanFlag;
    }

    public byte getCleanMapNumber() {
        return mCleanMapNumber;
    }

    public List<MapInfo> getMapList() {
        return mMapList;
    }

    public int getCurrentCleanPlanId() {
        return mCurrentCleanPlanId;
    }

    public int getCleanRoomNumber() {
        return mCleanRoomNumber;
    }

    public List<CleanRoom> getCleanRoomList() {
        return mCleanRoomList;
    }

    public byte getCleanPlanSize() {
        return mCleanPlanSize;
    }

    public List<RoomCleanPlan> getRoomCleanPlanList() {
        return mRoomCleanPlanList;
    }

    @Override
    public String toString() {
        return "CleanPlanInfo{" +
                "mMapHeadId=" + mMapHeadId +
                ", mMask=" + mMask +
                ", mFirstCleanFlag=" + mFirstCleanFlag +
                ", \n mCleanMapNumber=" + mCleanMapNumber +
                ", mMapList=" + mMapList +
                ", mCurrentCleanPlanId=" + mCurrentCleanPlanId +
                ", \n mCleanRoomNumber=" + mCleanRoomNumber +
                ", mCleanRoomList=" + mCleanRoomList +
                ", \n mCleanPlanSize=" + mCleanPlanSize +
                ", mRoomCleanPlanList=" + mRoomCleanPlanList +
                '}';
    }

    /**
     * The wire layout is: int map head id, short mask, byte flag, byte map count, then that many
     * MapInfo entries, int current plan id, int room count, then that many CleanRoom entries, byte
     * plan count, then that many RoomCleanPlan entries. The reads must stay in this order because
     * each section starts where the previous one left the position. If a count is larger than the
     * data left, a get throws BufferUnderflowException, and this constructor does not catch it.
     */
    public CleanPlanInfo2(ByteBuffer receiveData) {
        this.mMapHeadId = receiveData.getInt();
        this.mMask = receiveData.getShort();
        this.mFirstCleanFlag = receiveData.get();
        this.mCleanMapNumber = receiveData.get();
        // Each list is created before its loop, so a zero count gives an empty list rather than
        // null.
        mMapList = new ArrayList<>();
        for (int i = 0; i < mCleanMapNumber; i++) {
            MapInfo mapInfo = new MapInfo(receiveData);
            mMapList.add(mapInfo);
        }
        this.mCurrentCleanPlanId = receiveData.getInt();
        this.mCleanRoomNumber = receiveData.getInt();
        mCleanRoomList = new ArrayList<>();
        for (int i = 0; i < mCleanRoomNumber; i++) {
            CleanRoom cleanRoom = new CleanRoom(receiveData);
            mCleanRoomList.add(cleanRoom);
        }
        this.mCleanPlanSize = receiveData.get();
        mRoomCleanPlanList = new ArrayList<>();
        for (int i = 0; i < mCleanPlanSize; i++) {
            RoomCleanPlan roomCleanPlan = new RoomCleanPlan(receiveData);
            mRoomCleanPlanList.add(roomCleanPlan);
        }
    }

    /**
     * MapInfo is a non-static inner class, so it needs an enclosing CleanPlanInfo2, and Java
     * serialization of a MapInfo also writes that enclosing object.
     */
    public class MapInfo implements Serializable {
        int mMapHeadId;
        byte mMapNameLength;
        String mMapName;

        /**
         * The task id is not part of the buffer; it stays 0 until setTaskId is called.
         */
        long mTaskId;

        public int getMapHeadId() {
            return mMapHeadId;
        }

        public String getMapName() {
            return mMapName;
        }

        public long getTaskId() {
            return mTaskId;
        }

        public void setTaskId(long mTaskId) {
            this.mTaskId = mTaskId;
        }

        @Override
        public String toString() {
            return "MapInfo{" +
                    "mMapHeadId=" + mMapHeadId +
                    ", mMapNameLength=" + mMapNameLength +
                    ", mMapName='" + mMapName + '\'' +
                    ", mTaskId='" + mTaskId + '\'' +
                    '}';
        }

        /**
         * Consumes 5 + N bytes, where N is the name length; a length byte of 6 consumes 11 bytes
         * in all.
         */
        public MapInfo(ByteBuffer receiveData) {
            this.mMapHeadId = receiveData.getInt();
            this.mMapNameLength = receiveData.get();
            Log.i(TAG, "MapInfo: mMapHeadId: " + mMapHeadId + " , mMapNameLength:" + mMapNameLength);
            // Masking reads the length as 0 to 255, so a length byte of 0xC8 means 200 name bytes
            // rather than a negative array size.
            int mapNameLength = mMapNameLength & 0xFF;
            // With a zero length no name bytes are read and mMapName stays null.
            if (mapNameLength > 0) {
                byte[] nameData = new byte[mapNameLength];
                receiveData.get(nameData, 0, mapNameLength);
                // The bytes are decoded with the platform default charset.
                this.mMapName = new String(nameData);
            }
        }
    }

    /**
     * CleanRoom is also a non-static inner class and needs an enclosing CleanPlanInfo2 instance.
     */
    public class CleanRoom implements Serializable {
		byte mRoomId;
        byte mNameLength;
        String mCleanName;
        byte mCleanState;
        float mX;
        float mY;
		List<Byte> mLinkRoomList;

        /**
         * This flag does not come from the buffer; it starts true and changes only through
         * setEnable.
         */
        boolean mIsEnable = true;

        /**
         * Consumes 11 + N bytes: room id, name length, N name bytes, state byte and two four-byte
         * floats. A name length of 4 consumes 15 bytes.
         */
        public CleanRoom(ByteBuffer receiveData) {
            this.mRoomId = receiveData.get();
            this.mNameLength = receiveData.get();
            int nameLength = mNameLength & 0xFF;
            // Unlike MapInfo, a zero length still builds a String, so the name is empty rather
            // than null.
            byte[] nameData = new byte[nameLength];
            receiveData.get(nameData, 0, nameLength);
            this.mCleanName = new String(nameData);
            this.mCleanState = receiveData.get();
            this.mX = receiveData.getFloat();
            this.mY = receiveData.getFloat();
            // This constructor adds no links; getLinkRoomList returns this same list object.
            this.mLinkRoomList = new ArrayList<>();
        }

        public byte getRoomId() {
            return mRoomId;
        }

        public void setRoomId(byte mRoomId) {
            this.mRoomId = mRoomId;
        }

        public byte getNameLength() {
            return mNameLength;
        }

        public String getCleanName() {
            return mCleanName;
        }

        public byte getCleanState() {
            return mCleanState;
        }

        public float getX() {
            return mX;
        }

        public float getY() {
            return mY;
        }

        public void setCleanName(String mCleanName) {
            this.mCleanName = mCleanName;
        }

        public void setCleanState(byte mCleanState) {
            this.mCleanState = mCleanState;
        }

        public void setEnable(boolean enable) {
            mIsEnable = enable;
        }

        public boolean getEnable() {
            return mIsEnable;
        }

		public List<Byte> getLinkRoomList() {
			return mLinkRoomList;
		}

        @Override
        public String toString() {
            return "CleanRoom{" +
                    "mRoomId=" + mRoomId +
                    ", mNameLength=" + mNameLength +
                    ", mCleanName='" + mCleanName + '\'' +
                    ", mCleanState=" + mCleanState +
                    ", mX=" + mX +
                    ", mY=" + mY +
                    ", mIsEnable = " + mIsEnable +
                    '}';
        }
    }

    /**
     * RoomCleanPlan is static, so it can be built without an enclosing CleanPlanInfo2, for example
     * through the id-and-name constructor.
     */
    public static class RoomCleanPlan implements Serializable {
        int mRoomCleanPlanId;
        byte mPlanNameLength;
        String mPlanName;
        AreaListInfo mWallListInfo;
        int mCleanRoomNumber;
        List<CleanRoomInfo> mCleanRoomList;

        public int getRoomCleanPlanId() {
            return mRoomCleanPlanId;
        }

        public String getPlanName() {
            return mPlanName;
        }

        public AreaListInfo getWallListInfo() {
            return mWallListInfo;
        }

        public List<CleanRoomInfo> getCleanRoomList() {
            return mCleanRoomList;
        }

        @Override
        public String toString() {
            return "\n RoomCleanPlan{" +
                    "mRoomCleanPlanId=" + mRoomCleanPlanId +
                    ", mPlanNameLength=" + mPlanNameLength +
                    ", mPlanName='" + mPlanName + '\'' +
                    ", mWallListInfo=" + mWallListInfo +
                    ", mCleanRoomNumber=" + mCleanRoomNumber +
                    ", mCleanRoomList=" + mCleanRoomList +
                    '}';
        }

        /**
         * This constructor leaves mWallListInfo and mCleanRoomList null and mPlanNameLength 0.
         */
        public RoomCleanPlan(int mRoomCleanPlanId, String mPlanName) {
            this.mRoomCleanPlanId = mRoomCleanPlanId;
            this.mPlanName = mPlanName;
        }

        /**
         * The layout is: int plan id, byte name length, name bytes, an AreaListInfo, an int room
         * count, then two bytes per room. Three rooms therefore take 6 bytes after the count.
         */
        public RoomCleanPlan(ByteBuffer receiveData) {
            this.mRoomCleanPlanId = receiveData.getInt();
            this.mPlanNameLength = receiveData.get();
            int planNameLength = mPlanNameLength & 0xFF;
            byte[] nameData = new byte[planNameLength];
            receiveData.get(nameData, 0, planNameLength);
            this.mPlanName = new String(nameData);
            // This must sit between the name and the room count, because AreaListInfo reads its
            // bytes from the same shared position.
            mWallListInfo = new AreaListInfo(receiveData);
            this.mCleanRoomNumber = receiveData.getInt();
            mCleanRoomList = new ArrayList<>();
            for (int i = 0; i < mCleanRoomNumber; i++) {
                CleanRoomInfo roomInfo = new CleanRoomInfo(receiveData);
                mCleanRoomList.add(roomInfo);
            }
        }

        /**
         * Each CleanRoomInfo entry is exactly two bytes: a room id and a clean type.
         */
        public class CleanRoomInfo implements Serializable {
            byte mRoomId;
            byte mCleanType;

            public byte getRoomId() {
                return mRoomId;
            }

            public byte getCleanType() {
                return mCleanType;
            }

            public void setCleanType(byte mCleanType) {
                this.mCleanType = mCleanType;
            }

            @Override
            public String toString() {
                return "CleanRoomInfo{" +
                        "mRoomId=" + mRoomId +
                        ", mCleanType=" + mCleanType +
                        '}';
            }

            public CleanRoomInfo(ByteBuffer receiveData) {
                this.mRoomId = receiveData.get();
                this.mCleanType = receiveData.get();
            }
        }
    }

}
