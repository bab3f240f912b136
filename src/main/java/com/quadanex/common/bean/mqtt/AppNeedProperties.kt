/*
 * Holds device status fields that Gson reads from JSON and that pass between Android components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order. Strings
 * are written directly, while each nullable Boolean or Int is preceded by an int flag: 0 for null,
 * 1 for present. Adding or reordering a field means changing both sides together.
 */
package com.quadanex.common.bean.mqtt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppNeedProperties(
    @SerializedName("sn")
    var sn: String? = null,
    @SerializedName("mac")
    var mac: String? = null,
    @SerializedName("deviceName")
    var deviceName: String? = null,
    @SerializedName("onlineStatus")
    var onlineStatus: Boolean? = null,
    @SerializedName("productId")
    var productId: String? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("charge_state")
    var charge_state: Int? = null,
    @SerializedName("fault")
    var fault: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sn)
        parcel.writeString(mac)
        parcel.writeString(deviceName)
        // After the presence flag the Boolean is written as 1 or 0. For example, false writes 1
        // then 0, and null writes only 0.
        if (onlineStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (onlineStatus == true) 1 else 0)
        }
        parcel.writeString(productId)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
        }
        if (charge_state == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(charge_state!!)
        }
        parcel.writeString(fault)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppNeedProperties> {
        /**
         * Arguments are read in write order, and each readInt() == 0 test consumes the presence
         * flag before the value itself is read.
         */
        override fun createFromParcel(parcel: Parcel): AppNeedProperties {
            // Nullable non-string values are preceded by a presence flag
            return AppNeedProperties(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<AppNeedProperties?> {
            return arrayOfNulls(size)
        }
    }
}
