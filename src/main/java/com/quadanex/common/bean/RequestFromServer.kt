package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/** 服务器主动推送的消息：content 为内容（JSON 文本或提示）。 */
data class RequestFromServer(
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("content")
    val content: String? = null
)
