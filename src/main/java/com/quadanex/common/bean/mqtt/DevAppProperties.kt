/*
 * Holds a device's status, battery level, fault and charge state as nullable integers that Gson
 * fills from the keys in @SerializedName, and passes them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order with the same flag-then-value layout, or the values read back land in the wrong fields.
 */
package com.quadanex.common.bean.mqtt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

//状态属性

data class DevAppProperties(
    @SerializedName("status")
    var status: Int? = 0,//状态
    @SerializedName("quantity")
    var quantity: Int? = 0,//电池电量
    @SerializedName("fault")
    var fault: Int? = 0,//故障信息
    @SerializedName("charge_state")
    var charge_state: Int? = 0//充电状态
) : Parcelable {
    // Each value is preceded by a flag: 0 means null, otherwise the value follows
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt()
    )

    override fun describeContents() = 0

    /**
     * Each field writes one int when null (flag 0) and two when set (flag 1, then the value). For
     * example, status=2 and quantity=null give 1,2,0 and then the other two fields, which the
     * constructor reads back as 2 and null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1) 
            // The !! is needed because status is a var, and Kotlin does not smart-cast a mutable
            // property after the null check.
            writeInt(status!!)  
        }
         if (quantity == null) {
            writeInt(0)
        } else {
            writeInt(1) 
            writeInt(quantity!!)  
        }
         if (fault == null) {
            writeInt(0)
        } else {
            writeInt(1) 
            writeInt(fault!!)  
        }
         if (charge_state == null) {
            writeInt(0)
        } else {
            writeInt(1) 
            writeInt(charge_state!!)  
        }
        
        // The with block returns its last expression, so ending on Unit gives writeToParcel its
        // Unit result.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevAppProperties> = object : Parcelable.Creator<DevAppProperties> {
            override fun createFromParcel(source: Parcel): DevAppProperties =
                    DevAppProperties(source)

            override fun newArray(size: Int): Array<DevAppProperties?> = arrayOfNulls(size)
        }
    }
}
