package com.mivevo.bean;

import java.nio.ByteBuffer;

/**
 * One robot pose of the path: id (counts up along the path), update flag, x, y in map units and
 * heading phi in radians. Buffer layout: id int, update byte, x, y, phi floats (17 bytes).
 */
public class RobotPoseInfo {
    public int mPoseId;
    public int mUpdate;
    public float mPoseX;
    public float mPoseY;
    public float mPosePhi;

    public RobotPoseInfo() {
    }

    public RobotPoseInfo(ByteBuffer buffer) {
        mPoseId = buffer.getInt();
        mUpdate = buffer.get();
        mPoseX = buffer.getFloat();
        mPoseY = buffer.getFloat();
        mPosePhi = buffer.getFloat();
    }

    public int getPoseId() {
        return mPoseId;
    }

    public void setmPoseId(int poseId) {
        mPoseId = poseId;
    }

    public int getUpdate() {
        return mUpdate;
    }

    public void setmUpdate(int update) {
        mUpdate = update;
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
        return "RobotPoseInfo{mPoseId=" + mPoseId + ", mUpdate=" + mUpdate + ", mPoseX=" + mPoseX
                + ", mPoseY=" + mPoseY + ", mPosePhi=" + mPosePhi + '}';
    }
}
