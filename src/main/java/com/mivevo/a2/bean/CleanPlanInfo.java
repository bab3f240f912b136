/*
 * Parses a cleaning-plan message from a ByteBuffer into a tree of records: maps, rooms and
 * per-room cleaning plans. The outer constructor reads a fixed header, then hands the same buffer
 * in turn to the MapInfo, CleanRoom and RoomCleanPlan constructors, each of which moves the
 * position past its own record, so the sections must be read in exactly the wire order. Each list
 * is sized by a count read just before it, and the getters return the live lists, so changes made
 * by one caller are seen by every holder of this object. Task ids, room enable flags and linked
 * rooms are not on the wire and are filled in by callers.
 */
package com.mivevo.a2.bean;

import android.util.Log;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CleanPlanInfo implements Serializable {
    public static final int CLEAN_PLAN_ALL_ID = 1; //全区域清扫计划ID
    /**
     * Log tag used by MapInfo when it reports each parsed map header.
     */
    private static final String TAG = "CleanPlanInfo";
    int mMapHeadId; //<i> 地图头编号
    short mMask; //(扩展)
    byte mFirstCleanFlag;//首次清扫标志
    byte mCleanMapNumber;//清扫地图个数
    /**
     * One entry per map counted in mCleanMapNumber, in wire order; empty when the count is zero.
     */
    List<MapInfo> mMapList;

    int mCurrentCleanPlanId; //选中的清扫计划id
    int mCleanRoomNumber;    //<i> 清扫的房间个数
    /**
     * Rooms in wire order, one per count in mCleanRoomNumber.
     */
    List<CleanRoom> mCleanRoomList;

    byte mCleanPlanSize;    //房间清扫计划的个数
    List<RoomCleanPlan> mRoomCleanPlanList;

    /**
     * Reads in a fixed order: int map head id, short mask, byte first-clean flag, byte map count,
     * the maps, int current plan id, int room count, the rooms, byte plan count, the plans.
     * Multi-byte values use the buffer's own byte order, and if the buffer runs out mid-record
     * ByteBuffer throws BufferUnderflowException and no object is built. Example: with no maps,
     * rooms or plans the message is 4+2+1+1 header bytes, 4+4 for plan id and room count, and 1
     * for the plan count, 17 bytes in all.
     */
    public CleanPlanInfo(ByteBuffer byteBuffer) {
        mMapHeadId = byteBuffer.getInt();
        mMask = byteBuffer.getShort();
        mFirstCleanFlag = byteBuffer.get();
        mCleanMapNumber = byteBuffer.get();
        mMapList = new ArrayList<>();
        // Each MapInfo consumes its own bytes, so the next iteration starts at the following map
        // record.
        for (int i = 0; i < mCleanMapNumber; i++) {
            MapInfo mapInfo = new MapInfo(byteBuffer);
            mMapList.add(mapInfo);
        }
        mCurrentCleanPlanId = byteBuffer.getInt();
        mCleanRoomNumber = byteBuffer.getInt();
        mCleanRoomList = new ArrayList<>();
        for (int i = 0; i < mCleanRoomNumber; i++) {
            CleanRoom cleanRoom = new CleanRoom(byteBuffer);
            mCleanRoomList.add(cleanRoom);
        }
        // The plan count is a single byte, unlike the int room count above, so it must be read
        // with get() to keep the following plans aligned.
        mCleanPlanSize = byteBuffer.get();
        mRoomCleanPlanList = new ArrayList<>();
        for (int i = 0; i < mCleanPlanSize; i++) {
            RoomCleanPlan plan = new RoomCleanPlan(byteBuffer);
            mRoomCleanPlanList.add(plan);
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
     * Inner (non-static) class: each instance is tied to the enclosing CleanPlanInfo, so
     * serializing a MapInfo also serializes that outer object.
     */
    public class MapInfo implements Serializable {
        int mMapHeadId;      //<i>    地图头编号
        byte mMapNameLength;        //<B>     名称长度
        String mMapName;             //<UTF-8>  名称

        /**
         * Not part of the wire record; stays 0 until setTaskId is called.
         */
        long mTaskId;

        public MapInfo(ByteBuffer byteBuffer) {
            mMapHeadId = byteBuffer.getInt();
            mMapNameLength = byteBuffer.get();
            Log.i(TAG, "MapInfo: mMapHeadId: " + mMapHeadId + " , mMapNameLength:" + mMapNameLength);
            // A zero length reads no name bytes and leaves mMapName null.
            if (mMapNameLength != 0) {
                // Masking with 0xFF reads the length as unsigned, so a length byte of 0xC8 gives a
                // 200-byte name rather than a negative size.
                byte[] mapName = new byte[mMapNameLength & 0xFF];
                byteBuffer.get(mapName, 0, mapName.length);
                // Decodes with the platform default charset.
                mMapName = new String(mapName);
            }
        }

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
    }

    /**
     * One room record: byte id, byte name length, the name bytes, byte clean state, then two
     * floats for the room centre, 11 bytes plus the name.
     */
    public class CleanRoom implements Serializable {
        byte mRoomId;        //roomId           <B>         房间ID
        byte mNameLength;    //name_length      <B>         名称长度
        String mCleanName;   //clean_name       <UTF-8>     名称
        byte mCleanState;    //clean_state      <B>         清扫状态
        float mX;            //x                <f>         房间中心点
        float mY;            //y                <f>

        /**
         * Not on the wire; every parsed room starts enabled and only setEnable changes it.
         */
        boolean mIsEnable = true; //设置是否可用
        /**
         * Starts empty because the constructor reads no linked rooms; callers fill it through
         * getLinkRoomList, which returns this live list.
         */
        List<Byte> mLinkRoomList ;// 可联合清扫的房间

        public CleanRoom(ByteBuffer byteBuffer) {
            mRoomId = byteBuffer.get();
            mNameLength = byteBuffer.get();
            byte[] cleanName = new byte[mNameLength];
            byteBuffer.get(cleanName, 0, mNameLength);
            mCleanName = new String(cleanName);
            mCleanState = byteBuffer.get();
            mX = byteBuffer.getFloat();
            mY = byteBuffer.getFloat();
            mLinkRoomList  = new ArrayList<>();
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

        public void setCleanName(String cleanName){
            this.mCleanName = cleanName;
        }

        public void setCleanState(byte state){
            this.mCleanState = state;
        }

        public void setEnable(boolean isEnable){this.mIsEnable = isEnable;}

        public boolean getEnable(){return this.mIsEnable;}

        public List<Byte> getLinkRoomList() {
            return mLinkRoomList;
        }

        @Override
        public String toString() {
            // mLinkRoomList is not included in this text.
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
     * Static nested class, so plans can be created without a CleanPlanInfo, as the (planId,
     * planName) constructor allows.
     */
    public static class RoomCleanPlan implements Serializable {
        int mRoomCleanPlanId;    //<i>    清扫计划ID
        byte mPlanNameLength;    //<B>    名称长度
        String mPlanName;        //<UTF-8> 名称
        AreaListInfo mWallListInfo;  //墙体信息
        int mCleanRoomNumber;    //<i>    清扫的房间个数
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
         * Builds a plan by hand: only id and name are set, so the wall info and room list stay
         * null and the room count 0 until something else fills them.
         */
        public RoomCleanPlan(int planId, String planName) {
            mRoomCleanPlanId = planId;
            mPlanName = planName;
        }

        /**
         * Reads int id, byte name length, the name, then the wall data, whose length is decided by
         * the AreaListInfo constructor, then an int count and that many 2-byte room entries.
         * Example: a 3-byte name and 2 rooms take 4+1+3 bytes, the wall data, 4 count bytes and
         * 2*2 room bytes.
         */
        public RoomCleanPlan(ByteBuffer byteBuffer) {
            mRoomCleanPlanId = byteBuffer.getInt();
            mPlanNameLength = byteBuffer.get();
            byte[] myPlanName = new byte[mPlanNameLength];
            byteBuffer.get(myPlanName, 0, mPlanNameLength);
            mPlanName = new String(myPlanName);
            mWallListInfo = new AreaListInfo(byteBuffer);
            mCleanRoomNumber = byteBuffer.getInt();
            mCleanRoomList = new ArrayList<>();
            for (int i = 0; i < mCleanRoomNumber; i++) {
                CleanRoomInfo cleanRoomInfo = new CleanRoomInfo(byteBuffer);
                mCleanRoomList.add(cleanRoomInfo);
            }
        }

        /**
         * Inner class of RoomCleanPlan: a fixed 2-byte entry pairing a room id with its custom
         * clean type, which setCleanType lets callers edit in place.
         */
        public class CleanRoomInfo implements Serializable {
            byte mRoomId;      //<B>         房间号
            byte mCleanType;   //clean_type     <B>         清扫自定义属性

            public byte getRoomId() {
                return mRoomId;
            }

            public byte getCleanType() {
                return mCleanType;
            }

            public void setCleanType(byte state){
                this.mCleanType  = state;
            }

            @Override
            public String toString() {
                return "CleanRoomInfo{" +
                        "mRoomId=" + mRoomId +
                        ", mCleanType=" + mCleanType +
                        '}';
            }

            public CleanRoomInfo(ByteBuffer byteBuffer) {
                mRoomId = byteBuffer.get();
                mCleanType = byteBuffer.get();
            }
        }
    }
}
