/*
 * Edits one OrderData330 in memory and hands it to PlanVM330 to send. initView takes either the
 * plan passed as the OrderData extra or a new one at the current time, then fills the time, repeat
 * and clean-parameter rows. Each ProxyClick handler changes order or mDay and redraws only the row
 * it affects. Nothing is sent until toSavePlan, which derives enable, repeat, day and timeZone
 * from the screen state. createObserver closes the screen only on a zero-code reply to add_order
 * or del_order.
 */
package com.quadanex.settings.ui.plan330

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityPlanAdd330Binding
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ext.initClose
import com.quadanex.settings.bean.OrderData330
import com.quadanex.settings.dialog.PlanConfigDialogFragment
import com.quadanex.settings.dialog.PlanSetDialog
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.utils.WeekUtils
import com.quadanex.settings.vm.PlanVM330

import java.util.Calendar
import java.util.TimeZone

import me.hgj.jetpackmvvm.ext.view.gone

/**
 * 预约添加/编辑 (330 系列): time, repeat days, suction and water of one plan; saved with
 * add_order, removed with del_order. The screen closes when the device confirms.
 */
class PlanAdd330Activity : BaseActivity<PlanVM330, ActivityPlanAdd330Binding>() {

    /**
     * Assigned in initView; every ProxyClick handler reads or mutates this object in place.
     */
    private lateinit var order: OrderData330
    private var isEdit = false

    /** Repeat mask, bit0 = Sunday; 0 = once. */
    private var mDay = 0

    override fun layoutId() = R.layout.activity_plan_add_330

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        mDatabind.click = ProxyClick()
        findViewById<Toolbar>(R.id.toolbar)?.initClose(title.toString(), R.mipmap.ic_arrow_left) {
            onBackPressed()
        }
        val edit = intent.getSerializableExtra("OrderData") as? OrderData330
        isEdit = edit != null
        order = edit ?: Calendar.getInstance().let {
            // A new plan's id is the current Unix time in seconds, and it starts at the present
            // hour and minute with wind and water level 2, shown as standard power and water level
            // 2.
            OrderData330(id = (System.currentTimeMillis() / 1000).toInt(), hour = it[Calendar.HOUR_OF_DAY],
                minute = it[Calendar.MINUTE], wind = 2, water = 2)
        }
        // A one-off plan's day holds only the single day bit of its next run, so only repeating
        // plans seed mDay; a non-repeating plan reopens as not repeating.
        if (order.repeat == 1) mDay = order.day
        findViewById<TextView>(R.id.txt_title)?.text =
            getString(if (isEdit) R.string.settings_plan_edit else R.string.settings_plan_add)
        if (!isEdit) mDatabind.llDeletePlan.gone()
        // Quiet times are minutes from midnight split into hour and minute, so 1350 shows as
        // 22:30.
        if (IotBase.getCurrentDevProperties().quiet_is_open != 1) mDatabind.tvQuiet.gone()
        else mDatabind.tvQuiet.text = getString(R.string.settings_plan_disturb_enabled,
            TimeUtils.getFormatTime(this, IotBase.getCurrentDevProperties().quiet_begin_time / 60,
                IotBase.getCurrentDevProperties().quiet_begin_time % 60) + "-" +
                TimeUtils.getFormatTime(this, IotBase.getCurrentDevProperties().quiet_end_time / 60,
                    IotBase.getCurrentDevProperties().quiet_end_time % 60))
        showTime()
        showRepeat()
        showCleanParams()
    }

    override fun createObserver() {
        super.createObserver()
        eventViewModel.onTransmitMessageEvent.observe(this) {
            LogUtilsRobot.d("预约330 收到回复 topic=${it.topic}")
            // Any non-zero code is ignored, so a failed save or delete leaves the screen open with
            // no message.
            if (it.code != 0) return@observe
            when (it.topic) {
                // add_order serves both new and edited plans; isEdit only picks the toast text.
                MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("add_order") -> {
                    ToastUtils.show(getString(if (isEdit) R.string.global_save_success else R.string.settings_plan_add_success))
                    finish()
                }
                MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("del_order") -> {
                    ToastUtils.show(getString(R.string.del_success))
                    finish()
                }
            }
        }
    }

    private fun showTime() {
        mDatabind.tvPlanAddTime.text = TimeUtils.getFormatTime(this, order.hour, order.minute)
    }

    private fun showRepeat() {
        // 0x7F sets all seven bits (every day) and 0x3E sets bits 1 to 5 (Monday to Friday);
        // WeekUtils lists the days of any other mask.
        mDatabind.tvPlanAddRepeat.text = when (mDay) {
            0 -> getString(R.string.settings_plan_clean_not_repeat)
            0x7F -> getString(R.string.plan_daily)
            0x3E -> getString(R.string.plan_work_daily)
            else -> WeekUtils.getWeekString(this, mDay)
        }
    }

    private fun showCleanParams() {
        // Wind levels outside 2 to 4, including 1, show as quiet, and water levels other than 2 or
        // 3 show as level 1.
        val power = when (order.wind) {
            2 -> R.string.control_home_power_stand
            3 -> R.string.control_home_power_mid
            4 -> R.string.control_home_power_strong
            else -> R.string.control_home_power_quiet
        }
        val water = when (order.water) {
            2 -> R.string.control_home_water_2
            3 -> R.string.control_home_water_3
            else -> R.string.control_home_water_1
        }
        // These two project names show the power level only, without the water level.
        mDatabind.tvCleanParams.text = if (IotBase.projectName == "330A" || IotBase.projectName == "3i.330A")
            getString(power) else getString(power) + " | " + getString(water)
    }

    inner class ProxyClick {
        fun toSetTime() {
            TimePickerDialog(this@PlanAdd330Activity, { _, hour, minute ->
                order.hour = hour
                order.minute = minute
                showTime()
            }, order.hour, order.minute, DateFormat.is24HourFormat(this@PlanAdd330Activity)).show()
        }

        fun toSetRepeat() {
            val dialog = PlanSetDialog(this@PlanAdd330Activity, mDay)
            dialog.setOnNegativeListener { dialog.dismiss() }
            dialog.setOnPositiveListener { list ->
                mDay = list.withIndex().filter { it.value.isChecked }.fold(0) { mask, it -> mask or (1 shl it.index) }
                showRepeat()
                dialog.dismiss()
            }
            dialog.show()
        }

        fun toSetCleanParams() {
            // Power and water levels are written into order on each change, while onSaveChange
            // only refreshes the summary text; nothing reaches the device until toSavePlan.
            PlanConfigDialogFragment.newInstance()
                .setCleanConfig(order.wind, order.water)
                .setOnCleanConfigChangeListener(object : PlanConfigDialogFragment.OnCleanConfigChangeListener {
                    override fun onPowerLvChange(powerLv: Int) {
                        order.wind = powerLv
                    }

                    override fun onWaterLvChange(waterLv: Int) {
                        order.water = waterLv
                    }

                    override fun onSaveChange() {
                        showCleanParams()
                    }
                })
                .show(supportFragmentManager, "PlanConfigDialogFragment")
        }

        fun toDeletePlan() {
            WarningTipDialog.newInstance().setTitle(getString(R.string.note))
                .setContent(getString(R.string.settings_delete_appointment))
                .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                    override fun onOK() {
                        // This can only happen for an edited plan, because the delete row is
                        // hidden for new ones; the screen closes when the del_order reply arrives.
                        mViewModel.delPlan(order.id)
                    }

                    override fun onCancel() {
                    }
                })
                .show(supportFragmentManager, "showDeletePlanTipDialog")
        }

        fun toSavePlan() {
            // Saving always switches the plan on, including an edited plan that was off.
            order.enable = 1
            order.repeat = if (mDay == 0) 0 else 1
            order.day = if (mDay != 0) mDay else {
                // 不重复: the one day bit of the next run, today or tomorrow
                val now = Calendar.getInstance()
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one lines up with bit0 =
                // Sunday.
                var week = now[Calendar.DAY_OF_WEEK] - 1
                // A time at or before the current minute rolls over to the next day. On Saturday
                // (week 6) at 10:00, a 09:30 plan gives (6 + 1) % 7 = 0, which is bit 1 for
                // Sunday.
                if (order.hour * 60 + order.minute <= now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]) {
                    week = (week + 1) % 7
                }
                1 shl week
            }
            // Integer division truncates toward zero, so UTC+8 gives 8, UTC+5:30 gives 5 and
            // UTC-3:30 gives -3.
            order.timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000 // 时区(小时)
            mViewModel.addPlan330(order)
        }
    }
}
