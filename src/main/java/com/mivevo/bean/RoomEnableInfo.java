package com.mivevo.bean;

import java.nio.ByteBuffer;
import java.util.HashSet;

/**
 * Rooms enabled for cleaning on one map. Buffer layout: map id, count, one room id byte each.
 */
public class RoomEnableInfo {
    private final int mMapHeadId;
    private final int mSize;
    private final HashSet<Byte> mRoomId = new HashSet<>();

    public RoomEnableInfo(ByteBuffer buffer) {
        mMapHeadId = buffer.getInt();
        mSize = buffer.getInt();
        for (int i = 0; i < mSize; i++) {
            mRoomId.add(buffer.get());
        }
    }

    public int getMapHeadId() {
        return mMapHeadId;
    }

    public int getSize() {
        return mSize;
    }

    public HashSet<Byte> getRoomId() {
        return mRoomId;
    }

    @Override
    public String toString() {
        return "RoomEnableInfo{mMapHeadId=" + mMapHeadId + ", mRoomId=" + mRoomId + '}';
    }
}
