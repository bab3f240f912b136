/*
 * Holds the same id, length-prefixed data bytes and name as MemoryMap, with the bitmap typed as
 * Bitmap and only head info, clean plan and room set as extra fields. It is built from a
 * ByteBuffer, a Parcel, or an id and length.
 */
package com.mivevo.bean;

import android.graphics.Bitmap;
import android.os.Parcel;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Set;

public class MemoryMap2 implements Serializable {
    private int mMapId;
    private int mMapLength;
    private byte[] mMapData;
    /**
     * Transient, so after Java deserialization this is null and must be set again with setBitmap.
     */
    private transient Bitmap mBitmap;
    private String mMapName;

    public int getmMapId() {
        return mMapId;
    }

    public void setmMapId(int mMapId) {
        this.mMapId = mMapId;
    }

    public int getmMapLength() {
        return mMapLength;
    }

    public void setmMapLength(int mMapLength) {
        this.mMapLength = mMapLength;
    }

    public byte[] getmMapData() {
        return mMapData;
    }

    public void setmMapData(byte[] mMapData) {
        this.mMapData = mMapData;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public String getMapName() {
        return mMapName;
    }

    public void setMapName(String mMapName) {
        this.mMapName = mMapName;
    }

    public MapHeadInfo getMapHeadInfo() {
        return mapHeadInfo;
    }

    public void setMapHeadInfo(MapHeadInfo mapHeadInfo) {
        this.mapHeadInfo = mapHeadInfo;
    }

    public CleanPlanInfo getCleanPlanInfo() {
        return cleanPlanInfo;
    }

    public void setCleanPlanInfo(CleanPlanInfo cleanPlanInfo) {
        this.cleanPlanInfo = cleanPlanInfo;
    }

    private MapHeadInfo mapHeadInfo;
    private CleanPlanInfo cleanPlanInfo;
    private Set<Byte> mRoomSet;

    public Set<Byte> getmRoomSet() {
        return mRoomSet;
    }

    public void setmRoomSet(Set<Byte> mRoomSet) {
        this.mRoomSet = mRoomSet;
    }

    /**
     * Consumes an int id, an int length, then that many bytes from the buffer's current position;
     * fewer than 8 bytes left makes getInt throw.
     */
    public MemoryMap2(ByteBuffer buffer) {
        mMapId = buffer.getInt();
        mMapLength = buffer.getInt();
        // A negative length, or one larger than the bytes remaining, throws before the array is
        // allocated.
        if (mMapLength < 0 || mMapLength > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        mMapData = new byte[mMapLength];
        buffer.get(mMapData, 0, mMapLength);
    }

    /**
     * mMapData stays null here; the caller supplies the bytes later through setmMapData.
     */
    public MemoryMap2(int mapID, int mapLength) {
        mMapId = mapID;
        mMapLength = mapLength;
    }

    /**
     * Field order must match the writer's order: id, length, bytes, bitmap, name.
     */
    protected MemoryMap2(Parcel in) {
        mMapId = in.readInt();
        mMapLength = in.readInt();
        mMapData = in.createByteArray();
        // The cast fails if the Parcel holds a parcelable of another type at this point.
        mBitmap = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        mMapName = in.readString();
    }

    @Override
    public String toString() {
        return "{" +
                "mMapId=" + mMapId +
                ", mMapName=" + mMapName +
                ", mMapLength=" + mMapLength +
                ", mBitmap=" + mBitmap +
                '}';
    }

}
