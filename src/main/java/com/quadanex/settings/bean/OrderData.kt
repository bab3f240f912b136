package com.quadanex.settings.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 预约任务 (service add_order / get_order)
 */
data class OrderData(
    @SerializedName("id")
    var id: Int = 0,//新建时为当前秒数
    @SerializedName("enable")
    var enable: Int = 0,//0关闭 1打开
    @SerializedName("day")
    var day: Int = 0,//bit0=周日 ... bit6=周六
    @SerializedName("hour")
    var hour: Int = 0,
    @SerializedName("minute")
    var minute: Int = 0,
    @SerializedName("repeat")
    var repeat: Int = 0,//0不重复 1重复
    @SerializedName("time_zone")
    var timeZone: Int = 0,//UTC偏移秒数
    @SerializedName("map_id")
    var mapId: Int = 0,
    @SerializedName("prefer_type")
    var preferType: Int = 0,//0普通清扫 1定制清扫
    @SerializedName("room_count")
    var roomCount: Int = 0,
    @SerializedName("global")
    var isGlobal: Int = 0,//0定点清扫 1全局清扫
    /**
     * One list per room: [0] room id, [1] name, [3] mode, [4] wind, [5] water, [6] repeat,
     * [7] carpet, [8] check. Null until the clean settings are chosen.
     */
    @SerializedName("room_preference")
    var roomPreference: List<List<Any>>? = null,
) : Serializable
