/*
 * Holds a grid map header and its cell bytes, built from a ByteBuffer or an Android Parcel. It
 * uses the same 40-byte header plus sizeX*sizeY cell layout as MapHeadInfo. It has no no-arg
 * constructor and no setters for the header fields or cells, so those values come only from the
 * buffer or the parcel. Width and height are the only state callers can change through methods,
 * besides the public coordinate fields.
 */
package com.mivevo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class MapHeadInfo2 implements Serializable, Parcelable {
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
     * Holds sizeX*sizeY bytes, one per cell, in the order they appear in the buffer.
     */
    byte[] mMap;
    private  int mheght;
    private  int mwidth;
    /**
     * Never set by a constructor or parceled; these public fields hold 0 until callers assign
     * them.
     */
    public int finalX,finalY;
    public int center_x , center_y;
    public MapHeadInfo2(ByteBuffer buffer) {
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
        // Validated before allocation, so negative or oversized dimensions throw
        // BufferUnderflowException without allocating.
        int cells = cellCount(mSizeX, mSizeY, buffer);
        mMap=new byte[cells];
        buffer.get(mMap,0,cells);
    }

    /**
     * Multiplies in long to avoid int wraparound and rejects counts larger than the bytes
     * remaining. The int cast is exact because the count cannot exceed remaining. Example: 200 x
     * 150 needs 30000 remaining bytes and returns 30000.
     */
    private static int cellCount(int sizeX, int sizeY, ByteBuffer buffer) {
        long count = (long) sizeX * sizeY;
        if (sizeX < 0 || sizeY < 0 || count > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        return (int) count;
    }

    /**
     * Mirrors writeToParcel field by field; changing the order in one without the other misaligns
     * every later value.
     */
    protected MapHeadInfo2(Parcel in) {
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

    public float getResolution() {
        return mResolution;
    }

    public byte[] getMap() {
        return mMap;
    }

    public static final Creator<MapHeadInfo2> CREATOR = new Creator<MapHeadInfo2>() {
        @Override
        public MapHeadInfo2 createFromParcel(Parcel in) {
            return new MapHeadInfo2(in);
        }

        @Override
        public MapHeadInfo2[] newArray(int size) {
            return new MapHeadInfo2[size];
        }
    };

    public int getWidth() {
        return mwidth;
    }

    public void setWidth(int width) {
        this.mwidth = width;
    }

    public int getHeght() {
        return mheght;
    }

    public void setHeght(int heght) {
        this.mheght = heght;
    }

    @Override
    public String toString() {
        // Prints the label MapHeadInfo and omits mMap and the caller-set fields.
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
        // Written with its length so createByteArray can rebuild the array as the last read of the
        // Parcel constructor.
        dest.writeByteArray(mMap);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
