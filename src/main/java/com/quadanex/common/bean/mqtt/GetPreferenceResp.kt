package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * get_preference 的回复：room_preference 为下发过的房间定制数据，preferOn 为 1 时定制清扫开启，
 * room 每行依次是 房间id、名称、材质、模式、风量、水量、拖地、长毛模式、勾选状态。
 */
data class GetPreferenceResp(
    @SerializedName("room_preference")
    val room_preference: List<List<Int>> = ArrayList(),
    @SerializedName("prefer_type")
    val preferOn: Int = 0,
    @SerializedName("room")
    val room: List<List<Any>> = ArrayList()
)
