/*
 * Shows and edits the current device's quiet period, whose start and end are stored in
 * IotBase.currentDevProperties as minutes of the day, together with an open flag. updateQuietText
 * copies those properties into the switch, the two time labels and the summary line. User actions
 * (the switch, or a bottom time-picker dialog) send the full status/start/end triple through
 * mViewModel.setQuietTime. Two observers then refresh the screen: one when device properties
 * arrive, and one when the set result comes back. The picker's checks always read the stored
 * properties, while its default selection is parsed from the label text.
 */
package com.quadanex.settings.ui.quiet

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityQuietSettingBinding
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.vm.SettingsVM
import me.hgj.jetpackmvvm.ext.util.addZero
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *    勿扰模式设置
 */
class QuietSettingActivity : BaseActivity<SettingsVM, ActivityQuietSettingBinding>() {

    override fun layoutId(): Int = R.layout.activity_quiet_setting
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setStatusBar(this)
        //绑定点击事件 click.
        mDatabind.click = ProxyClick()
        // Runs before the switch listener is attached, so setting isChecked here does not send
        // anything to the device.
        updateQuietText()
        findViewById<Switch>(R.id.quiet_item_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                val status = if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1 else 0
                // Sends only a new open flag and keeps the stored times, falling back to 0 when
                // properties are null. For example, a stored 1320–420 stays 22:00–07:00.
                mViewModel.setQuietTime(status, IotBase.currentDevProperties?.quiet_begin_time ?: 0,IotBase.currentDevProperties?.quiet_end_time ?: 0)
                // While quiet mode is off, the time rows are disabled and dimmed to 35% opacity,
                // matching what updateQuietText does.
                findViewById<LinearLayout>(R.id.fl_start_time).isEnabled =
                    findViewById<Switch>(R.id.quiet_item_switch).isChecked
                findViewById<LinearLayout>(R.id.fl_end_time).isEnabled =
                    findViewById<Switch>(R.id.quiet_item_switch).isChecked
                findViewById<LinearLayout>(R.id.fl_start_time).alpha =
                    if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1.0f else 0.35f
                findViewById<LinearLayout>(R.id.fl_end_time).alpha =
                    if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1.0f else 0.35f
            }
        }
    }



    override fun createObserver() {
        super.createObserver()
        eventViewModel.devPropertyEvent.observe(this, Observer {
            // While a set request is pending, a property update only closes the loading dialog and
            // leaves the screen as it is. A pending get request is cancelled and cleared first.
            // The text is rebuilt only when isUpdateProp is set.
            if (mViewModel.setQuietTimeJob != null) {
                mViewModel.loadingChange.dismissDialog.postValue(true)
            } else if (mViewModel.getDevPropertyJob != null) {
                mViewModel.getDevPropertyJob?.cancel()
                mViewModel.getDevPropertyJob = null
                if (mViewModel.isUpdateProp) {
                    updateQuietText()
                }
            } else if (mViewModel.isUpdateProp) {
                updateQuietText()
            }
        })

        // The toast appears only on success, but the summary is rebuilt either way. It is built
        // from the switch and the two labels on screen, not from the device properties.
        mViewModel.setQuiteResultLiveData.observe(this, Observer { setSuccess ->
            if (setSuccess) {
                ToastUtils.show(getString(R.string.set_success))
            }
            if(!findViewById<Switch>(R.id.quiet_item_switch).isChecked){
                findViewById<TextView>(R.id.tv_quiet_setting_time).setText(getString(R.string.settings_quiet_closed))
            }else{
                findViewById<TextView>(R.id.tv_quiet_setting_time).setText(findViewById<TextView>(R.id.tv_start_time).text.toString()+"-"+findViewById<TextView>(R.id.tv_end_time).text.toString())
            }
        })
    }

    private fun updateQuietText(){
        // 开始时间
        val quietStartHour: Int = IotBase.currentDevProperties.quiet_begin_time / 60
        val quietStartMinute: Int = IotBase.currentDevProperties.quiet_begin_time % 60
        //结束时间
        val quietEndHour: Int = IotBase.currentDevProperties.quiet_end_time / 60
        val quietEndMinute: Int = IotBase .currentDevProperties.quiet_end_time % 60
        Log.d("info", "打印 勿扰00  " + IotBase.currentDevProperties.quiet_begin_time)
        Log.d("info", "打印 勿扰01  "+ IotBase.currentDevProperties.quiet_end_time)
        val quietStartText: String = TimeUtils.getFormatTime(this, quietStartHour, quietStartMinute)
        val quietEndText: String = TimeUtils.getFormatTime(this, quietEndHour, quietEndMinute)
        findViewById<TextView>(R.id.tv_quiet_setting_time).setText(
            "$quietStartText-$quietEndText"
        )
        // The switch is on only when quiet_is_open is exactly 1. A value of 0 also replaces the
        // summary with the "closed" text. Any other value, including null, leaves the switch off
        // but still shows the time range.
        findViewById<Switch>(R.id.quiet_item_switch).isChecked = (IotBase.currentDevProperties.quiet_is_open == 1)
        if (IotBase.currentDevProperties.quiet_is_open?.equals(0) == true) {
            findViewById<TextView>(R.id.tv_quiet_setting_time).setText(getString(R.string.settings_quiet_closed))
        }

        findViewById<TextView>(R.id.tv_start_time).setText(quietStartText)
        findViewById<TextView>(R.id.tv_end_time).setText(quietEndText)

        findViewById<LinearLayout>(R.id.fl_start_time).isEnabled = (IotBase.currentDevProperties.quiet_is_open == 1)
        findViewById<LinearLayout>(R.id.fl_end_time).isEnabled  = (IotBase.currentDevProperties.quiet_is_open == 1)
        // This reads the switch that was just set from quiet_is_open, so the opacity agrees with
        // the enabled state set above.
        findViewById<LinearLayout>(R.id.fl_start_time).alpha =  if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1.0f else 0.35f
        findViewById<LinearLayout>(R.id.fl_end_time).alpha =  if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1.0f else 0.35f
    }
    /**
     * Assigned to the binding's click variable in initView. Start and end rows share one picker
     * and differ only by the isStartTime flag.
     */
    inner class ProxyClick {
        fun toSetStartTime() {
            showTimePicker(true)
        }

        fun toSetEndTime() {
            showTimePicker(false)
        }
        fun toBack() = onBackPressed()
    }
    private fun showTimePicker(isStartTime:Boolean){
        // These start from the stored property and are overwritten by the picked date in the
        // callback. They are not used to preselect the wheel; the label text is used for that
        // instead.
        var selectHour = if (isStartTime) IotBase.currentDevProperties.quiet_begin_time / 60 else IotBase.currentDevProperties.quiet_end_time / 60
        var selectMinute = if (isStartTime) IotBase.currentDevProperties.quiet_begin_time % 60 else IotBase.currentDevProperties.quiet_end_time % 60

        val mettingPvTime = TimePickerBuilder(this
        ) { date, _, _ ->
            selectHour = date.hours
            selectMinute = date.minutes
            // The zero-padded strings from addZero form the label text that is shown right after
            // sending.
            val hour = date.hours.addZero()
            val minute = date.minutes.addZero()
            if(isStartTime){ //选择开始时间
                // An empty period is rejected: a start equal to the stored end triggers a toast
                // and the picker callback returns without sending.
                if (IotBase.currentDevProperties.quiet_end_time.equals(selectHour * 60 + selectMinute)){
                    ToastUtils.show(getString(R.string.setting_quiet_start_time_and_end_time_tip))
                    return@TimePickerBuilder
                }
                //结束时间是否大于18
                var endAfterHours = IotBase.currentDevProperties.quiet_end_time - (selectHour * 60 + selectMinute)
                if (endAfterHours<0){
                    endAfterHours = (24 * 60 - ( selectHour * 60 + selectMinute) +IotBase.currentDevProperties.quiet_end_time)
                }
                // Exactly 18 h passes. Start 05:00 with end 23:00 gives 1080, which is allowed,
                // while start 04:00 gives 1140, which is rejected.
                if (endAfterHours>18*60){
                    ToastUtils.show(getString(R.string.start_end_time_18))
                    return@TimePickerBuilder
                }
                // Sends the new start with the stored end and the switch's current state. The
                // label changes right away, before any result arrives.
                mViewModel.setQuietTime(if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1 else 0 ,selectHour*60+selectMinute, IotBase.currentDevProperties.quiet_end_time)
                findViewById<TextView>(R.id.tv_start_time).setText("$hour:$minute")
            }else{ //选择结束时间
                if(IotBase.currentDevProperties.quiet_begin_time.equals(selectHour * 60 + selectMinute)){
                    ToastUtils.show(getString(R.string.setting_quiet_start_time_and_end_time_tip))
                    return@TimePickerBuilder
                }
                //获取结束时间比开始时间大多少
                var disEndAfterStartHours = (selectHour*60+selectMinute)-IotBase.currentDevProperties.quiet_begin_time
                if (disEndAfterStartHours<0){
                    disEndAfterStartHours =(24 * 60 - IotBase.currentDevProperties.quiet_begin_time +(selectHour*60+selectMinute))
                }
                if (disEndAfterStartHours>18*60){
                    ToastUtils.show(getString(R.string.start_end_time_18))
                    return@TimePickerBuilder
                }
                mViewModel.setQuietTime(if (findViewById<Switch>(R.id.quiet_item_switch).isChecked) 1 else 0 ,IotBase.currentDevProperties.quiet_begin_time, selectHour*60+selectMinute)
                findViewById<TextView>(R.id.tv_end_time).setText("$hour:$minute")
            }
        }.setTextBold(false)
        val title = if(isStartTime) resources.getString(R.string.settings_quiet_set_start_time) else resources.getString(R.string.settings_quiet_set_end_time)
        mettingPvTime.setTitleText(title)
            .setTypeface(Typeface.DEFAULT)
            .setContentTextSize(18f)
            .setTitleSize(18f)
            .setDividerColor(resources.getColor(R.color.color_white))
            .setSubmitColor(resources.getColor(R.color.color_white))
            .setCancelColor(resources.getColor(R.color.color_black))
            .setTitleColor(resources.getColor(R.color.textColorPrimary))
            .setTextColorCenter(resources.getColor(R.color.colorAccent))
            .setTitleBgColor(resources.getColor(R.color.color_white))
            .setBgColor(resources.getColor(R.color.color_white))
            .setOutSideColor(resources.getColor(R.color.color_white))
            //只显示小时和分钟
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .isDialog(true)
        val build = mettingPvTime.setTextColorOut(resources.getColor(R.color.textColorSecondary))
            .addOnCancelClickListener { LogUtilsRobot.d("打印 勿扰  ") }
            .build()
        val dialog = build.dialog
        // The picker container is stretched full width and pinned to the bottom. The window slides
        // in with a 0.4 dim behind it.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        params.leftMargin = 0
        params.rightMargin = 0
        build.dialogContainerLayout.layoutParams =
            params
        val window = dialog.window
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim)
            window.setGravity(Gravity.BOTTOM)
            window.setDimAmount(0.4f)
        }
        //设置默认选中
        val selectCal = getCalendar((if (isStartTime) findViewById<TextView>(R.id.tv_start_time)  else findViewById<TextView>(R.id.tv_end_time)).text.toString());
        selectCal?.let {
            build.setDate(it)
        }
        // This avoids calling show on a dialog that is already visible.
        if (!dialog.isShowing){
            dialog.show();
        }
    }
    /**
     * 将 HH:mm 格式的时间文本转换为 Calendar
     */
    private fun getCalendar(offTime: String): Calendar? {
        var calendar: Calendar
        // Only empty text yields null, in which case the caller skips setDate and the picker keeps
        // its own default.
        if (TextUtils.isEmpty(offTime)) return null
        // Parsing uses only the time of day, so the calendar's date part is left at whatever the
        // formatter produces. That does not matter, because the picker shows only hours and
        // minutes.
        val formatter = SimpleDateFormat("HH:mm")
        var date: Date? = null
        try {
            date = formatter.parse(offTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }
}
