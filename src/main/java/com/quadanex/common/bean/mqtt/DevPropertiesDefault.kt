/*
 * Holds one device property report for Gson to read from or write to JSON, mapping each snake_case
 * key to a field of the same name. Nearly every value is a nullable Int, String or list, and two
 * are nested property objects. Every field defaults to null, so a message that carries only some
 * keys leaves the rest null. Callers therefore must null-check each field before use, and after
 * parsing they can still change any field because all are var.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson can call before it fills in the fields present in the JSON. The field update has no
 * SerializedName and so uses its own name as the key, and its elements keep whatever types Gson
 * picks for untyped JSON, such as Double for numbers. For save_map, Gson reads either "save_map "
 * with its trailing space or "save_map", but it writes only the first name. Keys that match no
 * field are skipped when Gson reads.
 */
data class DevPropertiesDefault(
    @SerializedName("manufacturer") var manufacturer: String? = null,
    @SerializedName("model") var model: Int? = null,
    @SerializedName("serial_number") var serial_number: String? = null,
    @SerializedName("firmware") var firmware: String? = null,
    @SerializedName("firmware_code") var firmware_code: String? = null,
    @SerializedName("base_info") var base_info: List<String>? = null,
    @SerializedName("base_upgrade") var base_upgrade: Int? = null,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("fault") var fault: Int? = null,
    @SerializedName("wst_fault_code") var wst_fault_code: Int? = null,
    @SerializedName("wind") var wind: Int? = null,
    @SerializedName("water") var water: Int? = null,
    @SerializedName("mode") var mode: Int? = null,
    @SerializedName("quantity") var quantity: Int? = null,//清扫次数
    @SerializedName("alarm") var alarm: Int? = null,
    @SerializedName("volume") var volume: Int? = null,
    @SerializedName("hypa") var hypa: Int? = null, //滤网
    @SerializedName("main_brush") var main_brush: Int? = null, //主刷
    @SerializedName("side_brush") var side_brush: Int? = null,//边刷
    @SerializedName("mop_life") var mop_life: Int?=null,//抹布剩余寿命
    @SerializedName("net_status") var net_status: DevPropertiesNetStatus?=null,//设备的联网状态
    @SerializedName("repeat_state") var repeat_state: Int?=null,//清扫状态
    @SerializedName("tank_state") var tank_state: Int?=null,//清水箱装载状态
    @SerializedName("cloth_state") var cloth_state: Int?=null,//抹布装载状态
    @SerializedName("mop_route") var mop_route: Int?=null,//拖地路线
    @SerializedName("time_zone") var time_zone: Int?=null,
    @SerializedName("language") var language: Int?=null,
    @SerializedName("cleaning_time") var cleaning_time: Int?=null,
    @SerializedName("cleaning_area") var cleaning_area: Int?=null,
    @SerializedName("custom_type") var custom_type: Int?=null,
    @SerializedName("sound") var sound: Int?=null,
    @SerializedName("work_mode") var work_mode: Int?=null,
    @SerializedName("tank_shake") var tank_shake: Int?=null,
    @SerializedName("shake_shift") var shake_shift: Int?=null,
    @SerializedName("electrolysis") var electrolysis: Int?=null,
    @SerializedName("station_act") var station_act: Int?=null,
    @SerializedName("charge_state") var charge_state: Int?=null,
    @SerializedName("back_to_wash") var back_to_wash: Int?=null,
    @SerializedName("break_charging") var break_charging: Int?=null,
    @SerializedName("current_map_id") var current_map_id: Int?=null,
    @SerializedName("map_num") var map_num: Int?=null,
    @SerializedName("has_new_map") var has_new_map: Int?=null,
    @SerializedName("build_map") var build_map: Int?=null,
    @SerializedName("pet_recognize") var pet_recognize: Int?=null,
    @SerializedName("dirt_recognize") var dirt_recognize: Int?=null,
    @SerializedName("child_lock") var child_lock:Int?=null,
    @SerializedName("green_laser") var  green_laser: Int?=null,
    @SerializedName("dust_frequency") var dust_frequency: Int?=null,
    @SerializedName("dust_action") var  dust_action: Int?=null,
    @SerializedName("clean_finish") var clean_finish: Int?=null  ,

    @SerializedName("cur_path") var cur_path:List<Float>?= null,
    @SerializedName("privacy")var  privacy: DevPropertiesPrivacy?= null,
    @SerializedName("allow_action_quiet") var  allow_action_quiet: List<Int>?= null,
    @SerializedName("detergent") var detergent: Int?= null ,
    @SerializedName("rh_make_water") var rh_make_water: Int?= null,
    @SerializedName("air_humidity") var air_humidity: Int?= null,
    @SerializedName("compatibility") var compatibility: List<Int>?= null,
    var update: List<Any>?= null,
    @SerializedName("water_maker") var water_maker: List<Int>?= null,
    @SerializedName("water_tank") var water_tank: List<Int>?= null,
    @SerializedName(value = "save_map ", alternate = ["save_map"]) var save_map: Int?= null,
    @SerializedName("robot_component") var robot_component: List<Int>?= null,
    @SerializedName("dustbag_changed") var dustbag_changed: Int?= null,

)
