package com.talsanor.smartlife.robot.adapter;

import android.content.Context;

import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemMessageBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.robot.ui.message.MessageModel;

/**
 * Rows of a robot's push messages: the robot's small icon (from the row's product id), the text
 * and the time it was sent.
 */
public class MessageAdapter extends BaseBindingAdapter<MessageModel.MessageBody, ItemMessageBinding> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_message;
    }

    @Override
    protected void onBindItem(ItemMessageBinding binding, MessageModel.MessageBody bean, int position) {
        binding.head.setImageResource(DeviceManager.getDevIconSmall(bean.getProductId()));
        binding.setItemMessage(bean);
    }
}
