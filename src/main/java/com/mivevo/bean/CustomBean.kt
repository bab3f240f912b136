/*
 * Holds one room's settings as a nullable room name plus eight Int fields, and makes them
 * Parcelable so a bean can travel inside an Intent or Bundle. The Parcel constructor rebuilds the
 * fields in the same order that writeToParcel writes them.
 */
package com.mivevo.bean

import android.os.Parcel
import android.os.Parcelable

data class CustomBean(var roomId:Int = 0,
                      var roomName:String? = "",
                      var materialId:Int = 0,
                      var mode:Int = 0,
                      var wind:Int = 0,
                      var water:Int = 0,
                      var repeat:Int = 0,
                      var carpet:Int = 0,
                      var check:Int = 0) :Parcelable {
    /**
     * Reads must follow writeToParcel's order field by field. Every field except roomName is an
     * Int, so two swapped reads would quietly move values between fields and raise no error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(roomId)
        parcel.writeString(roomName)
        parcel.writeInt(materialId)
        parcel.writeInt(mode)
        parcel.writeInt(wind)
        parcel.writeInt(water)
        parcel.writeInt(repeat)
        parcel.writeInt(carpet)
        parcel.writeInt(check)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android framework can find it when it unparcels a
     * CustomBean.
     */
    companion object CREATOR : Parcelable.Creator<CustomBean> {
        override fun createFromParcel(parcel: Parcel): CustomBean {
            return CustomBean(parcel)
        }

        override fun newArray(size: Int): Array<CustomBean?> {
            return arrayOfNulls(size)
        }
    }
}
