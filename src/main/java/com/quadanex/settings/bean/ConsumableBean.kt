/*
 * Describes a consumable item; Gson fills it from JSON keys that match the field names, and
 * @Parcelize lets it be passed in a Bundle or Intent. Every field has a default, so it can be
 * built with no arguments.
 */
package com.quadanex.settings.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsumableBean(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("remainTime")
    val remainTime: String? = null,
    @SerializedName("percent")
    val percent: String? = null,
    @SerializedName("tip")
    val tip: String? = null,
    @SerializedName("resId")
    val resId: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("totalTime")
    val totalTime: Int = 0,
    @SerializedName("useTime")
    val useTime: Int = 0,
) : Parcelable
