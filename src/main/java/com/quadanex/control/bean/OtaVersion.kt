/*
 * Holds a version name and a version code, both nullable strings, read by Gson through the
 * SerializedName keys and sent between components as a Parcelable.
 */
package com.quadanex.control.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OtaVersion(@SerializedName("versionName") val versionName: String? = null,
                      @SerializedName("versionCode") val versionCode: String? = null) :
        Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name, then code, in the order the CREATOR reads them back; a null string comes back
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(versionName)
        parcel.writeString(versionCode)
    }

    companion object CREATOR : Parcelable.Creator<OtaVersion> {
        override fun createFromParcel(parcel: Parcel): OtaVersion {
            return OtaVersion(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OtaVersion?> {
            return arrayOfNulls(size)
        }
    }
}
