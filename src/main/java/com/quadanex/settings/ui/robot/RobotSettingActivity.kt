/*
 * Shows and edits robot settings (voice switch, volume, voice pack download, leveling correction
 * and remote control), reading all state from IotBase's current device properties. initView binds
 * the switch listener and the click proxy, then initDataView draws the views from the properties.
 * createObserver redraws on each device property event. While a write is pending
 * (getDevPropertyJob set), redraws wait until volume or alarm differ from the cached
 * mVolume/mVoice or work_mode is 2. A work_mode of 2 opens ManualControlActivity once per resume,
 * guarded by enterManual.
 */
package com.quadanex.settings.ui.robot

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityRobotSettingBinding
import com.quadanex.res.dialog.RobotDialogBottom
import com.quadanex.res.dialog.RobotVolumeSetDialog
import com.quadanex.res.dialog.WarningCenterTipDialog
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ext.initClose
import com.quadanex.settings.vm.RobotSettingsVM
import me.hgj.jetpackmvvm.ext.launch
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.util.putExtras
import timber.log.Timber

class RobotSettingActivity : BaseActivity<RobotSettingsVM, ActivityRobotSettingBinding>() {
    // views of the layout, formerly reached through kotlinx.android.synthetic
    private val fl_carpet_mode get() = mDatabind.flCarpetMode
    private val fl_leveling_correction get() = mDatabind.flLevelingCorrection
    private val fl_voice_download get() = mDatabind.flVoiceDownload
    private val fl_voice_layout get() = mDatabind.flVoiceLayout
    private val fl_volume_layout get() = mDatabind.flVolumeLayout
    private val setting_voice_switch get() = mDatabind.settingVoiceSwitch
    private val tv_setting_volume get() = mDatabind.tvSettingVolume
    private val viewLine_volume get() = mDatabind.viewLineVolume
    private val view_voice_download get() = mDatabind.viewVoiceDownload


    /**
     * Raw device volume from the last known properties, not the times-ten percent shown; the
     * property observer compares against it to tell that a pending write has landed.
     */
    private var mVolume: Int = 0
    /**
     * Alarm value cached before a voice write, compared the same way as mVolume.
     */
    private var mVoice: Int = 0

    override fun layoutId(): Int = R.layout.activity_robot_setting

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
        // Only a user press acts, so setting isChecked in initDataView does not send the property
        // back to the device.
        setting_voice_switch.setOnCheckedChangeListener { buttonView, b ->
                if (buttonView.isPressed) {
                    // Snapshot taken before the write so the observer can see the alarm change.
                    mVoice = IotBase.getCurrentDevProperties().alarm
                    mViewModel.setPropertyVoice(if (setting_voice_switch.isChecked) 1 else 0)
                    if (setting_voice_switch.isChecked) {
                        // Optimistic text, replaced with volume times ten on the next redraw from
                        // a property event.
                        tv_setting_volume.text = "100%"
                    }
                    // For the 330 variants the volume row stays hidden whatever the switch state;
                    // other projects show or hide the volume, divider and download rows with the
                    // switch.
                    when (IotBase.getProjectName()) {
                        "330G","330A","3i.330A","3i.330G" -> {
                            fl_volume_layout.visibility = View.GONE
                        }
                        else -> {
                            fl_volume_layout.visibility =
                                if (setting_voice_switch.isChecked) View.VISIBLE else View.GONE
                            viewLine_volume.visibility =
                                if (setting_voice_switch.isChecked) View.VISIBLE else View.GONE
                            fl_voice_download.visibility =
                                if (setting_voice_switch.isChecked) View.VISIBLE else View.GONE
                            view_voice_download.visibility =
                                if (setting_voice_switch.isChecked) View.VISIBLE else View.GONE
                            viewLine_volume.visibility =
                                if (setting_voice_switch.isChecked) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        // Runs before mVolume/mVoice are cached, and may already open ManualControlActivity if
        // work_mode is 2.
        initDataView()
        // The 330 variants drop the whole voice section; only 350Ai reveals the carpet row, and
        // other projects keep the layout's defaults.
        when (IotBase.getProjectName()) {
            "330A", "330G", "3i.330A", "3i.330G" -> {
                fl_voice_layout.visibility = View.GONE
            }
            "350Ai" -> {
                fl_carpet_mode.visible()
            }
        }
        // Baseline for the pending-write comparison in createObserver.
        mVolume = IotBase.getCurrentDevProperties().volume
        mVoice = IotBase.getCurrentDevProperties().alarm
    }

    override fun onResume() {
        super.onResume()
        // Cleared on each resume, so if work_mode is still 2 after returning from manual control,
        // the next redraw opens it again.
        enterManual = false
    }

    /**
     * Stops successive property events from stacking ManualControlActivity launches while this
     * screen is in front.
     */
    private var enterManual = false
    override fun createObserver() {
        super.createObserver()
        eventViewModel.devPropertyEvent.observe(this, Observer { devProperties->
            when {
                // A non-null job means a property write is awaiting confirmation from the device.
                mViewModel.getDevPropertyJob != null -> {
                    // Example: mVolume 5 and the device now reports 7, so the wait ends. If
                    // nothing changed and work_mode is not 2, the event is ignored and the views
                    // are not redrawn.
                    if ((mVolume !=IotBase.getCurrentDevProperties().volume ||
                            mVoice != IotBase.getCurrentDevProperties().alarm)
                        || devProperties.work_mode == 2
                    ){
                        // Order matters: close the loading dialog, stop and forget the job,
                        // refresh the baselines, then redraw.
                        mViewModel.loadingChange.dismissDialog.postValue(true)
                        mViewModel.getDevPropertyJob?.cancel()
                        mViewModel.getDevPropertyJob = null
                        mVolume = IotBase.getCurrentDevProperties().volume
                        mVoice = IotBase.getCurrentDevProperties().alarm
                        initDataView()
                    }

                }
                else-> {
                    initDataView()
                }
            }
        })
        // Calibration success comes back through the view model and is answered with the restart
        // notice.
        mViewModel.setCalibrationLiveData.observe(this) {
            showSetLevelingCorrectionSuccessDialog()
        }
        //收到指令回复
        eventViewModel.onTransmitMessageEvent.observe(this, { resp ->
            LogUtilsRobot.d("设置界面收到回复 --->>>  topic=${resp.topic}")
            resp.topic
        })

        // False values are ignored; only a confirmed write shows the toast.
        mViewModel.setPropSuccessTipLiveData.observe(this){setOk->
            if(setOk){
                ToastUtils.show(getString(R.string.set_success))
            }
        }
    }

    private fun initDataView() {
        LogUtilsRobot.d("Robot 初始化 alarm ${IotBase.getCurrentDevProperties().alarm}")
        // Alarm 1 means on, and any other value shows the switch as off.
        setting_voice_switch.isChecked = IotBase.getCurrentDevProperties().alarm == 1
        // 330A and 3i.330A also hide leveling correction, while 330G and 3i.330G only hide volume.
        // Every other project ties the volume, download and divider rows to the switch.
        when (IotBase.getProjectName()) {
            "330A","3i.330A" -> {
                fl_volume_layout.visibility = View.GONE
                fl_leveling_correction.visibility = View.GONE
            }
            "330G","3i.330G" -> {
                fl_volume_layout.visibility = View.GONE
            }

            else -> {
                fl_volume_layout.visibility =
                    if (setting_voice_switch.isChecked) View.VISIBLE else View.GONE

                fl_voice_download.visibility =
                    if (setting_voice_switch.isChecked) View.VISIBLE else View.GONE
                view_voice_download.visibility =
                    if (setting_voice_switch.isChecked) View.VISIBLE else View.GONE

                viewLine_volume.visibility = if (setting_voice_switch.isChecked) View.VISIBLE else View.GONE
            }
        }
        // Displayed percent is the property times ten, e.g. volume 7 shows "70%".
        val volume = IotBase.getCurrentDevProperties().volume * 10
        LogUtilsRobot.d("当前音量值  %s", volume)
        tv_setting_volume.text = "$volume%"
        // work_mode 2 triggers the manual screen at most once until onResume clears the flag.
        if (IotBase.getCurrentDevProperties().work_mode ==2 && !enterManual) {
            enterManual = true
            startActivity(Intent(this, ManualControlActivity::class.java).putExtras())
        }
    }

    private fun showSetRobotVolumeDialog() {
        // The dialog starts at the same times-ten value shown in tv_setting_volume.
        val dialog = RobotVolumeSetDialog(this, IotBase.getCurrentDevProperties().volume * 10)
        dialog.show()
        dialog.setOnMapSelectListener {
                value: Int, label: String? ->
            Timber.d("设备音量  $value , $label")
        }
        dialog.setOnNegativeListener {
            dialog.dismiss()
        }
        dialog.setOnPositiveListener {
            dialog.dismiss()
            // Baseline taken before the write so the observer's change check applies to this
            // request.
            mVolume = IotBase.getCurrentDevProperties().volume
            mViewModel.setPropertyAlarm(if (it == 0) 0 else it)
        }
    }

    fun showSetLevelingCorrectionDialog() {
        // Confirmation only sends setCalibration; the success dialog appears later through
        // setCalibrationLiveData.
        WarningCenterTipDialog.newInstance()
            .setTitle(getString(R.string.settings_sweeper_leveling_correction))
            .setContent(getString(R.string.settings_sweeper_leveling_correction_dialog_tip))
            .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
                override fun onOK() {
                    mViewModel.setCalibration()
                }

                override fun onCancel() {
                }

            })
            .show(supportFragmentManager, "showRestFactoryRobotDialog")
    }

    /**
     * Informational notice whose button has an empty action.
     */
    private fun showSetLevelingCorrectionSuccessDialog() {
        RobotDialogBottom(this).builder()
            .setTitle(getString(R.string.note))
            .setMessage(getString(R.string.setting_restart_device))
            .setPositiveButton(getString(R.string.ok_sc)){

            }.show()
    }

    /**
     * Warns that manual control interrupts current work; on OK, every project sends sweep type 5.
     */
    fun showSetManualStopCleanDialog() {
        WarningTipDialog.newInstance()
            .setContent(getString(R.string.settings_control_will_cut_work))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // The 330 variants send sweep type 5 and open ManualControlActivity at once;
                    // the return skips the launch below.
                    when (IotBase.getProjectName()) {
                        "330A", "330G","3i.330A","3i.330G" -> {
                            // manual control mode
                            mViewModel.setSweepType(5)
                            startActivity(Intent(this@RobotSettingActivity, ManualControlActivity::class.java).putExtras())
                            return
                        }
                    }
                    // Other projects only send the command here; the manual screen is opened by
                    // initDataView once a property event reports work_mode 2.
                    mViewModel.launch({
                        mViewModel.setSweepType(5)
                    }, {
                    })
                }

                override fun onCancel() {
                }

            }).show(supportFragmentManager, "exitLoginTipDialog")
    }

    /**
     * Bound to the layout through mDatabind.click in initView; each method is a click target for
     * one settings row.
     */
    inner class ProxyClick {

        //设置音量
        fun toSetVolume() = showSetRobotVolumeDialog()

        //语音包下载
        fun toVolumeDownload(){
            startActivity(Intent(this@RobotSettingActivity, VoiceChangeActivity::class.java).putExtras())
        }

        //水平修正
        fun toLevelingCorrection() {
            // While charge_state is 1 no calibration is offered, and the toast reuses the dialog's
            // tip text instead.
            if (IotBase.getCurrentDevProperties().charge_state != 1) {
                showSetLevelingCorrectionDialog()
            } else {
                ToastUtils.show(getString(R.string.settings_sweeper_leveling_correction_dialog_tip))
            }
        }

        //遥控
        fun toRemoteControl() {
            // For the 330 variants, an idle robot (work_mode 0) goes straight to the manual
            // screen, and a busy one gets the warning first.
            when (IotBase.getProjectName()) {
                "330A", "330G","3i.330A","3i.330G" -> {
                    if (IotBase.getCurrentDevProperties().work_mode != 0){
                        showSetManualStopCleanDialog()
                    }else{
                        // manual control mode
                        startActivity(Intent(this@RobotSettingActivity, ManualControlActivity::class.java).putExtras())
                    }
                    return
                }
            }
            // Other projects send sweep type 5 directly when idle and rely on the property
            // observer to open the manual screen.
            if (IotBase.getCurrentDevProperties().work_mode != 0){
                showSetManualStopCleanDialog()
            }else{
                mViewModel.setSweepType(5)
            }
        }

        //地毯模式
        fun toCarpetMode() {
        }
    }
}
