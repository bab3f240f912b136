/*
 * Takes the user's device list, finds the entry whose serial matches the owner's mDeviceSn and
 * copies it into the shared IotBase.currentRobotInfo. Null text fields become empty strings and a
 * null online status becomes false. It then starts the firmware check, shows the device name,
 * requests a cloud storage access URL and, when mFromPage is 1, sends the rename request.
 */
package com.quadanex.control.ui

import android.widget.TextView
import com.quadanex.common.bean.DeviceInfoThird
import com.quadanex.common.device.DeviceInfo
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import timber.log.Timber

class DeviceListCallback(private val owner: ControlMainActivity) : (List<DeviceInfoThird>) -> Unit {
    override fun invoke(list: List<DeviceInfoThird>) {
        if (!list.isNullOrEmpty()) {
            for (deviceInfoThird in list) {
                // Only the first matching serial is used, because the break ends the scan. With no
                // match, currentRobotInfo keeps whatever it held before, and every step after the
                // loop uses that value.
                if (deviceInfoThird.sn == owner.mDeviceSn) {
                    IotBase.currentRobotInfo = DeviceInfo()
                    IotBase.currentRobotInfo.deviceId = deviceInfoThird.deviceId ?: ""
                    IotBase.currentRobotInfo.deviceSn = deviceInfoThird.sn ?: ""
                    IotBase.currentRobotInfo.nikeName = deviceInfoThird.nickname ?: ""
                    IotBase.currentRobotInfo.versions =
                        deviceInfoThird.versions
                    IotBase.currentRobotInfo.productId =
                        deviceInfoThird.productId ?: ""
                    IotBase.currentRobotInfo.deviceMac = deviceInfoThird.mac ?: ""
                    IotBase.currentRobotInfo.owner = deviceInfoThird.owner ?: ""
                    IotBase.currentRobotInfo.isConnected =
                        deviceInfoThird.onlineStatus ?: false
                    IotBase.currentRobotInfo.modeType =
                        deviceInfoThird.productModeCode ?: ""
                    // When mFromPage is 1, the owner's mDeviceName replaces the cloud nickname,
                    // and the same name is sent to modifyDevNameConfigNetWork below.
                    if (owner.mFromPage == 1) {
                        IotBase.currentRobotInfo.nikeName = owner.mDeviceName
                    }
                    owner.checkFirmwareUpgrade()
                    break
                }
            }
            // Runs after the loop, so an unmatched serial tests the earlier device info. When
            // mFromPage is 1, no fault is raised even for an offline device.
            if (!IotBase.currentRobotInfo.isConnected && owner.mFromPage == 0) {
                owner.handleFault(-1)
            }
            owner.findViewById<TextView>(R.id.tv_dev_name).text = IotBase.currentRobotInfo.nikeName
            Timber.d("getCloudStorageAccessUrl11 ==${IotBase.currentRobotInfo.modeType}")
            owner.mViewModel.getCloudStorageAccessUrl(1)
            if (owner.mFromPage == 1) {
                owner.mViewModel.modifyDevNameConfigNetWork(owner.mDeviceName, IotBase.currentRobotInfo.deviceMac, IotBase.currentRobotInfo.deviceSn, IotBase.currentRobotInfo.deviceId)
            }
        } else {
            // A null or empty list is treated as a fault with the same code, -1, that an offline
            // device gets.
            owner.handleFault(-1)
        }
    }

}
