package com.quadanex.control.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.utils.LogUtilsRobot
import com.quadanex.control.R
import com.quadanex.control.bean.MoppingTipBean

class MoppingSetAdapter(data: MutableList<MoppingTipBean>) : BaseQuickAdapter<MoppingTipBean, BaseViewHolder>(R.layout.item_mop, data) {

    /**
     * A checked item gets the accent text colour, `imgUrl` icon and grey background. An unchecked
     * item gets the primary colour and `imgBgUrl`.
     */
    override fun convert(holder: BaseViewHolder, item: MoppingTipBean) {
        LogUtilsRobot.d("定制数据  $item ")
        holder.setText(R.id.item_mop_name_text, item.content)
        holder.setTextColor(R.id.item_mop_name_text, if (item.isCheck) context.resources.getColor(R.color.colorAccent) else context.resources.getColor(R.color.textColorPrimary))

        holder.setImageResource(R.id.iv_mop_select, if (item.isCheck) item.imgUrl else item.imgBgUrl)

        // Resource 0 clears the background, so a recycled row does not keep a previous item's
        // highlight.
        holder.setBackgroundResource(R.id.ll_all_item, if (item.isCheck) R.drawable.btn_corner_sharp_grey else 0)
    }
}
