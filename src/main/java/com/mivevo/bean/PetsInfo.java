package com.mivevo.bean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Pets seen on a map. Buffer layout: map id, count, that many int values, then a checksum that
 * holds the byte size of the whole section.
 */
public class PetsInfo {
    private final int mMapHeadId;
    private final List<Integer> mValues = new ArrayList<>();
    private final int mCheckSum;
    private final int mLengthSum;

    public PetsInfo(ByteBuffer buffer) {
        mMapHeadId = buffer.getInt();
        int count = buffer.getInt();
        for (int i = 0; i < count; i++) {
            mValues.add(buffer.getInt());
        }
        mCheckSum = buffer.getInt();
        mLengthSum = 4 + 4 + 4 * mValues.size() + 4;
    }

    public List<Integer> getValues() {
        return mValues;
    }

    /**
     * 0 when the received checksum equals the section size.
     */
    public int getCheckSum() {
        return mLengthSum - mCheckSum;
    }

    @Override
    public String toString() {
        return "PetsInfo{mMapHeadId=" + mMapHeadId + ", mValues=" + mValues + ", mCheckSum=" + mCheckSum + '}';
    }
}
