/*
 * Lists scanned BLE devices, one item_ble_dev_view row per device.
 */
package com.quadanex.res.dialog.adp

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.quadanex.control.R

class BleAdapter(data: MutableList<BleDevice>) :
    BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_ble_dev_view, data) {

    override fun convert(holder: BaseViewHolder, item: BleDevice) {
        // Shows the MAC address when the name is null or empty, so no row is blank.
        holder.setText(
            R.id.txt_week_name,
            if (!TextUtils.isEmpty(item.name)) item.name else item.mac
        )
    }

}
