package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/** 租户域名列表（domain 为加密后的 TargetUrls JSON）。 */
data class DomainsReq(
    @SerializedName("domain")
    val domain: String?
)
