/*
 * Holds one device record that Gson parses from JSON (each SerializedName key matches its
 * property) and lets it pass between Android components as a Parcelable. writeToParcel writes all
 * fourteen fields in constructor order, and createFromParcel reads them back in that same order,
 * so any added, removed or reordered field must change on both sides. The two non-string fields
 * carry a leading presence int so that null survives the round trip.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.quadanex.common.bean.mqtt.DevAppProperties

/**
 * Every property is nullable with a null default, so a partial JSON object still yields an
 * instance, and the var fields can be changed after parsing.
 */
data class DeviceInfoThird(
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("sn")
    val sn: String? = null,
    @SerializedName("mac")
    val mac: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("offlineTime")
    var offlineTime: String? = null,
    @SerializedName("onlineStatus")
    var onlineStatus: Boolean? = null,
    @SerializedName("onlineTime")
    var onlineTime: String? = null,
    @SerializedName("owner")
    var owner: String? = null,
    @SerializedName("photoUrl")
    var photoUrl: String? = null,
    @SerializedName("productModeCode")
    var productModeCode: String? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("versions")
    var versions: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("properties")
    var properties : DevAppProperties? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceInfoThird> {
            override fun createFromParcel(source: Parcel): DeviceInfoThird {
                // Arguments are positional and must follow the write order; readString gives back
                // null for any string that was written as null.
                return DeviceInfoThird(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) { DevAppProperties.CREATOR.createFromParcel(source) } else null
                )
            }

            override fun newArray(size: Int): Array<DeviceInfoThird?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(nickname)
            writeString(sn)
            writeString(mac)
            writeString(productId)
            writeString(offlineTime)
            // Encodes the nullable Boolean as a flag followed by a value: null writes a single 0,
            // true writes 1,1 and false writes 1,0; the reader checks the flag first and only
            // reads the second int when the flag is nonzero.
            onlineStatus.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            writeString(onlineTime)
            writeString(owner)
            writeString(photoUrl)
            writeString(productModeCode)
            writeString(userId)
            writeString(versions)
            writeString(deviceId)
            // Uses the same flag scheme, 0 for null or 1 followed by the nested object's own
            // fields, which createFromParcel hands to DevAppProperties.CREATOR.
            properties.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }
}
