/*
 * Holds firmware OTA package metadata that Gson fills from JSON by the serialized key names, and
 * passes it between Android components as a Parcelable. writeToParcel flattens the properties in
 * constructor order, and the nested Creator, exposed through the static CREATOR field, rebuilds an
 * instance by reading the same sequence back. Each nullable Int is written as a 0/1 presence flag,
 * followed by its value only when the flag is 1. Reader and writer must therefore keep the same
 * field order and flag handling.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any JSON key may be absent. minVersion also accepts the key
 * spelled with a trailing space as an alternate name.
 */
data class FirmwareOtaInfo(
    /**
     * 版本号
     */
    @SerializedName(value = "versionCode")
    val versionCode: Int? = null,

    /**
     * id
     */
    @SerializedName(value = "id")
    val id: String? = null,

    /**
     * md5签名
     */
    @SerializedName(value = "md5")
    val md5: String? = null,

    /**
     * minVersion
     */
    @SerializedName(value = "minVersion", alternate = ["minVersion "])
    val minVersion: Int? = null,

    /**
     * 包大小
     */
    @SerializedName(value = "packageSize")
    val packageSize: String? = null,

    /**
     * 包类型
     */
    @SerializedName(value = "packageType")
    val packageType: String? = null,

    /**
     * 包路径
     */
    @SerializedName(value = "packageUrl")
    val packageUrl: String? = null,

    /**
     * 厂商id
     */
    @SerializedName(value = "productId")
    val productId: String? = null,

    /**
     * 产品型号
     */
    @SerializedName(value = "productModelCode")
    val productModelCode: String? = null,

    /**
     * 是否静默更新
     */
    @SerializedName(value = "silence")
    val silence: Int? = null,

    /**
     * 特性
     */
    @SerializedName(value = "feature")
    val feature: Int? = null,

    /**
     * 租户ID
     */
    @SerializedName(value = "tenantId")
    val tenantId: String? = null,

    /**
     * 版本名称
     */
    @SerializedName(value = "versionName")
    val versionName: String? = null,

    /**
     * 发布说明
     */
    @SerializedName(value = "publishDesc")
    val publishDesc:String? = null,

    ) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them. For example, versionCode 5 is
     * written as 1 then 5, and is read back as flag 1 then value 5. A null versionCode is written
     * as a single 0, so the reader moves straight on to id.
     */
    class Creator : Parcelable.Creator<FirmwareOtaInfo> {
        override fun createFromParcel(parcel: Parcel): FirmwareOtaInfo {
            return FirmwareOtaInfo(
                if (parcel.readInt() == 0) {
                    // A zero flag means the field was null and no value int follows, so nothing
                    // more is consumed for this field.
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * The Parcelable framework fills this null array with instances.
         */
        override fun newArray(size: Int): Array<FirmwareOtaInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirmwareOtaInfo> = Creator()
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag must come before a non-null value; dropping it would shift every later read in
        // createFromParcel.
        if (versionCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(versionCode)
        }
        // writeString handles null itself, so string fields need no separate flag.
        parcel.writeString(id)
        parcel.writeString(md5)
        if (minVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minVersion)
        }
        parcel.writeString(packageSize)
        parcel.writeString(packageType)
        parcel.writeString(packageUrl)
        parcel.writeString(productId)
        parcel.writeString(productModelCode)
        if (silence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(silence)
        }
        if (feature == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(feature)
        }
        // These three strings must stay in this order to match the last three readString calls.
        parcel.writeString(tenantId)
        parcel.writeString(versionName)
        parcel.writeString(publishDesc)
    }


}
