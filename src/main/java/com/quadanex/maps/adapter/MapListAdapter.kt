/*
 * Shows each MapBean as an item_map_list row with its name, a current-map label visible only when
 * isCurrentMap is true, and a divider line.
 */
package com.quadanex.maps.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.control.R
import com.quadanex.maps.bean.MapBean

class MapListAdapter(
    data: MutableList<MapBean>
) : BaseQuickAdapter<MapBean, BaseViewHolder>(R.layout.item_map_list, data) {
    override fun convert(holder: BaseViewHolder, item: MapBean) {
        holder.setText(R.id.tv_item_name, item.name)
        // GONE rather than INVISIBLE, so rows for maps other than the current one take no space
        // for the label.
        holder.getView<View>(R.id.tv_item_current).visibility = if (item.isCurrentMap) View.VISIBLE else View.GONE
        // The divider is hidden under the last item only
        holder.getView<View>(R.id.viewLine).visibility = if (holder.position != data.size - 1) View.VISIBLE else View.GONE
    }
}
