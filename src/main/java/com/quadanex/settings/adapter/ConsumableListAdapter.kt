/*
 * Fills each item_consumable_list row from a ConsumableBean: image, name, remaining-time text and
 * percent text, plus a disabled SeekBar that serves as a read-only gauge of used time against
 * total time.
 */
package com.quadanex.settings.adapter

import android.widget.SeekBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.control.R
import com.quadanex.settings.bean.ConsumableBean

/**
 * 耗材列表适配器
 *
 */
class ConsumableListAdapter(data: MutableList<ConsumableBean>) :
    BaseQuickAdapter<ConsumableBean, BaseViewHolder>(R.layout.item_consumable_list, data) {

    override fun convert(holder: BaseViewHolder, item: ConsumableBean) {
        holder.setImageResource(R.id.iv_consumable_image, item.resId)
        holder.setText(R.id.tv_consumable_name, item.name)
        holder.setText(R.id.tv_consumable_tip, item.remainTime)
        holder.setText(R.id.tv_consumable_percent, item.percent)
        val seekBar = holder.getView<SeekBar>(R.id.sbMaterial)
        // Disabled so the user cannot drag the bar; it only displays usage.
        seekBar.isEnabled = false
        // max is set before progress because SeekBar clamps progress to its current max, which a
        // recycled holder may still hold from an earlier row with a smaller total.
        seekBar.max = item.totalTime
        seekBar.progress = item.useTime
    }
}
