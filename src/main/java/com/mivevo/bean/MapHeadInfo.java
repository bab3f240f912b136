/*
 * Holds a grid map header and its cell bytes, read from a ByteBuffer or an Android Parcel. The
 * buffer constructor reads five ints and five floats (40 bytes), then sizeX*sizeY cell bytes.
 * Before allocating, cellCount checks that this product is non-negative and fits in what remains.
 * writeToParcel and the Parcel constructor must keep the same field order, since Parcel reads are
 * positional. Height, width and the final and center coordinates come from neither source; callers
 * set them after construction.
 */
package com.mivevo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class MapHeadInfo implements Serializable, Parcelable {
    int mMapHeadId;        // map ID
    int mMapValid;        // map valid flag
    int mMapType;          // map type
    int mSizeX;           // x-dimension (number of cells)
    int mSizeY;           // y-dimension (number of cells)
    float mMinX;          // minimum x
    float mMinY;          // minimum y
    float mMaxX;          // maximum x
    float mMaxY;          // maximum y
    float mResolution;    // resolution
    /**
     * One byte per cell, sizeX*sizeY bytes long when read from a buffer; null after the no-arg
     * constructor until setmMap is called.
     */
    byte[] mMap;
    /**
     * Set only through setHeght; it is not read from the buffer or parcel, so a parceled copy
     * comes back with 0.
     */
    private  int mheght;
    private  int mwidth;
    /**
     * No constructor fills these public fields; they keep 0 unless callers assign them, and
     * parceling drops them.
     */
    public int finalX,finalY;
    public int center_x , center_y;
    /**
     * Leaves every field at its default, with mMap null, for callers that fill it through the
     * setters.
     */
    public MapHeadInfo() {
    }

    public MapHeadInfo(ByteBuffer buffer) {
        this.mMapHeadId=buffer.getInt();
        this.mMapValid =buffer.getInt();
        this.mMapType =buffer.getInt();
        this.mSizeX =buffer.getInt();
        this.mSizeY=buffer.getInt();
        this.mMinX=buffer.getFloat();
        this.mMinY=buffer.getFloat();
        this.mMaxX=buffer.getFloat();
        this.mMaxY=buffer.getFloat();
        this.mResolution=buffer.getFloat();
        // Runs before the array is allocated, so a bad size throws instead of causing a huge
        // allocation or a wrapped length.
        int cells = cellCount(mSizeX, mSizeY, buffer);
        mMap=new byte[cells];
        buffer.get(mMap,0,cells);
    }

    /**
     * Multiplies in long so that sizes like 70000 x 70000 (4.9 billion) don't wrap to a wrong int;
     * such a value exceeds any remaining count and throws. Because the result is capped by
     * remaining, it is at most Integer.MAX_VALUE and the cast back is exact. Example: 100 x 50
     * with at least 5000 bytes left returns 5000. A zero size returns 0 and yields an empty array.
     */
    private static int cellCount(int sizeX, int sizeY, ByteBuffer buffer) {
        long count = (long) sizeX * sizeY;
        if (sizeX < 0 || sizeY < 0 || count > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        return (int) count;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; mheght, mwidth and the public
     * coordinates stay 0.
     */
    protected MapHeadInfo(Parcel in) {
        mMapHeadId = in.readInt();
        mMapValid = in.readInt();
        mMapType = in.readInt();
        mSizeX = in.readInt();
        mSizeY = in.readInt();
        mMinX = in.readFloat();
        mMinY = in.readFloat();
        mMaxX = in.readFloat();
        mMaxY = in.readFloat();
        mResolution = in.readFloat();
        mMap = in.createByteArray();
    }

    public int getMapHeadId() {
        return mMapHeadId;
    }

    public int getMapValid() {
        return mMapValid;
    }

    public int getMapType() {
        return mMapType;
    }

    public int getSizeX() {
        return mSizeX;
    }

    public int getSizeY() {
        return mSizeY;
    }

    public float getMinX() {
        return mMinX;
    }

    public float getMinY() {
        return mMinY;
    }

    public float getMaxX() {
        return mMaxX;
    }

    public float getMaxY() {
        return mMaxY;
    }

    public int getWidth() {
        return mwidth;
    }

    public void setWidth(int width) {
        this.mwidth = width;
    }

    public float getResolution() {
        return mResolution;
    }

    public byte[] getMap() {
        return mMap;
    }

    public static final Creator<MapHeadInfo> CREATOR = new Creator<MapHeadInfo>() {
        @Override
        public MapHeadInfo createFromParcel(Parcel in) {
            return new MapHeadInfo(in);
        }

        @Override
        public MapHeadInfo[] newArray(int size) {
            return new MapHeadInfo[size];
        }
    };

    public void setmMapHeadId(int mMapHeadId) {
        this.mMapHeadId = mMapHeadId;
    }

    public int getHeght() {
        return mheght;
    }

    public void setHeght(int heght) {
        this.mheght = heght;
    }

    public void setmMapValid(int mMapValid) {
        this.mMapValid = mMapValid;
    }

    public void setmMapType(int mMapType) {
        this.mMapType = mMapType;
    }

    public void setmSizeX(int mSizeX) {
        this.mSizeX = mSizeX;
    }

    public void setmSizeY(int mSizeY) {
        this.mSizeY = mSizeY;
    }

    public void setmMinX(float mMinX) {
        this.mMinX = mMinX;
    }

    public void setmMinY(float mMinY) {
        this.mMinY = mMinY;
    }

    public void setmMaxX(float mMaxX) {
        this.mMaxX = mMaxX;
    }

    public void setmMaxY(float mMaxY) {
        this.mMaxY = mMaxY;
    }

    public void setmResolution(float mResolution) {
        this.mResolution = mResolution;
    }

    public void setmMap(byte[] mMap) {
        this.mMap = mMap;
    }

    /**
     * Leaves out mMap and the caller-set size and coordinate fields.
     */
    @Override
    public String toString() {
        return "MapHeadInfo{" +
                "mMapHeadId=" + mMapHeadId +
                ", mMapValid=" + mMapValid +
                ", mMapType=" + mMapType +
                ", mSizeX=" + mSizeX +
                ", mSizeY=" + mSizeY +
                ", mMinX=" + mMinX +
                ", mMinY=" + mMinY +
                ", mMaxX=" + mMaxX +
                ", mMaxY=" + mMaxY +
                ", mResolution=" + mResolution +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMapHeadId);
        dest.writeInt(mMapValid);
        dest.writeInt(mMapType);
        dest.writeInt(mSizeX);
        dest.writeInt(mSizeY);
        dest.writeFloat(mMinX);
        dest.writeFloat(mMinY);
        dest.writeFloat(mMaxX);
        dest.writeFloat(mMaxY);
        dest.writeFloat(mResolution);
        // Written last, with its length, so createByteArray in the Parcel constructor can restore
        // it; any reordering here must be mirrored there.
        dest.writeByteArray(mMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
