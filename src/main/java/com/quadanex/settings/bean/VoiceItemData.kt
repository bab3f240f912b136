/*
 * Holds one voice entry's name, progress and state, mapped from JSON keys by Gson and
 * serializable.
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class VoiceItemData(
        @SerializedName("name")
        var name: String = "",
        @SerializedName("progress")
        var progress: Int = 0,
        @SerializedName("state")
        var state: Int = 0,
): Serializable
