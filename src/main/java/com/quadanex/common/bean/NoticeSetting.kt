/*
 * Notification settings nested in LoginReq: three strings, each empty by default.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class NoticeSetting(
    @SerializedName("andIpad")
    val andIpad: String = "",
    @SerializedName("android")
    val android: String = "",
    @SerializedName("base")
    val base: String = ""
)
