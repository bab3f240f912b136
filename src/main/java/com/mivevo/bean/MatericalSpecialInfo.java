/*
 * Holds one outlined special-floor item: an id, a type id and a list of MatericalSpInfo.Pose. The
 * list is stored by reference with no copy or check, so a null list stays null and toString prints
 * it as null.
 */
package com.mivevo.bean;

import java.util.List;

/**
 * One piece of furniture or special floor (type 1550 is a carpet) outlined by map points.
 */
public class MatericalSpecialInfo {
    private int mId;
    private int mTypeId;
    private List<MatericalSpInfo.Pose> mPoseList;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public void setTypeId(int typeId) {
        mTypeId = typeId;
    }

    public List<MatericalSpInfo.Pose> getmPoseList() {
        return mPoseList;
    }

    public void setmPoseList(List<MatericalSpInfo.Pose> poseList) {
        mPoseList = poseList;
    }

    @Override
    public String toString() {
        return "MatericalSpecialInfo{mId=" + mId + ", mTypeId=" + mTypeId + ", mPoseList=" + mPoseList + '}';
    }
}
