/*
 * RecyclerView adapter that binds each RM60ErrorModel to the item_robot_error layout and reports
 * delete taps through an optional listener.
 */
package com.talsanor.smartlife.robot.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.common.adapter.BindRecyclerHolder;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemRobotErrorBinding;
import com.talsanor.smartlife.robot.bean.RM60ErrorModel;

public class EvenTipAdapter extends BaseBindingAdapter<RM60ErrorModel, ItemRobotErrorBinding> {
    public OnDeleteListener listener;

    public EvenTipAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BindRecyclerHolder<ItemRobotErrorBinding> holder, int position) {
        // Binding goes straight to onBindItem with the item at this position.
        onBindItem(holder.binding, items.get(position), position);
    }

    @Override
    protected void onBindItem(ItemRobotErrorBinding binding, RM60ErrorModel item, int position) {
        binding.setItemRobotError(item);
        binding.btnDelete.setOnClickListener(v -> {
            // The listener is read when the button is tapped, so it can be set after binding. The
            // reported value is the item's errorCode, not the row position.
            if(listener != null){
                listener.onDelete(item.errorCode);
            }
        });
    }
    public void setOnDeleteListener(OnDeleteListener listener){
        this.listener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_robot_error;
    }

    public interface OnDeleteListener{
        void onDelete(int code);
    }
}
