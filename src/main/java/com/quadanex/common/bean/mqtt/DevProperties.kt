/*
 * Holds the property set a device reports, as one flat Gson-mapped record whose JSON keys come
 * from the SerializedName annotations. Gson fills an instance from a JSON object key by key, the
 * nested objects go to DevPropertiesNetStatus, DevPropertiesOrderTotal and DevPropertiesPrivacy,
 * and toString turns the record back into JSON. All fields are mutable, so one instance can be
 * updated in place as new values arrive.
 */
package com.quadanex.common.bean.mqtt

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use, and any key absent from the JSON keeps its default, such as status at -1 or
 * quiet_begin_time at 1320. A key sent with an explicit null can still make nullable fields, and
 * non-null object fields such as net_status or cur_path, null, since Gson writes fields by
 * reflection and bypasses Kotlin's null checks.
 */
data class DevProperties(
    @SerializedName("manufacturer")
    var manufacturer: String? = null,
    @SerializedName("model")
    var model: Int? = null,
    @SerializedName("serial_number")
    var serial_number: String? = null,
    @SerializedName("firmware")
    var firmware: String? = null,
    @SerializedName("firmware_code")
    var firmware_code: String? = null,
    @SerializedName("base_upgrade")
    var base_upgrade: Int? = null,
    @SerializedName("status")
    var status: Int? = -1,// 0空闲；1暂停；2充电中；3清洁中；4定点清洁中；5区域清洁中；6攻关清洁中；7单房间清洁中；8回充中；9跟随中；10引导中；11站点清洁；12移位中；14建图中；15扰动清洁中；100去充电座充电中；
    @SerializedName("fault")
    var fault: Int? = 0,//错误码
    @SerializedName("wind")
    var wind: Int = 0,//风量1静音2标准3强劲4自动
    @SerializedName("water")
    var water: Int? = 0,//水量0无水1较少2标准3较多
    @SerializedName("mode")
    var mode: Int = 0,//1扫地2拖地3扫拖4烟尘检测5洗地
    @SerializedName("quantity")
    var quantity: Int? = 0,//清洁次数
    @SerializedName("alarm")
    var alarm: Int = 0,//告警消息
    @SerializedName("volume")
    var volume: Int = 0,//音量
    @SerializedName("hypa")
    var hypa: Int? = 0,//HEPA寿命百分比
    @SerializedName("main_brush")
    var main_brush: Int? = 0,//主刷寿命百分比
    @SerializedName("side_brush")
    var side_brush: Int? = 0,//边刷寿命百分比
    @SerializedName("mop_life")
    var mop_life: Int? = 0,//拖布寿命百分比
    @SerializedName("net_status")
    var net_status: DevPropertiesNetStatus = DevPropertiesNetStatus(),
    @SerializedName("repeat_state")
    var repeat_state: Int? = 0, //拖地补水开关
    @SerializedName("tank_state")
    var tank_state: Int? = 0, //水箱状态1存在2不存在
    @SerializedName("cloth_state")
    var cloth_state: Int? = 0, //抹布状态1存在2不存在
    @SerializedName("sweep_type")
    var sweep_type: Int? = 0, //扫地模式1单扫2后扫
    @SerializedName("mop_route")
    var mop_route: Int? = 0, //拖地路线1自动2延边
    @SerializedName("time_zone")
    var time_zone: Int = 0,//时区 相对于0时区的分钟数
    @SerializedName("language")
    var language: Int? = 1,// 1中文2英文
    @SerializedName("cleaning_time")
    var cleaning_time: Int? = 0,//清洁时间
    @SerializedName("cleaning_area")
    var cleaning_area: Int? = 0,//清洁面积
    @SerializedName("custom_type")
    var custom_type: Int = 0,//智能选项1扫地模式2自定义路线
    @SerializedName("sound")
    var sound: Int? = 0,//音量（音效语音)
    @SerializedName("work_mode")
    var work_mode: Int? = 0, //平铺复拖模式
    @SerializedName("tank_shake")
    var tank_shake: Int? = 0, //水箱振动
    @SerializedName("shake_shift")
    var shake_shift: Int? = 0,//水箱振动频率
    @SerializedName("electrolysis")
    var electrolysis: Int? = 0, //开机电解除菌开关
    @SerializedName("station_act")
    var station_act: Int? = 0, //集尘基站模式
    @SerializedName("charge_state")
    var charge_state: Int? = 0, //充电座充电状态
    @SerializedName("back_to_wash")
    var back_to_wash: Int? = 0, //回充洗模式
    @SerializedName("break_charging")
    var break_charging: Int? = 0, //断点充电开关
    @SerializedName("order_total")
    var order_total: DevPropertiesOrderTotal = DevPropertiesOrderTotal(),
    @SerializedName("current_map_id")
    var current_map_id: Int = 0, // 0 表示未指定，建图时候就是0,多地图切换使用

    @SerializedName("map_num")
    var map_num: Int? = 0,
    @SerializedName("build_map")
    var build_map: Int? = 0,
    @SerializedName("quiet_is_open")
    var quiet_is_open: Int? = 0,//夜间模式使能 1关闭  2开启
    @SerializedName("quiet_begin_time")
    var quiet_begin_time: Int = 1320,//夜间模式开始时间
    @SerializedName("quiet_end_time")
    var quiet_end_time: Int = 420,//夜间模式结束时间
    @SerializedName("broken_clean")
    var broken_clean: Int? = 0,
    @SerializedName("voice_type")
    var voice_type: Int? = 0,
    @SerializedName("privacy")
    var privacy: DevPropertiesPrivacy = DevPropertiesPrivacy(),//隐私信息
    @SerializedName("cur_path")
    var cur_path: MutableList<Int> = ArrayList(),//x,y 单位cm

    @SerializedName("cur_charge_point")
    var cur_charge_point: List<Int>? = null,//x,y 单位cm
    @SerializedName("dust_action")
    var dust_action: Int? = 0,//尘袋紧实度 1松2中3紧
    @SerializedName("client_version")
    var client_version: Int = 0,
    @SerializedName("support_dragdraw")
    var support_dragdraw: Int = 0,
) {
    // Replaces the generated data-class string with JSON, so logging an instance shows the same
    // keys used on the wire, with nested objects written field by field.
    override fun toString(): String {
        // A new Gson is built on each call, and with default settings null fields are left out, so
        // an unset cur_charge_point does not appear in the output at all.
        return Gson().toJson(this)
    }
}
