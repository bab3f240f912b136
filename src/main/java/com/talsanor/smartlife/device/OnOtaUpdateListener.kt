/*
 * Single-method callback that hands over a BtDeviceBean carrying OTA information.
 */
package com.talsanor.smartlife.device

import com.talsanor.smartlife.device.bean.BtDeviceBean

interface OnOtaUpdateListener {

    fun onOTAInfo(myDevice: BtDeviceBean)

}
