/*
 * Lets the user pick one of two screen modes, 0 or 1, for a device that must be a DeviceRM38,
 * since both updateView and setMode cast myDevice without a check. The first tap sends the new
 * mode only if it differs, stores it on the device object and closes the hosting activity.
 */
package com.talsanor.smartlife.device.adapter;

import android.view.View;

import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogVacuumScreenModeBinding;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.rm38.DeviceRM38;
import com.talsanor.smartlife.device.rm38.RM38_2Protocol;

public class ScreenModeDialogAdapter extends DeviceSetDialogAdapter {
    private BaseActivity activity;
    private DialogVacuumScreenModeBinding binding;

    public ScreenModeDialogAdapter(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public void initView(BaseActivity activity, View view) {
        this.activity = activity;
        binding = DialogVacuumScreenModeBinding.bind(view);
        // The first option maps to mode 0 and the second to mode 1.
        binding.screenMode1.setOnClickListener(v -> setMode(0));
        binding.screenMode2.setOnClickListener(v -> setMode(1));
        updateView();
    }

    @Override
    public void updateView() {
        binding.screenMode1.setBackgroundResource(R.drawable.item_bg_vacuum_set_selector);
        binding.screenMode2.setBackgroundResource(R.drawable.item_bg_vacuum_set_rb_selector);
        // A mode other than 0 or 1 leaves both options unmarked.
        switch (((DeviceRM38) myDevice).getRemainTimeMode()) {
            case 0:
                binding.screenMode1.setBackgroundResource(R.color.color_rgb_230);
                break;
            case 1:
                binding.screenMode2.setBackgroundResource(R.drawable.item_bg_vacuum_set_rb);
                break;
        }
    }

    private void setMode(int mode) {
        if (activity == null) return;
        DeviceRM38 device = (DeviceRM38) myDevice;
        // Skips the command when the mode is unchanged. Storing the mode locally right after
        // sending lets updateView show it without waiting for the device.
        if (device.getRemainTimeMode() != mode) {
            RM38_2Protocol.of().setScreenMode((DeviceRM38) myDevice, mode);
            device.setRemainTimeMode(mode);
        }
        // The dialog closes whether or not a command was sent, and nulling the reference ignores
        // further taps.
        activity.finishOutAlpha();
        activity = null;
    }
}
