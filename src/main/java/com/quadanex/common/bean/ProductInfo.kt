package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/** 产品信息（配网引导与热点前缀）。 */
data class ProductInfo(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("photoUrl")
    var photoUrl: String? = null,
    @SerializedName("guideTitle")
    var guideTitle: String? = null,
    @SerializedName("guideDesc")
    var guideDesc: String? = null,
    @SerializedName("wifiPrefix")
    var wifiPrefix: String? = null,
    @SerializedName("dmsPrefix")
    var dmsPrefix: String? = null,
    @SerializedName("productModeCode")
    var productModeCode: String? = null
)
