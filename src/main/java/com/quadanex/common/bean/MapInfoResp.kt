/*
 * Gson response describing a map; result and renewmap use their property names as JSON keys.
 */
package com.quadanex.common.bean

import com.google.gson.annotations.SerializedName

data class MapInfoResp (
    @SerializedName("map_id")
    val mapId: Int,
    @SerializedName("map_type")
    val mapType: Int,
    @SerializedName("timestamp")
    val timestamp: Int,
    val result: Int,
    val renewmap: Int = 0
)
