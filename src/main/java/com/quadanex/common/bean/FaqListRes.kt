/*
 * Represents one FAQ entry that Gson parses and that passes between Android components as a
 * Parcelable. writeToParcel writes all twelve fields in constructor order, and createFromParcel
 * reads them positionally in the same order, so both sides must change together. Unlike
 * DeviceInfoThird, no field carries a null flag.
 */
package com.quadanex.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Only isSelect has a default (false); every other field must be supplied to the constructor.
 */
data class FaqListRes(
    @SerializedName("createBy")
    val createBy: String,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("id")
    val id: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("result")
    val result: String,
    @SerializedName("tenantId")
    val tenantId: String,
    @SerializedName("typeId")
    val typeId: String,
    @SerializedName("updateBy")
    val updateBy: String,
    @SerializedName("updateTime")
    val updateTime: Long,
    @SerializedName("isSelect")
    var isSelect: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FaqListRes> {
            override fun createFromParcel(source: Parcel): FaqListRes {
                // Each string is read with !!, so a parcel is only readable if every string field
                // was written non-null; a null string makes the read throw NullPointerException.
                return FaqListRes(
                    source.readString()!!,
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FaqListRes?> {
                return arrayOfNulls(size)
            }


        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(createBy)
            writeLong(createTime)
            writeString(id)
            writeString(lang)
            writeString(productId)
            writeString(question)
            writeString(result)
            writeString(tenantId)
            writeString(typeId)
            writeString(updateBy)
            writeLong(updateTime)
            // Stores isSelect as 1 for true and 0 for false, and the reader turns any nonzero int
            // back into true.
            writeInt(if (isSelect) {
                1
            } else {
                0
            })
        }
    }
}
