/*
 * Carries one map's id, size and raw bytes as a Parcelable. writeToParcel and the Parcel
 * constructor must use the same order (long, int, int, byte array), or the fields are read
 * misaligned.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable

data class MapByteArray(
    val mapId: Long,
    val width: Int,
    val height: Int,
    var mapData: ByteArray
) : Parcelable {
    /**
     * The byte array is force-unwrapped, so a parcel holding a null array throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createByteArray()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(mapId)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeByteArray(mapData)
    }

    /**
     * Leaves out mapData so that log output stays short.
     */
    override fun toString(): String {
        return "MapByteArray(mapId=$mapId, width=$width, height=$height)"
    }

    /**
     * Compares only mapId and the byte contents, so width and height do not affect equality.
     * hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapByteArray

        if (mapId != other.mapId) return false
        if (!mapData.contentEquals(other.mapData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mapId.hashCode()
        result = 31 * result + mapData.contentHashCode()
        return result
    }


    companion object CREATOR : Parcelable.Creator<MapByteArray> {
        override fun createFromParcel(parcel: Parcel): MapByteArray {
            return MapByteArray(parcel)
        }

        override fun newArray(size: Int): Array<MapByteArray?> {
            return arrayOfNulls(size)
        }
    }
}
