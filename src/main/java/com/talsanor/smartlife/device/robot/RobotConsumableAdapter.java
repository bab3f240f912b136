/*
 * Binds each consumable entry to a list row. The row shows the entry's icon, its remaining life as
 * a percentage on a progress bar and as text, and a tip built from the entry's string resource
 * with the remaining hours.
 */
package com.talsanor.smartlife.device.robot;

import android.content.Context;

import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemConsumableBinding;
import com.talsanor.smartlife.device.bean.RMConsumableBean;

public class RobotConsumableAdapter extends BaseBindingAdapter<RMConsumableBean, ItemConsumableBinding> {

    public RobotConsumableAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_consumable;
    }

    @Override
    protected void onBindItem(ItemConsumableBinding binding, RMConsumableBean item, int position) {
        binding.setBean(item);
        binding.icon.setImageResource(item.imgRes);
        // A negative remaining time is treated as unknown, so the bar is emptied and dashes are
        // shown instead of numbers.
        if (item.remainderTime < 0) {
            binding.remainBar.setProgress(0);
            binding.remain.setText("--%");
            binding.remainTip.setText("--");
        } else {
            // Floors the share of the maximum use that is left. For example, remainderTime 90 with
            // maxUseTime 300 gives 30, and 90/60 floors to 1 hour for the tip.
            int percent = (int) Math.floor(item.remainderTime * 100. / item.maxUseTime);
            int remainderHour = (int) Math.floor(item.remainderTime / 60.);
            binding.remainBar.setProgress(percent);
            binding.remain.setText(percent + "%");
            binding.remainTip.setText(context.getString(item.remainderTipRes, Math.max(0, remainderHour)));
        }
    }

}
