/*
 * Holds a device's privacy and feature switches as integers: AI recognition types, carpet
 * handling, auto upgrade and the map and video or image uploads. Gson fills them from the keys in
 * @SerializedName, and they can be passed through Android Parcels. writeToParcel writes all nine
 * fields in declaration order, and CREATOR rebuilds the object by reading them back by position
 * through the primary constructor. Adding, removing or reordering a field means changing both
 * lists together.
 */
package com.quadanex.common.bean.mqtt

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class DevPropertiesPrivacy(

        @SerializedName("ai_recognize")
        var ai_recognize: Int = 0,//AI物品识别状态
        @SerializedName("dirt_recognize")
        var dirt_recognize: Int = 0,//AI垃圾识别状态

        @SerializedName("pet_recognize")
        var pet_recognize: Int = 0,//AI物品宠物识别状态

        @SerializedName("carpet_turbo")
        var carpet_turbo: Int = 0,//地毯增压

        @SerializedName("carpet_avoid")
        var carpet_avoid: Int = 0,//地毯避障

        @SerializedName("carpet_show")
        var carpet_show: Int = 0,
        @SerializedName("auto_upgrade")
        var auto_upgrade: Int = -1,//自动更新

        @SerializedName("map_uploads")
        var map_uploads: Int = 0,//地图上传
        @SerializedName("record_uploads")
        var record_uploads: Int = 0 //视频图片上传
) : Parcelable {


    override fun toString(): String {
        return Gson().toJson(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ai_recognize)
        dest.writeInt(dirt_recognize)
        dest.writeInt(pet_recognize)
        dest.writeInt(carpet_turbo)
        dest.writeInt(carpet_avoid)
        dest.writeInt(carpet_show)
        // auto_upgrade defaults to -1 rather than 0, and that value passes through the parcel
        // unchanged.
        dest.writeInt(auto_upgrade)
        dest.writeInt(map_uploads)
        dest.writeInt(record_uploads)
    }



    companion object{
        @JvmField val CREATOR : Parcelable.Creator<DevPropertiesPrivacy> = object : Parcelable.Creator<DevPropertiesPrivacy>{
            override fun createFromParcel(source: Parcel): DevPropertiesPrivacy {
                // Kotlin evaluates arguments left to right, so the nth readInt fills the nth
                // constructor parameter, matching the nth write in writeToParcel.
                return DevPropertiesPrivacy(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt(),source.readInt(), source.readInt(),source.readInt())
            }

            override fun newArray(size: Int): Array<DevPropertiesPrivacy?> {
                return arrayOfNulls(size)
            }

        }
    }
}
