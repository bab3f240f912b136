/*
 * Binds each device to a message-center row with the item and resources it needs. It picks one of
 * four row backgrounds by position: one for a list with a single item, one for the first row, one
 * for the last row and one for the rows in between.
 */
package com.talsanor.smartlife.robot.ui.message;

import android.content.Context;

import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemMessageDeviceBinding;
import com.talsanor.smartlife.robot.AliDevice;

public class MessageDeviceAdapter extends BaseBindingAdapter<AliDevice, ItemMessageDeviceBinding> {

    public MessageDeviceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_message_device;
    }

    @Override
    protected void onBindItem(ItemMessageDeviceBinding binding, AliDevice item, int position) {
        binding.setItemMessageOwn(item);
        binding.setRes(binding.getRoot().getResources());
        // The single-item case is checked first because position 0 would otherwise count as both
        // first and last. Example: with 3 items, row 0 gets the first-row background, row 2 the
        // last-row one and row 1 the middle one.
        if (items.size() == 1) {
            binding.root.setBackgroundResource(R.drawable.item_bg_light_r_selector);
        } else if (position == 0) {
            binding.root.setBackgroundResource(R.drawable.item_bg_light_rt_selector);
        } else if (position == items.size() - 1) {
            binding.root.setBackgroundResource(R.drawable.item_bg_light_rb_selector);
        } else if (position > 0 && position < items.size() - 1) {
            binding.root.setBackgroundResource(R.drawable.item_bg_light_selector);
        }
    }
}
