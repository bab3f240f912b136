/*
 * Holds an appKey read by Gson and makes it Parcelable. writeToParcel writes the single string,
 * and the Parcel constructor reads it back in the same position.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/** 登录码数据 */
data class AliLoginCodeResp(
    @SerializedName("appKey")
    val appKey: String
) : Parcelable {
    /**
     * The !! throws if the parcel holds null at this position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AliLoginCodeResp> {
        override fun createFromParcel(parcel: Parcel): AliLoginCodeResp {
            return AliLoginCodeResp(parcel)
        }

        override fun newArray(size: Int): Array<AliLoginCodeResp?> {
            return arrayOfNulls(size)
        }
    }

}
