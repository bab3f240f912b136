package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

/**
 * get_order 回复 (330 系列): 预约列表
 */
data class Order330(
    @SerializedName("order_data")
    val orderData: MutableList<OrderData330> = mutableListOf(),
)
