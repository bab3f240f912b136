package com.quadanex.maps.bean

/**
 * 房间名称选择项
 */
data class RoomNameBean(
    var name: String? = null,
    var isCheck: Boolean = false,
)
