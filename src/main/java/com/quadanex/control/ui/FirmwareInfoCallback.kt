/*
 * Logs the received firmware package info and the current device's firmware_code, then passes the
 * info on to the owner's loopCheckUpdateState.
 */
package com.quadanex.control.ui

import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot

class FirmwareInfoCallback(private val owner: ControlMainActivity) : (FirmwareOtaInfo) -> Unit {
    override fun invoke(firmwareInfo: FirmwareOtaInfo) {
        LogUtilsRobot.d("查询固件升级包   $firmwareInfo ")
        LogUtilsRobot.d("查询固件升级包11   ${IotBase.currentDevProperties.firmware_code} ")
        owner.loopCheckUpdateState(firmwareInfo)
    }
}
