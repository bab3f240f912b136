package com.quadanex.control.ui

import android.content.Intent
import android.util.Log
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.TargetUrls
import com.quadanex.common.bean.UserInfo
import com.quadanex.common.bean.mqtt.DevProperties
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.DeviceInfo
import com.quadanex.common.device.IotBase
import com.quadanex.common.network.mqtt.client.MqttManager
import com.quadanex.common.utils.CacheUtil
import com.quadanex.common.utils.Constant
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityControlMainBinding
import com.quadanex.control.vm.ControlVM
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.dialog.WarningCenterTipDialog
import com.quadanex.settings.ui.SettingsMainActivity
import com.quadanex.settings.ui.upgrade.RobotUpgradeActivity
import com.mivevo.bean.RobotPoseInfo
import com.mivevo.common.RobotMapApi
import java.util.ArrayList
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.util.putExtras
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import timber.log.Timber

class ControlMainActivity : BaseActivity<ControlVM, ActivityControlMainBinding>() {

    @JvmField
    val robotMapApi = RobotMapApi()

    @JvmField
    var mFromPage = 0
    private var isFirstGetProp = true
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout?>? = null
    private var firmwareUpgradeDialog: RobotDialogBottom? = null

    private var mTopicList: ArrayList<String>? = null
    private var hasNewDeviceVersion = false

    private var mUpdateMapObser: Observer<Boolean>? = null
    private var mSubDevUpdate: Observer<Boolean>? = null

    private fun showCreateMapTipRoomDialog() {
        WarningCenterTipDialog.newInstance()
            .setTitle(getString(R.string.note))
            .setContent(getString(R.string.home_create_map_note))
            .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
                override fun onOK() {
                    if (IotBase.projectName == "330LC1") {
                        mViewModel.startExplore()
                    } else {
                        mViewModel.launch({ }, { })
                    }
                }

                override fun onCancel() {}
            })
            .show(supportFragmentManager, "showCreateMapTipRoomDialog")
    }

    private fun showCreateMapNoSaveTipDialog() {
        RobotDialogBottom(this)
            .builder()
            .setMessage(getString(R.string.home_create_map_no_save))
            .setPositiveButton(getString(R.string.home_create_map_no_save_continue)) { startClean() }
            .setNegativeButton(getString(R.string.cancel)) { }
            .show()
    }

    fun checkFirmwareUpgrade() {
        // The request is sent only once per activity instance, on the first call. Later property
        // updates do not ask again.
        if (isFirstGetProp) {
            isFirstGetProp = false
            // If the device reports no firmware_code, the cached versionCode is used as the
            // version instead.
            val fwOtaReq = FirmwareOtaReq(
                IotBase.currentDevProperties.firmware_code
                    ?: IotBase.currentRobotInfo.versionCode.toString(),
                "host_fw",
                IotBase.currentRobotInfo?.productId,
                IotBase.currentRobotInfo.modeType,
                IotBase.currentRobotInfo.deviceSn
            )
            mViewModel.getFirmwareOtaInfo(fwOtaReq)
        }
    }

    private fun showFirmwareUpgradeDialog(firmwareOtaInfo: FirmwareOtaInfo?) {
        try {
            // The dialog is kept in a field so onDestroy can dismiss it if it is still showing.
            this.firmwareUpgradeDialog = RobotDialogBottom(this)
            firmwareUpgradeDialog!!
                .builder()
                .setTitle(getString(R.string.note))
                .setMessage(getString(R.string.settings_device_upgrade_tip))
                .setPositiveButton(getString(R.string.ok_sc)) {
                    //跳转至固件升级页面
                    startActivity(
                        Intent(this, RobotUpgradeActivity::class.java).putExtras(
                            Pair("FirmwareOtaInfo", firmwareOtaInfo!!)
                        )
                    )
                }
                .setNegativeButton(getString(R.string.cancel)) {
                    // Cancelling records that the upgrade prompt was seen, in process-wide state.
                    IotBase.hasCheckDeviceUpgrade = true
                }

            firmwareUpgradeDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }

        } catch (e: Exception) {

        }
    }

    private fun showToPrivacySecurityToOpenMapDialog() {
        RobotDialogBottom(this)
            .builder()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.settings_commons_upload_maps_to_open))
            .setPositiveButton(getString(R.string.settings_commons_to_open)) {
                startActivity(
                    Intent(this, SettingsMainActivity::class.java).putExtras(
                        Pair("hasNewDeviceVersion", hasNewDeviceVersion)
                    )
                )
            }
            .setNegativeButton(getString(R.string.cancel)) { }
            .show()
    }

    private fun updateCurrentPath(data22: List<Float>) {
        Timber.d("路径推送 cur_path updateCurrentPath %s", data22)
        try {
            // A valid payload is one leading start id, then groups of four floats (x, y, phi,
            // update flag), then one trailing value. For example, 10 floats give (10 - 2) / 4 = 2
            // poses. Anything shorter than 6 or not fitting this layout is dropped without
            // drawing.
            if (data22.isEmpty() ||
                data22.size < 6 ||
                (data22.size - 2) % 4 != 0
            ) {
                return
            }

            val curPath = ArrayList<RobotPoseInfo>()
            var startIndex = data22[0].toInt()
            var updateIndex = data22[data22.size - 1]
            val total = (data22.size - 2) / 4
            for (index in 0 until total) {
                val robotPoseInfo = RobotPoseInfo()
                // Pose ids count up from the leading value, so with a start of 7 the two poses
                // above become 7 and 8.
                robotPoseInfo.setmPoseId(startIndex++)
                robotPoseInfo.setmPoseX(data22[index * 4 + 1])
                robotPoseInfo.setmPoseY(data22[index * 4 + 2])
                robotPoseInfo.setmPosePhi(data22[index * 4 + 3])
                // For the last group this reads index size - 2, so the trailing value at size - 1
                // never becomes part of a pose.
                robotPoseInfo.setmUpdate(data22[index * 4 + 4].toInt())
                curPath.add(robotPoseInfo)
            }
            robotMapApi.parseMapPathData(
                curPath, IotBase.isIdle(),
                IotBase.currentDevProperties.charge_state != null && IotBase.currentDevProperties.charge_state == 1
            )
            LogUtilsRobot.d("路径推送 cur_path 组装后 $curPath")
        } catch (e: Exception) {
            LogUtilsRobot.d("路径推送 cur_path   数据异常了 ！！！！！！！")
        }
    }

    override fun onPause() {
        super.onPause()
        // The grid map is exited every time the page leaves the foreground, not only when it is
        // destroyed.
        mViewModel.exitGridMap()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onBackPressed() {
        Log.i("info", "mFromPagemFromPage11==$mFromPage")
        // The current robot is reset before leaving, so screens reading IotBase do not see this
        // device.
        IotBase.currentRobotInfo = DeviceInfo()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Global device state is cleared here so the next device page does not inherit this
        // device's serial, topics, properties or map URLs.
        if (mUpdateMapObser != null) {
            getEventViewModel().updateMapViewEvent.removeObserver(mUpdateMapObser!!)
        }
        MqttManager.devicePage = false
        MqttManager.mCurrentDevSn = ""
        MqttManager.mTopics = null
        MqttManager.mQos = null
        if (mTopicList != null) {
            // The last topic in the list is not checked
            for (i in mTopicList!!.size - 2 downTo 0) {
                if (mTopicList!![i].contains("service/property/get_reply")) {
                    mTopicList!!.removeAt(i)
                } else if (mTopicList!![i].contains("event/property/post")) {
                    mTopicList!!.removeAt(i)
                }
            }
            MqttManager.unsubscribe(*mTopicList!!.toTypedArray())
            val mInstance = MqttTopicUtil.getInstance()
            mInstance?.setDevProductIdAndSnNull()
        }
        if (firmwareUpgradeDialog != null) {
            if (firmwareUpgradeDialog!!.isShowing) {
                firmwareUpgradeDialog!!.dismiss()
            }
            firmwareUpgradeDialog = null
        }
        // Listeners are detached so robotMapApi no longer calls back into a destroyed activity.
        robotMapApi.setRectAreaPosListener(null)
        robotMapApi.setSpotDetectListener(null)
        robotMapApi.setRoomListener(null)
        robotMapApi.setOnParseMapListener(null)
        IotBase.currentDevProperties = DevProperties()
        IotBase.getPlanAccessUrl = null
        IotBase.getTempMapAccessUrl = null
        IotBase.getMapAccessUrl = null
        if (mSubDevUpdate != null) {
            getEventViewModel().devUpdateSuccessEvent.removeObserver(mSubDevUpdate!!)
        }
        super.onDestroy()
    }

    private fun closeAdjust() {
        if (bottomSheetBehavior != null) {
            // Hiding the sheet alone leaves the mask visible, so both are cleared together.
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }
        findViewById<RelativeLayout>(R.id.rl_mask_layout).gone()
    }

    /*
        * @Description:  设置用户ID缓存
        */
    private fun saveUserIdCache() {
        var user = CacheUtil.user

        // If no user is cached yet, a new UserInfo is created so the id can still be stored.
        if (user == null) {
            user = UserInfo()
        }
        user?.userId = IotBase.userId
        CacheUtil.user = user
    }

    fun resetAllBaseUrl(urls: TargetUrls) {

        var httpsUrl: String = urls.APP_open_api
        // The CDN address is used in place of APP_open_api only when it is non-null and non-empty.
        if (urls.APP_open_api_CDN != null && urls.APP_open_api_CDN.isNotEmpty()) {
            httpsUrl = urls.APP_open_api_CDN
        }
        httpsUrl = Constant.HTTP_HEAD_PIN + httpsUrl
        // Anything from "net:" onward is cut, which drops a port after a host ending in "net". For
        // example, "x.net:8443" becomes "x.net".
        if (httpsUrl.contains(":")) {
            httpsUrl = httpsUrl.substringBefore("net:") + "net"
        }
        RetrofitUrlManager.getInstance().setGlobalDomain(httpsUrl)

        var mqttUrl = urls.MQTT
        // MQTT_ga replaces MQTT only when it is non-null and non-empty.
        if (urls.MQTT_ga != null && urls.MQTT_ga.isNotEmpty()) {
            mqttUrl = urls.MQTT_ga
        }

        Constant.MQTT_SERVER_URL = Constant.MQTT_HEAD_PIN + mqttUrl

        LogUtilsRobot.d("请求TargetUrls成功05555 httpsUrl=" + httpsUrl + " \n" + "  MQTT_SERVER_URL= " + Constant.MQTT_SERVER_URL)
    }

    private fun showDustingTitle() {
        val currentDevProperties = IotBase.currentDevProperties
        // The status text is replaced only when dust_action equals 2. Otherwise the existing text
        // is left as is.
        if (currentDevProperties.dust_action != null && currentDevProperties.dust_action == 2) {
            val tv_dev_status = findViewById<TextView>(R.id.tv_dev_status)
            tv_dev_status.text = getString(R.string.control_home_status_dust_collection)
        }
    }
}
