/*
 * Reads the charger pose as three consecutive floats in the buffer's current byte order, advancing
 * the buffer 12 bytes. The no-argument constructor leaves all three at 0 for a caller to set.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;

/**
 * Charging station pose: x, y in map units and heading phi in radians (three floats, 12 bytes).
 */
public class RobotChargeInfo {
    private float mPoseX;
    private float mPoseY;
    private float mPosePhi;

    public RobotChargeInfo() {
    }

    /**
     * x, y and phi must follow in that order. Fewer than 12 remaining bytes makes getFloat throw
     * BufferUnderflowException.
     */
    public RobotChargeInfo(ByteBuffer buffer) {
        mPoseX = buffer.getFloat();
        mPoseY = buffer.getFloat();
        mPosePhi = buffer.getFloat();
    }

    public float getPoseX() {
        return mPoseX;
    }

    public void setmPoseX(float poseX) {
        mPoseX = poseX;
    }

    public float getPoseY() {
        return mPoseY;
    }

    public void setmPoseY(float poseY) {
        mPoseY = poseY;
    }

    public float getPosePhi() {
        return mPosePhi;
    }

    public void setmPosePhi(float posePhi) {
        mPosePhi = posePhi;
    }

    @Override
    public String toString() {
        return "RobotChargeInfo{mPoseX=" + mPoseX + ", mPoseY=" + mPoseY + ", mPosePhi=" + mPosePhi + '}';
    }
}
