/*
 * Shows the firmware entries for the robot and its dust station and opens the update page for the
 * one tapped. The first view opens RM66FirmwareUpdateActivity with otaType OTA_ROBOT and the
 * second with OTA_DUST_STATION; the update page reads that extra to choose which firmware it
 * shows. Versions are requested again on every resume, so coming back from an update shows fresh
 * values.
 */
package com.talsanor.smartlife.tuya.ui.firmware;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.talsanor.smartlife.BaseTitleActivity;
import com.talsanor.smartlife.R;
import com.talsanor.smartlife.databinding.DeviceRobot66FirmwareDeviceBinding;
import com.talsanor.tuyasdk.common.TuYaRobotConstant;

public class RM66FirmwareDeviceActivity extends BaseTitleActivity {

    private RM66FirmwareViewModel mViewModel;
    private DeviceRobot66FirmwareDeviceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DeviceRobot66FirmwareDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when the protocol check fails, the same case in which initView closes the page.
        if (mViewModel.checkProtocol()) {
            mViewModel.getVersion();
        }
    }

    @Override
    protected void initView() {
        getTitleBar().setTitleMain(R.string.firmware_update_title);
        getTitleBar().setTitleBackground(R.color.white);

        mViewModel = new ViewModelProvider(this).get(RM66FirmwareViewModel.class);
        // Closing early leaves the binding and both click listeners unset.
        if (!mViewModel.checkProtocol()) {
            finishOutRight();
            return;
        }
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);

        binding.view1.setOnClickListener(v -> {
            Intent intent = new Intent(this, RM66FirmwareUpdateActivity.class);
            intent.putExtra("otaType", TuYaRobotConstant.OTA_ROBOT);
            startActivityInRight(intent);
        });
        binding.view2.setOnClickListener(v -> {
            Intent intent = new Intent(this, RM66FirmwareUpdateActivity.class);
            intent.putExtra("otaType", TuYaRobotConstant.OTA_DUST_STATION);
            startActivityInRight(intent);
        });
    }
}
