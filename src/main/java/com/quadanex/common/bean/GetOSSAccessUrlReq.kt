package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

/** 获取云存储访问地址：目录、区域、服务类型（1 地图 2 记录 …）。 */
data class GetOSSAccessUrlReq(
    @SerializedName("dir")
    val dir: String?,
    @SerializedName("zone")
    val zone: String?,
    @SerializedName("serviceType")
    val serviceType: Int,
    @SerializedName("tenantId")
    val tenantId: String
)
