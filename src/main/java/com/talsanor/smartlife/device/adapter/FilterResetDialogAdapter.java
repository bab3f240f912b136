/*
 * Binds a reset button in a filter-reset dialog that picks a protocol object by the device's
 * product id, sends its filter reset to the device, and closes the activity. The RM58 case further
 * chooses one of two filters by filterType.
 */
package com.talsanor.smartlife.device.adapter;

import android.view.View;

import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.databinding.DialogFilterResetBinding;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.rm18.RM18Protocol;
import com.talsanor.smartlife.device.rm38.RM38Protocol;
import com.talsanor.smartlife.device.rm38.RM38_2Protocol;
import com.talsanor.smartlife.device.rm58.RM58Protocol;

public class FilterResetDialogAdapter extends DeviceSetDialogAdapter {
    private BaseActivity activity;
    /**
     * For RM58, 1 resets filter 1 and any other value, including the default 0, resets filter 2.
     */
    private int filterType;

    /**
     * Leaves filterType at 0, so an RM58 device gets filter 2 reset.
     */
    public FilterResetDialogAdapter(DeviceBean bean) {
        super(bean);
    }

    public FilterResetDialogAdapter(DeviceBean bean, int type) {
        super(bean);
        filterType = type;
    }

    @Override
    public void initView(BaseActivity ac, View view) {
        activity = ac;

        DialogFilterResetBinding binding = DialogFilterResetBinding.bind(view);
        binding.btnReset.setOnClickListener((v) -> reset());
    }

    @Override
    public void updateView() {
    }

    /**
     * myDevice is cast to BtDeviceBean, so the bean must be one. An unmatched product id sends
     * nothing but still closes the activity.
     */
    private void reset() {
        if (activity == null) return;
        switch (myDevice.getProductId()) {
            case RMProductId.DEVICE_VACUUM_38:
            case RMProductId.DEVICE_VACUUM_38_3:
                RM38Protocol.of().resetMif((BtDeviceBean)myDevice);
                break;
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
                RM38_2Protocol.of().resetMif((BtDeviceBean)myDevice);
                break;
            case RMProductId.DEVICE_VACUUM_18:
            case RMProductId.DEVICE_VACUUM_ONE:
                RM18Protocol.of().resetMif((BtDeviceBean)myDevice);
                break;
            case RMProductId.DEVICE_VACUUM_38_1:
            case RMProductId.DEVICE_VACUUM_RS50:
                RM38Protocol.of().resetMif((BtDeviceBean)myDevice);
                break;
            case RMProductId.DEVICE_VACUUM_58:
                if (filterType == 1) RM58Protocol.of().resetFilter1((BtDeviceBean)myDevice);
                else RM58Protocol.of().resetFilter2((BtDeviceBean)myDevice);
                break;
        }
        // The activity is cleared afterwards, so a second click returns early and sends nothing
        // more.
        activity.finishOutAlpha();
        activity = null;
    }
}
