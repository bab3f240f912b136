/*
 * Shows FAQ detail records as numbered question-and-answer rows in item_faq_issue_detail.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.control.R
import com.quadanex.settings.bean.FaqDetailResp

/**
 * 帮助中心Item显示
 *
 */
class FaqIssueDetailAdapter(data: MutableList<FaqDetailResp.Record>) : BaseQuickAdapter<FaqDetailResp.Record, BaseViewHolder>(R.layout.item_faq_issue_detail, data) {

    override fun convert(holder: BaseViewHolder, item: FaqDetailResp.Record) {
        // The number is layoutPosition + 1, so the first row reads "1.<question>"; it follows the
        // row's position, not a field in the record.
        holder.setText(R.id.item_help_question, "${holder.layoutPosition + 1}.${item.question}")
        holder.setText(R.id.item_help_answer, item.result)
    }
}
