/*
 * Holds one pose sample: a byte update flag and x/y floats decoded from a ByteBuffer, plus a pose
 * id that the caller assigns through setPoseId, because the buffer carries no id.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;

public class HistoryPoseInfo {
    int mPoseId;
    byte mUpdate;
    float mPoseX;
    float mPoseY;

    public HistoryPoseInfo() {
    }

    /**
     * Consumes 9 bytes in the buffer's byte order: a one-byte flag, then two four-byte floats.
     * mPoseId is left at 0.
     */
    public HistoryPoseInfo(ByteBuffer receiveData) {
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

    public void setPoseId(int poseId) {
        mPoseId = poseId;
    }

    public void setPoseX(float poseX) {
        mPoseX = poseX;
    }

    public void setPoseY(float poseY) {
        mPoseY = poseY;
    }

    @Override
    public String toString() {
        return "HistoryPoseInfo{" +
                "mPoseId=" + mPoseId +
                ", mUpdate=" + mUpdate +
                ", mPoseX=" + mPoseX +
                ", mPoseY=" + mPoseY +
                '}';
    }
}
