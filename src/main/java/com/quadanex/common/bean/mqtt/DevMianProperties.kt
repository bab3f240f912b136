package com.quadanex.common.bean.mqtt

import com.google.gson.annotations.SerializedName

/**
 * @describe 设备基础属性类
 */
data class DevMianProperties(
    @SerializedName("firmware")
    var firmware: String? = null,//软件版本号
    @SerializedName("base_info")
    var base_info: MutableList<String>? = null,//基站信息
    @SerializedName("status")
    var status: Int? = null,//清扫状态
    @SerializedName("fault")
    var fault: Int? = null,//错误代码
    @SerializedName("wst_fault_code")
    var wst_fault_code: Int? = null,//基站错误代码
    @SerializedName("wind")
    var wind: Int? = null,//吸力(0:标准，1:强劲，2:安静)
    @SerializedName("water")
    var water: Int? = null,//当前拖地水量档位(0=节能档，1=中档，２=高速档)
    @SerializedName("mode")
    var mode: Int? = null,//扫地模式(0:旁沿清扫,1:全局清扫,6:MappingTask)
    @SerializedName("quantity")
    var quantity: Int? = null,//耗材下限告警
    @SerializedName("repeat_state")
    var repeat_state: Int? = null,//单次清扫次数
    @SerializedName("green_laser")
    var green_laser: Int? = null,//绿色激光键(0=关闭激光,1=开启激光)
    @SerializedName("tank_state")
    var tank_state: Int? = null,//背水箱状态
    @SerializedName("cleaning_time")
    var cleaning_time: Int? = null,//清扫时长（分钟）
    @SerializedName("cleaning_area")
    var cleaning_area: Int? = null,//清扫面积（平米）
    @SerializedName("custom_type")
    var custom_type: Int? = null,//定制型号  0：默认
    @SerializedName("work_mode")
    var work_mode: Int? = null,//工作模式(0:干扫 1:湿扫 2:干湿扫清 3:导航清扫)
    @SerializedName("station_act")
    var station_act: Int? = null,//基站动作
    @SerializedName("dust_action")
    var dust_action: Int? = null,//集尘动作
    @SerializedName("charge_state")
    var charge_state: Int? = null,//充电中【0=未充电,1=充电中】
    @SerializedName("current_map_id")
    var current_map_id: Int? = null,//当前地图id
    @SerializedName("map_num")
    var map_num: Int? = null,//最大可保存地图数量
    @SerializedName("clean_finish")
    var clean_finish: Int? = null,//是否清扫完成【0=未完成,1=完成】
    @SerializedName("compatibility")
    var compatibility: MutableList<Int>? = null,
    var update: List<Any>? = null,//请求APP升级通知开关
    @SerializedName("water_maker")
    var water_maker: MutableList<Int>? = null,//洗地机加水通知, 0-检测没水, 1-检测到有水
    @SerializedName("water_tank")
    var water_tank: MutableList<Int>? = null,//双水箱水箱识别,0-双水箱/1-清水箱/2-污水箱
    @SerializedName("video_reminder")
    var video_reminder: Int = 0,//语音助手消息提醒通知, 0：主动关闭开，1：主动打开。
    @SerializedName(value = "save_map ", alternate = ["save_map"])
    var save_map: Int = 0,//地图保存成功
    @SerializedName("map_timestamp")
    var map_timestamp: MutableList<Int>? = null,//地图上线，请求同步
    @SerializedName("ai_clean")
    var ai_clean: MutableList<Int>? = null,//智能清洁状态
    @SerializedName("privacy")
    var privacy: DevPropertiesPrivacy? = null,//隐私协议
)
