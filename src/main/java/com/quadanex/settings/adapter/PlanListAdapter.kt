/*
 * Displays OrderData scheduled cleaning tasks in item_plan_list rows: time, a summary line from
 * getModeText and an enable switch. getModeText joins the clean type, the covered rooms and the
 * repeat label from getWeekString. Rows whose mapId differs from
 * IotBase.currentDevProperties.current_map_id are faded and made unclickable, including their
 * switch. Switch taps go to the PlanSwitchClickListener set through setPlanSwitchClickListener.
 */
package com.quadanex.settings.adapter

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.device.IotBase
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.settings.bean.OrderData
import com.quadanex.settings.utils.TimeUtils
import com.quadanex.settings.utils.WeekUtils

/**
 * 预约任务列表Adapter
 */
class PlanListAdapter(data: MutableList<OrderData>) :
    BaseQuickAdapter<OrderData, BaseViewHolder>(R.layout.item_plan_list, data) {

    /**
     * Receives the switch state after a tap and the row's OrderData.
     */
    interface PlanSwitchClickListener {
        fun onSwitch(enable: Boolean, bean: OrderData)
    }

    private var mListener: PlanSwitchClickListener? = null

    override fun convert(holder: BaseViewHolder, item: OrderData) {

        //预约时间 08:00
        holder.setText(
            R.id.tv_plan_time,
            TimeUtils.getFormatTime(context, item.hour, item.minute)
        )

        //预约模式 清扫方式 | 清扫区域 | 重复日期
        holder.setText(R.id.tv_plan_mode, getModeText(item))

        // The switch mirrors enable == 1, and the click listener only reports taps; this adapter
        // does not write item.enable.
        val switch = holder.getView<Switch>(R.id.plan_item_switch)
        switch.isChecked = (item.enable == 1)
        switch.setOnClickListener {
            mListener?.onSwitch(switch.isChecked, item)
        }

        // This must run after setOnClickListener, which makes the switch clickable again. Both
        // branches reset alpha and clickability, so recycled holders do not keep a stale state.
        // Example: mapId 5 while current_map_id is 7 shows the row at 30% opacity, and its switch
        // ignores taps.
        if (item.mapId != IotBase.currentDevProperties.current_map_id) {
            val view = holder.getView<View>(R.id.item_plan_list)
            view.alpha = 0.3f
            view.isClickable = false
            switch.isClickable = false
        } else {
            val view = holder.getView<View>(R.id.item_plan_list)
            view.alpha = 1f
            view.isClickable = true
            switch.isClickable = true
        }
    }

    private fun setWeekString(textView: TextView, item: OrderData) {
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
     * day 127 returns plan_daily, 62 returns plan_work_daily, and other positive values go to
     * WeekUtils. repeat 0, repeat 1 with day 0 or below, and any other repeat value all return the
     * not-repeat text, which is the starting value.
     */
    private fun getWeekString(item: OrderData): String {
        var week = context.getString(R.string.settings_plan_clean_not_repeat)
        LogUtilsRobot.d("setWeekString " + item.day)
        if (item.repeat == 1 && item.day > 0) {
            week = (if (item.day == 127) {
                context.getString(R.string.plan_daily)
            } else if (item.day == 62) {
                context.getString(R.string.plan_work_daily)
            } else {
                WeekUtils.getWeekString(context, item.day)
            }).toString()
        }
        if (item.repeat == 0) {
            week = context.getString(R.string.settings_plan_clean_not_repeat)
        }

        return week
    }


    /**
     * Returns "clean type | rooms | repeat". preferType 1 selects the room-mode label and any
     * other value the common label. Example: preferType 1, isGlobal 0, rooms
     * [[a,"Kitchen"],[b,"Hall"]] and day 127 give "control_clean_mode_room | Kitchen Hall  |
     * plan_daily", where the trailing space after each room doubles the gap.
     */
    private fun getModeText(item: OrderData): String {
        val builder = StringBuilder()
        var cleanModeText =
            if (item.preferType == 1) {
                context.getString(R.string.control_clean_mode_room)
            } else {
                context.getString(R.string.control_home_common)
            }

        // isGlobal 1 shows the whole-house label in place of room names.
        if (item.isGlobal == 1)
            builder.append(context.getString(R.string.settings_plan_clean_all))
        else {
            // With a null roomPreference and isGlobal not 1, the middle part is empty, giving
            // "type |  | repeat".
            if (item.roomPreference != null)
                for (pair in item.roomPreference!!) {
                    //房间的name
                    builder.append(pair[1])
                    builder.append(" ")
                }
        }

        return "$cleanModeText | $builder | ${getWeekString(item)}"
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setPlanSwitchClickListener(listener: PlanSwitchClickListener) {
        this.mListener = listener
    }
}
