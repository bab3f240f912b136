/*
 * Carries one voice package's type, status, id, progress and name as Gson-mapped JSON fields.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so absent keys stay null.
 */
data class VoiceState(
    @SerializedName("packageType")
    var packageType: Int? = null,
    @SerializedName("packageStatus")
    var packageStatus: Int? = null,
    @SerializedName("packageId")
    var packageId: Int? = null,
    @SerializedName("progress")
    var progress: Int? = null,
    @SerializedName("packageName")
    var packageName: String? = null
)
