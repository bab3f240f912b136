/*
 * Decodes a recognition record from a ByteBuffer in one forward pass: a map head id, a counted
 * block of object-type entries, a counted block of room-type entries, then a checksum int. The
 * constructor does all the reading and builds each entry through the inner classes, which read
 * from the same buffer, so the order of the reads sets the byte layout. It also stores the byte
 * length it expects the record to have, which getCheckSum compares with the stored checksum.
 */
package com.mivevo.bean;

import com.mivevo.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AIDiscernInfo {

    private final static String TAG = "AIDiscernInfo";
    private int mMapHeadId;
    private int mObejectTypeCount;
    /**
     * This list and mRoomTypeList stay null when their count reads as zero or negative, so callers
     * must null-check before iterating.
     */
    private List<ObejectType> mObejectTypeList;
    private int mRoomTypeCount;
    private int mCheckSum;
    /**
     * Set only in the constructor from the counts read; the count setters do not update it. For
     * example, 2 object types and 3 room types give 4+4+72+4+108+4 = 196.
     */
    private int mLengthSum;

    private List<RoomType> mRoomTypeList;

    /**
     * Each read advances the buffer position, so the buffer must sit at the record's first byte. A
     * short buffer makes ByteBuffer throw BufferUnderflowException, which this constructor does
     * not catch.
     */
    public AIDiscernInfo(ByteBuffer readBuffer) {
        mMapHeadId = readBuffer.getInt();
        mObejectTypeCount = readBuffer.getInt();
        if (mObejectTypeCount > 0){
            mObejectTypeList = new ArrayList<>();
            for (int i = 0; i < mObejectTypeCount; i++) {
                ObejectType obejectType = new ObejectType(readBuffer);
                mObejectTypeList.add(obejectType);
            }
        }

        mRoomTypeCount = readBuffer.getInt();
        if (mRoomTypeCount > 0){
            mRoomTypeList = new ArrayList<>();
            for (int i = 0; i < mRoomTypeCount; i++) {
                RoomType roomType = new RoomType(readBuffer);
                mRoomTypeList.add(roomType);
            }
        }
        mCheckSum = readBuffer.getInt();
        // each entry is a 4-byte id followed by a 32-byte name
        mLengthSum = 4 + 4 + 36*mObejectTypeCount + 4 + 36*mRoomTypeCount + 4;
    }

    public int getMapHeadId() {
        return mMapHeadId;
    }

    public void setMapHeadId(int mapHeadId) {
        mMapHeadId = mapHeadId;
    }

    public int getObejectTypeCount() {
        return mObejectTypeCount;
    }

    public void setObejectTypeCount(int obejectTypeCount) {
        mObejectTypeCount = obejectTypeCount;
    }

    public List<ObejectType> getObejectTypeList() {
        return mObejectTypeList;
    }

    public void setObejectTypeList(List<ObejectType> obejectTypeList) {
        mObejectTypeList = obejectTypeList;
    }

    public int getRoomTypeCount() {
        return mRoomTypeCount;
    }

    public void setRoomTypeCount(int roomTypeCount) {
        mRoomTypeCount = roomTypeCount;
    }

    public List<RoomType> getRoomTypeList() {
        return mRoomTypeList;
    }

    public void setRoomTypeList(List<RoomType> roomTypeList) {
        mRoomTypeList = roomTypeList;
    }

    public int getCheckSum() {
        // Returns the computed length minus the stored checksum, not the stored value: with the
        // 196-byte example and a stored 196 the result is 0.
        return mLengthSum - mCheckSum;
    }

    public void setCheckSum(int checkSum) {
        mCheckSum = checkSum;
    }

    @Override
    public String toString() {
        return "AIDiscernInfo{" +
                "mMapHeadId=" + mMapHeadId +
                ", mObejectTypeCount=" + mObejectTypeCount +
                ", mObejectTypeList=" + mObejectTypeList +
                ", mRoomTypeCount=" + mRoomTypeCount +
                ", mRoomTypeList=" + mRoomTypeList +
                ", mCheckSum=" + mCheckSum +
                ", mLengthSum=" + mLengthSum +
                '}';
    }

    /**
     * A non-static inner class, so each instance needs an enclosing AIDiscernInfo; here it is
     * created only from the outer constructor.
     */
    public class ObejectType{
        private int id;
        private String obejectName;
        public ObejectType(ByteBuffer readBuffer){
            id = readBuffer.getInt();
            byte[] nameByte = new byte[32];
            readBuffer.get(nameByte, 0, 32);
            obejectName = ByteUtils.byteToStr(nameByte);
        }

        @Override
        public String toString() {
            return "{" +
                    "id=" + id +
                    ", obejectName='" + obejectName + '\'' +
                    '}';
        }
    }

    public class RoomType{
        private int roomId;
        private String roomName;
        public RoomType(ByteBuffer readBuffer){
            roomId = readBuffer.getInt();
            byte[] nameByte = new byte[32];
            readBuffer.get(nameByte, 0, 32);
            roomName = ByteUtils.byteToStr(nameByte);
        }

        @Override
        public String toString() {
            return "{" +
                    "id=" + roomId +
                    ", roomName='" + roomName + '\'' +
                    '}';
        }
    }
}
