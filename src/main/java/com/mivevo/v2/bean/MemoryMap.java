/*
 * Holds one stored map: an id and a raw byte payload, plus decoded extras (bitmap, name, head
 * info, clean plan, room set) that callers attach later through setters. It can be built from a
 * length-prefixed ByteBuffer record, from an id and length alone, or from a Parcel. It also
 * customizes Java serialization so the bitmap is not written.
 */
package com.mivevo.v2.bean;

import android.graphics.Bitmap;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Set;

public class MemoryMap implements Serializable {
    private int mMapId;
    private String mMapName;
    private int mMapLength;
    private byte[] mMapData;
    private Bitmap mBitmap;
    private MapHeadInfo mapHeadInfo;
    private CleanPlanInfo cleanPlanInfo;
    private Set<Byte> mRoomSet;

    /**
     * Reads an int id and an int length, then copies that many payload bytes; with a length of 8
     * and 20 bytes left, it copies 8 and leaves 12 for the caller.
     */
    public MemoryMap(ByteBuffer byteBuffer) {
        this.mMapId = byteBuffer.getInt();
        this.mMapLength = byteBuffer.getInt();
        // The negative or too-large length check runs before the array is allocated, so bad input
        // throws BufferUnderflowException and no payload array is created; the 8 header bytes have
        // already been consumed by then.
        if (mMapLength < 0 || mMapLength > byteBuffer.remaining()) {
            throw new BufferUnderflowException();
        }
        this.mMapData = new byte[mMapLength];
        byteBuffer.get(mMapData, 0, mMapLength);
    }

    /**
     * Leaves mMapData null, so getmMapData returns null until setmMapData is called; the length is
     * stored as given and not checked against any data.
     */
    public MemoryMap(int mMapId, int mMapLength) {
        this.mMapId = mMapId;
        this.mMapLength = mMapLength;
    }

    /**
     * Reads id, length, byte array, bitmap and name in this fixed order, which must match the
     * order used when writing the Parcel; head info, clean plan and room set are not read and stay
     * null.
     */
    protected MemoryMap(Parcel in) {
        this.mMapId = in.readInt();
        this.mMapLength = in.readInt();
        this.mMapData = in.createByteArray();
        this.mBitmap = (Bitmap) in.readParcelable(Bitmap.class.getClassLoader());
        this.mMapName = in.readString();
    }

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

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public String getMapName() {
        return mMapName;
    }

    public void setMapName(String mapName) {
        this.mMapName = mapName;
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

    public Set<Byte> getmRoomSet() {
        return mRoomSet;
    }

    public void setmRoomSet(Set<Byte> mRoomSet) {
        this.mRoomSet = mRoomSet;
    }

    /**
     * Writes the same fields as default serialization, but leaves the bitmap out (it is read back
     * as null), since a bitmap cannot be serialized.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Every key must name a declared serializable field of this class; a field added later but
        // not put here is written as its default value.
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("mMapId", mMapId);
        fields.put("mMapName", mMapName);
        fields.put("mMapLength", mMapLength);
        fields.put("mMapData", mMapData);
        fields.put("mapHeadInfo", mapHeadInfo);
        fields.put("cleanPlanInfo", cleanPlanInfo);
        fields.put("mRoomSet", mRoomSet);
        out.writeFields();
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
