/*
 * Carries a user's session details that Gson reads from upper-case JSON keys and that Android's
 * Parcelable contract moves between components. writeToParcel writes the eleven strings in
 * constructor order, and CREATOR rebuilds the object by reading them back by position, so both
 * lists must change together.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so UserInfo() is valid, and the ROBOT_TYPE key fills
 * deviceType. auth, username, userId, controlDevice and mqToken are var and can change after
 * parsing.
 */
data class UserInfo(
    @SerializedName("AUTH")
    var auth: String?=null,
    @SerializedName("CONNECTION_TYPE")
    val connectionType: String? = null,
    @SerializedName("TENANT_ID")
    val tenantId: String?=null,
    @SerializedName("LANG")
    val lang: String?=null,
    @SerializedName("PROJECT_TYPE")
    val projectType: String?=null,
    @SerializedName("ROBOT_TYPE")
    val deviceType: String?=null,
    @SerializedName("USERNAME")
    var username: String? = null,
    @SerializedName("BIND_LIST")
    val bindList: String?=null,
    @SerializedName("userId")
    var userId: String?=null,
    @SerializedName("CONTROL_DEVICE")
    var controlDevice: String?=null,
    @SerializedName("EMQ_TOKEN")
    var mqToken: String?=null


):Parcelable{

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field the framework looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Fields are read in the same order writeToParcel writes them
            return UserInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null property is written as a null string and read back as null, so nulls survive the
     * round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(auth)
        parcel.writeString(connectionType)
        parcel.writeString(tenantId)
        parcel.writeString(lang)
        parcel.writeString(projectType)
        parcel.writeString(deviceType)
        parcel.writeString(username)
        parcel.writeString(bindList)
        parcel.writeString(userId)
        parcel.writeString(controlDevice)
        parcel.writeString(mqToken)
    }

    override fun describeContents(): Int {
        return 0
    }
}
