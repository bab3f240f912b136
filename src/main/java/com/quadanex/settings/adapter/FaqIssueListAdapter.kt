/*
 * Renders FAQ entries as expandable rows. Title and answer text are always filled, and the item's
 * isSelect flag decides whether the answer is visible and which arrow icon appears.
 */
package com.quadanex.settings.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.FaqListRes
import com.quadanex.control.R

/**
 * 帮助中心List说明
 *
 */
class FaqIssueListAdapter(data: MutableList<FaqListRes>) : BaseQuickAdapter<FaqListRes, BaseViewHolder>(R.layout.item_faq_list, data) {

    override fun convert(holder: BaseViewHolder, item: FaqListRes) {
        holder.setText(R.id.tv_title, item.question)
        holder.setText(R.id.tv_detail, item.result)
        // Both branches set both the visibility and the icon, so a recycled holder keeps nothing
        // from its previous row. A change to isSelect shows up when the row is bound again.
        if (item.isSelect) {
            holder.getView<View>(R.id.tv_detail).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.iv_arrow).setImageResource(R.mipmap.iv_setting_help_up)
        } else {
            holder.getView<View>(R.id.tv_detail).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_arrow).setImageResource(R.mipmap.iv_setting_help_right)
        }
    }

}
