/*
 * Displays OrderData330 scheduled cleaning tasks in item_plan_list rows: formatted start time, a
 * settings line built from the suction and water codes, a week-repeat label and an enable switch.
 * The switch only reports taps through PlanSwitchClickListener, registered with
 * setPlanSwitchClickListener; the adapter never writes item.enable itself. On projects named 330A
 * or 3i.330A the settings line drops the water part.
 */
package com.quadanex.settings.adapter

import android.widget.Switch
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.settings.bean.OrderData330
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.utils.WeekUtils

/**
 * 预约任务列表Adapter
 */
class PlanList330Adapter(data: MutableList<OrderData330>) :
    BaseQuickAdapter<OrderData330, BaseViewHolder>(R.layout.item_plan_list, data) {

    /**
     * Callback for switch taps; enable is the switch state after the tap and bean is that row's
     * item.
     */
    interface PlanSwitchClickListener {
        fun onSwitch(enable: Boolean, bean: OrderData330)
    }

    /**
     * Null until setPlanSwitchClickListener is called; taps before then are ignored.
     */
    private var mListener: PlanSwitchClickListener? = null

    override fun convert(holder: BaseViewHolder, item: OrderData330) {
        holder.setText(
            R.id.tv_plan_time,
            TimeUtils.getFormatTime(context, item.hour, item.minute)
        )

        var text =
            if (item.mode == 0) {
                context.getString(R.string.control_clean_mode_auto)
            } else {
                context.getString(R.string.control_clean_mode_auto)
            }
        holder.setText(R.id.tv_plan_mode, text)

        // Default settings line "power:<suction> | water:<level>". Suction 1 to 4 maps to quiet,
        // standard, medium and strong, and unknown values show quiet; unknown water shows level 1.
        // Example: wind 3, water 2 gives control_home_power:control_home_power_mid |
        // control_home_water:control_home_water_2.
        text = StringBuilder().apply {
            append(context.getString(R.string.control_home_power)).append(':')
            append(
                when (item.wind) {
                    1 -> context.getString(R.string.control_home_power_quiet)
                    2 -> context.getString(R.string.control_home_power_stand)
                    3 -> context.getString(R.string.control_home_power_mid)
                    4 -> context.getString(R.string.control_home_power_strong)
                    else -> context.getString(R.string.control_home_power_quiet)
                }
            ).append(" | ")
                .append(context.getString(R.string.control_home_water)).append(':')
                .append(
                    when (item.water) {
                        1 -> context.getString(R.string.control_home_water_1)
                        2 -> context.getString(R.string.control_home_water_2)
                        3 -> context.getString(R.string.control_home_water_3)
                        else -> context.getString(R.string.control_home_water_1)
                    }
                )
        }.toString()

        // For these two projects the line is rebuilt with suction only, replacing the text built
        // above.
        if (IotBase.projectName == "330A" || IotBase.projectName == "3i.330A") {
            text = StringBuilder().apply {
                append(context.getString(R.string.control_home_power)).append(':')
                append(
                    when (item.wind) {
                        1 -> context.getString(R.string.control_home_power_quiet)
                        2 -> context.getString(R.string.control_home_power_stand)
                        3 -> context.getString(R.string.control_home_power_mid)
                        4 -> context.getString(R.string.control_home_power_strong)
                        else -> context.getString(R.string.control_home_power_quiet)
                    }
                )
            }.toString()
        }

        holder.setText(R.id.tv_plan_mode, text)
        setWeekString(holder.getView(R.id.tv_plan_week), item)
        val switch = holder.getView<Switch>(R.id.plan_item_switch)
        switch.isChecked = (item.enable == 1)
        // A click listener fires only on user taps, so assigning isChecked above does not trigger
        // it; when it runs, the switch already shows the new state.
        switch.setOnClickListener {
            mListener?.onSwitch(switch.isChecked, item)
        }
    }

    /**
     * day 127 (binary 1111111) shows plan_daily and 62 (binary 0111110) shows plan_work_daily; any
     * other positive value goes to WeekUtils.getWeekString. repeat 0 shows the not-repeat text.
     * For repeat 1 with day 0 or below, or any other repeat value, the view keeps whatever text it
     * already had.
     */
    private fun setWeekString(textView: TextView, item: OrderData330) {
        var week = context.getString(R.string.settings_plan_clean_not_repeat)
        LogUtilsRobot.d("setWeekString " + item.day)
        if (item.repeat == 1 && item.day > 0) {
            week = if (item.day == 127) {
                context.getString(R.string.plan_daily)
            } else if (item.day == 62) {
                context.getString(R.string.plan_work_daily)
            } else {
                WeekUtils.getWeekString(context, item.day)
            }
            textView.text = week
        }
        if (item.repeat == 0) {
            week = context.getString(R.string.settings_plan_clean_not_repeat)
            textView.text = week
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setPlanSwitchClickListener(listener: PlanSwitchClickListener) {
        this.mListener = listener
    }
}
