package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

/**
 * 清扫记录分页
 */
data class RecordResp(
    @SerializedName("totalCount")
    val totalCount: Int = 0,
    @SerializedName("records")
    val records: MutableList<RecordBean> = mutableListOf(),
)
