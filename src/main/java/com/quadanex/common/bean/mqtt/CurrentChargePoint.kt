/*
 * Gson holder for the current charge point, as an integer list.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

data class CurrentChargePoint(
    @SerializedName("cur_charge_point")
    var cur_charge_point: List<Int>? = null
)
