/*
 * Shows the current robot's serial number, MAC address and time zone, and lets the user push the
 * phone's own time zone offset to the robot. The offset is sent through SettingsVM only after the
 * user confirms a dialog. The robot's reply arrives on the shared event view model and triggers a
 * property refresh. Each device property event redraws the three fields from IotBase.
 */
package com.quadanex.settings.ui.more

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityMoreSettingBinding
import com.quadanex.res.dialog.WarningCenterTipDialog
import com.quadanex.res.ext.initClose
import com.quadanex.settings.vm.SettingsVM

import java.util.TimeZone

import kotlin.math.abs

import me.hgj.jetpackmvvm.ext.util.toJson
import me.hgj.jetpackmvvm.util.ActivityMessenger

import timber.log.Timber

class MoreSettingActivity : BaseActivity<SettingsVM, ActivityMoreSettingBinding>() {
    override fun layoutId() = R.layout.activity_more_setting

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }

        initDataView()
    }

    override fun createObserver() {
        super.createObserver()
        // Each device property event re-reads all three fields from IotBase rather than only the
        // one that changed.
        eventViewModel.devPropertyEvent.observe(this, Observer {
            initDataView()
        })

        eventViewModel.onTransmitMessageEvent.observe(this, {
            LogUtilsRobot.d("设置界面收到回复 --->>>  topic=${it.topic}")
            // Only a reply on the set-property reply topic with code 0, and a payload whose JSON
            // mentions time_zone, counts as a successful time zone change. Other replies are
            // ignored, and for them the loading state is not dismissed here.
            if (it.topic == MqttTopicUtil.getInstance()?.setDevPropertyReplyTopic()) {
                if (it.code == 0 && it.data.toJson().contains("time_zone")) {
                    ToastUtils.show(getString(R.string.set_success))

                    mViewModel.getProperty()
                    dismissLoading()
                }
            }
        })
    }


    private fun initDataView() {
        findViewById<TextView>(R.id.tv_robot_id).text = IotBase.getCurrentRobotInfo()?.deviceSn
        findViewById<TextView>(R.id.tv_robot_mac).text = IotBase.getCurrentRobotInfo()?.deviceMac

        // time_zone is treated as an offset in seconds and formatted the same way as the offset
        // chosen in setTimeZoneDialog.
        findViewById<TextView>(R.id.tv_time_zone).text = getTimeZone(IotBase.getCurrentDevProperties().time_zone)
    }

    private fun setTimeZoneDialog() {
        // getOffset returns milliseconds and includes any daylight saving in effect now. Dividing
        // by 1000 gives seconds, e.g. 19800 for UTC+5:30.
        val offset: Int = TimeZone.getDefault().getOffset(System.currentTimeMillis())/1000
        val timeZone = getTimeZone(offset)
        WarningCenterTipDialog.newInstance()
            .setContent(getString(R.string.settings_commons_more_set_time_zone_tip, timeZone))
            .setOnClickListener(object : WarningCenterTipDialog.OnButtonClickListener {
                // Nothing is sent unless the user confirms; cancel does nothing.
                override fun onOK() {
                    // 设置时区
                    mViewModel.setPropertyTimeZone(offset)
                }

                override fun onCancel() {

                }
            }).show(supportFragmentManager, "setTimeZoneTipDialog")

    }


    /**
     * Formats an offset in seconds as GMT±HH:MM. For example, 19800 gives 330 minutes and so
     * GMT+05:30, -18000 gives GMT-05:00, and 0 gives plain GMT. Seconds short of a whole minute
     * are dropped by integer division.
     */
    private fun getTimeZone(timeZone : Int) : String {
        Timber.d("getTimeZone  $timeZone ," + IotBase.getCurrentDevProperties().time_zone)
        var prev: String
        val min = abs(timeZone / 60)
        val hours = "%02d".format(min / 60)
        val m = "%02d".format(min % 60)

        prev =
            if (timeZone > 0) {
                "GMT+$hours:$m"
            } else if (timeZone < 0) {
                "GMT-$hours:$m"
            } else {
                "GMT"
            }

        return prev
    }

    inner class ProxyClick {

        /**
         * 跳转到隐私协议界面
         */
        fun toPrivacy() {
            // Opens the privacy screen with a PrivacyUrl extra, although PrivacyPolicyActivity as
            // shown loads a local asset chosen by language and does not read this extra.
            ActivityMessenger.startActivity<PrivacyPolicyActivity>(
                this@MoreSettingActivity,
                "PrivacyUrl" to "https://privacy.example/policy/privacy.html"
            )
        }

        fun toSetTimeZone() {
            this@MoreSettingActivity.setTimeZoneDialog()
        }
    }


}
