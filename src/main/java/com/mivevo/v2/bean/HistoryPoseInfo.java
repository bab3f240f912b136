/*
 * Holds one pose point read from map data: the constructor reads an update flag byte, then x and y
 * floats, using 9 bytes, and setUpdate lets callers change the flag afterwards.
 */
package com.mivevo.v2.bean;

import java.nio.ByteBuffer;

public class HistoryPoseInfo {
    int mPoseId;
    byte mUpdate; // 此点是否更新
    float mPoseX;//x坐标
    float mPoseY;//y坐标

    public HistoryPoseInfo(ByteBuffer mapData) {
        this.mUpdate = mapData.get();
        this.mPoseX = mapData.getFloat();
        this.mPoseY = mapData.getFloat();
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
        this.mUpdate = update;
    }
}
