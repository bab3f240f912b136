/*
 * Lists rooms for custom cleaning, one CustomBean per item_custom_room_list row. convert sets the
 * check box from item.check, writes user toggles back into that same bean, and fills the room
 * name, a settings summary and a repeat label. The summary comes from getCleanText (mode | suction
 * | water | repeat) unless IotBase.projectName is "330LC1", where getWindAndWaterText plus the
 * repeat label is used. The check box is also registered as a child-click view, so a host can
 * react through the adapter's child-click listener.
 */
package com.quadanex.settings.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.mivevo.bean.CustomBean

/**
 * 定制清扫房间列表
 *
 */
class CustomRoomAdapter(data: MutableList<CustomBean>) : BaseQuickAdapter<CustomBean, BaseViewHolder>(
    R.layout.item_custom_room_list, data) {

    init {
        // Registers the check box for the adapter's child-click callback, in addition to the
        // change listener set in convert.
        addChildClickViewIds(R.id.iv_custom_check)
    }

    override fun convert(holder: BaseViewHolder, item: CustomBean) {

        var checkBox = holder.getView<CheckBox>(R.id.iv_custom_check)
        // Only check == 1 counts as checked; any other value shows unchecked.
        checkBox.isChecked = item.check == 1
        // A new listener replaces the one from the holder's previous item, so later toggles update
        // the bean now bound to this row.
        checkBox.setOnCheckedChangeListener { view, isChecked ->
            if (view.isPressed) {
                if (view.isChecked) {
                    item.check = 1
                } else {
                    item.check = 0
                }
            }
        }

        //房间的名字
        holder.setText(R.id.tv_custom_room_name, item.roomName)
        //清扫偏好 吸力 水量 清扫顺序等
        holder.setText(R.id.tv_custom_clean, getCleanText(item))

        //清扫偏好 吸力 水量 清扫顺序等
        var cleanMode: String = if (item.repeat == 1) {
            context.getString(R.string.settings_repeat_clean)
        } else {
            context.getString(R.string.control_home_custom_clean)
        }
        // Example on 330LC1: wind 1, water 2, repeat 1 gives control_home_power_stand |
        // control_home_water_2 | settings_repeat_clean; other projects get the four-part text from
        // getCleanText.
        if (IotBase.projectName == "330LC1") {
            holder.setText(R.id.tv_custom_clean, getWindAndWaterText(item) + " | " + cleanMode)
        } else {
            holder.setText(R.id.tv_custom_clean, getCleanText(item))
        }

        //房间扫地次数 1次、2次
        var str = if (item.repeat == 1) {
            context.getString(R.string.settings_repeat_clean)
        } else {
            context.getString(R.string.control_home_custom_clean)
        }
        holder.setText(R.id.tv_custom_repeat, str)
    }


    /**
     * Builds "mode | suction | water | repeat" from the bean's codes, with defaults for unknown
     * values: mode other than 1 or 2 is plain clean, water other than 1 or 2 is level 3, repeat
     * other than 1 is single. Example: mode 2, wind 0, water 2, repeat 0 gives
     * control_home_status_mop | control_home_power_quiet | control_home_water_2 |
     * control_home_custom_clean.
     */
    private fun getCleanText(bean: CustomBean): String {
        var st = StringBuilder()
        var mode =
            if (bean.mode == 1) {
                context.getString(R.string.control_home_status_clean_and_mop)
            } else if (bean.mode == 2) {
                context.getString(R.string.control_home_status_mop)
            } else {
                context.getString(R.string.control_home_status_clean)
            }

        st.append(mode)
        st.append(" | ")

        // In this mapping wind 1 is standard, 2 medium and 3 strong; any other value, including 0,
        // is quiet.
        var wind =
            if (bean.wind == 1) {
                context.getString(R.string.control_home_power_stand)
            } else if (bean.wind == 2) {
                context.getString(R.string.control_home_power_mid)
            } else if (bean.wind == 3) {
                context.getString(R.string.control_home_power_strong)
            } else {
                context.getString(R.string.control_home_power_quiet)
            }
        st.append(wind)
        st.append(" | ")

        var water =
            if (bean.water == 1) {
                context.getString(R.string.control_home_water_1)
            } else if (bean.water == 2) {
                context.getString(R.string.control_home_water_2)
            } else {
                context.getString(R.string.control_home_water_3)
            }
        st.append(water)

        st.append(" | ")
        var repeat =
            if (bean.repeat == 1) {
                context.getString(R.string.settings_repeat_clean)
            } else {
                context.getString(R.string.control_home_custom_clean)
            }
        st.append(repeat)

        return st.toString()
    }

    /**
     * Same suction and water mapping as getCleanText, without mode or repeat; it is used only for
     * the 330LC1 summary.
     */
    private fun getWindAndWaterText(bean: CustomBean): String {
        var st = StringBuilder()
        var wind =
            if (bean.wind == 1) {
                context.getString(R.string.control_home_power_stand)
            } else if (bean.wind == 2) {
                context.getString(R.string.control_home_power_mid)
            } else if (bean.wind == 3) {
                context.getString(R.string.control_home_power_strong)
            } else {
                context.getString(R.string.control_home_power_quiet)
            }
        st.append(wind)
        st.append(" | ")

        var water =
            if (bean.water == 1) {
                context.getString(R.string.control_home_water_1)
            } else if (bean.water == 2) {
                context.getString(R.string.control_home_water_2)
            } else {
                context.getString(R.string.control_home_water_3)
            }
        st.append(water)

        return st.toString()
    }
}
