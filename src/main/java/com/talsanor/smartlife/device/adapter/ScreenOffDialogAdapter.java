/*
 * Offers screen-off time options for DeviceRM38 or DeviceRM58, encoded as the values -4 to -1.
 * RM38 uses four options, while RM58 hides the fourth, so its third option is drawn as the rounded
 * last item. updateView marks the option matching the device's current value. The first tap sends
 * a changed value through the model's protocol object and closes the hosting activity.
 */
package com.talsanor.smartlife.device.adapter;

import android.view.View;

import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogVacuumScreenOffBinding;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.rm38.DeviceRM38;
import com.talsanor.smartlife.device.rm38.RM38_2Protocol;
import com.talsanor.smartlife.device.rm58.DeviceRM58;
import com.talsanor.smartlife.device.rm58.RM58Protocol;

public class ScreenOffDialogAdapter extends DeviceSetDialogAdapter {
    private BaseActivity activity;
    private DialogVacuumScreenOffBinding binding;

    public ScreenOffDialogAdapter(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    public void initView(BaseActivity activity, View view) {
        this.activity = activity;
        binding = DialogVacuumScreenOffBinding.bind(view);
        // The options map in order to -4, -3, -2 and -1, which are the values compared in
        // updateView and setMode.
        binding.screenOff1.setOnClickListener(v -> setMode(-4));
        binding.screenOff2.setOnClickListener(v -> setMode(-3));
        binding.screenOff3.setOnClickListener(v -> setMode(-2));
        binding.screenOff4.setOnClickListener(v -> setMode(-1));
        updateView();
    }

    @Override
    public void updateView() {
        // Only the first two backgrounds are common to both models; the last visible option gets
        // the rounded selector per model below.
        binding.screenOff1.setBackgroundResource(R.drawable.item_bg_vacuum_set_selector);
        binding.screenOff2.setBackgroundResource(R.drawable.item_bg_vacuum_set_selector);
        // If the device is neither model, screenLightTime stays 0 and no option is marked.
        int screenLightTime = 0;
        if (myDevice instanceof DeviceRM38) {
            screenLightTime = ((DeviceRM38) myDevice).getScreenLightTime();
            binding.screenOff3.setBackgroundResource(R.drawable.item_bg_vacuum_set_selector);
            binding.screenOff4.setBackgroundResource(R.drawable.item_bg_vacuum_set_rb_selector);
        } else if (myDevice instanceof DeviceRM58) {
            screenLightTime = ((DeviceRM58) myDevice).screenLightTime;
            // With the fourth option gone, RM58 shows three choices, and its third becomes the
            // bottom item.
            binding.screenOff4.setVisibility(View.GONE);
            binding.screenOff3.setBackgroundResource(R.drawable.item_bg_vacuum_set_rb_selector);
        }
        // Any value outside -4 to -1, including the default 0, leaves every option unmarked.
        switch (screenLightTime) {
            case -4:
                binding.screenOff1.setBackgroundResource(R.color.color_rgb_230);
                break;
            case -3:
                binding.screenOff2.setBackgroundResource(R.color.color_rgb_230);
                break;
            case -2:
                // RM58 has no fourth option, so the third one is the last (rounded) item
                if (myDevice instanceof DeviceRM58) {
                    binding.screenOff3.setBackgroundResource(R.drawable.item_bg_vacuum_set_rb);
                } else {
                    binding.screenOff3.setBackgroundResource(R.color.color_rgb_230);
                }
                break;
            // -1 is marked only on RM38, because RM58 has no visible fourth option.
            case -1:
                if (myDevice instanceof DeviceRM38) {
                    binding.screenOff4.setBackgroundResource(R.drawable.item_bg_vacuum_set_rb);
                }
                break;
        }
    }

    private void setMode(int screenLightTime) {
        if (activity == null) return;
        // The command is sent only when the value changes. On RM38 the new value is also stored on
        // the device object; on RM58 only the command is sent.
        if (myDevice instanceof DeviceRM38) {
            DeviceRM38 device = (DeviceRM38) myDevice;
            if (device.getScreenLightTime() != screenLightTime) {
                RM38_2Protocol.of().setScreenLightTime((DeviceRM38) myDevice, screenLightTime);
                device.setScreenLightTime(screenLightTime);
            }
        } else if (myDevice instanceof DeviceRM58) {
            DeviceRM58 device = (DeviceRM58) myDevice;
            if (device.screenLightTime != screenLightTime) {
                RM58Protocol.of().setScreenLightTime((DeviceRM58) myDevice, screenLightTime);
            }
        }
        // Closes the dialog even when nothing was sent, and nulling the reference ignores further
        // taps.
        activity.finishOutAlpha();
        activity = null;
    }
}
