/*
 * Holds one voice file entry mapped to JSON through Gson, pairing its name, source URL and MD5
 * with mutable download state and progress.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so it can be built empty; progress is non-null and starts at 0.
 */
data class VoiceDownload(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("sub")
    var sub: String? = null,
    @SerializedName("fileName")
    var fileName: String? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("fileUrl")
    var fileUrl: String? = null,
    @SerializedName("fileMd5")
    var fileMd5: String? = null,
    @SerializedName("state")
    var state: Int? = 0,
    @SerializedName("progress")
    var progress: Int = 0
)
