/*
 * Shows a list of voice packs, each with a name and a ProgressButton whose text, colours and
 * progress follow the item's state. Clicks on that button are sent to the adapter's child-click
 * listener, which the host must set.
 */
package com.quadanex.settings.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.VoiceDownload
import com.quadanex.control.R
import com.quadanex.res.ui.ProgressButton
import me.hgj.jetpackmvvm.base.appContext

class VoiceListAdapter(data: MutableList<VoiceDownload>) :
    BaseQuickAdapter<VoiceDownload, BaseViewHolder>(R.layout.item_voice_list, data) {

    init {
        // Registers tv_state with BaseQuickAdapter, so a tap on the button fires the child-click
        // callback instead of the row's click.
        addChildClickViewIds(R.id.tv_state)
    }

    override fun convert(holder: BaseViewHolder, item: VoiceDownload) {
        holder.setText(R.id.tvName, item.name)
        // Labels come from the adapter's context, while colours are resolved through appContext.
        holder.getView<ProgressButton>(R.id.tv_state).apply {
            when (item.state) {
                // 1: in use, 2: downloading, anything else: not used
                1 -> {
                    setStatus(ProgressButton.Status.NORMAL)
                    this.setText(this@VoiceListAdapter.context.getString(R.string.voice_used))
                    setTextColor(ContextCompat.getColor(appContext, R.color.color_white))
                    setBackgroundResource(R.drawable.shape_bg_corner_20_voice_used)
                }
                2 -> {
                    // The downloading branch never calls setStatus; the button shows the
                    // percentage text and updateProgress fills the bar.
                    this.setText("${item.progress}%")
                    updateProgress(item.progress)
                    setTextColor(ContextCompat.getColor(appContext, R.color.color666666))
                    setBackgroundResource(R.drawable.shape_bg_corner_20_voice_not_used)
                }
                else -> {
                    this.setText(this@VoiceListAdapter.context.getString(R.string.voice_not_used))
                    setTextColor(ContextCompat.getColor(appContext, R.color.color666666))
                    setBackgroundResource(R.drawable.shape_bg_corner_20_voice_not_used)
                    setStatus(ProgressButton.Status.NORMAL)
                }
            }
        }
    }
}
