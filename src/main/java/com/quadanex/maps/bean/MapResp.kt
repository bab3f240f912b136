package com.quadanex.maps.bean

import com.google.gson.annotations.SerializedName

/**
 * get_map_list 回复
 */
data class MapResp(
    @SerializedName("map_list")
    val mapList: MutableList<MapBean> = mutableListOf(),
)
