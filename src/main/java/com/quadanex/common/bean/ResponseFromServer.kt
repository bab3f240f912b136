package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/** 请求响应里的数据部分。 */
data class ResponseFromServer<T>(
    @SerializedName("result")
    val result: T
)
