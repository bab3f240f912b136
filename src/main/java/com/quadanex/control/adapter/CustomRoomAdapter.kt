/*
 * Binds each CustomBean to a row of item_custom_room_list, showing a check box, the room name and
 * a one-line summary of the cleaning settings followed by a repeat label. convert turns the bean's
 * integer codes (check, mode, wind, water, repeat) into string resources. The project name from
 * IotBase chooses which summary form is used. A tick made by the user is written back into the
 * bean, so the data list itself holds the selection, while isItemEnable dims and locks every row
 * at once.
 */
package com.quadanex.control.adapter

import android.widget.CheckBox

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.device.IotBase
import com.quadanex.control.R
import com.mivevo.bean.CustomBean

class CustomRoomAdapter(data: MutableList<CustomBean>) : BaseQuickAdapter<CustomBean, BaseViewHolder>(R.layout.item_custom_room_list, data) {
    var isItemEnable = true

    init {
        // Registers the check box as a child click view, so the adapter's item-child click
        // listener also gets taps on it, alongside the checked-change listener set in convert.
        addChildClickViewIds(R.id.iv_custom_check)
    }


    override fun convert(holder: BaseViewHolder, item: CustomBean) {
        holder.getView<CheckBox>(R.id.iv_custom_check).apply {
            isChecked = item.check == 1
            // Holders are recycled, so when isChecked is set above, the listener from an earlier
            // bind may still be attached and still hold the earlier item. The isPressed test stops
            // that programmatic change from writing into a bean; only a touch updates item.check.
            setOnCheckedChangeListener { compoundButton, b ->
                if (compoundButton.isPressed) {
                    item.check = if (compoundButton.isChecked) 1 else 0
                }
            }
        }
        holder.setText(R.id.tv_custom_room_name, item.roomName)
        // repeat 1 picks the repeat-clean label; any other value, 0 included, picks the
        // custom-clean label.
        var repeatStr = if (item.repeat == 1)
            context.getString(R.string.settings_repeat_clean)
        else
            context.getString(R.string.control_home_custom_clean)
        if (IotBase.getProjectName() == "330LC1"){
            // Only the exact name 330LC1 leaves out the mode. For example, wind 2, water 1 and
            // repeat 0 give power_mid | water_1 | custom_clean.
            holder.setText(R.id.tv_custom_clean, getWindAndWaterText(item) + " | " + repeatStr)
        }else{
            holder.setText(R.id.tv_custom_clean, getCleanText(item) + " | " + repeatStr)
        }

        holder.setText(R.id.tv_custom_repeat, if (item.repeat == 1) context.getString(R.string.settings_repeat_clean) else context.getString(R.string.control_home_custom_clean))
        holder.getView<ConstraintLayout>(R.id.cl_custom_item_layout).apply {
            alpha = if (isItemEnable) 1f else 0.2f
            isEnabled = isItemEnable
        }
        // Disabling the parent layout does not disable its children, so the check box is switched
        // off on its own.
        holder.getView<CheckBox>(R.id.iv_custom_check).apply {
            isEnabled = isItemEnable
        }

    }

    /**
     * Mode 1 shows mode, power and water, mode 2 shows mode and water, and any other mode shows
     * mode and power. Wind 1, 2 and 3 map to stand, mid and strong, and anything else maps to
     * quiet. Mode 2 uses a shifted water table, so mode 2 with water 1 reads mop | water_2.
     */
    private fun getCleanText(item: CustomBean): String {
        var str = ""
        when (item.mode) {
            1 -> {
                str += context.getString(R.string.control_home_status_clean_and_mop) + " | "
                str += when (item.wind) {
                    1 -> context.getString(R.string.control_home_power_stand)
                    2 -> context.getString(R.string.control_home_power_mid)

                    3 -> context.getString(R.string.control_home_power_strong)
                    else -> context.getString(R.string.control_home_power_quiet)
                } + " | "

                str += when (item.water) {
                    1 -> context.getString(R.string.control_home_water_1)
                    2 -> context.getString(R.string.control_home_water_2)
                    else -> context.getString(R.string.control_home_water_3)
                }

            }
            2 -> {
                str += context.getString(R.string.control_home_status_mop) + " | "
                str += when (item.water) {
                    1 -> context.getString(R.string.control_home_water_2)
                    2 -> context.getString(R.string.control_home_water_3)
                    else -> context.getString(R.string.control_home_water_1)
                }

            }
            else -> {
                str += context.getString(R.string.control_home_status_clean) + " | "
                str += when (item.wind) {
                    1 -> context.getString(R.string.control_home_power_stand)
                    2 -> context.getString(R.string.control_home_power_mid)

                    3 -> context.getString(R.string.control_home_power_strong)
                    else -> context.getString(R.string.control_home_power_quiet)
                }
            }
        }
        return str
    }

    /**
     * Ignores mode and reuses getCleanText's wind table and its mode 1 water table.
     */
    private fun getWindAndWaterText(item: CustomBean): String {
        var str = ""
        str += when (item.wind) {
            1 -> context.getString(R.string.control_home_power_stand)
            2 -> context.getString(R.string.control_home_power_mid)

            3 -> context.getString(R.string.control_home_power_strong)
            else -> context.getString(R.string.control_home_power_quiet)
        } + " | "
        str += when (item.water) {
            1 -> context.getString(R.string.control_home_water_1)
            2 -> context.getString(R.string.control_home_water_2)
            else -> context.getString(R.string.control_home_water_3)
        }
        return str
    }

    /**
     * Only stores the flag; rows already on screen keep their old look until they are bound again,
     * for example after notifyDataSetChanged.
     */
    fun setEnable(enable: Boolean) {
        isItemEnable = enable
    }
}
