/*
 * Decodes a nine-byte pose sample, one update byte then two floats, from a ByteBuffer. It has no
 * pose-id setter and no no-argument constructor.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;

public class HistoryPoseInfo2 {
    int mPoseId;
    byte mUpdate;
    float mPoseX;
    float mPoseY;

    public HistoryPoseInfo2(ByteBuffer receiveData) {
        mUpdate = receiveData.get();
        mPoseX = receiveData.getFloat();
        mPoseY = receiveData.getFloat();
    }

    public int getPoseId() {
        return mPoseId;
    }

    public byte getUpdate() {
        return mUpdate;
    }

    public float getPoseX() {
        return mPoseX;
    }

    public float getPoseY() {
        return mPoseY;
    }

    public void setUpdate(byte update) {
        mUpdate = update;
    }
}
