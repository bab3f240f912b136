/*
 * Carries an occupancy-grid map: a header of ids, grid size, world bounds and resolution, followed
 * by sizeX*sizeY cell bytes. It is built either by parsing a ByteBuffer or by reading a Parcel,
 * and writeToParcel writes the same ten header values and the cell array in the order the Parcel
 * constructor reads them back. The width, height, final and centre fields are never parsed or
 * parcelled and are only set by callers.
 */
package com.mivevo.a2.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class MapHeadInfo implements Serializable,Parcelable {
    int mMapHeadId; //<i>地图头编号
    int mMapValid;  //地图是否有效
    int mMapType;
    public int finalX;
    public int finalY;
    public int center_x;
    public int center_y;
    private int mwidth;
    private int mheght;
    int mSizeX;     //size_x            <i>         x方向大小(像素值)
    int mSizeY;     //size_y            <i>         y方向大小(像素值)
    float mMinX;    //min_x    <f>        x方向最小值
    float mMinY;     //min_y    <f>        y方向最小值
    float mMaxX;      //max_x           <f>         x方向最大值
    float mMaxY;   //max_y            <f>         y方向最大值
    float mResolution;  //resolution            <f>         分辨率
    byte[] mMap;          //map     <byte[sizeX*sizeY]>  占据栅格地图数据

    /**
     * Reads a 40-byte header of five ints and five floats, then the cell bytes.
     */
    public MapHeadInfo(ByteBuffer byteBuffer) {
        mMapHeadId = byteBuffer.getInt();
        mMapValid = byteBuffer.getInt();
        mMapType = byteBuffer.getInt();

        mSizeX = byteBuffer.getInt();
        mSizeY = byteBuffer.getInt();

        mMinX = byteBuffer.getFloat();
        mMinY = byteBuffer.getFloat();
        mMaxX = byteBuffer.getFloat();
        mMaxY = byteBuffer.getFloat();
        mResolution = byteBuffer.getFloat();

        // The product is taken as a long so large sizes cannot wrap: 70000 by 70000 gives
        // 4,900,000,000, which would overflow an int. A 100 by 50 map needs 5000 remaining bytes.
        long mapSize = (long) mSizeX * mSizeY;
        // Checked before allocating, so a negative size or a map larger than the rest of the
        // buffer throws BufferUnderflowException with the 40 header bytes already consumed and no
        // array created.
        if (mSizeX < 0 || mSizeY < 0 || mapSize > byteBuffer.remaining()) {
            throw new BufferUnderflowException();
        }
        // The cast cannot lose data here because mapSize is at most remaining(), itself an int.
        mMap = new byte[(int) mapSize];
        byteBuffer.get(mMap,0,mMap.length);
    }

    /**
     * Must read in exactly the order writeToParcel writes; the width, height and other caller-set
     * fields come back as 0.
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

    public int getWidth(){
        return mwidth;
    }
    public void setWidth(int mwidth){
        this.mwidth = mwidth;
    }
    public int getHeght(){
        return mheght;
    }
    public void setHeght(int mheght){
        this.mheght = mheght;
    }
    @Override
    public String toString() {
        // The cell array is left out of this text.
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mMapHeadId);
        parcel.writeInt(mMapValid);
        parcel.writeInt(mMapType);
        parcel.writeInt(mSizeX);
        parcel.writeInt(mSizeY);

        parcel.writeFloat(mMinX);
        parcel.writeFloat(mMinY);
        parcel.writeFloat(mMaxX);
        parcel.writeFloat(mMaxY);
        parcel.writeFloat(mResolution);
        // Written with its length, which createByteArray in the Parcel constructor uses to read it
        // back.
        parcel.writeByteArray(mMap);
    }
}
