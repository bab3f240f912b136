/*
 * Shows the firmware upgrade state of the current device. It compares an offered firmware
 * package's versionCode with the device's reported firmware_code and turns OTA progress pushes
 * into changes of view visibility, icons and text. initView either renders a FirmwareOtaInfo
 * passed in the intent or asks UpgradeVM for one; the result comes back through
 * otaFirmwareInfoLiveData. Progress arrives on two event topics, is parsed into OtaProgress and is
 * dispatched by state, while device property pushes confirm when the new code is installed. The
 * flags mIsUpdateFirmware, mIsUpdateSuccess and hasNewDeviceVersion are shared by all these paths,
 * and they decide whether back navigation is allowed and what result is returned.
 */
package com.quadanex.settings.ui.upgrade

import android.os.Bundle
import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.FirmwareOtaReq
import com.quadanex.common.bean.FirmwareOtaInfo
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.bean.OtaProgress
import com.quadanex.control.databinding.ActivityRobotUpgradeBinding
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ext.initClose
import com.quadanex.settings.vm.UpgradeVM

import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

/**
 * One screen whose view state is changed from several observers, so each render path hides or
 * shows the same group of views by id rather than keeping a single state variable.
 */
class RobotUpgradeActivity : BaseActivity<UpgradeVM, ActivityRobotUpgradeBinding>() {
    /**
     * Set true when the offered versionCode exceeds the device code and cleared after a confirmed
     * install; it is returned to the caller as the "hasNewDeviceVersion" result extra on back.
     */
    var hasNewDeviceVersion = false  // 是否有新固件版本
    /**
     * True while an upgrade is downloading, waiting, installing or installed but not yet
     * confirmed; while true, onBackPressed refuses to leave and showUpgradeSuccess is allowed to
     * run.
     */
    private var mIsUpdateFirmware = false
    /**
     * Set by the "installed" state or by showUpgradeSuccess; together with hasNewDeviceVersion
     * false, it makes back navigation post devUpdateSuccessEvent.
     */
    private var mIsUpdateSuccess: Boolean = false

    /**
     * The offered package, from the intent or from the view model; showUpgradeSuccess sets it back
     * to null, after which "idle" pushes and the success check no longer act.
     */
    var mFirmwareOtaInfo: FirmwareOtaInfo? = null
    /**
     * Last parsed progress, kept so that a state pushed before the package info loaded can be
     * reapplied once the info arrives.
     */
    var mOtaData: OtaProgress? = null

    override fun layoutId(): Int {
        return R.layout.activity_robot_upgrade
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()

        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }

        // Only auto_upgrade == 1 checks the switch; null properties, null privacy or any other
        // value leave it unchecked.
        findViewById<Switch>(R.id.auto_upgrade_switch).isChecked =
            IotBase.getCurrentDevProperties()?.privacy?.auto_upgrade == 1

        // The isPressed guard means only user taps write the setting, so setting isChecked in
        // code, as above, does not send a request.
        findViewById<Switch>(R.id.auto_upgrade_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                mViewModel.setAutoUpgrade(if (isChecked) 1 else 0)
            }
        }

        // If reading the extra throws, the failure is only logged and mFirmwareOtaInfo stays null,
        // so the fetch path below is taken instead.
        try {
            mFirmwareOtaInfo = intent.getParcelableExtra<FirmwareOtaInfo>("FirmwareOtaInfo")
        } catch (e: Exception) {
            LogUtilsRobot.d("升级界面 参数解析异常: $e")
        }
        // Falls back to the robot info's versionname when the properties report no firmware
        // string.
        findViewById<TextView>(R.id.tv_firmware_version).text =
            getString(
                R.string.settings_commons_device_upgrade_current,
                IotBase.getCurrentDevProperties().firmware ?: IotBase.getCurrentRobotInfo().versionname
            )

        LogUtilsRobot.d("升级界面 初始化: ${mFirmwareOtaInfo}")

        if (mFirmwareOtaInfo == null) {
            // firmware_code defaults to "0" when absent; the request always asks about "host_fw".
            val otaParams = FirmwareOtaReq(
                IotBase.getCurrentDevProperties().firmware_code ?: "0",
                "host_fw",
                IotBase.getCurrentRobotInfo()?.productId,
                IotBase.getCurrentRobotInfo().modeType,
                IotBase.getCurrentRobotInfo().deviceSn
            )

            // The answer is handled by the otaFirmwareInfoLiveData observer in createObserver, not
            // here.
            mViewModel.getFirmwareOtaInfo(otaParams)
        }else{
            // An intent-supplied package is rendered directly, with no request to the view model.
            dealViewState(mFirmwareOtaInfo)
        }


    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.otaFirmwareInfoLiveData.observe(this) { resultState ->
            LogUtilsRobot.d("有升级包 $resultState")
            // parseState runs the first lambda on success and the second on failure; both dismiss
            // the loading dialog.
            parseState(resultState,{
                mViewModel.loadingChange.dismissDialog.postValue(true)
                mFirmwareOtaInfo=it
                LogUtilsRobot.d("有升级包 ${mFirmwareOtaInfo?.versionCode}  ${IotBase.getCurrentDevProperties().firmware_code}")
                LogUtilsRobot.d("有升级包 $it")

                //判断是否有升级包
                if ((mFirmwareOtaInfo?.versionCode
                        ?: 0) >  (IotBase.getCurrentDevProperties().firmware_code
                        ?: "0").toInt() && (IotBase.getCurrentDevProperties().firmware_code
                        ?: "0").toInt() != 0
                //fault 517 时不展示
                   && IotBase.getCurrentDevProperties().fault != 517) {
                    hasNewDeviceVersion = true
                    LogUtilsRobot.d("有升级包 +++ ")
                    findViewById<LinearLayout>(R.id.fl_has_new_version).visible()
                    findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                    //显示感叹号
                    findViewById<ImageView>(R.id.iv_upgrade_state).visible()
                    findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.mipmap.img_check_no_upgrade)

                    findViewById<TextView>(R.id.tv_new_version).text =
                        getString(R.string.settings_commons_device_upgrade_new, mFirmwareOtaInfo?.versionName)
                } else {
                    findViewById<LinearLayout>(R.id.fl_has_new_version).gone()
                }


                // Reapplies progress that arrived before the package info, since "idle" and
                // "downloading" need mFirmwareOtaInfo to render fully.
                if (mOtaData != null) {
                    showUpgradeState(mOtaData?.state)
                }
            }, {
                mViewModel.loadingChange.dismissDialog.postValue(true)
            })
        }

        // Every property push retries the success check; a getPropertyCount of 80 or more also
        // clears the upgrading flag and resets to the up-to-date view.
        eventViewModel.devPropertyEvent.observe(this) { properties ->
            LogUtilsRobot.d("升级界面收到 设备属性-->>->    %s", properties)

            showUpgradeSuccess()

            if (mViewModel.getPropertyCount >= 80) {
                mIsUpdateFirmware = false
                showVersionInfo()
            }
        }

        eventViewModel.devStateEvent.observe(this) {
            LogUtilsRobot.d("升级界面收到 devStateEvent 推送  " + it)
            // Only the "upgrade/post" OTA topic is handled; other device state pushes are ignored.
            if (it.topic == MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/post")) {
                dismissLoading()
                LogUtilsRobot.d("收到推送  " + it)
                // params is serialized back to JSON so showUpgradeInfo can parse it with Gson into
                // OtaProgress.
                showUpgradeInfo(it.params.toJson())
            }
        }

        eventViewModel.onTransmitMessageEvent.observe(this) {
            // A "get_reply" carries the same progress shape in its data field, so it follows the
            // same path as a push.
            if (it.topic == MqttTopicUtil.getInstance()?.getDevOtaInfo("upgrade/get_reply")) {
                dismissLoading()
                showUpgradeInfo(it.data.toJson())
            } else if (it.topic == MqttTopicUtil.getInstance()?.getDevOtaInfo("version/post")) {
                // version/post 不做处理
            }
        }
    }

    /**
     * Gson returns null for null input, which leaves mOtaData null and the state null, so nothing
     * on screen changes.
     */
    private fun showUpgradeInfo(data: String?) {
        mOtaData = Gson().fromJson(data, OtaProgress::class.java)
        LogUtilsRobot.d("升级状态信息：" + mOtaData)
        showUpgradeState(mOtaData?.state)
    }

    /**
     * A null state or a state not listed here is ignored; each listed state sets
     * mIsUpdateFirmware, which decides whether the user may leave.
     */
    fun showUpgradeState(state: String?) {
        LogUtilsRobot.d("更新升级状态：" + state)
        if (state != null) {
            when (state) {
                "idle" -> {
                    // Re-renders from the offered package and does nothing if it has not loaded
                    // yet.
                    mFirmwareOtaInfo?.let { dealViewState(it) }
                }
                "downloading" -> { //下载中
                    findViewById<ImageView>(R.id.iv_upgrade_state).gone()
                    findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                    findViewById<LinearLayout>(R.id.ll_upgrade_progress).visible()

                    // Progress is parsed as a double and truncated, so "45.7" shows 45, and a null
                    // or empty string shows 0.
                    val progress = (if (mOtaData?.progress.isNullOrEmpty()) 0 else mOtaData?.progress?.toDouble()?.toInt()) ?: 0
                    mIsUpdateFirmware = true
                    findViewById<TextView>(R.id.tv_upgrade_progress).text =
                        progress.toString()

                    if (mFirmwareOtaInfo != null) {
                        findViewById<TextView>(R.id.tv_new_version).text =
                            getString(
                                R.string.settings_commons_device_upgrading,
                                " " + (mFirmwareOtaInfo?.versionName ?: "")
                            )
                    }
                    // The button stays disabled until showUpgradeSuccess or showVersionInfo
                    // enables it again.
                    findViewById<Button>(R.id.btn_start_upgrade).isEnabled = false
                    findViewById<Button>(R.id.btn_start_upgrade).text =
                        getString(R.string.settings_commons_device_upgrading_not_exit)
                }
                "downloaded", //下载完成
                "installing" -> {  //安装中
                    findViewById<LinearLayout>(R.id.fl_has_new_version).gone()
                    findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                    findViewById<ImageView>(R.id.iv_upgrade_state).visible()
                    findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
                    // 仅在尚未显示安装中时启动加载动画
                    if (!TextUtils.equals(
                            findViewById<TextView>(R.id.tv_upgrade_result).text,
                            getString(R.string.settings_more_firmware_installing)
                        )
                    ) {
                        val animation = AnimationUtils.loadAnimation(this, R.anim.loading_anim)
                        findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.mipmap.ic_upgrade_installing)
                        findViewById<ImageView>(R.id.iv_upgrade_state).startAnimation(animation)
                    }
                    findViewById<TextView>(R.id.tv_upgrade_result).visible()
                    findViewById<TextView>(R.id.tv_upgrade_result).text =
                        getString(R.string.settings_more_firmware_installing)
                    findViewById<TextView>(R.id.tv_upgrade_result)
                        .setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)
                    mIsUpdateFirmware = true
                }
                "installed" -> { //安装完成
                    findViewById<LinearLayout>(R.id.fl_has_new_version).gone()
                    findViewById<Button>(R.id.btn_start_upgrade).text =
                        getString(R.string.settings_commons_device_upgrade_now)
                    findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                    findViewById<ImageView>(R.id.iv_upgrade_state).visible()
                    // Although install is reported done, mIsUpdateFirmware stays true below, so
                    // back remains blocked until a property push matches the codes or the property
                    // count reaches the threshold.
                    hasNewDeviceVersion = false

                    mIsUpdateSuccess = true

                    findViewById<ImageView>(R.id.iv_upgrade_state).clearAnimation()
                    findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.mipmap.ic_upgrade_success)
                    findViewById<TextView>(R.id.tv_upgrade_result).visible()
                    findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
                    findViewById<TextView>(R.id.tv_upgrade_result).text =
                        getString(R.string.settings_commons_device_upgrade_success)
                    findViewById<TextView>(R.id.tv_upgrade_result)
                        .setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)

                    findViewById<TextView>(R.id.tv_new_version).text =
                        getString(R.string.settings_more_firmware_already_new_version)
                    findViewById<TextView>(R.id.tv_firmware_version).text =
                        getString(
                            R.string.settings_commons_device_upgrade_current,
                            IotBase.getCurrentDevProperties().firmware ?: ""
                        )
                    mIsUpdateFirmware = true
                }
                "wait_install" -> {//固件已下载（待安装）
                    findViewById<LinearLayout>(R.id.fl_has_new_version).gone()
                    findViewById<Button>(R.id.btn_start_upgrade).text =
                        getString(R.string.settings_commons_device_upgrade_now)
                    findViewById<ImageView>(R.id.iv_upgrade_current).gone()

                    // The progress value is written and then hidden together with its container,
                    // so nothing shows it in this state.
                    val progress = (if (mOtaData?.progress.isNullOrEmpty()) 0 else mOtaData?.progress?.toDouble()?.toInt()) ?: 0
                    findViewById<TextView>(R.id.tv_upgrade_progress).text =
                        progress.toString()
                    findViewById<TextView>(R.id.tv_upgrade_progress).gone()
                    findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
                    findViewById<TextView>(R.id.tv_upgrade_result).visible()
                    findViewById<TextView>(R.id.tv_upgrade_result)
                        .setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)
                    findViewById<TextView>(R.id.tv_upgrade_result).text =
                        getString(R.string.settings_more_firmware_wait_install)

                    mIsUpdateFirmware = true
                }
                "failed" -> { //失败
                    findViewById<LinearLayout>(R.id.fl_has_new_version).gone()
                    findViewById<Button>(R.id.btn_start_upgrade).text =
                        getString(R.string.settings_commons_device_upgrade_now)
                    findViewById<ImageView>(R.id.iv_upgrade_current).gone()
                    findViewById<ImageView>(R.id.iv_upgrade_state).visible()
                    findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
                    findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.mipmap.ic_upgrade_failed)
                    findViewById<TextView>(R.id.tv_upgrade_result).visible()
                    findViewById<TextView>(R.id.tv_upgrade_result).text =
                        getString(R.string.setting_upgrade_failed)
                    findViewById<TextView>(R.id.tv_upgrade_result)
                        .setTextColor(resources?.getColor(R.color.color_F2A918) ?: 0)
                    // Only the failure state clears the flag directly, which lets the user leave
                    // after a failed upgrade.
                    mIsUpdateFirmware = false
                }
            }
        }
    }

    /**
     * 做效果处理
     */
    private fun dealViewState(
        it: FirmwareOtaInfo?
    ) {
        //判断是否有升级包
        if ((it?.versionCode ?: 0) >  (IotBase.getCurrentDevProperties().firmware_code
                ?: "0").toInt()) {
            // Reached when versionCode > current code, with a null firmware_code treated as 0.
            // Example: versionCode 12 against "12" takes the else branch and shows the up-to-date
            // view.
            findViewById<TextView>(R.id.tv_new_version).text =
                getString(R.string.settings_commons_device_upgrade_new, it?.versionName)

            findViewById<LinearLayout>(R.id.fl_has_new_version).visible()
            findViewById<ImageView>(R.id.iv_upgrade_current).gone()
            //显示感叹号
            findViewById<ImageView>(R.id.iv_upgrade_state).visible()

            // Hides any earlier result text so that only the new-version row and the state icon
            // remain.
            findViewById<TextView>(R.id.tv_upgrade_result).gone()

            hasNewDeviceVersion = true
            findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.mipmap.img_check_no_upgrade)
        } else {
            // Resets every view to the up-to-date state, including hiding the start button.
            showVersionInfo()
        }

        //更新当前固件信息
        findViewById<TextView>(R.id.tv_firmware_version).text =
            getString(
                R.string.settings_commons_device_upgrade_current,
                IotBase.getCurrentDevProperties().firmware ?: ""
            )
    }

    private fun showUpgradeSuccess() {
        // Succeeds only when package info exists, versionCode equals the device code and an
        // upgrade was in progress. Example: versionCode 12 with a pushed firmware_code "12" after
        // installing.
        LogUtilsRobot.i(
            "查询固件信息 versionCode： ${mFirmwareOtaInfo?.versionCode} ," +
                "firmware_code: ${IotBase.getCurrentDevProperties().firmware_code}"
        )
        if (mFirmwareOtaInfo != null && ((mFirmwareOtaInfo?.versionCode
                ?: 0) ==  (IotBase.getCurrentDevProperties().firmware_code
                ?: "0").toInt()) && mIsUpdateFirmware) {
            mIsUpdateFirmware = false
            findViewById<LinearLayout>(R.id.fl_has_new_version).gone()
            findViewById<Button>(R.id.btn_start_upgrade).text =
                getString(R.string.settings_commons_device_upgrade_now)
            // Re-enables the button that the "downloading" state disabled.
            findViewById<Button>(R.id.btn_start_upgrade).isEnabled = true
            findViewById<ImageView>(R.id.iv_upgrade_current).gone()
            findViewById<ImageView>(R.id.iv_upgrade_state).visible()
            mIsUpdateSuccess = true
            hasNewDeviceVersion = false

            findViewById<ImageView>(R.id.iv_upgrade_state).clearAnimation()
            findViewById<ImageView>(R.id.iv_upgrade_state).setImageResource(R.mipmap.ic_upgrade_success)
            findViewById<TextView>(R.id.tv_upgrade_result).visible()
            findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
            findViewById<TextView>(R.id.tv_upgrade_result).text =
                getString(R.string.settings_commons_device_upgrade_success)
            findViewById<TextView>(R.id.tv_upgrade_result)
                .setTextColor(resources?.getColor(R.color.colorAccent) ?: 0)

            findViewById<TextView>(R.id.tv_new_version).text =
                getString(R.string.settings_more_firmware_already_new_version)
            findViewById<TextView>(R.id.tv_firmware_version).text =
                getString(
                    R.string.settings_commons_device_upgrade_current,
                    IotBase.getCurrentDevProperties().firmware ?: ""
                )
            // Clearing the package keeps later property pushes from repeating this success render.
            mFirmwareOtaInfo = null
        }
    }


    /**
     * 固件版本号
     */
    fun showVersionInfo() {
        //设置显示一个最新版本 已经可以正常使用
        LogUtilsRobot.d("showVersionInfo ..... ")
        LogUtilsRobot.d("showVersionInfo1 ..... ${IotBase.getCurrentDevProperties().privacy.auto_upgrade}")
        LogUtilsRobot.d("showVersionInfo2 ..... ${IotBase.getCurrentDevProperties().firmware.toString()}")
        // Applies the up-to-date layout: the current-version icon is shown and the progress,
        // result, state icon and new-version row are hidden.
        findViewById<TextView>(R.id.tv_new_version).text =
            getString(R.string.settings_more_firmware_already_new_version)
        findViewById<TextView>(R.id.tv_firmware_version).text =
            getString(
                R.string.settings_commons_device_upgrade_current,
                IotBase.getCurrentDevProperties().firmware ?: ""
            )
        findViewById<LinearLayout>(R.id.ll_upgrade_progress).gone()
        findViewById<TextView>(R.id.tv_upgrade_result).gone()
        findViewById<ImageView>(R.id.iv_upgrade_state).gone()
        findViewById<LinearLayout>(R.id.fl_has_new_version).gone()
        findViewById<ImageView>(R.id.iv_upgrade_current).visible()
        // The start button is hidden but left enabled with its default text.
        findViewById<Button>(R.id.btn_start_upgrade).gone()
        findViewById<Button>(R.id.btn_start_upgrade).isEnabled = true
        findViewById<Button>(R.id.btn_start_upgrade).text =
            getString(R.string.settings_commons_device_upgrade_now)
        findViewById<ImageView>(R.id.iv_upgrade_state).gone()
    }

    private fun showUpgradeDeviceTipDialog() {
        // Confirming the dialog checks charge state and battery before the upgrade request is
        // sent; cancelling only logs.
        WarningTipDialog.newInstance()
            .setTitle(getString(R.string.tip_upgrade))
            .setContent(getString(R.string.setting_upgrade_tip))
            .setContentGravityStart()
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // A null quantity counts as 0, and values above 100 lose 100: 130 becomes 30,
                    // which fails the > 30 test, while 85 stays 85.
                    var battery = IotBase.getCurrentDevProperties().quantity ?: 0
                    battery = if (battery > 100) battery - 100 else battery

                    // 仅当 charge_state 为 1 且电量大于 30 时下发升级
                    if (IotBase.getCurrentDevProperties().charge_state == 1 && battery>30) {
                        mViewModel.notifyDevOTA(mFirmwareOtaInfo!!)
                    } else {
                        // When the charge or battery condition fails, only a toast is shown and no
                        // request is sent.
                        ToastUtils.show(getString(R.string.settings_commons_device_upgrade_tip))
                    }
                }

                override fun onCancel() {
                    LogUtilsRobot.d("showUpgradeDeviceTipDialog ..... onCancel")
                }
            }).show(supportFragmentManager, "showUpgradeDeviceTipDialog")
    }

    //重写返回方法
    override fun onBackPressed() {
        // Leaving is allowed only when no upgrade is in progress, fault is not 517 and status is
        // not 8; otherwise a toast is shown and the screen stays open.
        if (!mIsUpdateFirmware
            && IotBase.getCurrentDevProperties().fault !=
            517
            && IotBase.getCurrentDevProperties().status != 8) {
            if (mIsUpdateSuccess && !hasNewDeviceVersion){
                // The global success event is posted only when an install succeeded and no newer
                // version is still pending.
                eventViewModel.devUpdateSuccessEvent.postValue(true)
            }
            // The result is set on the launching intent with hasNewDeviceVersion added as an
            // extra.
            setResult(RESULT_OK, intent.putExtra("hasNewDeviceVersion", hasNewDeviceVersion))
            super.onBackPressed()

        } else {
            ToastUtils.show(getString(R.string.settings_commons_device_upgrading_not_exit))
        }
    }


    /**
     * Set as the binding's click handler in initView; starting an upgrade always goes through the
     * confirmation dialog first.
     */
    inner class ProxyClick {
        fun toStartUpgrade() {
            showUpgradeDeviceTipDialog()
        }
    }
}
