/*
 * Runs the screen for adding or editing one scheduled cleaning order, which is held in mOrderData.
 * initView fills the time, repeat and clean-params labels from the OrderData and isEdit extras, or
 * from a new order stamped with the current time. The time picker sets mCurrentHour and
 * mCurrentMinute, and the repeat dialog sets the weekday mask mDay. Nothing is written back to
 * mOrderData until toSavePlan, apart from the clean-params sub-screen, which replaces it. Save and
 * delete only send requests through mViewModel; the screen finishes with a result only when the
 * matching reply topic arrives in createObserver with code 0.
 */
package com.quadanex.settings.ui.plan

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.hjq.toast.ToastUtils
import com.quadanex.common.app.base.BaseActivity
import com.quadanex.common.bean.mqtt.MqttTopicUtil
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.CheckUtils
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.databinding.ActivityPlanAddBinding
import com.quadanex.res.dialog.WarningTipDialog
import com.quadanex.res.ext.initClose
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.bean.PlanTimeInfo
import com.quadanex.settings.dialog.PlanSetDialog
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.utils.WeekUtils
import com.quadanex.settings.vm.PlanVM

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import me.hgj.jetpackmvvm.ext.util.addZero
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.util.ActivityMessenger

import timber.log.Timber

/**
 *    desc   : 预约添加
 */
class PlanAddActivity : BaseActivity<PlanVM, ActivityPlanAddBinding>() {

    private var planSetDialog: PlanSetDialog? = null
    /**
     * Hour and minute picked for the order; toSavePlan copies them into mOrderData and getDay uses
     * them to pick the one-time weekday.
     */
    private var mCurrentHour:Int = 0//当前时
    private var mCurrentMinute:Int = 0//当前分
    /**
     * Weekday mask where bit 0 is Sunday and bit 6 is Saturday, as in getWeekString; 0 means the
     * order does not repeat.
     */
    private var mDay:Int = 0
    private var mIsEdit: Boolean = false
    private var mPowerLv = 0
    private var mWaterLv = 0
    var mOrderData: OrderData? = null

    override fun layoutId(): Int {
        return R.layout.activity_plan_add
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.apply {
            this.click = ProxyClick()
            this.setStatusBar(this@PlanAddActivity)
        }
        findViewById<Toolbar>(R.id.toolbar)?.run {
            initClose(this@PlanAddActivity.title.toString(), R.mipmap.ic_arrow_left) {
                onBackPressed()
            }
        }
        try {
            // If the OrderData extra is missing, casting null to the non-null type throws, so
            // mOrderData stays null and the isEdit line is skipped, leaving mIsEdit false.
            mOrderData = intent.getSerializableExtra("OrderData") as OrderData
            mIsEdit = intent.getBooleanExtra("isEdit", false)
        } catch (e: Exception) {
        }
        LogUtilsRobot.d("添加预约数据%s",""+mOrderData)
        LogUtilsRobot.d("添加预约数据%s",""+mIsEdit)
        if (mIsEdit){
            findViewById<TextView>(R.id.txt_title).text = getString(R.string.settings_plan_edit)
        }else{
            findViewById<TextView>(R.id.txt_title).text = getString(R.string.settings_plan_add)
        }
        // Seconds since the epoch, used as the id of a newly created order.
        val tiem = System.currentTimeMillis() / 1000
        if (mOrderData==null) {
            // A new order has nothing to delete, so the delete row is hidden only in this branch.
            findViewById<FrameLayout>(R.id.ll_delete_plan).gone()
            val mCalendar = Calendar.getInstance()
            val hour = mCalendar[Calendar.HOUR_OF_DAY]
            val minute = mCalendar[Calendar.MINUTE]
            mOrderData = OrderData(tiem.toInt(), hour = hour, minute = minute)
        }
        val hour = mOrderData?.hour?:0
        val minute = mOrderData?.minute?:0
        mCurrentHour = hour
        mCurrentMinute = minute
        // For a non-repeating order the stored day is a single-day mask, so mDay stays 0 and
        // toSavePlan works out the next weekday again through getDay.
        if (mOrderData?.repeat != 0) {
            mDay = mOrderData?.day?:0
        }
        val timeStr  = if(mOrderData?.repeat == 0 && mOrderData?.day == 0){ //如果是不重复，以及首次进入
            //设置的时间不晚于当前时间时显示为明天
            val mCalendar = Calendar.getInstance()
            val time_hour = mCalendar[Calendar.HOUR_OF_DAY]
            val time_minute = mCalendar[Calendar.MINUTE]
            val planMinutes = hour * 60 + minute
            val nowMinutes = time_hour * 60 + time_minute
            // The plan time and the current time are compared as minutes since midnight, so a time
            // equal to or earlier than now reads as tomorrow; for example, 08:00 against a current
            // 09:30 gives 480 <= 570.
            if(planMinutes <= nowMinutes){
                getString(R.string.plan_week_tomorrow)
            }else{
                ""
            }
        }else{
            ""
        }
        findViewById<TextView>(R.id.tv_plan_add_time).text = timeStr + TimeUtils.getFormatTime(this, hour, minute)
        //查询重复项
        findViewById<TextView>(R.id.tv_plan_add_repeat).text = if(mOrderData?.repeat == 0) {
            getString(R.string.settings_plan_clean_not_repeat)
        }else {
            // 0x7F sets all seven bits and reads as daily; 0x3E sets bits 1 to 5, Monday to
            // Friday, and reads as workdays.
            when (mDay) {
                0x7F -> {
                    getString(R.string.plan_daily)
                }

                0x3E -> {
                    getString(R.string.plan_work_daily)
                }

                0 -> {
                    getString(R.string.settings_plan_clean_not_repeat)
                }

                else -> {
                    WeekUtils.getWeekString(this, mDay)
                }
            }

        }

        //下面为配置数据更新
        setCleanConfigText(mPowerLv, mWaterLv)

        if (mOrderData?.preferType == 1){
            findViewById<TextView>(R.id.tv_clean_params).text = getString(R.string.control_home_custom_cleans)
        }else{
            findViewById<TextView>(R.id.tv_clean_params).text = getString(R.string.control_home_common_cleans)
        }
        // When adding, this label replaces the preferType text set just above.
        if (!mIsEdit){
            findViewById<TextView>(R.id.tv_clean_params).text = getString(R.string.settings_plan_no_setting)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Replies are matched by comparing each message topic with the reply topics built from the
        // service names; a non-zero code leaves the screen open without feedback.
        eventViewModel.onTransmitMessageEvent.observe(this){
            LogUtilsRobot.d("主界面收到回复 --->>> type   topic=${it.topic}")
            when (it.topic) {
                MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("get_order") -> {

                }
                MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("add_order") -> {
                    if (it.code == 0) {
                        LogUtilsRobot.d("添加预约数据22","$mIsEdit")
                        // order_type tells the caller what happened: 1 added, 2 edited, 3 deleted.
                        var type = 1
                        if (mIsEdit){
                            type = 2
                            ToastUtils.show(getString(R.string.global_save_success))
                        }else{
                            ToastUtils.show(getString(R.string.settings_plan_add_success))
                        }
                        val intent = Intent().apply {
                            putExtra("add_OrderData",mOrderData)
                            putExtra("order_type",type)
                        }
                        setResult(Activity.RESULT_OK,intent)
                        finish()
                    }
                }
                MqttTopicUtil.getInstance()?.getDevServiceReplyTopic("del_order") -> {
                    if (it.code == 0) {
                        ToastUtils.show(getString(R.string.del_success))
                        val intent = Intent().apply {
                            putExtra("add_OrderData",mOrderData)
                            putExtra("order_type",3)
                        }
                        setResult(Activity.RESULT_OK,intent)
                        finish()
                    }
                }

            }

        }
    }

    /**
     * 时间设定picker
     */
    private fun showTimePicker() {
        // The callback runs when the picker is confirmed; the picked date only adds to its hour
        // and minute, which are read through the local-time Date getters.
        val pvTime: TimePickerView = TimePickerBuilder(this) { date, _, _ ->
            val hour = date.hours.addZero()
            val minute = date.minutes.addZero()
            mCurrentHour = date.hours
            mCurrentMinute = date.minutes
            // Uses the same tomorrow rule as initView, but only while no repeat days are chosen.
            val hourStr = if(mDay == 0){  //如果是不重复，以及首次进入
                //设置的时间不晚于当前时间时显示为明天
                val mCalendar = Calendar.getInstance()
                val time_hour = mCalendar[Calendar.HOUR_OF_DAY]
                val time_minute = mCalendar[Calendar.MINUTE]
                val planMinutes = mCurrentHour * 60 + mCurrentMinute
                val nowMinutes = time_hour * 60 + time_minute
                if(planMinutes <= nowMinutes){
                    getString(R.string.plan_week_tomorrow)
                }else{
                    ""
                }
            }else{
                ""
            }

            // The label is built from the addZero forms of the hour and minute, not from
            // TimeUtils.getFormatTime as in initView.
            findViewById<TextView>(R.id.tv_plan_add_time).text = hourStr+"$hour:$minute"
        }
            .setTextBold(false)
            .setTitleText(resources.getString(R.string.settings_record_cleaned_time))
            .setCancelText(resources.getString(R.string.cancel))
            .setSubmitText(resources.getString(R.string.ok_sc))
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
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .isDialog(true)
            .setTextColorOut(resources.getColor(R.color.textColorSecondary))
            .addOnCancelClickListener { }
            .build()

        // The library builds the dialog because isDialog(true) is set; the layout and window
        // changes below dock it to the bottom of the screen at full width.
        val mDialog = pvTime.dialog!!
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        params.leftMargin = 0
        params.rightMargin = 0
        pvTime.dialogContainerLayout!!.layoutParams = params
        val dialogWindow = mDialog.window
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
            dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            dialogWindow.setDimAmount(0.4f)
        }
        // Sets the wheels to the current selection, for example "07:05" for 7 and 5.
        val calendar: Calendar? = getCalendar("${mCurrentHour.addZero()}:${mCurrentMinute.addZero()}")
        if (calendar != null) {
            pvTime.setDate(calendar) //设置已选中时间
        }
        if (!mDialog.isShowing) {
            mDialog.show()
        }
    }

    private fun getCalendar(str: String?): Calendar? {
        if (str == null || str.isEmpty()) {
            return null
        }
        // Parsing "HH:mm" yields a date on the epoch day; only its hour and minute matter to the
        // picker.
        val format = SimpleDateFormat("HH:mm")
        var date: Date? = null
        try {
            date = format.parse(str)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    private fun showPlanTimeSetDialog() {
        // A new dialog is built on every call, preset with the current mask.
        planSetDialog = PlanSetDialog(this, mDay)

        if (!planSetDialog!!.isShowing)
            planSetDialog!!.show()
        planSetDialog!!.setOnNegativeListener {
            planSetDialog!!.dismiss()
        }
        planSetDialog!!.setOnPositiveListener { planTimeList ->
            //设置是否重复
            mDay = getWeeks(planTimeList)
            findViewById<TextView>(R.id.tv_plan_add_repeat).text = getWeekString(mDay)
            planSetDialog!!.dismiss()
        }
    }

    /**
     * Sets bit i for each checked entry i, so checked entries 1 and 5 give 0b100010 = 34; a null
     * list gives 0.
     */
    private fun getWeeks(planTimeInfo: List<PlanTimeInfo>?): Int {
        var week = 0

        if (planTimeInfo == null) return week
        val count = planTimeInfo.size
        for (i in 0 until count) {
            if (planTimeInfo[i].isChecked) {
                week = week or (1 shl i)
            }
        }
        LogUtilsRobot.d("getWeeks " + week + "    ")
        return week
    }


    /**
     * Maps power levels 1 to 3 and water levels 1 to 2 to their labels; any other value falls back
     * to the quiet and first water labels.
     */
    private fun setCleanConfigText(mPower: Int,mWater:Int) {
        val powerText = when(mPower){
            1 ->    getString(R.string.control_home_power_stand)
            2 ->    getString(R.string.control_home_power_mid)
            3 ->    getString(R.string.control_home_power_strong)
            else -> getString(R.string.control_home_power_quiet)
        }
        val waterText = when(mWater){
            1 ->    getString(R.string.control_home_water_2)
            2 ->    getString(R.string.control_home_water_3)
            else -> getString(R.string.control_home_water_1)
        }
    }

    /**
     * Lists the names of the set days from Sunday to Saturday, each followed by a space; for
     * example 0x22 sets bits 1 and 5 and gives the Monday and Friday names. A mask of 0 gives an
     * empty string.
     */
    private fun getWeekString(week: Int): String {
        val builder = StringBuilder()
        if (week == 0) {
            return builder.toString()
        }
        val weeks = arrayOf(
            getString(R.string.plan_week_sun),
            getString(R.string.plan_week_mon),
            getString(R.string.plan_week_tue),
            getString(R.string.plan_week_wed),
            getString(R.string.plan_week_thu),
            getString(R.string.plan_week_fri),
            getString(R.string.plan_week_sat)
        )
        for (i in 0..6) {
            if (1 == week shr i and 1) {
                builder.append(weeks[i])
                builder.append(" ")
            }
        }
        return builder.toString()
    }
    /**
     * Returns the day value to store and sets repeat to match: a non-zero mask is kept as it is
     * and marks the order as repeating.
     */
    private fun getDay(day: Int): Int {
        Timber.d("getDay "+day)
        var dayMask = day
        if (day == 0) {  //不重复
            //这里要区分 是否到了设置明天的时间点
            val mCalendar = Calendar.getInstance()
            val hour = mCalendar[Calendar.HOUR_OF_DAY]
            val minute = mCalendar[Calendar.MINUTE]
            // Calendar numbers Sunday as 1, so week runs from 0 for Sunday to 6 for Saturday.
            var week = mCalendar[Calendar.DAY_OF_WEEK] - 1

            val planMinutes = mCurrentHour * 60 + mCurrentMinute
            val nowMinutes = hour * 60 + minute
            Timber.d("weekweek "+week +" , "+planMinutes +" , "+nowMinutes)

            // A one-time order whose time has already passed today moves to the next day. For
            // example, on Wednesday (week 3) with a plan at 08:00 and a current time of 10:00, 480
            // <= 600 gives week 4, which maps to 0x10, Thursday.
            if(planMinutes <= nowMinutes ){
                if(week == 7){
                    week = 1
                }else{
                    week++
                }
            }
            // A Sunday order still ahead today becomes 7, so that it maps to the Sunday bit below.
            if(week == 0 && planMinutes  > nowMinutes){
                week = 7
            }
            Timber.d("weekweek  after  "+week)

            // Weekday n maps to bit n, with Sunday as bit 0, the same layout that getWeekString
            // reads.
            when (week) {
                1 ->
                    dayMask = 2  //周一
                2 ->
                    dayMask = 4  //周二
                3 ->
                    dayMask = 8  //周三
                4 ->
                    dayMask = 0x10   //周四
                5 ->
                    dayMask = 0x20    //周五
                6 ->
                    dayMask = 0x40    //周六
                7 ->
                    dayMask = 1      //周日
            }
            mOrderData?.repeat = 0
        }else{
            mOrderData?.repeat = 1
        }
        Timber.d("getDay temp "+dayMask)
        return dayMask
    }
    /**
     * 显示 删除预约的对话框
     */
    private fun showDeletePlanTipDialog() {
        val dialog = WarningTipDialog.newInstance().setTitle(getString(R.string.note))
        dialog.setContent(getString(R.string.settings_delete_appointment))
            .setOnClickListener(object : WarningTipDialog.OnButtonClickListener {
                override fun onOK() {
                    // Only the delete request is sent here; the screen closes when the del_order
                    // reply arrives.
                    mOrderData?.let { mViewModel.delPlan(it.id) }
                }

                override fun onCancel() {
                }
            })
            .show(supportFragmentManager, "showDeletePlanTipDialog")
    }


    private fun showExitPlanTipDialog() {
    }

    inner class ProxyClick{
        /**
         * 设置重复
         */
        fun toSetRepeat(){
            showPlanTimeSetDialog()
        }
        /**
         * 设置时间
         */
        fun toSetTime(){
            showTimePicker()
        }
        /**
         * 设置清扫参数
         */
        fun toSetCleanParams(){
            // The sub-screen opens only when CheckUtils.isDoubleClick() returns true.
            if (CheckUtils.isDoubleClick()) {
                ActivityMessenger.startActivityForResult<PlanAddCleanPlanActivity>(
                    this@PlanAddActivity,
                    "isEdit" to mIsEdit,
                    "OrderData" to mOrderData!!
                ) { intent ->
                    if (intent!=null && intent.hasExtra("OrderData")) {
                        // The returned order replaces mOrderData as a whole, so edits made there
                        // carry into the next save.
                        mOrderData = intent.getSerializableExtra("OrderData") as OrderData
                        Timber.d("设置后 清扫方案 "+mOrderData)
                        if (mOrderData?.preferType == 1){
                            findViewById<TextView>(R.id.tv_clean_params).text = getString(R.string.control_home_custom_cleans)
                        }else{
                            findViewById<TextView>(R.id.tv_clean_params).text = getString(R.string.control_home_common_cleans)
                        }
                    }

                }
            }

        }

        /**
         * 删除预约
         */
        fun toDeletePlan(){
            showDeletePlanTipDialog()
        }
        /**
         * 保存
         */
        fun toSavePlan(){
            // An order without a room preference is not sent; the user is asked to set the clean
            // parameters first.
            if (mOrderData?.roomPreference == null){
                ToastUtils.show(getString(R.string.settings_plan_please_add))
                return
            }
            mOrderData?.enable = 1

            // getDay reads mCurrentHour and mCurrentMinute and also sets repeat, so day and repeat
            // always leave here consistent with each other.
            mOrderData?.day = getDay(mDay)
            mOrderData?.hour = mCurrentHour
            mOrderData?.minute = mCurrentMinute
            mOrderData?.mapId = IotBase.getCurrentDevProperties().current_map_id
            // The offset from UTC in seconds, daylight time included, for the current moment; for
            // example, UTC+8 gives 28800.
            mOrderData?.timeZone = (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000)
            Timber.d("设置后 清扫方案2 "+mOrderData)
            mOrderData?.let { mViewModel.addPlan(it) }
        }

    }

    override fun onBackPressed() {
        // No result is set here, so the caller receives Activity.RESULT_CANCELED.
        finish()
    }
}
