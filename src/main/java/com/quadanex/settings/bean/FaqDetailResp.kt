/*
 * Holds one page of help-center entries as Gson reads it: a list of records, each pairing a
 * nullable question string with a nullable result string.
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

/**
 * 帮助中心问题分页
 */
data class FaqDetailResp(
    @SerializedName("records")
    val records: MutableList<Record> = mutableListOf(),
) {
    data class Record(
        @SerializedName("question")
        val question: String? = null,
        @SerializedName("result")
        val result: String? = null,
    )
}
