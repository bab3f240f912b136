/*
 * Holds one history pose parsed from 9 bytes of a ByteBuffer: a byte update flag, then float X and
 * float Y. The pose id is not read and stays 0; setUpdate lets callers change the flag.
 */
package com.mivevo.a2.bean;

import java.nio.ByteBuffer;

public class HistoryPoseInfo {
    int mPoseId;           //历史位姿编号
    byte mUpdate;          //历史位姿是否有更新
    float mPoseX;          //位姿X坐标
    float mPoseY;          //位姿Y坐标

    public HistoryPoseInfo(ByteBuffer byteBuffer) {
        mUpdate = byteBuffer.get();
        mPoseX = byteBuffer.getFloat();
        mPoseY = byteBuffer.getFloat();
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
