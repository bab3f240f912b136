package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/** 亚马逊构建链接数据 */
data class AppToAppUrls(
    @SerializedName("alexaAppUrl")
    val alexaAppUrl: String,
    @SerializedName("lwaFallBackUrl")
    val lwaFallBackUrl: String
)
