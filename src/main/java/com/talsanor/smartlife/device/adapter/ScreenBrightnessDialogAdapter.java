/*
 * Shows a two-choice screen-brightness dialog for DeviceRM38 or DeviceRM58. initView binds the
 * layout, wires the two options and marks the device's current setting. A tap sends the matching
 * brightness command through that model's protocol object and closes the hosting activity.
 * Clearing the activity afterwards means only the first tap is acted on.
 */
package com.talsanor.smartlife.device.adapter;

import android.view.View;

import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogVacuumScreenBrightnessBinding;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.rm38.DeviceRM38;
import com.talsanor.smartlife.device.rm38.RM38_2Protocol;
import com.talsanor.smartlife.device.rm58.DeviceRM58;
import com.talsanor.smartlife.device.rm58.RM58Protocol;

public class ScreenBrightnessDialogAdapter extends DeviceSetDialogAdapter {
    /**
     * Set in initView and cleared after the first choice; null means clicks are ignored.
     */
    private BaseActivity activity;
    private DialogVacuumScreenBrightnessBinding binding;

    public ScreenBrightnessDialogAdapter(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public void initView(BaseActivity activity, View view) {
        this.activity = activity;
        binding = DialogVacuumScreenBrightnessBinding.bind(view);
        binding.screenBrightness1.setOnClickListener(v -> setScreenBrightness(true));
        binding.screenBrightness2.setOnClickListener(v -> setScreenBrightness(false));
        updateView();
    }

    @Override
    public void updateView() {
        // Both options are reset to their selectable backgrounds before the current one is marked.
        binding.screenBrightness1.setBackgroundResource(R.drawable.item_bg_vacuum_set_selector);
        binding.screenBrightness2.setBackgroundResource(R.drawable.item_bg_vacuum_set_rb_selector);
        // Defaults to the first option when the device is neither model.
        boolean isLight = true;
        if (myDevice instanceof DeviceRM38) {
            isLight = ((DeviceRM38) myDevice).isScreenLight();
        } else if (myDevice instanceof DeviceRM58) {
            isLight = ((DeviceRM58) myDevice).screenLight;
        }
        // The top option gets a flat highlight colour, and the bottom option a rounded drawable
        // matching its corners.
        if (isLight) {
            binding.screenBrightness1.setBackgroundResource(R.color.color_rgb_230);
        } else {
            binding.screenBrightness2.setBackgroundResource(R.drawable.item_bg_vacuum_set_rb);
        }
    }

    private void setScreenBrightness(boolean light) {
        if (activity == null) {
            return;
        }
        // The command is sent even if the chosen value equals the current one; devices of other
        // types send nothing but still close the dialog.
        if (myDevice instanceof DeviceRM38) {
            DeviceRM38 rm38 = (DeviceRM38) myDevice;
            RM38_2Protocol.of().setScreenBrightness(rm38, light);
        } else if (myDevice instanceof DeviceRM58) {
            DeviceRM58 rm58 = (DeviceRM58) myDevice;
            RM58Protocol.of().setScreenBrightness(rm58, light);
        }
        // Closes the dialog, and nulling the reference turns any further taps into no-ops.
        activity.finishOutAlpha();
        activity = null;
    }
}
