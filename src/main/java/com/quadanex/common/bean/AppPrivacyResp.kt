package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/** 个人信息收集清单的一项。 */
data class AppPrivacyResp(
    @SerializedName("info")
    val info: String? = null,
    @SerializedName("purpose")
    val purpose: String? = null,
    @SerializedName("scene")
    val scene: String? = null,
    @SerializedName("project")
    val project: String? = null,
    @SerializedName("content")
    val content: String? = null
)
