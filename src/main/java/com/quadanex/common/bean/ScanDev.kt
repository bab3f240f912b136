package com.quadanex.common.bean

import android.os.Parcelable
import com.clj.fastble.data.BleDevice
import kotlinx.parcelize.Parcelize

/**
 * 配网对象：要连的 Wi-Fi（ssid、password）、出发时的网络 id（配网后恢复，-1 为无），
 * 热点别名，以及走蓝牙时扫到的设备。
 */
@Parcelize
data class ScanDev(
    var productInfo: String = "",
    var ssid: String? = null,
    var password: String? = null,
    var wifiAlia: String? = "",
    var netWorkId: Int = -1,
    var isBluetooth: Boolean = false,
    var bleDev: ArrayList<BleDevice>? = null
) : Parcelable
