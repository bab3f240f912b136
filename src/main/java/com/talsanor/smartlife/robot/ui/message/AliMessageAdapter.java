/*
 * Binds message timeline entries to rows. Every row shows the same small device icon, picked from
 * the product id given at construction, and receives the context and its entry for the layout's
 * bindings.
 */
package com.talsanor.smartlife.robot.ui.message;

import android.content.Context;

import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.ItemAliMessageBinding;
import com.talsanor.smartlife.device.DeviceManager;

public class AliMessageAdapter extends BaseBindingAdapter<TimeLineModel.TimeLine, ItemAliMessageBinding> {

    private final Context context;
    /**
     * Fixed for the adapter's lifetime, so all rows share one icon.
     */
    private final int productId;

    public AliMessageAdapter(Context context, int productId) {
        super(context);
        this.context = context;
        this.productId = productId;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_ali_message;
    }

    @Override
    protected void onBindItem(ItemAliMessageBinding binding, TimeLineModel.TimeLine bean, int position) {
        binding.head.setImageResource(DeviceManager.getDevIconSmall(productId));
        binding.setContext(context);
        binding.setItemTimeLine(bean);
    }
}
