package com.mivevo.bean;

import java.nio.ByteBuffer;

/**
 * Status section of a binary map: the map id and the robot's work status (two ints).
 */
public class StatusInfo {
    private final int mMapHeadId;
    private final int mStatus;

    public StatusInfo(ByteBuffer buffer) {
        mMapHeadId = buffer.getInt();
        mStatus = buffer.getInt();
    }

    @Override
    public String toString() {
        return "StatusInfo{mMapHeadId=" + mMapHeadId + ", mStatus=" + mStatus + '}';
    }
}
