/*
 * Holds the wind level and carpet pressure settings, mapped by Gson. Kotlin defaults are 4 and 0.
 */
package com.quadanex.common.device

import com.google.gson.annotations.SerializedName

data class DeviceInfoData(
    /**风量大小*/
    @SerializedName("windlevel")
    val windLevel:Int = 4,
    /**智能增压*/
    @SerializedName("carpetPrss")
    val carpetPress:Int = 0
)
