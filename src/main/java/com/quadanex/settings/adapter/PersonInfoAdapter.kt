/*
 * Shows each AppPrivacyResp as one item_person_info row, copying its project, content, purpose,
 * scene and info text into five text views; there is no click handling or state.
 */
package com.quadanex.settings.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.AppPrivacyResp
import com.quadanex.control.R

/**
 * app 隐私权限
 */
class PersonInfoAdapter(data: MutableList<AppPrivacyResp>) :
    BaseQuickAdapter<AppPrivacyResp, BaseViewHolder>(R.layout.item_person_info, data) {

    override fun convert(holder: BaseViewHolder, item: AppPrivacyResp) {
        holder.setText(R.id.rv_person_project, item.project)
        holder.setText(R.id.rv_person_content, item.content)
        holder.setText(R.id.rv_person_purpose, item.purpose)
        holder.setText(R.id.rv_person_sence, item.scene)
        holder.setText(R.id.rv_person_info, item.info)
    }
}
