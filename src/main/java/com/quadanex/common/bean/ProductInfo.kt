package com.quadanex.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** 产品信息（配网引导与热点前缀），在配网各页之间传递。 */
@Parcelize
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
    var productModeCode: String? = null,
    @SerializedName("describe")
    var describe: String? = null,
    /** 配网步骤，JSON 数组文本；带 "value" 的一步给出热点页显示的设备名。 */
    @SerializedName("distributionNetworkStep")
    var distributionNetworkStep: String? = null
) : Parcelable
