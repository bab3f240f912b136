package com.quadanex.control.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.control.R
import com.mivevo.bean.CustomBean

/**
 * Rows of the room order screen: the room name and a drag handle. Dragging is switched on by the
 * screen through `draggableModule`.
 */
class CustomRoomSortAdapter(data: MutableList<CustomBean>) :
    BaseQuickAdapter<CustomBean, BaseViewHolder>(R.layout.item_custom_room_sort_list, data),
    DraggableModule {

    override fun convert(holder: BaseViewHolder, item: CustomBean) {
        holder.setText(R.id.tv_custom_room_name, item.roomName)
    }
}
