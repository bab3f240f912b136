package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

/**
 * 从云存储下载的预约文件
 */
data class PlanBean(
    @SerializedName("timestamp")
    val timestamp: Int = 0,
    @SerializedName("order_data")
    val orderData: MutableList<OrderData> = mutableListOf(),
)
