/*
 * Manual steering screen for the robot: taps on RemoteControlView become direction codes sent
 * through ManualVM.manualControl, and device property events decide when the screen closes.
 * initView requests properties, picks the background from the view's three-direction mode and
 * installs the tap listener. createObserver closes the screen once work_mode stops being 2.
 * onBackPressed does not call super, so the only exit shown is finish() in that observer.
 */
package com.quadanex.settings.ui.robot

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.utils.CheckUtils
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityManualControlBinding
import com.quadanex.control.ui.ControlMainActivity
import com.quadanex.res.ext.initClose
import com.quadanex.settings.view.RemoteControlView
import com.quadanex.settings.vm.ManualVM

import me.hgj.jetpackmvvm.util.putExtras

/**
 * 手动控制
 */
class ManualControlActivity : BaseActivity<ManualVM, ActivityManualControlBinding>() {

    private val MANUAL_FORWARD = 0x01 //前进
    private val MANUAL_LEFT = 0x02 //左转
    private val MANUAL_RIGHT = 0x03 //右转
    private val MANUAL_BACK = 0x04 //后退
    private val MANUAL_STOP = 0x05 //控制停止
    private val MANUAL_EXIT = 0x0A //退出手动控制

    /**
     * Last direction code chosen; 0 means none and is restored just before finishing.
     */
    private var mManualCurrent = 0 //当前手动控制
    /**
     * Set only by a back press, so leaving that way never opens ControlMainActivity.
     */
    private var mBack = false

    override fun layoutId() = R.layout.activity_manual_control

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        findViewById<Toolbar>(R.id.toolbar)?.let {
            it.initClose(title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }

        mViewModel.getProperty()
        //是否是3方向控制
        findViewById<RemoteControlView>(R.id.cv_view).setBackgroundResource(
            if (findViewById<RemoteControlView>(R.id.cv_view).isThreeControlDirection) {
                R.mipmap.img_romote_control_3_bg
            } else {
                R.mipmap.remote_control_normal
            }
        )

        findViewById<RemoteControlView>(R.id.cv_view).setRmControlClickListener {
            // Logs the previous code, since the update happens below.
            LogUtilsRobot.d("控制方向:  $mManualCurrent")
            // Index 0 maps to left, 1 to forward, 2 to right, 3 to back, and anything else to
            // stop; for example, index 1 gives 0x01.
            when (it) {
                0 -> {
                    mManualCurrent = MANUAL_LEFT
                }
                1 -> {
                    mManualCurrent = MANUAL_FORWARD
                }
                2 -> {
                    mManualCurrent = MANUAL_RIGHT
                }
                3 -> {
                    mManualCurrent = MANUAL_BACK
                }
                else -> {
                    mManualCurrent = MANUAL_STOP
                }
            }
            // A stop code is never sent, so unknown indexes only update the field.
            if (mManualCurrent != MANUAL_STOP) {
                mViewModel.manualControl(1, mManualCurrent, false)
            }
        }
    }

    override fun createObserver() {
        super.createObserver()

        eventViewModel.devPropertyEvent.observe(this) { devProperty ->
            LogUtilsRobot.d("主界面收到 设备属性-->>-> work_mode ${devProperty.work_mode} , mManualCurrent $mManualCurrent")
            // A null work_mode counts the same as any mode other than 2.
            if (devProperty.work_mode == null || devProperty.work_mode != 2) {
                // If a property job is pending, this event only clears it, and a later event that
                // is not mode 2 is needed to close.
                if (mViewModel.getDevPropertyJob == null) {
                    mViewModel.loadingChange.dismissDialog.postValue(true)

                    // Opens the main control screen only when CheckUtils.isDoubleClick returns
                    // true and exit did not come from back.
                    if (CheckUtils.isDoubleClick() && !mBack) {
                        val intent = Intent(this, ControlMainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent.putExtras())
                        ToastUtils.show(getString(R.string.settings_sweeper_remote_control_exit))
                    }
                    mManualCurrent = 0
                    finish()
                } else {
                    mViewModel.getDevPropertyJob = null
                }
            }
        }
    }

    override fun onStop() {
        // Stops the control view before the base class stops.
        findViewById<RemoteControlView>(R.id.cv_view).onStop()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Detaching the listener stops further direction commands once exit is requested.
        findViewById<RemoteControlView>(R.id.cv_view).setRmControlClickListener(null)
        mBack = true
        LogUtilsRobot.d("退出手动控制")
        mViewModel.setSweepType(0)
    }


}
