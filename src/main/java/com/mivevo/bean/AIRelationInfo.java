package com.mivevo.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Objects and room types of one map. Buffer layout: map id, object count, objects (17 bytes
 * each, see AIObject), room count, rooms (room id byte, type id int), then a checksum that holds
 * the byte size of the whole section.
 */
public class AIRelationInfo implements Serializable {
    private int mMapHeadId;
    private List<AIObject> mAIObjectList;
    private List<RoomTypeRef> mRoomTypeRefList;
    private int mCheckSum;
    private int mLengthSum;

    public AIRelationInfo() {
    }

    public AIRelationInfo(ByteBuffer buffer) {
        mMapHeadId = buffer.getInt();
        int objectCount = buffer.getInt();
        mAIObjectList = new ArrayList<>();
        for (int i = 0; i < objectCount; i++) {
            mAIObjectList.add(new AIObject(buffer));
        }
        int roomCount = buffer.getInt();
        mRoomTypeRefList = new ArrayList<>();
        for (int i = 0; i < roomCount; i++) {
            RoomTypeRef ref = new RoomTypeRef();
            ref.setRoom_id(buffer.get());
            ref.setRoom_type_id(buffer.getInt());
            mRoomTypeRefList.add(ref);
        }
        mCheckSum = buffer.getInt();
        mLengthSum = 4 + 4 + 17 * Math.max(objectCount, 0) + 4 + 5 * Math.max(roomCount, 0) + 4;
    }

    public List<AIObject> getAIObjectList() {
        return mAIObjectList;
    }

    public void setAIObjectList(List<AIObject> list) {
        mAIObjectList = list;
    }

    public int getObjectCount() {
        return mAIObjectList == null ? 0 : mAIObjectList.size();
    }

    public List<RoomTypeRef> getmRoomTypeRefList() {
        return mRoomTypeRefList;
    }

    public void setmRoomTypeRefList(List<RoomTypeRef> list) {
        mRoomTypeRefList = list;
    }

    /**
     * 0 when the received checksum equals the section size; only the buffer constructor sets both.
     */
    public int getCheckSum() {
        return mLengthSum - mCheckSum;
    }

    @Override
    public String toString() {
        return "AIRelationInfo{mMapHeadId=" + mMapHeadId + ", mAIObjectList=" + mAIObjectList
                + ", mRoomTypeRefList=" + mRoomTypeRefList + ", mCheckSum=" + mCheckSum + '}';
    }

    public static class RoomTypeRef implements Serializable {
        private byte room_id;
        private int room_type_id;

        public byte getRoom_id() {
            return room_id;
        }

        public void setRoom_id(byte room_id) {
            this.room_id = room_id;
        }

        public int getRoom_type_id() {
            return room_type_id;
        }

        public void setRoom_type_id(int room_type_id) {
            this.room_type_id = room_type_id;
        }

        @Override
        public String toString() {
            return "{room_id=" + room_id + ", room_type_id=" + room_type_id + '}';
        }
    }
}
