/*
 * Defines the string constants used with the device over MQTT. These are snake_case action names,
 * dot-separated method names such as prop.set, and slash-separated topic tails and prefixes.
 * Several tails equal the end of topics that MqttSubTopicUtil builds.
 */
package com.quadanex.common.bean.mqtt

/**
 * Every member is a compile-time constant, so each value is inlined wherever it is referenced.
 */
object DeviceMethod {

    /**
     * Go by the value, not the name, because they differ in places: for example, SET_CURRENT_MAP
     * is set_cur_map and START_CHARGE is start_recharge.
     */
    const val GET_MAP_LIST: String = "get_map_list"
    const val SET_CURRENT_MAP: String = "set_cur_map"
    const val RENAME_MAP: String = "rename_map"
    const val RESET_MAP: String = "reset_map"
    const val DELETE_MAP: String = "del_map"
    const val START_EXPLORE: String = "start_explore"
    const val ADD_ORDER: String = "add_order"
    const val DEL_ORDER: String = "del_order"
    const val GET_ORDER: String = "get_order"
    const val SPLIT_ROOM: String = "split_room"
    const val RENAME_ROOM: String = "rename_room"
    const val DOWNLOAD_VOCIE_TYPE: String = "download_voice_type"
    const val START_CLEAN: String = "start_clean"
    const val PAUSE_CLEAN: String = "pause_clean"
    const val START_CHARGE: String = "start_recharge"
    const val STOP_CHARGE: String = "stop_recharge"
    const val SET_DIRECTION: String = "set_direction"
    const val START_SWEEP: String = "start_sweep"
    const val START_MOP: String = "start_mop"
    const val START_SWEEP_MOP: String = "start_sweep_mop"
    const val FIND_DEVICE: String = "find_device"
    const val ARRANGE_ROOM: String = "arrange_room"
    const val SET_ROOM_CLEAN: String = "set_room_clean"
    const val SET_PREFERENCE: String = "set_preference"
    const val SPOT_CLEAN: String = "spot_clean"
    const val SET_QUIET_TIME: String = "set_quiet_time"
    const val BUILD_MAP: String = "build_map"
    const val START_POINT_CLEAN: String = "start_point_clean"
    const val SET_PREFERENCE_TYPE: String = "set_preference_type"
    const val SET_POINT_CLEAN: String = "set_point_clean"
    const val GET_PREFERENCE: String = "get_preference"
    const val CURRENT_PATH: String = "cur_path"
    const val CLEAN_RECORD: String = "clean_record"
    /**
     * Unlike CURRENT_PATH, this is a full topic tail. With product p and serial s,
     * getCleanPathEventTopic(CURRENT_PATH) gives /mqtt/p/s/thing/event/cur_path/post, which ends
     * with this string.
     */
    const val CUR_PATH_POST: String = "thing/event/cur_path/post"
    const val CLEAN_RECORD_POST: String = "thing/event/clean_record/post"
    const val RESET_CONSUMABLE: String = "reset_consumable"
    const val SET_ZONE_CLEAN: String = "set_zone_clean"
    const val SET_ZONE_POINTS: String = "set_zone_points"
    const val RESET_FACTORY: String = "reset_factory"
    const val CURRENT_CHARGE_POINT: String = "cur_charge_point"
    const val START_STATION_ACT: String = "start_station_act"
    /**
     * The value is upload_by_mapid, which shares the upload_by_ prefix with UPLOAD_BY_MAP_TYPE.
     */
    const val GET_MAP_BY_ID: String = "upload_by_mapid"
    const val UPLOAD_BY_MAP_TYPE: String = "upload_by_maptype"
    const val CURRENT_ROBOT_POINT: String = "cur_robot_point"
    const val GET_VOICE_DOWNLOAD: String = "get_voice_download"
    const val EDGE_CLEAN: String = "edge_clean"
    const val SET_CALIBRATION: String = "set_calibration"
    const val ERASE_PREFERENCE: String = "erase_preference"
    /**
     * These two have no declared type; const val infers String from the literal.
     */
    const val SET_VIRTUAL_WALL = "set_virtual_wall"
    const val GET_CURRENT_PATH = "get_cur_path"


    // 设备属性属性上报
    const val PROP_POST = "event/property/post"

    // 设备修改属性回复
    const val SET_PROP_REPLY = "property/set_reply"

    // 升级设置
    const val UPGRADE_SET = "upgrade.set"

    // 设备服务属性请求回复
    const val GET_PROP_REPLY = "service/property/get_reply"
    /**
     * Same string as GET_PROP_REPLY, so the two are interchangeable. It ends the reply topics that
     * subDevTopic builds.
     */
    const val SERVICE_GET_PROP_REPLY = "service/property/get_reply"

    // 设备服务调用回复
    const val SERVICE_REPLY = "thing/service_invoke_reply"

    // 控制设备属性
    const val PRO_SET = "prop.set"

    //查询属性对应的属性值
    const val PRO_GET = "prop.get"

    // 进度 获取
    const val PROGRESS_GET = "progress.get"

    // 升级固件信息 设置
    const val OTA_UPGRADE_SET = "upgrade/set"

    // 设备端升级固件回复
    const val OTA_UPGRADE_SET_REPLY = "upgrade/set_reply"

    // 设备端要求获取升级固件信息
    const val OTA_GET_UPGRADE = "upgrade/get"

    // 设备端要求获取升级固件信息回复
    const val OTA_REPLY_UPGRADE = "upgrade/get_reply"

    // 设备端上报升级结果
    const val OTA_POST_UPGRADE = "upgrade/post"

    // topic 服务（开头）
    const val SERVICE = "service."

    // topic 事件（开头）
    const val EVENT = "event."

    //ota topic 开头
    const val OTA = "ota."

    /**
     * OTA_DEVICE_UPGRADE, OTA_DEVICE_PROGRESS and OTA_DEVICE_INFORM all start with this prefix.
     * subDevOtaTopic appends /productId/sn to those three paths.
     */
    const val OTA_DEVICE = "/ota/device/"

    // 版本信息上报 topic
    const val OTA_DEVICE_VERSION = "version/post"

    // 版本升级
    const val OTA_DEVICE_UPGRADE = "/ota/device/upgrade"

    // 版本升级进度反馈
    const val OTA_DEVICE_PROGRESS = "/ota/device/progress"

    // 固件信息订阅
    const val OTA_DEVICE_INFORM = "/ota/device/inform"
}
