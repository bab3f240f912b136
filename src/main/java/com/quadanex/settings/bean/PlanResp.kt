/*
 * Nests the summary under order_data_lite, so a reply is read as PlanResp first and its counts and
 * timestamp are then taken from orderDataLite.
 */
package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName

/**
 * get_order 回复: 预约个数和预约文件的时间戳，预约内容从云存储下载 (PlanBean)
 */
data class PlanResp(
    @SerializedName("order_data_lite")
    val orderDataLite: OrderDataLite = OrderDataLite(),
) {
    data class OrderDataLite(
        @SerializedName("enable")
        val enable: Int = 0,//开启的预约个数
        @SerializedName("total")
        val total: Int = 0,
        @SerializedName("timestamp")
        val timestamp: Int = 0,
    )
}
