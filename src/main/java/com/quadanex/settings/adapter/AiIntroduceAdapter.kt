/*
 * Binds each AiIntroduceBean to one item_ai_introduce row, copying its image resource, name and
 * introduction text into the row's three views, with no click handling or state.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.control.R
import com.quadanex.settings.bean.AiIntroduceBean

/**
 * AI识别介绍页图片和文案适配器
 *
 */
class AiIntroduceAdapter(data: MutableList<AiIntroduceBean>) : BaseQuickAdapter<AiIntroduceBean, BaseViewHolder>(
    R.layout.item_ai_introduce, data) {
    override fun convert(holder: BaseViewHolder, item: AiIntroduceBean) {
        holder.setImageResource(R.id.iv_ai_guide, item.resId)
        holder.setText(R.id.tv_ai_name, item.name)
        holder.setText(R.id.tv_ai_introduce, item.introduce)
    }
}
