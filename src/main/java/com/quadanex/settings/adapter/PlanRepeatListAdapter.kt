/*
 * Shows selectable repeat options as rows with their time text and a tick image that appears only
 * when isChecked is true.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.control.R
import com.quadanex.settings.bean.PlanTimeInfo

/**
 * 预约重复列表
 */
class PlanRepeatListAdapter(data: MutableList<PlanTimeInfo>) :
    BaseQuickAdapter<PlanTimeInfo, BaseViewHolder>(R.layout.item_plan_select_list, data) {

    override fun convert(holder: BaseViewHolder, item: PlanTimeInfo) {
        holder.setText(R.id.item_select_name_text, item.time)
        // Resource id 0 clears the ImageView, so unchecked rows show no tick, including recycled
        // ones.
        holder.setImageResource(R.id.item_select_check_image,  if (item.isChecked) R.mipmap.ic_tick_big else 0)
    }

}
