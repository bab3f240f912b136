/*
 * Holds a list of room-to-material pairs, each a room id byte and a material id byte. There is no
 * buffer constructor, so callers fill it through setters. The list is null until it is set, and
 * toString then prints null.
 */
package com.mivevo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Floor material of each room.
 */
public class MatericalInfo implements Serializable {
    /**
     * setMatericalList stores the caller's list itself, so later changes to that list show here.
     */
    private List<Materical> mMatericalList;

    public List<Materical> getMatericalList() {
        return mMatericalList;
    }

    public void setMatericalList(List<Materical> list) {
        mMatericalList = list;
    }

    @Override
    public String toString() {
        return "MatericalInfo{mMatericalList=" + mMatericalList + '}';
    }

    public static class Materical implements Serializable {
        private byte mRoomId;
        private byte mMatericalId;

        public byte getRoomId() {
            return mRoomId;
        }

        public void setRoomId(byte roomId) {
            mRoomId = roomId;
        }

        public byte getMatericalId() {
            return mMatericalId;
        }

        public void setMatericalId(byte matericalId) {
            mMatericalId = matericalId;
        }

        @Override
        public String toString() {
            return "{room=" + mRoomId + ", materical=" + mMatericalId + '}';
        }
    }
}
