/*
 * Decodes a clean-plan record from a ByteBuffer into a tree of plain objects. The outer
 * constructor reads a fixed header, then three counted sections in order (maps, rooms, plans),
 * passing the same buffer to each nested constructor so every read moves one shared position
 * forward. Each nested constructor consumes exactly its own record, so the order of calls fixes
 * the layout, and a wrong length anywhere shifts every later field. The results are Serializable
 * and exposed through getters.
 */
package com.mivevo.v2.bean;

import android.util.Log;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CleanPlanInfo implements Serializable {
    private static final String TAG = "CleanPlanInfo";

    int mMapHeadId;//地图ID
    short mMask;
    byte mFirstCleanFlag;//是否是第一次清扫
    byte mCleanMapNumber;//要清扫的地图数量
    List<MapInfo> mMapList;
    int mCurrentCleanPlanId;//当前的清扫计划ID
    int mCleanRoomNumber;//清扫房间数量
    List<CleanRoom> mCleanRoomList;
    byte mCleanPlanSize;//清扫计划数量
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

    /**
     * Returns the list object itself, not a copy, so changes made by the caller show up in this
     * object; the other list getters behave the same way.
     */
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
     * Reads in this order: int map id, short mask, byte first-clean flag, byte map count, that
     * many MapInfo records, int current plan id, int room count, that many CleanRoom records, byte
     * plan count, that many RoomCleanPlan records. Multi-byte values use the buffer's current byte
     * order. For example, the header takes 4+2+1+1 = 8 bytes, and one map named "abc" adds 4+1+3 =
     * 8 more.
     */
    public CleanPlanInfo(ByteBuffer byteBuffer) {
        // Any exception stops parsing where it happened: fields read so far keep their values,
        // lists not yet created stay null, and a list being filled keeps only the entries finished
        // before the failure. The error is only logged, so callers get a partly filled object
        // instead of an exception.
        try {
            this.mMapHeadId = byteBuffer.getInt();
            this.mMask = byteBuffer.getShort();
            this.mFirstCleanFlag = byteBuffer.get();
            this.mCleanMapNumber = byteBuffer.get();

            this.mMapList = new ArrayList<>();
            // The count is a signed byte, so a stored value of 128 to 255 reads as negative and
            // this loop adds nothing.
            for (int index = 0; index < mCleanMapNumber; index++) {
                // Each MapInfo is an inner instance tied to this object and moves the shared
                // buffer past its own record.
                MapInfo mapInfo = new MapInfo(byteBuffer);
                mMapList.add(mapInfo);
            }
            // These reads are correct only if the map loop consumed exactly the map bytes.
            this.mCurrentCleanPlanId = byteBuffer.getInt();
            this.mCleanRoomNumber = byteBuffer.getInt();

            this.mCleanRoomList = new ArrayList<>();
            for (int index = 0; index < mCleanRoomNumber; index++) {
                CleanRoom cleanRoom = new CleanRoom(byteBuffer);
                mCleanRoomList.add(cleanRoom);
            }
            // The plan count is a single signed byte, unlike the int room count read above.
            this.mCleanPlanSize = byteBuffer.get();

            this.mRoomCleanPlanList = new ArrayList<>();
            for (int index = 0; index < mCleanPlanSize; index++) {
                RoomCleanPlan roomCleanPlan = new RoomCleanPlan(byteBuffer);
                mRoomCleanPlanList.add(roomCleanPlan);
            }
        } catch (Exception e) {
            Log.e(TAG, "CleanPlanInfo: Exception--> : " + e);
        }
    }

    public static final int CLEAN_PLAN_ALL_ID = 0x01;


    /**
     * One map entry: int id, one length byte, then that many name bytes. As a non-static inner
     * class it needs an enclosing CleanPlanInfo to be created and keeps a reference to it, which
     * is serialized along with it.
     */
    public class MapInfo implements Serializable {
        int mMapHeadId;//地图ID
        byte mMapNameLength;//地图名称的长度
        String mMapName;
        /**
         * Not part of the record; stays 0 until setTaskId is called.
         */
        long mTaskId;

        public int getMapHeadId() {
            return mMapHeadId;
        }

        public String getMapName() {
            return mMapName;
        }

        public void setMapName(String mapName) {
            this.mMapName = mapName;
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

        public MapInfo(ByteBuffer byteBuffer) {
            this.mMapHeadId = byteBuffer.getInt();
            this.mMapNameLength = byteBuffer.get();
            // Masking with 0xFF reads the length as unsigned, 0 to 255; a stored byte of 0xC8, for
            // example, gives a 200-byte name instead of a negative array size.
            byte[] mapNamebit = new byte[this.mMapNameLength & 0xFF];
            byteBuffer.get(mapNamebit, 0, mapNamebit.length);
            // Decodes with the platform default charset; a zero length gives an empty string, not
            // null.
            this.mMapName = new String(mapNamebit);
        }
    }

    /**
     * One room entry: id byte, name-length byte, name bytes, state byte, then x and y floats, so a
     * room with a 4-byte name uses 1+1+4+1+4+4 = 15 bytes.
     */
    public class CleanRoom implements Serializable {
        byte mRoomId;//房间ID
        byte mNameLength;//房间名字的长度
        String mCleanName;
        byte mCleanState;//房间清扫状态
        float mX;//x坐标
        float mY;//y坐标
        List<Byte> mLinkRoomList;

        public CleanRoom(ByteBuffer byteBuffer) {
            this.mRoomId = byteBuffer.get();
            this.mNameLength = byteBuffer.get();
            // Only a positive signed length reads name bytes; otherwise no name bytes are consumed
            // and mCleanName stays null.
            if (this.mNameLength > 0) {
                byte[] cleanNamebit = new byte[this.mNameLength];
                byteBuffer.get(cleanNamebit, 0, mNameLength);
                this.mCleanName = new String(cleanNamebit);
            }
            this.mCleanState = byteBuffer.get();
            this.mX = byteBuffer.getFloat();
            this.mY = byteBuffer.getFloat();
            // The link list is not part of the record; it starts empty and callers fill it through
            // the list returned by getLinkRoomList.
            mLinkRoomList = new ArrayList<>();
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

        public float getY() {
            return mY;
        }

        public void setCleanName(String mCleanName) {
            this.mCleanName = mCleanName;
        }

        public void setCleanState(byte mCleanState) {
            this.mCleanState = mCleanState;
        }

        /**
         * Local flag, not read from the buffer; every room starts enabled.
         */
        boolean mIsEnable = true;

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
     * Static, so unlike MapInfo and CleanRoom it can be built without an enclosing CleanPlanInfo,
     * for example through the id-and-name constructor.
     */
    public static class RoomCleanPlan implements Serializable {
        int mRoomCleanPlanId;// 清扫计划ID
        byte mPlanNameLength;// 清扫计划名称的长度
        String mPlanName;
        AreaListInfo mWallListInfo;
        int mCleanRoomNumber;//本条计划中包含的房间数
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
         * Builds a plan without buffer data: the wall info and room list stay null and the name
         * length and room count stay 0, so callers of getWallListInfo or getCleanRoomList must
         * handle null.
         */
        public RoomCleanPlan(int id, String name) {
            this.mRoomCleanPlanId = id;
            this.mPlanName = name;
        }

        /**
         * Reads int id, length byte, name bytes, an AreaListInfo record, an int room count, then
         * that many two-byte CleanRoomInfo entries; a plan with 3 rooms therefore ends with 4 +
         * 3*2 = 10 bytes.
         */
        public RoomCleanPlan(ByteBuffer byteBuffer) {
            this.mRoomCleanPlanId = byteBuffer.getInt();
            this.mPlanNameLength = byteBuffer.get();
            // As in CleanRoom, only a positive length reads a name; otherwise mPlanName stays
            // null.
            if (this.mPlanNameLength > 0) {
                byte[] planNamebit = new byte[this.mPlanNameLength];
                byteBuffer.get(planNamebit, 0, mPlanNameLength);
                this.mPlanName = new String(planNamebit);
            }
            // AreaListInfo reads its own bytes from the same buffer, so the room count read next
            // is right only if it stops at the correct position.
            this.mWallListInfo = new AreaListInfo(byteBuffer);
            this.mCleanRoomNumber = byteBuffer.getInt();
            this.mCleanRoomList = new ArrayList<>();
            for (int i = 0; i < mCleanRoomNumber; i++) {
                CleanRoomInfo cleanRoomInfo = new CleanRoomInfo(byteBuffer);
                mCleanRoomList.add(cleanRoomInfo);
            }
        }

        /**
         * Two bytes per entry, room id then clean type; as an inner class of RoomCleanPlan each
         * instance keeps a reference to its plan.
         */
        public class CleanRoomInfo implements Serializable {
            byte mRoomId; //房间ID
            byte mCleanType; //该房间对应的清扫类型

            public byte getRoomId() {
                return mRoomId;
            }

            public byte getCleanType() {
                return mCleanType;
            }

            public void setCleanType(byte cleanType) {
                this.mCleanType = cleanType;
            }

            @Override
            public String toString() {
                return "CleanRoomInfo{" +
                        "mRoomId=" + mRoomId +
                        ", mCleanType=" + mCleanType +
                        '}';
            }

            public CleanRoomInfo(ByteBuffer byteBuffer) {
                this.mRoomId = byteBuffer.get();
                this.mCleanType = byteBuffer.get();
            }
        }
    }
}
