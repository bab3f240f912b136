/*
 * Immutable spot target read once from the buffer. The two floats consume 8 bytes in the buffer's
 * byte order, and the getters return them unchanged.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;

/**
 * Spot-clean target: x, y in map units (two floats).
 */
public class SpotInfo {
    private final float mPoseX;
    private final float mPoseY;

    public SpotInfo(ByteBuffer buffer) {
        mPoseX = buffer.getFloat();
        mPoseY = buffer.getFloat();
    }

    public float getPoseX() {
        return mPoseX;
    }

    public float getPoseY() {
        return mPoseY;
    }

    @Override
    public String toString() {
        return "SpotInfo{mPoseX=" + mPoseX + ", mPoseY=" + mPoseY + '}';
    }
}
