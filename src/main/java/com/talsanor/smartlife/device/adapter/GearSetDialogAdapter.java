/*
 * Lets the user pick one of three suction gears on a vacuum. initView labels the buttons by
 * product id, updateView highlights the device's current gear, and a tap sends index 0, 1 or 2
 * through that model's protocol and closes the dialog. The product id chooses both the device
 * class cast when reading the gear and the protocol singleton used to send it. An id outside the
 * listed cases leaves the labels as laid out, highlights nothing and sends nothing, though the tap
 * still closes the dialog.
 */
package com.talsanor.smartlife.device.adapter;

import android.view.View;

import com.talsanor.smartlife.BaseActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DialogVacuumSetGearBinding;
import com.talsanor.smartlife.device.RMProductId;
import com.talsanor.smartlife.device.bean.BtDeviceBean;
import com.talsanor.smartlife.device.bean.DeviceBean;
import com.talsanor.smartlife.device.rm18.DeviceRM18;
import com.talsanor.smartlife.device.rm18.RM18Protocol;
import com.talsanor.smartlife.device.rm38.DeviceRM38;
import com.talsanor.smartlife.device.rm38.RM38Protocol;
import com.talsanor.smartlife.device.rm38.RM38_2Protocol;
import com.talsanor.smartlife.device.rm58.DeviceRM58;
import com.talsanor.smartlife.device.rm58.RM58Protocol;

public class GearSetDialogAdapter extends DeviceSetDialogAdapter {
    private BaseActivity activity;
    private DialogVacuumSetGearBinding binding;

    public GearSetDialogAdapter(DeviceBean myDevice) {
        super(myDevice);
    }

    @Override
    public void initView(BaseActivity activity, View rootView) {
        this.activity = activity;
        binding = DialogVacuumSetGearBinding.bind(rootView);
        // Button order maps to gear indices 0, 1 and 2, the same values updateView(int) expects
        // back from the device.
        binding.gearSet1.setOnClickListener(v -> setGear(0));
        binding.gearSet2.setOnClickListener(v -> setGear(1));
        binding.gearSet3.setOnClickListener(v -> setGear(2));

        // Labels are power ratings per model family; the RM58 uses string resources instead of
        // fixed wattages.
        switch (myDevice.getProductId()) {
            case RMProductId.DEVICE_VACUUM_18:
            case RMProductId.DEVICE_VACUUM_ONE:
                binding.gearSet1.setText("80W");
                binding.gearSet2.setText("130W");
                binding.gearSet3.setText("180W");
                break;
            case RMProductId.DEVICE_VACUUM_38:
            case RMProductId.DEVICE_VACUUM_38_3:
                binding.gearSet1.setText("60W");
                binding.gearSet2.setText("80W");
                binding.gearSet3.setText("100W");
                break;
            case RMProductId.DEVICE_VACUUM_58:
                binding.gearSet1.setText(R.string.rm58_gear1_lv1);
                binding.gearSet2.setText(R.string.rm58_gear1_lv2);
                binding.gearSet3.setText(R.string.rm58_gear1_lv3);
                break;
            // These ids get the same wattage labels as the RM38 group above, but setGear splits
            // them across two protocols.
            case RMProductId.DEVICE_VACUUM_38_1:
            case RMProductId.DEVICE_VACUUM_RS50:
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
                binding.gearSet1.setText("60W");
                binding.gearSet2.setText("80W");
                binding.gearSet3.setText("100W");
                break;
        }

        // Draws the current gear immediately so the dialog does not open with nothing selected.
        updateView();
    }

    @Override
    public void updateView() {
        // All six RM38-family ids read the gear through DeviceRM38, but 38_2 and RS60 send it
        // through RM38_2Protocol.
        switch (myDevice.getProductId()) {
            case RMProductId.DEVICE_VACUUM_18:
            case RMProductId.DEVICE_VACUUM_ONE:
                updateView(((DeviceRM18) myDevice).getLowGear());
                break;
            case RMProductId.DEVICE_VACUUM_38:
            case RMProductId.DEVICE_VACUUM_38_3:
            case RMProductId.DEVICE_VACUUM_38_1:
            case RMProductId.DEVICE_VACUUM_RS50:
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
                updateView(((DeviceRM38) myDevice).getLowGear());
                break;
            case RMProductId.DEVICE_VACUUM_58:
                updateView(((DeviceRM58) myDevice).lowGear);
                break;
        }
    }

    private void updateView(int gear) {
        // All three buttons are first reset to their selector backgrounds; then only the selected
        // one gets a solid background. The third button has its own pair of drawables. A gear
        // outside 0–2 leaves none highlighted.
        binding.gearSet1.setBackgroundResource(R.drawable.item_bg_vacuum_set_selector);
        binding.gearSet2.setBackgroundResource(R.drawable.item_bg_vacuum_set_selector);
        binding.gearSet3.setBackgroundResource(R.drawable.item_bg_vacuum_set_rb_selector);
        switch (gear) {
            case 0:
                binding.gearSet1.setBackgroundResource(R.color.color_rgb_230);
                break;
            case 1:
                binding.gearSet2.setBackgroundResource(R.color.color_rgb_230);
                break;
            case 2:
                binding.gearSet3.setBackgroundResource(R.drawable.item_bg_vacuum_set_rb);
                break;
        }
    }

    private void setGear(int i) {
        // Clearing activity after the first tap turns any further tap, before the dialog is gone,
        // into a no-op.
        if (activity == null) return;
        switch (myDevice.getProductId()) {
            case RMProductId.DEVICE_VACUUM_18:
            case RMProductId.DEVICE_VACUUM_ONE:
                RM18Protocol.of().setGear((BtDeviceBean) myDevice, i);
                break;
            case RMProductId.DEVICE_VACUUM_38:
            case RMProductId.DEVICE_VACUUM_38_3:
            case RMProductId.DEVICE_VACUUM_38_1:
            case RMProductId.DEVICE_VACUUM_RS50:
                RM38Protocol.of().setGear((BtDeviceBean) myDevice, i);
                break;
            case RMProductId.DEVICE_VACUUM_58:
                RM58Protocol.of().setGear((BtDeviceBean) myDevice, i);
                break;
            case RMProductId.DEVICE_VACUUM_38_2:
            case RMProductId.DEVICE_VACUUM_RS60:
                RM38_2Protocol.of().setGear((BtDeviceBean) myDevice, i);
                break;
        }
        // The dialog closes right after sending, without waiting for the device to confirm; the
        // new gear shows next time it is opened.
        activity.finishOutAlpha();
        activity = null;
    }
}
