/*
 * Holds one set of device properties decoded from JSON, with each field bound to its JSON key
 * through a Gson SerializedName annotation, so Kotlin property names may differ from the wire keys
 * without breaking parsing. Every parameter is nullable and defaults to null, so a JSON key that
 * is missing or explicitly null leaves the matching field null, and readers must null-check before
 * use. Three fields hold nested objects of their own types rather than plain numbers, and cur_path
 * decodes a JSON array of integers.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor field. Because all
 * parameters have defaults, Kotlin also emits a no-argument constructor, which lets Gson build
 * instances with those null defaults in place. firmware_code, base_upgrade, cur_path and
 * dust_action are var, so they can be reassigned after decoding; doing so changes hashCode, which
 * matters if the instance sits in a hash-based collection.
 */
data class DevUploadProperties(
    @SerializedName("firmware")
    val firmware: String? = null,
    @SerializedName("firmware_code")
    var firmware_code: String? = null,
    @SerializedName("base_upgrade")
    var base_upgrade: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("fault")
    val fault: Int? = null,
    @SerializedName("wind")
    val wind: Int? = null,
    @SerializedName("water")
    val water: Int? = null,
    @SerializedName("mode")
    val mode: Int? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("alarm")
    val alarm: Int? = null,
    @SerializedName("volume")
    val volume: Int? = null,
    @SerializedName("hypa")
    val hypa: Int? = null,
    @SerializedName("main_brush")
    val main_brush: Int? = null,
    @SerializedName("side_brush")
    val side_brush: Int? = null,
    @SerializedName("mop_life")
    val mop_life: Int? = null,
    @SerializedName("net_status")
    val net_status: DevPropertiesNetStatus? = null,
    @SerializedName("repeat_state")
    val repeat_state: Int? = null,
    @SerializedName("tank_state")
    val tank_state: Int? = null,
    @SerializedName("cloth_state")
    val cloth_state: Int? = null,
    @SerializedName("mop_route")
    val mop_route: Int? = null,
    @SerializedName("time_zone")
    val time_zone: Int? = null,
    @SerializedName("language")
    val language: Int? = null,
    @SerializedName("cleaning_time")
    val cleaning_time: Int? = null,
    @SerializedName("cleaning_area")
    val cleaning_area: Int? = null,
    @SerializedName("custom_type")
    val custom_type: Int? = null,
    @SerializedName("sound")
    val sound: Int? = null,
    @SerializedName("work_mode")
    val work_mode: Int? = null,
    @SerializedName("charge_state")
    val charge_state: Int? = null,
    @SerializedName("back_to_wash")
    val back_to_wash: Int? = null,
    @SerializedName("break_charging")
    val break_charging: Int? = null,
    @SerializedName("order_total")
    val order_total: DevPropertiesOrderTotal? = null,
    @SerializedName("memory_map")
    val memory_map: Int? = null,
    @SerializedName("current_map_id")
    val current_map_id: Int? = null,
    @SerializedName("map_num")
    val map_num: Int? = null,
    @SerializedName("quiet_is_open")
    val quiet_is_open: Int? = null,
    @SerializedName("quiet_begin_time")
    val quiet_begin_time: Int? = null,
    @SerializedName("quiet_end_time")
    val quiet_end_time: Int? = null,
    @SerializedName("privacy")
    val privacy: DevPropertiesPrivacy? = null,
    @SerializedName("cur_path")
    var cur_path: List<Int>? = null,
    @SerializedName("dust_action")
    var dust_action: Int? = null,
)
