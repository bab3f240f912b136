/*
 * Five kinds a binary map data packet can be tagged with.
 */
package com.quadanex.common.device.robot

/** 二进制地图数据包的类型。 */
enum class RobotMapDataType {
    PACK_TYPE_ROBOT_LOCATION_DATA,
    PACK_TYPE_MAP_DATA,
    PACK_TYPE_MAP_DATA_PLAN_EDIT,
    PACK_TYPE_MAP_DATA_PLAN_ALL,
    OTHER
}
