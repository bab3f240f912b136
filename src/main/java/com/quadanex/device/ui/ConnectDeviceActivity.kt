/*
 * Runs the device network-configuration screen. It reads Wi‑Fi credentials and the product from
 * the intent, then either connects over BLE or reconnects a Wi‑Fi socket, and starts a wait
 * countdown in the view model. Observers move currentStep from 1 to 2 when the device connects and
 * to 3 when it reports sn and mac; at that point the countdown is cancelled and phone Wi‑Fi is
 * restored. When the bind is confirmed they move it to 4, broadcast the new device and open the
 * rename screen. A countdown timeout leads to the error screen, and onDestroy tears down scanning,
 * BLE and the socket.
 */
package com.quadanex.device.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView

import com.clj.fastble.BleManager
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.DeviceInfo
import com.quadanex.common.bean.MessageEvent
import com.quadanex.common.bean.ProductInfo
import com.quadanex.common.bean.ScanDev
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.network.uitls.WifiUtils
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.DateUtils
import com.quadanex.common.utils.FileLogUtils
import com.quadanex.common.utils.FileU
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityConnectDeviceBinding
import com.quadanex.device.vm.ConnectVM
import com.hjq.toast.ToastUtils

import java.util.HashMap

import kotlinx.coroutines.delay

import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.util.putExtras

import org.greenrobot.eventbus.EventBus

/**
 * 设备配网连接界面
 */
class ConnectDeviceActivity :
    BaseActivity<ConnectVM, ActivityConnectDeviceBinding>() {

    /**
     * Holds the ssid, password, transport flag, BLE device list and saved network id, all read
     * from the "config_info" extra.
     */
    private var configNetworkData: ScanDev? = null
    /**
     * Read from the "config_network_dev" extra; tryAgain reads that extra again from the intent
     * instead of using this field.
     */
    private var configNetProduct: ProductInfo? = null
    private var isTryAgain: Boolean = false
    /**
     * Progress indicator for the layout, which gets it through mDatabind.activity; it starts at 1
     * and the observers set it to 2, 3 and 4.
     */
    val currentStep = IntObservableField(1)
    /**
     * Stored at step 3 so the bind-confirm handler can build the DeviceInfo it forwards.
     */
    var mDeviceInfo: DeviceInfo? = null

    override fun layoutId(): Int = R.layout.activity_connect_device

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.activity = this
        mDatabind.statusBar = this
        mDatabind.click = ProxyClick()
        // Must be read before initDataView, because both branches there use these credentials.
        configNetworkData = intent.getParcelableExtra("config_info")
        mViewModel.wifiName.set(configNetworkData?.ssid)
        mViewModel.wifiPwd.set(configNetworkData?.password)
        mViewModel.setBindKey()
        configNetProduct = intent.getParcelableExtra("config_network_dev")
        initDataView()
    }

    private fun initDataView() {
        if (configNetworkData?.isBluetooth == true) {
            mViewModel.initBle()
            if (BleManager.getInstance().isBlueEnable) {
                // Connects only to the first BLE device, and only when Bluetooth is on; if it is
                // off, no connection starts here but the countdown still runs.
                mViewModel.connectDevice((configNetworkData?.bleDev?.get(0))!!)
            }

        } else {
            // Stays true while configuring; it is cleared when sn arrives and again in onDestroy.
            MqttManager.isConfigDevice = true
            // The password is masked in the file log.
            FileLogUtils.writeDeviceConfigLog("开始配网，wifi信息：-->${configNetworkData?.ssid}, ******")
            LogUtilsRobot.d("配网流程7：开始配网-->${configNetworkData?.ssid}, ${configNetworkData?.ssid}")
            mViewModel.wifiSocketReconnect()
        }
        // Runs for both transports; the observers below treat a non-null waitCountDownJob as
        // meaning the screen is still waiting.
        mViewModel.waiteCountDown()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.bindDeviceTimeoutLiveData.observe(this) {
            if (it == true) {
                mViewModel.waitCountDownJob?.cancel()
                // Clearing the job makes the null check in the sn observer drop any sn that
                // arrives after the timeout.
                mViewModel.waitCountDownJob = null
                showError()
            }
        }
        eventViewModel.updateNetWorkState.observe(this) {
            removeNetworkView()
        }
        mViewModel.connectDeviceEvent.observe(this) {
            currentStep.set(2)
        }
        mViewModel.deviceSnEvent.observe(this) { deviceInfo ->
            MqttManager.isConfigDevice = false
            // Ensures only the first sn event is handled, and none after a timeout, because both
            // paths null the job.
            if (mViewModel.waitCountDownJob == null) {
                return@observe
            }
            mViewModel.waitCountDownJob?.cancel()
            mViewModel.waitCountDownJob = null
            currentStep.set(3)
            FileLogUtils.writeDeviceConfigLog("  获取到设备返回的sn和mac成功-->  开始反绑 ")
            LogUtilsRobot.d("onResponseArrays3==${deviceInfo.sn}")
            if (configNetworkData?.isBluetooth == true) {
                BleManager.getInstance().disconnectAllDevice()
            }
            //设置当前使用的wifi enabled为false，然后再设置enable为true,这样就自动重连上之前已经连接上的wifi
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Waits 1000 ms between turning Wi‑Fi off and on; the empty error lambda means
                // failures are not reported.
                mViewModel.launch({
                    WifiUtils.setWifiEnabled(false)
                    delay(1000)
                    WifiUtils.setWifiEnabled(true)
                }, {})
            } else {
                // Below Android Q, the saved network is re-enabled, but only when a network id
                // above -1 was recorded.
                if (configNetworkData != null && configNetworkData!!.netWorkId > -1) {
                    WifiUtils.enableNetworkId(configNetworkData!!.netWorkId)
                }
            }

            mDeviceInfo = deviceInfo
            // Starts getSweeperInfoJob, which the bind-confirm handler checks before it finishes
            // the flow.
            mViewModel.getSweeperInfo(deviceInfo)
        }

        mViewModel.bindConfirmDeviceEvent.observe(this) { resultState ->
            parseState(resultState, { it: Boolean ->
                if (it) {
                    this.findViewById<TextView>(R.id.txt_step_3)
                        .text = getString(R.string.connect_device_tip_3)
                    // Proceeds only while getSweeperInfoJob is set, and clears it, so repeated
                    // confirm events navigate only once.
                    if (mViewModel.getSweeperInfoJob != null) {
                        mViewModel.getSweeperInfoJob?.cancel()
                        mViewModel.getSweeperInfoJob = null
                        val deviceInfo =
                            DeviceInfo(
                                deviceSn = mDeviceInfo?.sn,
                                deviceId = mDeviceInfo?.deviceId,
                                mac = mDeviceInfo?.mac,
                                productId = mDeviceInfo?.productId
                            )
                        // When sn is null the data is cached under an empty key.
                        CacheUtil.setCacheData(mDeviceInfo?.sn ?: "", "device_sn", "device_sn")
                        notifyAddDevice(deviceInfo)
                        currentStep.set(4)
                        mViewModel.configStep.append(" #4.反绑设备成功")
                        // Uploads the accumulated step trail with a timestamp appended, for
                        // example "... #4.反绑设备成功->time".
                        mViewModel.uploadConfigStepLog(
                            mViewModel.getUrlAfterUploadOSSLiveData.value,
                            mViewModel.configStep.toString() + "->" + DateUtils.getTime()
                        )
                        FileLogUtils.writeDeviceConfigLog("  反绑设备成功 --> 已经成功配网   ")
                        LogUtilsRobot.d("反绑获取设备状态成功")
                        runOnUiThread {
                            startActivity(
                                Intent(this, ModifyDeviceNameActivity::class.java)
                                    .putExtras("config_device_network_deviceInfo" to deviceInfo)
                            )
                            finish()
                        }
                    }
                } else {
                    ToastUtils.show("绑定失败")
                }

            }, {
                // A failure does not leave the screen; it only logs and stores the message in
                // configError, which showError uploads later.
                FileLogUtils.writeDeviceConfigLog("  反绑设备 失败 -->  ${it.errCode}  ${it.errorMsg} ,${it.errorLog}")
                mViewModel.configError.set("配网出错${it.errCode} ${it.errorMsg} ,${it.errorLog}  ->${DateUtils.getTime()}")
            })
        }

        mViewModel.upLoadAppLogLiveData.observe(this) { resultState ->
            parseState(resultState, {
                FileU.deleteDir(FileLogUtils.appLogPath)
            })
        }
    }

    /**
     * Uploads the error text and the step trail, then replaces this screen with the error
     * activity.
     */
    private fun showError() {
        mViewModel.uploadConfigStepLog(
            mViewModel.getUrlAfterUploadOSSLiveData.value,
            mViewModel.configError.get() + " #->" + mViewModel.configStep
        )
        startActivity(Intent(this, ConfigNetworkErrActivity::class.java).putExtras())
        finish()
    }

    /**
     * Tears down every channel the flow may have opened, whichever transport was used.
     */
    override fun onDestroy() {
        mViewModel.stopScan()
        MqttManager.isConfigDevice = false
        BleManager.getInstance().disconnectAllDevice()
        mViewModel.exitWifiSocketReconnect()
        mViewModel.discountWifiSocket()
        super.onDestroy()
    }


    /**
     * 通知设备添加成功
     */
    private fun notifyAddDevice(deviceInfo: DeviceInfo) {
        try {
            val hashMap: HashMap<String, Any> = HashMap()
            hashMap["code"] = 0
            hashMap["sn"] = deviceInfo.sn ?: ""
            hashMap["mac"] = deviceInfo.mac ?: ""
            EventBus.getDefault().post(MessageEvent(hashMap.toJson()))
        } catch (e: Exception) {

        }
    }

    /**
     * Click handlers bound to the layout through mDatabind.click.
     */
    inner class ProxyClick {
        fun toConnectDevBack() = finish()

        /**
         * Unlike showError, this does not finish the screen, so it stays on the back stack.
         */
        fun showFailView() {
            startActivity(Intent(this@ConnectDeviceActivity, ConfigNetworkErrActivity::class.java).putExtras())
        }

        /**
         * Restarts Wi‑Fi configuration with the original product extra; the !! requires that extra
         * to be present.
         */
        fun tryAgain() {
            startActivity(
                Intent(this@ConnectDeviceActivity, WifiConfigActivity::class.java).putExtras(
                    "config_network_dev" to intent.getParcelableExtra<Parcelable>(
                        "config_network_dev"
                    )!!
                )
            )
            finish()
        }
    }
}
