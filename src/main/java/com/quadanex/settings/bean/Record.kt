package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

/**
 * 清扫记录 identifierValue 的内容
 */
data class Record(
    @SerializedName("record_start_time")
    val recordStartTime: Int = 0,
    @SerializedName("record_use_time")
    val recordUseTime: Int = 0,
    @SerializedName("record_clean_area")
    val recordCleanArea: Int = 0,
    @SerializedName("record_clean_mode")
    val recordCleanMode: Int = 0,
    @SerializedName("record_task_status")
    val recordTaskStatus: Int = 0,
    @SerializedName("record_map_url")
    val recordMapUrl: String? = null,
)
