package com.quadanex.maps.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 地图列表中的一张地图 (get_map_list)
 */
@Parcelize
data class MapBean(
    @SerializedName("map_id")
    val id: Int = 0,
    @SerializedName("map_name")
    val name: String? = null,
    @SerializedName("is_current")
    val isCurrentMap: Boolean = false,
) : Parcelable
