/*
 * Carries one map record built in one of three ways: from a ByteBuffer holding an int id, an int
 * length and that many data bytes; from a Parcel; or from an id and a length alone. The names,
 * head info, clean plan, area list, AI relation, material info, room set and show flag are filled
 * only through setters, so each stays null or false until a caller sets it. After construction,
 * setting mMapLength or mMapData leaves the other unchanged.
 */
package com.mivevo.bean;

import android.graphics.Bitmap;
import android.os.Parcel;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Set;

/**
 * Holds one stored map record: id, raw map bytes and display state. The bitmap is held as a plain
 * Object. The class implements Serializable, and every field it holds but the bitmap is part of
 * the serialized form.
 */
public class MemoryMap implements Serializable {
    private int mMapId;
    private int mMapLength;
    private byte[] mMapData;
    /**
     * Typed as Object, yet the Parcel constructor stores a Bitmap here; being transient, it comes
     * back null after Java deserialization.
     */
    private transient Object mBitmap;
    private String mMapName;
    /**
     * Read through isShowMap and written through setIsShowMap; false until set.
     */
    private boolean mIsShow;

    private AIRelationInfo aiRelationInfo;

    public MatericalInfo getMatericalInfo() {
        return matericalInfo;
    }

    public void setMatericalInfo(MatericalInfo matericalInfo) {
        this.matericalInfo = matericalInfo;
    }

    private MatericalInfo matericalInfo;
    public AIRelationInfo getAiRelationInfo() {
        return aiRelationInfo;
    }

    public void setAiRelationInfo(AIRelationInfo aiRelationInfo) {
        this.aiRelationInfo = aiRelationInfo;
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

    public Object getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Object mBitmap) {
        this.mBitmap = mBitmap;
    }

    public String getMapName() {
        return mMapName;
    }

    public void setMapName(String mMapName) {
        this.mMapName = mMapName;
    }

    public String getHouseName() {
        return mHouseName;
    }

    public void setHouseName(String mHouseName) {
        this.mHouseName = mHouseName;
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

    public AreaListInfo getAreaListInfo() {
        return areaListInfo;
    }

    public void setAreaListInfo(AreaListInfo areaListInfo) {
        this.areaListInfo = areaListInfo;
    }

    private String mHouseName;
    private MapHeadInfo mapHeadInfo;
    private CleanPlanInfo cleanPlanInfo;
    private AreaListInfo areaListInfo;
    private Set<Byte> mRoomSet;

    /**
     * Leaves every field at its default: ids and length 0, references null, show flag false.
     */
    public MemoryMap() {

    }

    public Set<Byte> getmRoomSet() {
        return mRoomSet;
    }

    public void setmRoomSet(Set<Byte> mRoomSet) {
        this.mRoomSet = mRoomSet;
    }

    /**
     * Reads two ints in the buffer's own byte order, then copies exactly mMapLength bytes, so the
     * position moves forward 8 + length bytes; for example id 5, length 3, then 3 bytes advances
     * it 11.
     */
    public MemoryMap(ByteBuffer buffer) {
        mMapId = buffer.getInt();
        mMapLength = buffer.getInt();
        // Rejects a negative length or one larger than what is left, before any array is
        // allocated; the 8 header bytes have already been consumed when this throws.
        if (mMapLength < 0 || mMapLength > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        mMapData = new byte[mMapLength];
        buffer.get(mMapData, 0, mMapLength);
    }

    /**
     * Leaves mMapData null, and mapLength is stored without any data to check it against.
     */
    public MemoryMap(int mapID, int mapLength) {
        mMapId = mapID;
        mMapLength = mapLength;
    }

    /**
     * Reads id, length, byte array, bitmap and name in this order, so whatever wrote the Parcel
     * must write them in the same order.
     */
    protected MemoryMap(Parcel in) {
        mMapId = in.readInt();
        mMapLength = in.readInt();
        mMapData = in.createByteArray();
        mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        mMapName = in.readString();
    }

    public boolean isShowMap() {
        return mIsShow;
    }

    public void setIsShowMap(boolean mIsShow) {
        this.mIsShow = mIsShow;
    }

    /**
     * Leaves out the data bytes, so logging a record prints its length but not its contents.
     */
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
