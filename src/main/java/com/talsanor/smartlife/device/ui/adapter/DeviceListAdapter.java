/*
 * Binds each ScanModel to a device_list_item row: the model goes to the layout's data binding, and
 * the icon is set from its product id through DeviceManager.
 */
package com.talsanor.smartlife.device.ui.adapter;

import android.content.Context;

import com.talsanor.common.adapter.BaseBindingAdapter;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceListItemBinding;
import com.talsanor.smartlife.device.DeviceManager;
import com.talsanor.smartlife.device.scan.ScanModel;

public class DeviceListAdapter extends BaseBindingAdapter<ScanModel, DeviceListItemBinding> {
    public DeviceListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.device_list_item;
    }

    @Override
    protected void onBindItem(DeviceListItemBinding binding, ScanModel item, int position) {
        binding.setDevice(item);
        // The icon is set in code on every bind, so a recycled row does not keep the previous
        // row's icon.
        binding.deviceIcon.setImageResource(DeviceManager.getDevIconSmall(item.pid));
    }
}
