/*
 * Carries an OTA update's progress and state as nullable strings, filled by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable.
 */
package com.quadanex.control.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OtaProgress(@SerializedName("progress") val progress: String? = null,
                       @SerializedName("state") val state: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes progress, then state, and createFromParcel reads them back in that same order; a new
     * field must go in the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(progress)
        parcel.writeString(state)
    }

    companion object CREATOR : Parcelable.Creator<OtaProgress> {
        override fun createFromParcel(parcel: Parcel): OtaProgress {
            return OtaProgress(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OtaProgress?> {
            return arrayOfNulls(size)
        }
    }

    object OtaState {
        const val OTA_IDEL = "idle"
        const val OTA_DOWNlODING = "downloading"
        const val OTA_INSTALLED = "installed"
        const val OTA_INSTALLING = "installing"
        const val OTA_DOWNlOD = "downloaded"
        const val OTA_WAIT_INSTALL = "wait_install"
        const val OTA_FAILED = "failed"
        const val OTA_BUSY = "busy"
    }
}
