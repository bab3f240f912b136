/*
 * Names the two data-type values a hotspot packet header carries.
 */
package com.quadanex.common.bean.databean.connectDevice

/** 热点配网包头里的数据类型（包头第 8 字节）。 */
enum class WifiHead(val value: Int) {
    WRITE_DATA_FROM_DEVICE(1),
    RECEIEVE_DATA_FROM_DEVICE(2)
}
