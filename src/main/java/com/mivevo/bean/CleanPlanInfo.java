/*
 * Decodes a cleaning-plan record from a ByteBuffer into nested Serializable objects. The outer
 * constructor first reads a header: head id, mask, first-clean flag and map count. It then reads
 * each map through MapInfo, the current plan id, a room count with each room through CleanRoom,
 * and a plan count with each plan through RoomCleanPlan, which itself reads an AreaListInfo and
 * its own room entries. Every nested constructor reads from the same buffer at its current
 * position, so the order of these calls defines the byte layout. The setters and no-argument
 * constructors let callers also build or edit plans by hand.
 */
package com.mivevo.bean;

import android.util.Log;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CleanPlanInfo implements Serializable {
    private final static String TAG = "CleanPlanInfo";
    public final static int CLEAN_PLAN_ALL_ID = 1;
    /**
     * Fields are package-private, so other classes in com.mivevo.bean can read and write them
     * directly without the setters.
     */
    int mMapHeadId;
    short mMask;
    byte mFirstCleanFlag;
    byte mCleanMapNumber;
    List<MapInfo> mMapList;
    int mCurrentCleanPlanId;
    int mCleanRoomNumber;
    /**
     * Starts as an empty list, unlike mMapList and mRoomCleanPlanList, which stay null until the
     * parsing constructor or a setter assigns them.
     */
    List<CleanRoom> mCleanRoomList = new ArrayList<>();
    byte mCleanPlanSize;
    List<RoomCleanPlan> mRoomCleanPlanList;

    public CleanPlanInfo() {
        MapInfo mapInfo = new MapInfo();
    }

    public CleanPlanInfo (ByteBuffer readBuffer) {
        // Any exception, including BufferUnderflowException from a short buffer, is logged and
        // swallowed, so the object is kept half-filled. Fields read before the failure hold
        // values, later ones keep their defaults, and the lists may be null or partly filled.
        try {
            mMapHeadId = readBuffer.getInt();
            mMask = readBuffer.getShort();
            mFirstCleanFlag = readBuffer.get();
            mCleanMapNumber = readBuffer.get();
            mMapList = new ArrayList<>();

            // The count is a signed byte, so a stored value of 0x80 or more reads as negative and
            // the loop runs zero times; 0x05 reads five maps.
            for (int i = 0; i < mCleanMapNumber; i++) {
                MapInfo map = new MapInfo(readBuffer);
                mMapList.add(map);
            }
            // 当前清扫计划ID
            mCurrentCleanPlanId = readBuffer.getInt();

            // 地图总房间数
            mCleanRoomNumber = readBuffer.getInt();

            // Room信息
            mCleanRoomList = new ArrayList<>();
            for (int i = 0; i < mCleanRoomNumber; i++) {
                CleanRoom cleanRoom = new CleanRoom(readBuffer);
                mCleanRoomList.add(cleanRoom);
            }

            // The same signed-byte rule applies here: plan counts from 0x80 upward give no
            // iterations.
            mCleanPlanSize = readBuffer.get();
            mRoomCleanPlanList = new ArrayList<>();
            for (int i = 0; i < mCleanPlanSize; i++) {
                RoomCleanPlan roomCleanPlan = new RoomCleanPlan(readBuffer);
                mRoomCleanPlanList.add(roomCleanPlan);
            }
        } catch (Exception e) {
            Log.e(TAG, "CleanPlanInfo: Exception--> : " + e);
        }
    }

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

    public void setmMapHeadId(int mMapHeadId) {
        this.mMapHeadId = mMapHeadId;
    }

    public void setmMask(short mMask) {
        this.mMask = mMask;
    }

    public void setmFirstCleanFlag(byte mFirstCleanFlag) {
        this.mFirstCleanFlag = mFirstCleanFlag;
    }

    public void setmCleanMapNumber(byte mCleanMapNumber) {
        this.mCleanMapNumber = mCleanMapNumber;
    }

    public void setmMapList(List<MapInfo> mMapList) {
        this.mMapList = mMapList;
    }

    public void setmCurrentCleanPlanId(int mCurrentCleanPlanId) {
        this.mCurrentCleanPlanId = mCurrentCleanPlanId;
    }

    public void setmCleanRoomNumber(int mCleanRoomNumber) {
        this.mCleanRoomNumber = mCleanRoomNumber;
    }

    public void setmCleanRoomList(List<CleanRoom> mCleanRoomList) {
        this.mCleanRoomList = mCleanRoomList;
    }

    public void setmCleanPlanSize(byte mCleanPlanSize) {
        this.mCleanPlanSize = mCleanPlanSize;
    }

    public void setmRoomCleanPlanList(List<RoomCleanPlan> mRoomCleanPlanList) {
        this.mRoomCleanPlanList = mRoomCleanPlanList;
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
     * Holds a room as stored in the record, plus colour, material, room type, phi and a link-room
     * list that the buffer constructor does not read. These stay 0, or an empty list, until a
     * setter fills them.
     */
    public static class CleanRoom implements Serializable {
        byte mRoomId;
        byte mNameLength;
        String mCleanName;
        byte mCleanState;
        float mX;
        float mY;
        /**
         * A room counts as enabled until setEnable or setmIsEnable changes it; this flag is never
         * read from the buffer.
         */
        boolean mIsEnable = true;
        List<Byte> mLinkRoomList;
        float mPhi;
        int colorId, materialId, roomTypeId;

        public CleanRoom() {
        }

        /**
         * Reads room id (1 byte), name length (1), the name bytes, clean state (1), x (4) and y
         * (4). A 4-byte name therefore makes the entry 15 bytes.
         */
        public CleanRoom(ByteBuffer readBuffer) {
            mRoomId = readBuffer.get();
            mNameLength = readBuffer.get();
            // A zero or negative length reads no name bytes and leaves mCleanName null. A positive
            // length is decoded with the platform default charset.
            if (mNameLength > 0){
                byte[] mNameByte = new byte[mNameLength];
                readBuffer.get(mNameByte, 0, mNameLength);
                mCleanName = new String(mNameByte);
            }

            mCleanState = readBuffer.get();
            mX = readBuffer.getFloat();

            mY = readBuffer.getFloat();
            mLinkRoomList = new ArrayList<>();
        }

        public int getColorId() {
            return colorId;
        }

        public void setColorId(int colorId) {
            this.colorId = colorId;
        }

        public byte getRoomId() {
            return mRoomId;
        }

        public void setRoomId(byte roomId) {
            mRoomId = roomId;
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

        public float getmPhi() {
            return mPhi;
        }

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public int getRoomTypeId() {
            return roomTypeId;
        }

        public void setRoomTypeId(int roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public void setmPhi(float mPhi) {
            this.mPhi = mPhi;
        }

        public float getY() {
            return mY;
        }

        public void setCleanName(String name) {
            mCleanName = name;
        }

        public void setCleanState(byte state) {
            mCleanState = state;
        }

        public void setEnable(boolean enable) {
            this.mIsEnable = enable;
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
                    "mRoomId=" + mRoomId + "，materialId=" + materialId + "，roomTypeId=" + roomTypeId + "，colorId=" +
                colorId + ", mNameLength=" + mNameLength +
                    ", mCleanName='" + mCleanName + '\'' +
                    ", mCleanState=" + mCleanState +
                    ", mX=" + mX +
                    ", mY=" + mY +
                    ", mIsEnable = " + mIsEnable +
                    '}';
        }

        public void setmRoomId(byte mRoomId) {
            this.mRoomId = mRoomId;
        }

        public void setmNameLength(byte mNameLength) {
            this.mNameLength = mNameLength;
        }

        public void setmCleanName(String mCleanName) {
            this.mCleanName = mCleanName;
        }

        public void setmCleanState(byte mCleanState) {
            this.mCleanState = mCleanState;
        }

        public void setmX(float mX) {
            this.mX = mX;
        }

        public void setmY(float mY) {
            this.mY = mY;
        }

        public void setmLinkRoomList(List<Byte> mLinkRoomList) {
            this.mLinkRoomList = mLinkRoomList;
        }

        public void setmIsEnable(boolean mIsEnable) {
            this.mIsEnable = mIsEnable;
        }
    }

    /**
     * Keeps the raw signed length byte in mMapNameLength, so toString shows a negative number for
     * names longer than 127 bytes even though the name itself is read in full.
     */
    public static class MapInfo implements Serializable {
        int mMapHeadId;
        byte mMapNameLength;
        String mMapName;
        long mTaskId;

        public int getMapHeadId() {
            return mMapHeadId;
        }

        public String getMapName() {
            return mMapName;
        }

        public void setMapName(String mapName) {
            mMapName = mapName;
        }

        public long getTaskId() {
            return mTaskId;
        }

        public void setTaskId(long taskId) {
            mTaskId = taskId;
        }

        public void setmMapHeadId(int mMapHeadId) {
            this.mMapHeadId = mMapHeadId;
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

        public MapInfo() {
        }

        /**
         * Layout is head id (4), name length (1, unsigned), name bytes. Zero gives an empty name.
         * mTaskId is not read and stays 0 until set.
         */
        public MapInfo(ByteBuffer readBuffer) {
            mMapHeadId = readBuffer.getInt();
            mMapNameLength = readBuffer.get();
            byte[] mMapNameByte = new byte[mMapNameLength & 0xFF];
            readBuffer.get(mMapNameByte, 0, mMapNameByte.length);
            // Decoded with the platform default charset; zero length gives an empty string, not
            // null.
            mMapName = new String(mMapNameByte);
        }
    }

    /**
     * Holds one stored cleaning plan: its id, its name, a wall area block read by AreaListInfo,
     * and the per-room clean types it applies.
     */
    public static class RoomCleanPlan implements Serializable {
        int mRoomCleanPlanId;
        byte mPlanNameLength;
        String mPlanName;
        AreaListInfo mWallListInfo;
        int mCleanRoomNumber;
        List<CleanRoomInfo> mCleanRoomList = new ArrayList<>();

        /**
         * Builds a plan by hand. mWallListInfo stays null, the room list stays empty, and
         * mPlanNameLength stays 0 whatever the name's length.
         */
        public RoomCleanPlan(int cleanPlanId, String cleanPlanName) {
            mRoomCleanPlanId = cleanPlanId;
            mPlanName = cleanPlanName;
        }

        public RoomCleanPlan(ByteBuffer readBuffer) {
            mRoomCleanPlanId = readBuffer.getInt();
            mPlanNameLength = readBuffer.get();
            // As in CleanRoom, a non-positive length leaves mPlanName null and reads no name
            // bytes.
            if (mPlanNameLength > 0){
                byte[] mPlanNameByte = new byte[mPlanNameLength];
                readBuffer.get(mPlanNameByte, 0, mPlanNameLength);
                mPlanName = new String(mPlanNameByte);
            }

            // AreaListInfo reads its own part of the buffer here, so this call must stay between
            // the name and the room count.
            mWallListInfo = new AreaListInfo(readBuffer);
            mCleanRoomNumber = readBuffer.getInt();
            mCleanRoomList = new ArrayList<>();
            // Each entry is 2 bytes, so a count of 3 uses 4 + 6 = 10 bytes, counting the int count
            // itself.
            for (int i = 0; i < mCleanRoomNumber; i++) {
                CleanRoomInfo cleanRoomInfo = new CleanRoomInfo(readBuffer);
                mCleanRoomList.add(cleanRoomInfo);
            }
        }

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
         * A non-static inner class, so each instance holds a reference to its RoomCleanPlan and is
         * created here only by the buffer constructor. Only the clean type has a setter.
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

            public void setCleanType(byte cleanType) {
                mCleanType = cleanType;
            }

            @Override
            public String toString() {
                return "CleanRoomInfo{" +
                        "mRoomId=" + mRoomId +
                        ", mCleanType=" + mCleanType +
                        '}';
            }

            /**
             * Reads room id then clean type, one byte each, both kept as signed bytes.
             */
            public CleanRoomInfo(ByteBuffer readBuffer) {
                mRoomId = readBuffer.get();
                mCleanType = readBuffer.get();
            }
        }
    }
}
