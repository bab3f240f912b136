package com.quadanex.common.bean.databean.connectDevice

/**
 * 热点配网包头：head(4) version(4) dataType(1) dataLength(4) reserve(4)，大端，共 17 字节，
 * 数据紧跟其后。
 */
data class WifiHeadBean(
    val head: Int,
    val version: Int,
    val dataType: Int,
    val dataLength: Int,
    val reserve: Int
)
