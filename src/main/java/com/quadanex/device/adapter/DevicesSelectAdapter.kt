/*
 * Binds each product to a selectable list row: Glide loads the product photo into the row's image
 * view with a 300 ms cross-fade, and the product name is written to the row's text view.
 */
package com.quadanex.device.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadanex.common.bean.ProductInfo
import com.quadanex.control.R
import me.hgj.jetpackmvvm.base.appContext

class DevicesSelectAdapter(data: MutableList<ProductInfo>) :
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_devices_select, data) {

    /**
     * Glide is started from the application context, so the image request follows the app's
     * lifecycle rather than the screen that hosts this list.
     */
    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        val robotImg: ImageView = holder.getView(R.id.iv_item_robot_list)
        //加载设备图片
        Glide.with(appContext).load(item.photoUrl).transition(DrawableTransitionOptions.withCrossFade(300)).into(robotImg)
        //加载机器人型号
        holder.setText(R.id.tv_item_robot_list, item.name)
    }
}
