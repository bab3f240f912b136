package com.mivevo.bean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The cleaned path so far: the latest pose id and the poses. Buffer layout: pose id, pose count,
 * then the poses (9 bytes each, see HistoryPoseInfo), numbered 1..n in order.
 */
public class HistoryHeadInfo {
    private int mPoseId;
    private List<HistoryPoseInfo> mHistoryPoseInfo = new ArrayList<>();

    public HistoryHeadInfo() {
    }

    public HistoryHeadInfo(ByteBuffer buffer) {
        mPoseId = buffer.getInt();
        int count = buffer.getInt();
        for (int i = 0; i < count; i++) {
            HistoryPoseInfo info = new HistoryPoseInfo(buffer);
            info.setPoseId(i + 1);
            mHistoryPoseInfo.add(info);
        }
    }

    public int getPoseId() {
        return mPoseId;
    }

    public void setmPoseId(int poseId) {
        mPoseId = poseId;
    }

    public List<HistoryPoseInfo> getHistoryPoseInfo() {
        return mHistoryPoseInfo;
    }

    public void setmHistoryPoseInfo(List<HistoryPoseInfo> list) {
        mHistoryPoseInfo = list;
    }

    @Override
    public String toString() {
        return "HistoryHeadInfo{mPoseId=" + mPoseId + ", poses=" + mHistoryPoseInfo.size() + '}';
    }
}
